/*
 * Shows UserInfo items as UserListHolder rows. Every holder gets the same position value, fixed
 * when the adapter is constructed.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.UserListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.UserInfo;

public class UserListAdapter extends RecyclerArrayAdapter<UserInfo> {
    /**
     * Set once in the constructor and handed unchanged to each new holder. It is not the index of
     * any row.
     */
    private int pos;

    public UserListAdapter(Context context, int position) {
        super(context);
        pos = position;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        UserListHolder userListHolder = new UserListHolder(parent, pos);
        return userListHolder;
    }

}
