/*
 * Fills each row of a BaseQuickAdapter list with one user's avatar. convert gets the row's helper
 * and its UserInfo, and it loads item.face with Glide into the dig_user_img view found through the
 * helper.
 */
package com.teldarel.findcarowner.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.findcarowner.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.findcarowner.model.UserInfo;

import java.util.List;

public class DigAdapter extends BaseQuickAdapter<UserInfo> {

    public DigAdapter(int layoutResId, List<UserInfo> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, UserInfo item,int pos) {
        // The default face image shows while loading, and the picture fades in once it arrives.
        // The cast requires dig_user_img in the row layout to be an ImageView.
        Glide.with(mContext)
                .load(item.face)
                .crossFade()
                .placeholder(R.mipmap.default_user_face)
                .into((ImageView) helper.getView(R.id.dig_user_img));

    }
}
