/*
 * Binds a ClaimCarInfo into a plain car search row with name, place, type and driver text, and no
 * click handling. The constructor looks up the four TextViews once, and setData overwrites each
 * one on every bind.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.ClaimCarInfo;

public class MultCarHolder extends BaseViewHolder<ClaimCarInfo> {
    private Context mContext;
    TextView tvCarName;
    TextView tvCarPlace;
    TextView tvCarType;
    TextView tvCarGender;

    public MultCarHolder(ViewGroup parent) {
        super(parent, R.layout.serach_car_single_item);
        mContext = parent.getContext();
        tvCarName = (TextView) $(R.id.tv_car_num);
        tvCarPlace = (TextView) $(R.id.tv_car_status);
        tvCarType = (TextView) $(R.id.tv_car_value);
        tvCarGender = (TextView) $(R.id.tv_car_master_gender);
    }

    @Override
    public void setData(ClaimCarInfo object) {
        super.setData(object);
        tvCarName.setText(object.nickname);
        // The joined string is empty only when both parts are empty; a null part counts as empty.
        String province = object.carprovince == null ? "" : object.carprovince;
        String city = object.carcity == null ? "" : object.carcity;
        if (!TextUtils.isEmpty(province + city)) {
            tvCarPlace.setText(province + "  " + city);

        } else {
            // Clearing the text, rather than skipping it, stops a reused row from keeping the
            // previous car's place.
            tvCarPlace.setText("");
        }
        // cartype is set as it is; a null value leaves the TextView showing nothing.
        tvCarType.setText(object.cartype);
        // The driver line shows carowner only when it is non-empty; otherwise it is cleared.
        if (!TextUtils.isEmpty(object.carowner)) {
            tvCarGender.setText("司机  "+object.carowner);
        } else {
            tvCarGender.setText("");
        }

    }
}
