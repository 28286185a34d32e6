/*
 * Lists top-valued plates. Each ListsEntity fills a holder with a nickname, the province and city,
 * an HTML-formatted value and a row of star icons. Views come from best_car_item through
 * ButterKnife in BestHolder, and the star row is rebuilt on every bind.
 */
package com.teldarel.carnum.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.BestCarInfo;

import java.util.ArrayList;

public class BestCarAdapter extends BaseHolderAdapter<BestCarAdapter.BestHolder, BestCarInfo.GzlistEntity.ListsEntity> {
    public BestCarAdapter(Activity context, ArrayList<BestCarInfo.GzlistEntity.ListsEntity> list) {
        super(context, list);
    }

    @Override
    public BestHolder onCreateViewHolder(ViewGroup parent, int position){
        View view=inflate(R.layout.best_car_item,parent);
        return new BestHolder(view);
    }
    @Override
    public void onBindViewHolder(BestHolder holder,int position){
        holder.tv_carNum.setText(getDatas().get(position).getNickname());
        holder.tv_car_area.setText(getDatas().get(position).getCarprovince()+"  "+getDatas().get(position).getCarcity());
        // Html.fromHtml turns the font tag into a colored span, so a jiazhi of 5000 shows the
        // label followed by "5000元" in #03a9f4.
        String html="估值:<font color=\""+"#03a9f4\">"+getDatas().get(position).getJiazhi()+"元</font>";
        holder.tv_car_value.setText(Html.fromHtml(html));
        // Clearing first is needed because holders are recycled; without it, stars from earlier
        // rows would pile up.
        holder.ry_carnNum_stars.removeAllViews();
        try {
            if (!TextUtils.isEmpty(getDatas().get(position).getStars())) {
                // A stars value of "3" adds three icons, and an empty or null value adds none. A
                // non-numeric value throws at the first loop test, which the catch swallows, so
                // the row stays empty. parseInt runs again on every loop check.
                for (int p = 0; p < Integer.parseInt(getDatas().get(position).getStars()); p++) {
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The right margin of 5 is a raw pixel count, not one converted from dp.
                    params.setMargins(0, 0, (int) (5), 0);
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.mipmap.icon_star);
                    holder.ry_carnNum_stars.addView(imageView);
                }
            }
        }catch (Exception ex){

        }

    }
    class BestHolder extends BaseHolderAdapter.ViewHolder{
        @BindView(R.id.tv_carNum)
        TextView tv_carNum;
        @BindView(R.id.tv_car_area)
        TextView tv_car_area;
        @BindView(R.id.tv_car_value)
        TextView tv_car_value;
        @BindView(R.id.ry_carnNum_stars)
        LinearLayout ry_carnNum_stars;
        public BestHolder(View view) {
            super(view);
            ButterKnife.bind(BestHolder.this, view);
        }
    }
}
