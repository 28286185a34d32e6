/*
 * Fills each row of a place list from a PlaceInfo, writing getP_short into p_short and getP_all
 * into p_all of the row layout passed to the constructor.
 */
package com.teldarel.findcarowner.adapter;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.findcarowner.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.findcarowner.model.PlaceInfo;

import java.util.List;

public class SelectPlaceAdater extends BaseQuickAdapter<PlaceInfo> {
    public SelectPlaceAdater(int layoutResId, List<PlaceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceInfo item, int pos) {
        helper.setText(R.id.p_short, item.getP_short());
        helper.setText(R.id.p_all, item.getP_all());
    }
}
