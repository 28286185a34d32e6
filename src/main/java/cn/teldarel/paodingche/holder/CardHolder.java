/*
 * Binds a ChooseResultInfo.CardInfo to a search-result row: the plate number, a valuation with the
 * amount in blue, a score with the 分 suffix and a status text. It also shows a row of star icons
 * whose count is parsed from the guzhixing string.
 */
package cn.teldarel.paodingche.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.paodingche.bean.ChooseResultInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;

public class CardHolder extends BaseViewHolder<ChooseResultInfo.CardInfo> {
    private TextView tv_carNum, tv_car_value, tv_car_area, tv_card_status;
    private LinearLayout ry_carnNum_stars;

    public CardHolder(ViewGroup parent) {
        super(parent, R.layout.choose_car_item);
        tv_carNum = $(R.id.tv_car_area);
        tv_car_value = $(R.id.tv_car_violation_name);
        tv_car_area = $(R.id.tv_car_attention);
        ry_carnNum_stars = $(R.id.ry_choose_result);
        tv_card_status = $(R.id.tv_card_type_tips);
    }

    @Override
    public void setData(ChooseResultInfo.CardInfo data) {
        super.setData(data);
        tv_carNum.setText(data.getCarnumber());
        String s = "估值:<font color=\"#03a9f4\">" + data.getGuzhijiazhi() + "元</font>";
        tv_car_value.setText(Html.fromHtml(s));
        tv_car_area.setText(data.getJixiongscore() + "分");
        tv_card_status.setText(data.getJixiongci());
        // Stars are removed first because a recycled row still holds the icons added for its
        // previous item.
        ry_carnNum_stars.removeAllViews();
        try {
            if (!TextUtils.isEmpty(data.getGuzhixing())) {
                // Integer.parseInt runs at every loop check. A value of "3" adds three stars, and
                // "0" or a negative number adds none. A non-numeric value throws at the first
                // check, and the catch leaves the row with no stars.
                for (int i = 0; i < Integer.parseInt(data.getGuzhixing()); i++) {
                    ImageView star = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes raw pixels, so the 5-pixel gap after each star is not
                    // scaled by screen density.
                    params.setMargins(0, 0, 5, 0);
                    star.setLayoutParams(params);
                    star.setImageResource(R.mipmap.icon_star);
                    ry_carnNum_stars.addView(star);
                }
            }
        } catch (Exception e) {
        }
    }
}
