/*
 * Fills the header of a car profile from a NewCarInfo. The constructor looks up the avatar, the
 * edit button and nine text rows, and setData fills them. Region, gender, car type and body colour
 * are built as HTML, with a grey label followed by a dark value. The edit button's border follows
 * the theme colour through a LiveViewManager callback. A click on that button opens CarActivity
 * with the car record and a pos extra of 6.
 */
package cn.teldarel.carnum.holder;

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
import com.teldarel.carnum.model.NewCarInfo;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

public class CarHeaderHolder extends BaseViewHolder<NewCarInfo> {
    /**
     * The parent's context, used to load the image with Glide and to start CarActivity.
     */
    private Context mContext;
    FancyButton btn_at;
    ShapedImageView car_center_img;
    TextView tv_car_attention;
    TextView tv_car_area;
    TextView tv_car_master_gender;
    TextView tv_car_type;
    TextView tv_car_color;
    TextView tv_carDetail_test;
    TextView tv_carDetail_value;
    TextView tv_carDetail_digCount;
    TextView tv_carDetail_dropCount;

    public CarHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.car_center_header);
        mContext = parent.getContext();
        btn_at = (FancyButton) $(R.id.btn_edit_car_info);
        car_center_img = (ShapedImageView) $(R.id.car_center_img);
        tv_car_attention = (TextView) $(R.id.tv_car_attention);
        tv_car_area = (TextView) $(R.id.tv_car_area);
        tv_car_master_gender = (TextView) $(R.id.tv_car_master_gender);
        tv_car_type = (TextView) $(R.id.tv_car_type);
        tv_car_color = (TextView) $(R.id.tv_car_color);
        tv_carDetail_test = (TextView) $(R.id.tv_carDetail_test);
        tv_carDetail_value = (TextView) $(R.id.tv_carDetail_value);
        tv_carDetail_digCount = (TextView) $(R.id.tv_carDetail_digCount);
        tv_carDetail_dropCount = (TextView) $(R.id.tv_carDetail_dropCount);
    }

    @Override
    public void setData(NewCarInfo claimCarInfo) {
        super.setData(claimCarInfo);
        // Any exception ends binding at the failing step. The exception is logged and the rows and
        // the edit button's click handler are cleared.
        try {
            // This is registered again on every bind under the theme preference key. The callback
            // recolours the button border with the current theme colour and skips the button if
            // the field is null.
            LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
                if (btn_at != null) {
                    btn_at.setBorderColor(ThemeManager.getThemeColor());
                }
            });
            // Shows login_icon_img until the face URL loads, and caches both the source and the
            // transformed image on disk.
            Glide.with(mContext).load(claimCarInfo.getFace()).placeholder(R.mipmap.login_icon_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(car_center_img);
            // The count is concatenated into plain text, so a null count shows as the text "null".
            tv_car_attention.setText("关注度:" + claimCarInfo.getTotalmsgcount());
            // The &nbsp entities pad the label from its value, and two spaces join province and
            // city. For example, province A and city B show as "A  B" after the grey label.
            tv_car_area.setText(Html.fromHtml("<font  color=\"#9b9b9b\">归属地:&nbsp&nbsp</font><font color=\"#212121\">"
                    + claimCarInfo.getCarprovince() + "  " + claimCarInfo.getCarcity() + "</font>"));
            tv_car_master_gender.setText(Html.fromHtml("<font  color=\"#9b9b9b\">司机性别:&nbsp&nbsp</font><font color=\"#212121\">"
                    + claimCarInfo.getCarowner() + "     </font>"));
            tv_car_type.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车型:&nbsp&nbsp</font><font color=\"#212121\">"
                    + claimCarInfo.getCartype() + "</font></font>"));
            tv_car_color.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车身颜色:&nbsp&nbsp</font><font color=\"#212121\">"
                    + claimCarInfo.getCarcolor() + "</font>"));
            tv_carDetail_test.setText(claimCarInfo.getJixiong());
            tv_carDetail_value.setText("￥" + claimCarInfo.getGuzhi());
            tv_carDetail_digCount.setText(claimCarInfo.getDigplus());
            tv_carDetail_dropCount.setText(claimCarInfo.getDigsub());
            // The lambda captures this bind's claimCarInfo, so a rebind swaps in a listener for
            // the new car.
            btn_at.setOnClickListener(v -> {
                Intent in = new Intent(mContext, CarActivity.class);
                in.putExtra("pos", 6);
                // The car record travels as an intent extra, so NewCarInfo must be Serializable or
                // Parcelable for this putExtra call to compile.
                in.putExtra("carInfo", claimCarInfo);
                mContext.startActivity(in);
            });
        } catch (Exception e) {
            Log.e("CarHeaderHolder", "setData failed", e);
            // Clearing the listener stops a failed bind from leaving the previous car's click
            // handler in place. The image and the theme registration are not reset here.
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
