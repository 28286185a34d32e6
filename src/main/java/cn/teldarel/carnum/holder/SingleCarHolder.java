/*
 * Binds a ClaimCarInfo to a serach_car_item row and adds two navigation taps. The car's fields are
 * filled in the same way as the plain car row. One tap opens CarSerachDetailAct with the search
 * key, and the other opens NewCarCenterAct for the car. The bound object is kept in a field that
 * both listeners read when tapped.
 */
package cn.teldarel.carnum.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.carnum.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.carnum.ui.activitys.serach.CarSerachDetailAct;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.ClaimCarInfo;

public class SingleCarHolder extends BaseViewHolder<ClaimCarInfo> {
    private Context mContext;
    TextView tvCarName, tvCarPlace, tvCarType, tvCarGender, tv_to_value_car;
    LinearLayout ll_to_detail;
    /**
     * Reassigned on every bind, so the listeners act on the car currently shown in this row.
     */
    private ClaimCarInfo claimCarInfo;

    public SingleCarHolder(ViewGroup parent) {
        super(parent, R.layout.serach_car_item);
        mContext = parent.getContext();
        tvCarName = $(R.id.tv_car_name);
        tvCarPlace = $(R.id.tv_car_place);
        tvCarType = $(R.id.tv_car_type);
        tvCarGender = $(R.id.tv_car_gender);
        tv_to_value_car = $(R.id.tv_to_value_car);
        ll_to_detail = $(R.id.ll_to_detail);
    }

    public void setData(final ClaimCarInfo object) {
        super.setData(object);
        claimCarInfo = object;
        tvCarName.setText(object.nickname);
        // The place line is set when either province or city is non-empty; a null part shows as
        // empty.
        if (!TextUtils.isEmpty(object.carprovince) || !TextUtils.isEmpty(object.carcity))
            tvCarPlace.setText((object.carprovince == null ? "" : object.carprovince) + "  "
                    + (object.carcity == null ? "" : object.carcity));
        else
            tvCarPlace.setText("");
        tvCarType.setText(object.cartype);
        // The owner is prefixed with "司机  ", and an empty owner clears the text.
        if (!TextUtils.isEmpty(object.carowner))
            tvCarGender.setText("司机  " + object.carowner);
        else
            tvCarGender.setText("");
        // Tapping opens CarSerachDetailAct, putting serachKey under "key".
        tv_to_value_car.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CarSerachDetailAct.class);
            intent.putExtra("key", claimCarInfo.serachKey);
            mContext.startActivity(intent);
        });
        // Tapping the row opens NewCarCenterAct, putting the car's uid under "carId".
        ll_to_detail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewCarCenterAct.class);
            intent.putExtra("carId", claimCarInfo.uid);
            mContext.startActivity(intent);
        });
    }
}
