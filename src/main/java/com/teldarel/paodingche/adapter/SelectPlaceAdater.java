/*
 * Fills each place row with two texts from a PlaceInfo, its short and its full form, into the
 * p_short and p_all views. The row layout id goes unchanged to BaseQuickAdapter.
 */
package com.teldarel.paodingche.adapter;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.paodingche.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.paodingche.model.PlaceInfo;

import java.util.List;

public class SelectPlaceAdater extends BaseQuickAdapter<PlaceInfo> {

    // 构造方法
    public SelectPlaceAdater(int layoutResId, List<PlaceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceInfo item, int pos) {

        helper.setText(R.id.p_short,item.getP_short());
        helper.setText(R.id.p_all,item.getP_all());
    }
}
