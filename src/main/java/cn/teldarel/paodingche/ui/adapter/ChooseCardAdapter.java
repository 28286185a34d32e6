/*
 * Supplies ChooseResultInfo.CardInfo entries to an easyrecyclerview list, and a CardHolder shows
 * each card.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.bean.ChooseResultInfo;
import cn.teldarel.paodingche.holder.CardHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public
class ChooseCardAdapter extends RecyclerArrayAdapter<ChooseResultInfo.CardInfo> {
	public ChooseCardAdapter (Context context) {

		super(context);

	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		// A single holder class covers all rows, so viewType plays no part in choosing the layout.
		return new CardHolder(parent);
	}
}
