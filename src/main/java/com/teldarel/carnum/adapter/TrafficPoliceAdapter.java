/*
 * Lists users in police rows. Each row shows the nickname and loads the face image URL with Glide
 * into police_img, which shows default_user_face until the picture arrives and then cross-fades it
 * in.
 */
package com.teldarel.carnum.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.carnum.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.carnum.model.UserInfo;

import java.util.List;

public class TrafficPoliceAdapter extends BaseQuickAdapter<UserInfo> {
    public TrafficPoliceAdapter(int layoutResId, List<UserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item, int pos) {
        helper.setText(R.id.tv_police_name,item.nickname);
        // The getView result is cast to ImageView, so police_img in the row layout must be an
        // ImageView.
        Glide.with(mContext)
                .load(item.face)
                .crossFade()
                .placeholder(R.mipmap.default_user_face)
                .into((ImageView) helper.getView(R.id.police_img));
    }
}
