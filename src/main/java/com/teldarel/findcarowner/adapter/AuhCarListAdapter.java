/*
 * Lists cars with face picture, car number and an audit-status button. onBindViewHolder colors the
 * button red for status "0" or "3", green for "2" and #FFB14F otherwise, and labels it 去认证 for "0"
 * or "3" or else with the REVIEW_STATUS entry at the status number. Tapping the button opens
 * CarActivity for a result with the row's car attached.
 */
package com.teldarel.findcarowner.adapter;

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
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CarItem;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

import java.util.ArrayList;

public class AuhCarListAdapter extends BaseHolderAdapter<AuhCarListAdapter.AuthCarHolder, CarItem> {
    /**
     * Kept as an Activity because startActivityForResult is an Activity method.
     */
    private Activity mContext;

    public AuhCarListAdapter(Activity context, ArrayList<CarItem> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public AuthCarHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflate(R.layout.auth_car_item, parent);
        return new AuthCarHolder(v);
    }

    @Override
    public void onBindViewHolder(AuthCarHolder holder, int position) {
        CarItem carItem = getDatas().get(position);
        Glide.with(mContext)
                .load(carItem.getFace_pic())
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.carImg);
        holder.tv_auth_car_name.setText(carItem.getCarnumber());
        // Comparing with the literal first keeps a null status from throwing here; it falls
        // through to the #FFB14F branch.
        if ("0".equals(carItem.getIs_audit()) || "3".equals(carItem.getIs_audit())) {
            holder.tv_car_status.setBorderColor(Color.RED);
            holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
            holder.tv_car_status.setTextColor(Color.RED);
        }else{
            if ("2".equals(carItem.getIs_audit())) {
                // The border, fill and text colors are all set in every branch because a recycled
                // holder keeps the colors of its previous row.
                holder.tv_car_status.setBorderColor(Color.GREEN);
                holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
                holder.tv_car_status.setTextColor(Color.GREEN);
            } else {
                holder.tv_car_status.setBorderColor(Color.parseColor("#FFB14F"));
                holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
                holder.tv_car_status.setTextColor(Color.parseColor("#FFB14F"));
            }
        }
        if ("0".equals(carItem.getIs_audit()) || "3".equals(carItem.getIs_audit())) {
            holder.tv_car_status.setText("去认证");
        } else {
            // Any status other than "0" or "3" must be a decimal string inside REVIEW_STATUS, e.g.
            // "2" shows REVIEW_STATUS[2]; a non-number throws NumberFormatException and an
            // out-of-range number throws ArrayIndexOutOfBoundsException.
            holder.tv_car_status.setText(Constants.REVIEW_STATUS[Integer.parseInt(carItem.getIs_audit())]);
        }
        // The lambda captures this bind's carItem, so each rebind replaces the listener with one
        // for the car now shown.
        holder.tv_car_status.setOnClickListener(v -> {
            Intent in = new Intent(mContext, CarActivity.class);
            in.putExtra("pos", 8);
            // CarItem must be Serializable or Parcelable for this putExtra to compile.
            in.putExtra("carInfo", carItem);
            // The result comes back to mContext's onActivityResult with request code 110.
            mContext.startActivityForResult(in, 110);
        });

    }


    /**
     * ButterKnife.bind fills these fields by the ids in their annotations.
     */
    class AuthCarHolder extends BaseHolderAdapter.ViewHolder {
        @BindView(R.id.tv_car_status)
        FancyButton tv_car_status;
        @BindView(R.id.tv_auth_car_name)
        TextView tv_auth_car_name;
        @BindView(R.id.car_img)
        ShapedImageView carImg;

        public AuthCarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
