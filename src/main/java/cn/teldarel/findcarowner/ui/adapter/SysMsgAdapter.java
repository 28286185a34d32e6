/*
 * Shows system message entries (SystemMsgInfo.GzlistEntity.ListsEntity) through the
 * EasyRecyclerView array adapter. The base class stores the items, and this class makes each row a
 * SysMsgHolder.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.SysMsgHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.SystemMsgInfo;

public class SysMsgAdapter extends RecyclerArrayAdapter<SystemMsgInfo.GzlistEntity.ListsEntity> {
    public SysMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored because the list has a single row layout.
        SysMsgHolder sysMsgHolder = new SysMsgHolder(parent);
        return sysMsgHolder;
    }
}
