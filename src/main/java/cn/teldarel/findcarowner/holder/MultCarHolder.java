package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.ClaimCarInfo;

/**
 * Compact car search row with no click handling. SingleCarHolder is the clickable variant.
 */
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
		// The concatenation is empty only when both parts are empty strings; a null part becomes
		// "null".
		String address = claimCarInfo.carprovince + claimCarInfo.carcity;
		if (!TextUtils.isEmpty(address)) {
			tvCarPlace.setText(claimCarInfo.carprovince + "  " + claimCarInfo.carcity);
		}
		tvCarType.setText(claimCarInfo.cartype);
		// The place and owner views are written only when there is data; otherwise they keep their
		// earlier text.
		if (!TextUtils.isEmpty(claimCarInfo.carowner)) {
			tvCarGender.setText("司机" + "  " + claimCarInfo.carowner);
		}
	}
}
