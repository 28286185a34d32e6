/*
 * Shows ranked car entries, each with a nickname, a province and city, an estimated value and a
 * row of star icons. onBindViewHolder fills the text fields from each ListsEntity. It then
 * rebuilds the star row from the entry's star count.
 */
package com.teldarel.paodingche.adapter;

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

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.BestCarInfo;

import java.util.ArrayList;

public class BestCarAdapter extends BaseHolderAdapter<BestCarAdapter.BestHolder, BestCarInfo.GzlistEntity.ListsEntity> {


    public BestCarAdapter(Activity context, ArrayList<BestCarInfo.GzlistEntity.ListsEntity> list) {
        super(context, list);
    }

    @Override
    public BestHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflate(R.layout.best_car_item, parent);
        return new BestHolder(view);

    }

    @Override
    public void onBindViewHolder(BestHolder holder, int position) {
        holder.tv_carNum.setText(getDatas().get(position).getNickname());
        holder.tv_car_area.setText(getDatas().get(position).getCarprovince() + "  " + getDatas().get(position).getCarcity());
        // The amount and its currency suffix sit inside a font tag, so Html.fromHtml colours only
        // that part, in #03a9f4.
        String html = "估值:<font color=\"#03a9f4\">" + getDatas().get(position).getJiazhi() + "元</font>";
        holder.tv_car_value.setText(Html.fromHtml(html));
        // Holders are reused, so the previous entry's stars are removed before the new ones are
        // added.
        holder.ry_carnNum_stars.removeAllViews();
        try {
            if (!TextUtils.isEmpty(getDatas().get(position).getStars())) {
                // For stars "3", three icons are added, each with a 5-pixel right margin. A
                // non-numeric value throws here, the catch absorbs it, and the row stays empty.
                int num = Integer.parseInt(getDatas().get(position).getStars());
                for (int i = 0; i < num; i++) {
                    ImageView star = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 5, 0);
                    star.setLayoutParams(params);
                    star.setImageResource(R.mipmap.icon_star);
                    holder.ry_carnNum_stars.addView(star);
                }
            }
        } catch (Exception e) {

        }
    }

    class BestHolder extends BaseHolderAdapter.ViewHolder {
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
            ButterKnife.bind(this, view);
        }

    }
}
