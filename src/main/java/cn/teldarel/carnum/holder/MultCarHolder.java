/*
 * Binds a ClaimCarInfo to a serach_car_single_item row as text only: nickname, place, car type and
 * owner. It sets no click handlers.
 */
package cn.teldarel.carnum.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.ClaimCarInfo;

public class MultCarHolder extends BaseViewHolder<ClaimCarInfo> {
    private Context mContext;
    /**
     * Looked up once in the constructor and rewritten on every bind.
     */
    TextView tvCarName, tvCarPlace, tvCarType, tvCarGender;

    public MultCarHolder(ViewGroup parent) {
        super(parent, R.layout.serach_car_single_item);
        mContext = parent.getContext();
        tvCarName = $(R.id.tv_car_name);
        tvCarPlace = $(R.id.tv_car_place);
        tvCarType = $(R.id.tv_car_type);
        tvCarGender = $(R.id.tv_car_gender);
    }

    public void setData(final ClaimCarInfo object) {
        super.setData(object);
        tvCarName.setText(object.nickname);
        // The test is on each field, so the place line is set when either province or city
        // is non-empty.
        if (!TextUtils.isEmpty(object.carprovince) || !TextUtils.isEmpty(object.carcity))
            tvCarPlace.setText((object.carprovince == null ? "" : object.carprovince) + "  "
                    + (object.carcity == null ? "" : object.carcity));
        else
            tvCarPlace.setText("");
        tvCarType.setText(object.cartype);
        // A non-empty owner shows as "司机  " followed by the owner's name. An empty or null owner
        // sets "", so a recycled row never keeps the previous car's owner.
        if (!TextUtils.isEmpty(object.carowner))
            tvCarGender.setText("司机  " + object.carowner);
        else
            tvCarGender.setText("");
    }
}
