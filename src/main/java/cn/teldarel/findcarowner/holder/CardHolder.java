/*
 * Binds one ChooseResultInfo.CardInfo into a plate-choice list row. The row shows the plate
 * number, a valuation line with the amount in blue, a score with "分", a status text and a row of
 * star icons. The number of stars comes from parsing the guzhixing string. Stars are rebuilt from
 * scratch on every bind.
 */
package cn.teldarel.findcarowner.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.findcarowner.bean.ChooseResultInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;

public class CardHolder extends BaseViewHolder<ChooseResultInfo.CardInfo> {


    private TextView tv_carNum,
            tv_car_value,
            tv_car_area;
    private LinearLayout ry_carnNum_stars;
    private TextView tv_card_status;


    public CardHolder(ViewGroup parent) {
        super(parent, R.layout.choose_car_item);
        tv_carNum = $(R.id.tv_carNum);
        tv_car_value = $(R.id.tv_car_value);
        tv_car_area = $(R.id.tv_car_area);
        ry_carnNum_stars = $(R.id.ry_carnNum_stars);
        tv_card_status = $(R.id.tv_card_status);
    }

    @Override
    public void setData(ChooseResultInfo.CardInfo data) {
        super.setData(data);
        tv_carNum.setText(data.getCarnumber());
        // For guzhijiazhi "5000" this builds "估值:" followed by a blue "5000元", which Html.fromHtml
        // renders as styled text.
        String html = "估值:<font color=\"#03a9f4\">" + data.getGuzhijiazhi() + "元" + "</font>";
        tv_car_value.setText(Html.fromHtml(html));
        tv_car_area.setText(data.getJixiongscore() + "分");
        tv_card_status.setText(data.getJixiongci());
        // Removing old stars first matters because a recycled row still holds the stars of its
        // previous item.
        ry_carnNum_stars.removeAllViews();
        try {
            if (!TextUtils.isEmpty(data.getGuzhixing())) {
                // A value such as "3" adds three stars. Zero or a negative number adds none. A
                // non-numeric value throws, the empty catch swallows it and the row stays empty.
                // An empty or null string skips parsing altogether.
                final int num = Integer.parseInt(data.getGuzhixing());
                for (int i = 0; i < num; i++) {
                    ImageView star = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 5 pixel right margin keeps neighbouring stars from touching.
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
