/*
 * Shows UserInfo items in UserListHolder rows and gives every holder the same integer chosen when
 * the adapter is built.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.UserListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.UserInfo;

public class UserListAdapter extends RecyclerArrayAdapter<UserInfo> {
    /**
     * Fixed at construction, so every row in this list gets the same value.
     */
    private int pos;

    public UserListAdapter(Context context, int p) {
        super(context);
        pos = p;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        UserListHolder userListHolder = new UserListHolder(parent, pos);
        return userListHolder;
    }
}
