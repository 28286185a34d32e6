/*
 * Fills each traffic police row with the user's nickname and face picture. Glide loads the picture
 * with a cross fade and shows a default face until the image arrives.
 */
package com.teldarel.paodingche.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.paodingche.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.paodingche.model.UserInfo;

import java.util.List;

public class TrafficPoliceAdapter extends BaseQuickAdapter<UserInfo> {

    // 构造方法
    public TrafficPoliceAdapter(int layoutResId, List<UserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item, int pos) {

        helper.setText(R.id.tv_police_name,item.nickname);
        // The cast needs police_img in the row layout to be an ImageView.
        Glide.with( mContext ).load(item.face).crossFade().placeholder( R.mipmap.default_user_face ).into( (ImageView) helper.getView(R.id.police_img) );

    }
}
