/*
 * Renders one ChooseResultInfo.CardInfo result row. It shows the plate number, a valuation
 * coloured blue through HTML, a score with a 分 suffix and a status text. It also builds a row of
 * star icons whose count is getGuzhixing parsed as an integer.
 */
package cn.teldarel.carnum.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.carnum.bean.ChooseResultInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;

public class CardHolder extends BaseViewHolder<ChooseResultInfo.CardInfo> {
    private TextView tv_carNum;
    private TextView tv_car_value;
    private TextView tv_car_area;
    private LinearLayout ry_carnNum_stars;
    private TextView tv_card_status;

    public CardHolder(ViewGroup parent) {
        super(parent, R.layout.choose_car_item);
        tv_carNum = (TextView) $(R.id.tv_carNum);
        tv_car_value = (TextView) $(R.id.tv_car_value);
        tv_car_area = (TextView) $(R.id.tv_car_area);
        ry_carnNum_stars = (LinearLayout) $(R.id.ry_carnNum_stars);
        tv_card_status = (TextView) $(R.id.tv_card_status);
    }

    @Override
    public void setData(ChooseResultInfo.CardInfo data) {
        super.setData(data);
        tv_carNum.setText(data.getCarnumber());
        // For example, a value of 1200 becomes the label 估值: followed by "1200元" in blue.
        String html = "估值:<font color=\"#03a9f4\">" + data.getGuzhijiazhi() + "元</font>";
        tv_car_value.setText(Html.fromHtml(html));
        tv_car_area.setText(data.getJixiongscore() + "分");
        tv_card_status.setText(data.getJixiongci());
        //显示星星
        ry_carnNum_stars.removeAllViews();
        // Stars are cleared first so a recycled row does not keep the previous count. An empty
        // value adds no stars. A non-numeric value makes parseInt throw on the first loop test,
        // and the empty catch leaves the row blank.
        try {
            if (!TextUtils.isEmpty(data.getGuzhixing())) {
                // parseInt runs on every loop test. "3" yields three stars, while "0" or a
                // negative number yields none.
                for (int i = 0; i < Integer.parseInt(data.getGuzhixing()); i++) {
                    ImageView star = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 5 px right margin separates neighbouring stars, since setMargins takes
                    // pixels.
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
