/*
 * Lists system message entries of type SystemMsgInfo.GzlistEntity.ListsEntity. The base adapter
 * holds them, and each row of any view type is created as a SysMsgHolder in the parent group.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.SysMsgHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.SystemMsgInfo;

public class SysMsgAdapter extends RecyclerArrayAdapter<SystemMsgInfo.GzlistEntity.ListsEntity> {
    public SysMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        SysMsgHolder listHolder = new SysMsgHolder(parent);

        return listHolder;
    }
}
