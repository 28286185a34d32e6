/*
 * Lists the user's cars with a picture, the car number and an audit-status button, and opens
 * CarActivity for the tapped car. onBindViewHolder reads is_audit as a string code and picks the
 * button's colors and label from it. It then sets a click that starts CarActivity for a result
 * from the hosting Activity, which is why the constructor takes an Activity and not a plain
 * Context.
 */
package com.teldarel.carnum.adapter;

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
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CarItem;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

import java.util.ArrayList;

public class AuhCarListAdapter extends BaseHolderAdapter<AuhCarListAdapter.AuthCarHolder, CarItem> {
    private Activity mContext;
    public AuhCarListAdapter(Activity context, ArrayList<CarItem> list) {
        super(context, list);
        mContext=context;
    }

    @Override
    public AuthCarHolder onCreateViewHolder(ViewGroup parent, int position) {
       View v=inflate(R.layout.auth_car_item,parent);
        return new AuthCarHolder(v);
    }


    @Override
    public void onBindViewHolder(AuthCarHolder holder, int position) {
        CarItem carItem=getDatas().get(position);
        Glide.with(mContext).load(carItem.getFace_pic())
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.carImg);
        holder.tv_auth_car_name.setText(carItem.getCarnumber());
        // Codes "0" and "3" draw red, "2" draws green, and any other value, including null, draws
        // orange. Each branch keeps a transparent fill, so only the border and text carry the
        // color.
        if("0".equals(carItem.getIs_audit())||"3".equals(carItem.getIs_audit())){
        holder.tv_car_status.setBorderColor(Color.RED);
        holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
        holder.tv_car_status.setTextColor(Color.RED);
        }else {
            if("2".equals(carItem.getIs_audit())){
                holder.tv_car_status.setBorderColor(Color.GREEN);
                holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
                holder.tv_car_status.setTextColor(Color.GREEN);
            }else {
                holder.tv_car_status.setBorderColor(Color.parseColor("#FFB14F"));
                holder.tv_car_status.setBackgroundColor(Color.TRANSPARENT);
                holder.tv_car_status.setTextColor(Color.parseColor("#FFB14F"));
            }
        }
        // For "0" or "3" the label is the prompt "去认证". Any other code is parsed as an index into
        // Constants.REVIEW_STATUS, so "1" shows REVIEW_STATUS[1], and a non-numeric or
        // out-of-range code throws during binding.
        if("0".equals(carItem.getIs_audit())||"3".equals(carItem.getIs_audit())){
            holder.tv_car_status.setText("去认证");
        }else {
            holder.tv_car_status.setText(Constants.REVIEW_STATUS[Integer.parseInt(carItem.getIs_audit())]);
        }
        // The lambda captures this bind's carItem, so a tap sends the item the holder was last
        // bound to. The extras are "pos" 8 and the item, and the result comes back to the
        // Activity's onActivityResult with request code 110.
        holder.tv_car_status.setOnClickListener(v->{
            Intent in = new Intent(mContext, CarActivity.class);
            in.putExtra("pos",8);
            in.putExtra("carInfo",carItem);
            mContext.startActivityForResult(in,110);
        });
    }

    class AuthCarHolder extends BaseHolderAdapter.ViewHolder{
      @BindView(R.id.car_img)
      ShapedImageView carImg;
      @BindView(R.id.tv_auth_car_name)
      TextView tv_auth_car_name;
      @BindView(R.id.tv_car_status)
      FancyButton tv_car_status;
        public AuthCarHolder(View view) {
            super(view);
            ButterKnife.bind(AuthCarHolder.this, view);
        }
    }
}
