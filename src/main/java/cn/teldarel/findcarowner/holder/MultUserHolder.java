/*
 * Binds a user search result row: avatar, nickname, gender icon, place, signature and car name,
 * with no click handling. Every view is written or cleared on each bind, so a reused row shows
 * nothing of its previous user.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

public class MultUserHolder extends BaseViewHolder<UserInfo> {
	private Context mContext;
	ShapedImageView ivSignleImg;
	TextView tvSingleName;
	ImageView ivSignleGender;
	TextView tvUserPlace;
	TextView tvSingleSignure;
	TextView tvOnwerCar;

	public MultUserHolder(ViewGroup parent) {
		super(parent, R.layout.serach_user_single_item);

		this.mContext = parent.getContext();
		ivSignleImg = $(R.id.iv_signle_img);
		tvSingleName = $(R.id.tv_single_name);
		ivSignleGender = $(R.id.iv_signle_gender);
		tvUserPlace = $(R.id.tv_user_place);
		tvSingleSignure = $(R.id.tv_single_signure);
		tvOnwerCar = $(R.id.tv_onwer_car);
	}

	@Override
	public void setData(UserInfo userInfo) {
		super.setData(userInfo);
		// The default face shows until the avatar loads, and Glide keeps it in its disk cache.
		Glide.with(mContext).load(userInfo.face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSignleImg);
		tvSingleName.setText(userInfo.nickname);
		// Gender "1" shows the male icon and "2" the female icon. Any other value clears the
		// image.
		if ("1".equals(userInfo.gender)) {
			ivSignleGender.setImageResource(R.mipmap.icon_male);
		} else if ("2".equals(userInfo.gender)) {
			ivSignleGender.setImageResource(R.mipmap.icon_female);
		} else {
			ivSignleGender.setImageDrawable(null);
		}
		// A null part is treated as an empty string; when both parts are empty the place is cleared.
		String province = userInfo.province == null ? "" : userInfo.province;
		String city = userInfo.city == null ? "" : userInfo.city;
		// Example: a null province with city "C" gives address "C", shown as two spaces and then
		// "C".
		String address = province + city;
		if (!TextUtils.isEmpty(address)) {
			tvUserPlace.setText(province + "  " + city);
		} else {
			tvUserPlace.setText("");
		}
		// An empty or null signature falls back to the default signature string resource rather
		// than clearing the view.
		if (!TextUtils.isEmpty(userInfo.signature)) {
			tvSingleSignure.setText(userInfo.signature);
		} else {
			tvSingleSignure.setText(R.string.str_defalut_sign);
		}
		// Car name is written only when present; otherwise the view is cleared.
		if (!TextUtils.isEmpty(userInfo.carname)) {
			tvOnwerCar.setText(userInfo.carname);
		} else {
			tvOnwerCar.setText("");
		}
	}
}
