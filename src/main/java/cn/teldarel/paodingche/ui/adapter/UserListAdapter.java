/*
 * Shows UserInfo items in UserListHolder rows and passes every holder the same pos value given at
 * construction.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.UserListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.UserInfo;

public
class UserListAdapter  extends RecyclerArrayAdapter<UserInfo>{
	/**
	 * Fixed for the adapter's lifetime and handed to every holder created, so it is not a per-row
	 * position.
	 */
	private int pos;
	public
	UserListAdapter (Context context, int pos) {

		super(context);
		this.pos  = pos;
	}

	@Override
	public
	BaseViewHolder OnCreateViewHolder (final ViewGroup parent, final int viewType) {

		return new UserListHolder(parent, pos);
	}
}
