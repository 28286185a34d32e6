/*
 * Supplies UserInfo search results to an easyrecyclerview list, rendering each one through a
 * MultUserHolder.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.MultUserHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.UserInfo;

public
class PersonSerachAdapter extends RecyclerArrayAdapter<UserInfo> {


	public PersonSerachAdapter (Context context) {

		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		// One holder type serves all rows; the viewType argument is not read.
		return new MultUserHolder(parent);
	}


}
