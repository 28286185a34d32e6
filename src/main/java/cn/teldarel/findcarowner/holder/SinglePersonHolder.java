/*
 * Binds a user search result row with avatar, nickname, gender icon, place, signature and car
 * name, plus two tap targets. One opens the person search detail screen with the item's search
 * key, and the other opens the user center for the item's uid. Each bind sets every view in both
 * branches and stores the user in a field that the listeners read when tapped, so a reused row
 * acts on its current user.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.findcarowner.ui.activitys.serach.PersonSerachDetailAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

public class SinglePersonHolder extends BaseViewHolder<UserInfo> {
	private Context mContext;
	ShapedImageView ivSignleImg;
	TextView tvSingleName;
	ImageView ivSignleGender;
	TextView tvUserPlace;
	TextView tvSingleSignure;
	TextView tv_onwer_car;
	TextView tv_to_value_car;
	LinearLayout ll_to_detail;

	/**
	 * Most recent item from setData; the listeners read it at tap time.
	 */
	private UserInfo userInfo;

	public SinglePersonHolder(ViewGroup parent) {
		super(parent, R.layout.serach_user_item);
		this.mContext = parent.getContext();
		ivSignleImg = $(R.id.iv_signle_img);
		tvSingleName = $(R.id.tv_single_name);
		ivSignleGender = $(R.id.iv_signle_gender);
		tvUserPlace = $(R.id.tv_user_place);
		tvSingleSignure = $(R.id.tv_single_signure);
		tv_onwer_car = $(R.id.tv_onwer_car);
		tv_to_value_car = $(R.id.tv_to_value_car);
		ll_to_detail = $(R.id.ll_to_detail);
	}

	@Override
	public void setData(UserInfo userInfo) {
		super.setData(userInfo);
		this.userInfo = userInfo;
		// The default face shows until the avatar loads, and Glide keeps it in its disk cache.
		Glide.with(mContext).load(userInfo.face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSignleImg);
		tvSingleName.setText(userInfo.nickname);
		// Only genders "1" and "2" set an icon; other values clear the image.
		if ("1".equals(userInfo.gender)) {
			ivSignleGender.setImageResource(R.mipmap.icon_male);
		} else if ("2".equals(userInfo.gender)) {
			ivSignleGender.setImageResource(R.mipmap.icon_female);
		} else {
			ivSignleGender.setImageDrawable(null);
		}
		// A null part is treated as an empty string; the place is cleared when both parts are empty.
		String province = userInfo.province == null ? "" : userInfo.province;
		String city = userInfo.city == null ? "" : userInfo.city;
		String address = province + city;
		if (!TextUtils.isEmpty(address)) {
			tvUserPlace.setText(province + "  " + city);
		} else {
			tvUserPlace.setText("");
		}
		// An empty or null signature shows the default signature string resource instead of blank
		// text.
		if (!TextUtils.isEmpty(userInfo.signature)) {
			tvSingleSignure.setText(userInfo.signature);
		} else {
			tvSingleSignure.setText(R.string.str_defalut_sign);
		}
		// The car name is cleared when the user has none, so a reused row does not keep the
		// previous user's car.
		if (!TextUtils.isEmpty(userInfo.carname)) {
			tv_onwer_car.setText(userInfo.carname);
		} else {
			tv_onwer_car.setText("");
		}

		// The search detail screen is keyed by serachKey under "key", the same extra name the car
		// row uses for its detail screen.
		tv_to_value_car.setOnClickListener(v -> {
			Intent intent = new Intent(mContext, PersonSerachDetailAct.class);
			intent.putExtra("key", this.userInfo.serachKey);
			mContext.startActivity(intent);
		});
		ll_to_detail.setOnClickListener(v -> {
			Intent intent = new Intent(mContext, NewUserCenterAct.class);
			intent.putExtra("uid", this.userInfo.uid);
			mContext.startActivity(intent);
		});
	}
}
