/*
 * Shows UserInfo items through the EasyRecyclerView array adapter. The base class stores the
 * items, and this class makes each row a TrafficUserHolder.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.TrafficUserHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.UserInfo;

public class TrafficUserAdapter extends RecyclerArrayAdapter<UserInfo> {
    public TrafficUserAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so all rows use the same holder.
        return new TrafficUserHolder(parent);
    }
}
