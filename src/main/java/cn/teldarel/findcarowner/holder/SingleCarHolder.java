/*
 * Binds a car search result row and adds two tap targets. One opens the search detail screen for
 * the item's search key, and the other opens the car center page for its uid. The bound item is
 * kept in a field that both listeners read when tapped, so they act on the item bound last.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.findcarowner.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.findcarowner.ui.activitys.serach.CarSerachDetailAct;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.ClaimCarInfo;

public class SingleCarHolder extends BaseViewHolder<ClaimCarInfo> {
	private Context mContext;
	TextView tvCarName;
	TextView tvCarPlace;
	TextView tvCarType;
	TextView tvCarGender;
	TextView tv_to_value_car;
	LinearLayout ll_to_detail;

	/**
	 * Last item passed to setData; read by the click listeners at tap time.
	 */
	private ClaimCarInfo claimCarInfo;

	public SingleCarHolder(ViewGroup parent) {
		super(parent, R.layout.serach_car_item);
		this.mContext = parent.getContext();
		tvCarName = $(R.id.tv_car_name);
		tvCarPlace = $(R.id.tv_car_place);
		tvCarType = $(R.id.tv_car_type);
		tvCarGender = $(R.id.tv_car_gender);
		tv_to_value_car = $(R.id.tv_to_value_car);
		ll_to_detail = $(R.id.ll_to_detail);
	}

	@Override
	public void setData(ClaimCarInfo claimCarInfo) {
		super.setData(claimCarInfo);
		this.claimCarInfo = claimCarInfo;
		tvCarName.setText(claimCarInfo.nickname);
		// A null part is treated as an empty string; the place is cleared when both parts are empty.
		String province = claimCarInfo.carprovince == null ? "" : claimCarInfo.carprovince;
		String city = claimCarInfo.carcity == null ? "" : claimCarInfo.carcity;
		String address = province + city;
		if (!TextUtils.isEmpty(address)) {
			tvCarPlace.setText(province + "  " + city);
		} else {
			tvCarPlace.setText("");
		}
		tvCarType.setText(claimCarInfo.cartype);
		// The owner line is cleared when carowner is empty or null.
		if (!TextUtils.isEmpty(claimCarInfo.carowner)) {
			tvCarGender.setText("司机" + "  " + claimCarInfo.carowner);
		} else {
			tvCarGender.setText("");
		}
		tv_to_value_car.setOnClickListener(v -> {
			Intent intent = new Intent(mContext, CarSerachDetailAct.class);
			intent.putExtra("key", this.claimCarInfo.serachKey);
			mContext.startActivity(intent);
		});
		ll_to_detail.setOnClickListener(v -> {
			Intent intent = new Intent(mContext, NewCarCenterAct.class);
			// The car center screen receives the item's uid under the "carId" key.
			intent.putExtra("carId", this.claimCarInfo.uid);
			mContext.startActivity(intent);
		});
	}
}
