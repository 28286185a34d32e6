/*
 * Fills each place row with the place's short form in p_short and its full form in p_all. The
 * layout id and data list go unchanged to BaseQuickAdapter.
 */
package com.teldarel.carnum.adapter;

import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.carnum.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.carnum.model.PlaceInfo;

import java.util.List;

public class SelectPlaceAdater extends BaseQuickAdapter<PlaceInfo> {
    public SelectPlaceAdater(int layoutResId, List<PlaceInfo> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PlaceInfo item, int pos) {
        helper.setText(R.id.p_short,item.getP_short());
        helper.setText(R.id.p_all,item.getP_all());
    }
}
