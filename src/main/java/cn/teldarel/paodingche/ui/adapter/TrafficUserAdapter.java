/*
 * Supplies UserInfo items to an easyrecyclerview list, creating a TrafficUserHolder for each row
 * view.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.TrafficUserHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.UserInfo;

public
class TrafficUserAdapter extends RecyclerArrayAdapter<UserInfo> {

	public TrafficUserAdapter (Context context) {

		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		// The same holder serves every row; viewType is not used.
		return new TrafficUserHolder(parent);
	}
}
