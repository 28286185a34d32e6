/*
 * Lists cars with nickname, province and city, an estimated value and a row of star icons.
 * onBindViewHolder builds the value as HTML so that only the amount is tinted. It then rebuilds
 * the star row from scratch using the parsed stars count.
 */
package com.teldarel.findcarowner.adapter;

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

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.BestCarInfo;

import java.util.ArrayList;

public class BestCarAdapter extends BaseHolderAdapter<BestCarAdapter.BestHolder, BestCarInfo.GzlistEntity.ListsEntity> {

    public BestCarAdapter(Activity context, ArrayList<BestCarInfo.GzlistEntity.ListsEntity> list) {
        super(context, list);

    }


    @Override
    public BestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.best_car_item, parent);
        return new BestHolder(view);
    }

    @Override
    public void onBindViewHolder(BestHolder holder, int position) {
        holder.tv_carNum.setText(getDatas().get(position).getNickname());
        // Province and city are joined with two spaces, e.g. "A  B".
        holder.tv_car_area.setText(getDatas().get(position).getCarprovince() + "  " + getDatas().get(position).getCarcity());
        // For jiazhi "5000" this renders 估值: followed by 5000元 in #03a9f4; a null value shows as
        // "null".
        String html = "估值:<font color=\"#03a9f4\">" + getDatas().get(position).getJiazhi() + "元</font>";
        holder.tv_car_value.setText(Html.fromHtml(html));
        // Cleared first because a recycled holder still has the stars of its previous row, which
        // would otherwise add up.
        holder.ry_carnNum_stars.removeAllViews();
        try {
            // Null or empty stars leaves the row blank. A non-numeric count throws on the first
            // loop check, before any star is added, and the empty catch swallows it, so the row
            // stays blank.
            if (!TextUtils.isEmpty(getDatas().get(position).getStars())) {
                // The count is reparsed on every loop check; "3" adds three stars.
                for (int i = 0; i < Integer.parseInt(getDatas().get(position).getStars()); i++) {
                    ImageView star = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 5 px right margin, since setMargins takes pixels.
                    params.setMargins(0, 0, 5, 0);
                    star.setLayoutParams(params);
                    star.setImageResource(R.mipmap.icon_star);
                    holder.ry_carnNum_stars.addView(star);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * ButterKnife.bind fills these fields by the ids in their annotations.
     */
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
