/*
 * Lists UserInfo items in a recycler view. The base adapter keeps the users, and each row,
 * whatever the view type, is built as a TrafficUserHolder on the given view group.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.TrafficUserHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.UserInfo;

public class TrafficUserAdapter extends RecyclerArrayAdapter<UserInfo> {

    public TrafficUserAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        TrafficUserHolder userListHolder = new TrafficUserHolder(viewGroup);
        return userListHolder;
    }
}
