/*
 * Fills the car detail header from a NewCarInfo: the owner image via Glide, a row of grey-label
 * and dark-value lines, score and valuation text, and the edit button. The button's border colour
 * follows the theme through a LiveViewManager callback registered under PdcPreference.THEME. Its
 * click opens CarActivity with this car. All binding runs inside one try block, so the view is
 * either fully filled or its text rows and click handler are reset.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.NewCarInfo;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

public class CarHeaderHolder extends BaseViewHolder<NewCarInfo> {
    FancyButton btn_at;
    ShapedImageView car_center_img;
    TextView tv_car_attention, tv_car_area, tv_car_master_gender,
            tv_car_type, tv_car_color, tv_carDetail_test, tv_carDetail_value,
            tv_carDetail_digCount, tv_carDetail_dropCount;
    /**
     * Parent's context, used both for Glide and for starting CarActivity from the button.
     */
    private Context mContext;

    public CarHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.car_center_header);
        mContext = parent.getContext();
        btn_at = $(R.id.btn_edit_car_info);
        car_center_img = $(R.id.car_center_img);
        tv_car_attention = $(R.id.tv_car_attention);
        tv_car_area = $(R.id.tv_car_area);
        tv_car_master_gender = $(R.id.tv_car_master_gender);
        tv_car_type = $(R.id.tv_car_type);
        tv_car_color = $(R.id.tv_car_color);
        tv_carDetail_test = $(R.id.tv_carDetail_test);
        tv_carDetail_value = $(R.id.tv_carDetail_value);
        tv_carDetail_digCount = $(R.id.tv_carDetail_digCount);
        tv_carDetail_dropCount = $(R.id.tv_carDetail_dropCount);
    }

    @Override
    public void setData(NewCarInfo claimCarInfo) {
        super.setData(claimCarInfo);
        // An exception at any step ends binding there. It is logged and the rows and the edit
        // button's click handler are cleared.
        try {
            // Registered on every bind with this holder as the key. The callback reads
            // ThemeManager.getThemeColor() when it runs, so the border picks up the theme colour
            // in effect at that moment. The null check guards the button field inside the
            // callback.
            LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
                if (btn_at != null)
                    btn_at.setBorderColor(ThemeManager.getThemeColor());
            });
            // While the face image loads, or if none loads, the login icon is shown.
            // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
            Glide.with(mContext).load(claimCarInfo.getFace())
                    .placeholder(R.mipmap.login_icon_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(car_center_img);
            // Prefixes the total message count with the fixed label, for example a count of 12
            // gives "关注度:12".
            tv_car_attention.setText("关注度:" + claimCarInfo.getTotalmsgcount());
            // Html.fromHtml shows the grey label and the dark value in one TextView. The &nbsp
            // entities keep the gap after the label from collapsing.
            tv_car_area.setText(
                    Html.fromHtml("<font  color=\"#9b9b9b\">归属地:&nbsp&nbsp</font>" +
                            "<font color=\"#212121\">" + claimCarInfo.getCarprovince() + "  " + claimCarInfo.getCarcity() + "</font>"));
            // Same grey-label and dark-value pattern as the area row, with trailing spaces inside
            // the value font tag.
            tv_car_master_gender.setText(Html.fromHtml("<font  color=\"#9b9b9b\">司机性别:&nbsp&nbsp</font>" +
                    "<font color=\"#212121\">" + claimCarInfo.getCarowner() + "     " + "</font>"));
            tv_car_type.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车型:&nbsp&nbsp</font>" +
                    "<font color=\"#212121\">" + claimCarInfo.getCartype() + "</font></font>"));
            tv_car_color.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车身颜色:&nbsp&nbsp</font>" +
                    "<font color=\"#212121\">" + claimCarInfo.getCarcolor() + "</font>"));
            tv_carDetail_test.setText(claimCarInfo.getJixiong());
            // Valuation gets a leading yuan sign, for example "3000" shows as "￥3000".
            tv_carDetail_value.setText("￥" + claimCarInfo.getGuzhi());
            tv_carDetail_digCount.setText(claimCarInfo.getDigplus());
            tv_carDetail_dropCount.setText(claimCarInfo.getDigsub());

            // The listener captures this bind's claimCarInfo. It is replaced on each bind, so a
            // recycled header opens the car it currently shows. CarActivity receives "pos" 6 and
            // the whole car object under "carInfo".
            btn_at.setOnClickListener(v -> {
                Intent in = new Intent(mContext, CarActivity.class);
                in.putExtra("pos", 6);
                in.putExtra("carInfo", claimCarInfo);
                mContext.startActivity(in);
            });
        } catch (Exception e) {
            Log.e("CarHeaderHolder", "setData failed", e);
            // Clearing the listener stops a failed bind from leaving behind a handler that would
            // open the previously bound car.
            btn_at.setOnClickListener(null);
            tv_car_attention.setText(null);
            tv_car_area.setText(null);
            tv_car_master_gender.setText(null);
            tv_car_type.setText(null);
            tv_car_color.setText(null);
            tv_carDetail_test.setText(null);
            tv_carDetail_value.setText(null);
            tv_carDetail_digCount.setText(null);
            tv_carDetail_dropCount.setText(null);
        }
    }
}
