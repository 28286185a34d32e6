/*
 * Lists the user's cars, each with a photo, a plate number and an audit-status button.
 * onBindViewHolder picks the button's colours and label from the car's is_audit code. Tapping the
 * button opens CarActivity for that car and expects a result back in the hosting activity.
 */
package com.teldarel.paodingche.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CarItem;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

import java.util.ArrayList;

public class AuhCarListAdapter extends BaseHolderAdapter<AuhCarListAdapter.AuthCarHolder, CarItem> {

    private Activity mContext;

    public AuhCarListAdapter(Activity context, ArrayList<CarItem> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public AuthCarHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.auth_car_item, parent);
        return new AuthCarHolder(v);
    }

    @Override
    public void onBindViewHolder(AuthCarHolder holder, int position) {
        final CarItem carItem = getDatas().get(position);

        Glide.with(mContext)
                .load(carItem.getFace_pic())
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.carImg);
        holder.tv_auth_car_name.setText(carItem.getCarnumber());

        // Codes 0 and 3 show red, code 2 shows green, and any other code shows orange. The
        // background stays transparent, so only the border and the text carry the colour.
        if ("0".equals(carItem.getIs_audit())||"3".equals(carItem.getIs_audit())) {
            holder.tv_car_status.setBorderColor(Color.RED);
            holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
            holder.tv_car_status.setTextColor(Color.RED);
        } else if ("2".equals(carItem.getIs_audit())) {
            holder.tv_car_status.setBorderColor(Color.GREEN);
            holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
            holder.tv_car_status.setTextColor(Color.GREEN);
        } else {
            holder.tv_car_status.setBorderColor(Color.parseColor("#FFB14F"));
            holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
            holder.tv_car_status.setTextColor(Color.parseColor("#FFB14F"));
        }
        // Codes 0 and 3 get a fixed call-to-action label. Any other code is parsed and used as an
        // index into Constants.REVIEW_STATUS, so "1" shows REVIEW_STATUS[1]; the code must
        // therefore be numeric and inside the array.
        if ("0".equals(carItem.getIs_audit())||"3".equals(carItem.getIs_audit())) {
            holder.tv_car_status.setText("去认证");
        } else {
            holder.tv_car_status.setText(Constants.REVIEW_STATUS[Integer.parseInt(carItem.getIs_audit())]);
        }
        // The click listener is replaced on every bind, so it always carries the car that this
        // holder currently shows.
        holder.tv_car_status.setOnClickListener(v -> {
            Intent in = new Intent(mContext, CarActivity.class);
            in.putExtra("pos", 8);
            in.putExtra("carInfo", carItem);
            // Because startActivityForResult is called on the stored Activity, the outcome returns
            // to that Activity's onActivityResult under request code 110.
            mContext.startActivityForResult(in, 110);
        });
    }


    class AuthCarHolder extends BaseHolderAdapter.ViewHolder {

        @BindView(R.id.car_img)
        ShapedImageView carImg;
        @BindView(R.id.tv_auth_car_name)
        TextView tv_auth_car_name;
        @BindView(R.id.tv_car_status)
        FancyButton tv_car_status;


        public AuthCarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
