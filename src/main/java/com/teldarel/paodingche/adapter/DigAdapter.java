/*
 * Shows each UserInfo as its face image, using BaseQuickAdapter with the layout id given to the
 * constructor. convert loads item.face into the row's dig_user_img view and cross-fades it in over
 * the default face placeholder; the position argument is not used.
 */
package com.teldarel.paodingche.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.paodingche.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.paodingche.model.UserInfo;

import java.util.List;

public class DigAdapter extends BaseQuickAdapter<UserInfo> {

	public DigAdapter(int layoutResId, List<UserInfo> dataList) {
		super(layoutResId, dataList);
	}
	@Override
	protected void convert(BaseViewHolder helper, UserInfo item,int pos) {
		Glide.with(mContext).load(item.face).crossFade()
				.placeholder(R.mipmap.default_user_face)
				.into((ImageView) helper.getView(R.id.dig_user_img));}

}
