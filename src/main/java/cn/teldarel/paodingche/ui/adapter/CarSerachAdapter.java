/*
 * Supplies ClaimCarInfo rows to an easyrecyclerview list, and a MultCarHolder builds and binds the
 * view for each row.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.MultCarHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.ClaimCarInfo;

public
class CarSerachAdapter extends RecyclerArrayAdapter<ClaimCarInfo> {


	public CarSerachAdapter (Context context) {

		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		// The viewType argument is ignored, so every row in this list gets the same holder layout.
		return new MultCarHolder(parent);
	}
}
