/*
 * Shows UserInfo search results in a recycler list. The base adapter holds the users, and each
 * row, regardless of view type, is created as a MultUserHolder inside the parent.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.MultUserHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.UserInfo;

public class PersonSerachAdapter extends RecyclerArrayAdapter<UserInfo> {

    public PersonSerachAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        MultUserHolder holder = new MultUserHolder(parent);
        return holder;
    }
}
