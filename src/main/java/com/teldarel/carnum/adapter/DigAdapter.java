/*
 * Shows user face images through the quick-adapter base, which provides mContext and calls convert
 * for each item with a helper for the row's views. The layout id passed in must contain
 * dig_user_img as an ImageView.
 */
package com.teldarel.carnum.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.carnum.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.carnum.model.UserInfo;

import java.util.List;

public class DigAdapter extends BaseQuickAdapter<UserInfo> {

    public DigAdapter(int layoutResId, List<UserInfo> data) {
        super(layoutResId, data);
    }

    /**
     * crossFade fades from the placeholder face into the loaded image, and the placeholder stays
     * if the load does not finish.
     */
    @Override protected void convert(BaseViewHolder helper, UserInfo item, int pos) {
        Glide.with(mContext)
                .load(item.face)
                .crossFade()
                .placeholder(R.mipmap.default_user_face)
                .into((ImageView) helper.getView(R.id.dig_user_img));
    }



}
