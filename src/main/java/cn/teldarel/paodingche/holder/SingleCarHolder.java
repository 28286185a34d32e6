/*
 * Binds a ClaimCarInfo into a car search result row that also links onward. One view opens
 * CarSerachDetailAct with the search key, and the row body opens NewCarCenterAct for that car.
 * setData fills the name, place, type and driver lines, stores the item in claimCarInfo and
 * attaches both click listeners again.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.paodingche.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.paodingche.ui.activitys.serach.CarSerachDetailAct;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.ClaimCarInfo;

public class SingleCarHolder extends BaseViewHolder<ClaimCarInfo> {
    private Context mContext;
    TextView tvCarName;
    TextView tvCarPlace;
    TextView tvCarType;
    TextView tvCarGender;
    TextView tv_to_value_car;
    LinearLayout ll_to_detail;
    /**
     * Holds the item last passed to setData. Both listeners read it when tapped, so a tap acts on
     * the current car.
     */
    private ClaimCarInfo claimCarInfo;

    public SingleCarHolder(ViewGroup parent) {
        super(parent, R.layout.serach_car_item);
        mContext = parent.getContext();
        tvCarName = (TextView) $(R.id.tv_car_num);
        tvCarPlace = (TextView) $(R.id.tv_car_status);
        tvCarType = (TextView) $(R.id.tv_car_value);
        tvCarGender = (TextView) $(R.id.tv_car_master_gender);
        tv_to_value_car = (TextView) $(R.id.tv_to_voilation);
        ll_to_detail = (LinearLayout) $(R.id.ll_to_fens);

    }

    @Override
    public void setData(final ClaimCarInfo object) {
        super.setData(object);
        claimCarInfo = object;
        tvCarName.setText(object.nickname);
        // The joined string is empty only when both parts are empty; a null part counts as empty.
        String province = object.carprovince == null ? "" : object.carprovince;
        String city = object.carcity == null ? "" : object.carcity;
        if (!TextUtils.isEmpty(province + city)) {
            // The two spaces stay even if one part is empty: province "" with city "Wuhan" gives "
            // Wuhan".
            tvCarPlace.setText(province + "  " + city);

        } else {
            tvCarPlace.setText("");
        }
        tvCarType.setText(object.cartype);
        // The driver line appears only when carowner is non-empty and is cleared otherwise.
        if (!TextUtils.isEmpty(object.carowner)) {
            tvCarGender.setText("司机  " + object.carowner);
        } else {
            tvCarGender.setText("");
        }
        // Sends the item's serachKey under "key" to the car search detail screen.
        tv_to_value_car.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CarSerachDetailAct.class);
            intent.putExtra("key", claimCarInfo.serachKey);
            mContext.startActivity(intent);
        });
        ll_to_detail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewCarCenterAct.class);
            // The car center receives the item's uid under the "carId" extra.
            intent.putExtra("carId", claimCarInfo.uid);
            mContext.startActivity(intent);
        });
    }
}
