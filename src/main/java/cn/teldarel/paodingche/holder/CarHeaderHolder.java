/*
 * Fills a car profile header from a NewCarInfo. The constructor looks up each view once. setData
 * loads the face image with Glide and writes four labelled HTML rows, the counts and the
 * yen-prefixed value. It registers a theme listener that recolours the edit button's border. It
 * also wires that button to open CarActivity with the bound car.
 */
package cn.teldarel.paodingche.holder;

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
import com.teldarel.paodingche.model.NewCarInfo;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class CarHeaderHolder extends BaseViewHolder<NewCarInfo> {
    TextView tv_car_color;
    TextView tv_car_type;
    TextView tv_car_master_gender;
    TextView tv_car_area;
    TextView tv_car_attention;
    TextView tv_carDetail_value;
    TextView tv_carDetail_test;
    TextView tv_carDetail_dropCount;
    TextView tv_carDetail_digCount;
    FancyButton btn_at;
    ShapedImageView car_center_img;
    private Context mContext;

    public CarHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.car_center_header);
        mContext = parent.getContext();
        btn_at = $(R.id.btn_edit_car_info);
        car_center_img = $(R.id.car_center_img);
        tv_car_attention = $(R.id.tv_car_color);

        tv_car_area = $(R.id.tv_car_attention);
        tv_car_master_gender = $(R.id.tv_car_name);
        tv_car_type = $(R.id.tv_car_value);
        tv_car_color = $(R.id.tv_car_gender);

        tv_carDetail_test = $(R.id.tv_carDetail_value);
        tv_carDetail_value = $(R.id.tv_carNum);
        tv_carDetail_digCount = $(R.id.tv_carDetail_dropCount);
        tv_carDetail_dropCount = $(R.id.tv_carDetail_name);
    }

    @Override
    public void setData(NewCarInfo claimCarInfo) {
        super.setData(claimCarInfo);
        // Any exception ends binding at the failing step. The exception is logged and the rows and
        // the edit button's click handler are cleared.
        try {
            //注册主题监听变化事件
            LiveViewManager.registerView(PdcPreference.THEME, this, o -> {
                // The callback runs when the THEME preference changes, so the border takes the
                // theme colour current at that moment.
                if (btn_at != null) {
                    btn_at.setBorderColor(ThemeManager.getThemeColor());
                }
            });

            // DiskCacheStrategy.ALL keeps the downloaded image on disk for later binds, and the
            // placeholder icon shows while the face URL loads.
            Glide.with(mContext)
                    .load(claimCarInfo.getFace())
                    .placeholder(R.mipmap.login_icon_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(car_center_img);
            tv_car_attention.setText("关注度:" + claimCarInfo.getTotalmsgcount());
            // Each row pairs a grey label with a dark value. The gap uses &nbsp entities because
            // Html.fromHtml collapses plain runs of spaces into one.
            tv_car_area.setText(Html.fromHtml("<font  color=\"#9b9b9b\">归属地:&nbsp&nbsp</font>"
                    + "<font color=\"#212121\">" + claimCarInfo.getCarprovince() + "  " + claimCarInfo.getCarcity() + "</font>"));
            tv_car_master_gender.setText(Html.fromHtml("<font  color=\"#9b9b9b\">司机性别:&nbsp&nbsp</font>"
                    + "<font color=\"#212121\">" + claimCarInfo.getCarowner() + "     </font>"));
            tv_car_type.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车型:&nbsp&nbsp</font>"
                    + "<font color=\"#212121\">" + claimCarInfo.getCartype() + "</font></font>"));
            tv_car_color.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车身颜色:&nbsp&nbsp</font>"
                    + "<font color=\"#212121\">" + claimCarInfo.getCarcolor() + "</font>"));
            tv_carDetail_test.setText(claimCarInfo.getJixiong());
            // String concatenation turns a null estimate into the text "null" after the yen sign
            // instead of throwing.
            tv_carDetail_value.setText("￥" + claimCarInfo.getGuzhi());
            tv_carDetail_digCount.setText(claimCarInfo.getDigplus());
            tv_carDetail_dropCount.setText(claimCarInfo.getDigsub());


            // The lambda captures this bind's claimCarInfo, so a rebind installs a handler for the
            // new item. putExtra accepts the car only because NewCarInfo is Serializable or
            // Parcelable.
            btn_at.setOnClickListener(v -> {
                Intent in = new Intent(mContext, CarActivity.class);
                in.putExtra("pos", 6);
                in.putExtra("carInfo", claimCarInfo);
                mContext.startActivity(in);
            });
        } catch (Exception e) {
            Log.e("CarHeaderHolder", "setData failed", e);
            // Removing the listener keeps a tap from opening CarActivity with data from an earlier
            // bind after the rows are blanked.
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
