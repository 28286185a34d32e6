/*
 * Binds a car search result row with owner nickname, place, car type and owner line, without click
 * handling. setData writes or clears every text, so a reused row keeps nothing from its previous
 * item.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.ClaimCarInfo;

public class MultCarHolder extends BaseViewHolder<ClaimCarInfo> {
	private Context mContext;
	TextView tvCarName;
	TextView tvCarPlace;
	TextView tvCarType;
	TextView tvCarGender;

	public MultCarHolder(ViewGroup parent) {
		super(parent, R.layout.serach_car_single_item);

		this.mContext = parent.getContext();
		tvCarName = $(R.id.tv_car_name);
		tvCarPlace = $(R.id.tv_car_place);
		tvCarType = $(R.id.tv_car_type);
		tvCarGender = $(R.id.tv_car_gender);
	}

	@Override
	public void setData(ClaimCarInfo claimCarInfo) {
		super.setData(claimCarInfo);
		tvCarName.setText(claimCarInfo.nickname);
		// A null part is treated as an empty string; the place is cleared when both parts are empty.
		String province = claimCarInfo.carprovince == null ? "" : claimCarInfo.carprovince;
		String city = claimCarInfo.carcity == null ? "" : claimCarInfo.carcity;
		// For example, province "P" with a null city gives address "P", so the place shows "P"
		// followed by two spaces.
		String address = province + city;
		if (!TextUtils.isEmpty(address)) {
			tvCarPlace.setText(province + "  " + city);
		} else {
			tvCarPlace.setText("");
		}
		tvCarType.setText(claimCarInfo.cartype);
		// The owner view is cleared when there is no owner.
		if (!TextUtils.isEmpty(claimCarInfo.carowner)) {
			tvCarGender.setText("司机" + "  " + claimCarInfo.carowner);
		} else {
			tvCarGender.setText("");
		}
	}
}
