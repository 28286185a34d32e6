/*
 * Supplies CashInfo rows to an easyrecyclerview list, and a CashHolder creates and binds the view
 * for each row.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.CashHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.CashInfo;

public
class CashAadater extends RecyclerArrayAdapter<CashInfo>{

	public CashAadater (Context context) {

		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		// Every row uses one holder type; viewType is never consulted.
		return new CashHolder(parent);
	}
}
