/*
 * Header view for a car's profile page. It shows the photo, attention count, region, driver
 * gender, model, colour, a credit score bar and several counters, and it holds entries for further
 * actions. Child views are bound once inflation finishes. setData then fills them from a
 * NewCarInfo and wires the click listeners: some open activities directly, and four report an
 * action code through OnDetailClicklisnter. setData must run after inflation, because the bound
 * fields are null before that.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldarel.carnum.ui.activitys.account.ImproveCreditAct;
import cn.teldarel.carnum.ui.activitys.account.ReadCreditAct;
import cn.teldarel.carnum.ui.widgt.ScroeBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydelix.gautolayout.AutoLinearLayout;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.NewCarInfo;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.carnum.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

public class CarCenterHeader extends AutoLinearLayout {

    @BindView(R.id.car_center_img)
    ShapedImageView car_center_img;

    @BindView(R.id.tv_car_attention)
    TextView tv_car_attention;
    @BindView(R.id.tv_car_area)
    TextView tv_car_area;

    @BindView(R.id.tv_car_master_gender)
    TextView tv_car_master_gender;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_car_color)
    TextView tv_car_color;

    @BindView(R.id.action_read_credit)
    LinearLayout action_read_credit; //信用详解
    @BindView(R.id.action_improve_credit)
    LinearLayout action_improve_credit; //信用提高

    @BindView(R.id.score_bar)
    ScroeBar score_bar;
    @BindView(R.id.tv_carDetail_test)
    TextView tv_carDetail_test;
    @BindView(R.id.tv_carDetail_value)
    TextView tv_carDetail_value;
    @BindView(R.id.tv_carDetail_digCount)
    TextView tv_carDetail_digCount;
    @BindView(R.id.tv_carDetail_dropCount)
    TextView tv_carDetail_dropCount;
    @BindView(R.id.btn_edit_car_info)
    TextView btn_at;
    @BindView(R.id.iv_edit_info)
    ImageView iv_edit_info;
    @BindView(R.id.tv_at_hi)
    TextView tv_at_hi;
    @BindView(R.id.tv_move_car)
    TextView tv_move_car;
    @BindView(R.id.tv_find_master)
    TextView tv_find_master;
    @BindView(R.id.tv_check_record)
    TextView tv_check_record;

    public CarCenterHeader(Context context) {
        super(context);
    }

    public CarCenterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarCenterHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, once the children exist, fills every @BindView field.
        ButterKnife.bind(this);
    }

    /**
     * Calling this again replaces every listener set here. The score is parsed outside the try, so
     * a non-numeric credit score throws NumberFormatException to the caller, and an empty one
     * leaves the bar unchanged.
     */
    public void setData(Activity activity, NewCarInfo claimCarInfo, OnDetailClicklisnter onDetailClicklisnter) {
        if (!TextUtils.isEmpty(claimCarInfo.getCreditscore())){
            int score = Integer.parseInt(claimCarInfo.getCreditscore());
            // Score s becomes a bar value of (s + 80) / 2.4: for example 160 gives 100, 100 gives
            // 75 and -80 gives 0.
            float progress = (float) ((score + 80) / 2.4);
            score_bar.setCurrentValues(progress);
            score_bar.setTitle(claimCarInfo.getCreditscore());
        }

        // Any exception ends the rest of this block and is logged. Views after the failing line keep
        // their old text and listeners.
        try {
            Glide.with(activity).load(claimCarInfo.getFace())
                    .placeholder(R.mipmap.login_icon_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(car_center_img);

            tv_car_attention.setText("关注度:" + claimCarInfo.getTotalmsgcount());

            // Each row is a grey label followed by a dark value. String concatenation turns a null
            // getter result into the text "null".
            tv_car_area.setText(Html.fromHtml("<font  color=\"#9b9b9b\">归属地:&nbsp;&nbsp;</font>" +
                    "<font color=\"#212121\">" + claimCarInfo.getCarprovince() + "  " + claimCarInfo.getCarcity() + "</font>"));

            tv_car_master_gender.setText(Html.fromHtml("<font  color=\"#9b9b9b\">司机性别:&nbsp;&nbsp;</font>" +
                    "<font color=\"#212121\">" + claimCarInfo.getCarowner() + "     </font>"));

            tv_car_type.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车&nbsp;&nbsp;&nbsp;&nbsp;型:&nbsp;&nbsp;</font>" +
                    "<font color=\"#212121\">" + claimCarInfo.getCartype() + "</font></font>"));

            tv_car_color.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车身颜色:&nbsp;&nbsp;</font>" +
                    "<font color=\"#212121\">" + claimCarInfo.getCarcolor() + "</font>"));

            tv_carDetail_test.setText(claimCarInfo.getJixiong());
            tv_carDetail_value.setText("￥" + claimCarInfo.getGuzhi());
            tv_carDetail_digCount.setText(claimCarInfo.getDigplus());
            tv_carDetail_dropCount.setText(claimCarInfo.getDigsub());

            tv_at_hi.setText("@TA");

            btn_at.setText(claimCarInfo.getCheckstatus());

            // The edit icon shows only when ischeck is exactly "0", and it is hidden for null or
            // any other value.
            if ("0".equals(claimCarInfo.getIscheck()) ){
                iv_edit_info.setVisibility(VISIBLE);
            }else {
                iv_edit_info.setVisibility(GONE);
            }

            iv_edit_info.setOnClickListener(v -> {
                // Opens CarActivity in mode 6 with this car's info.
                CarActivity.newInstance(activity, 6, claimCarInfo);
            });

            tv_carDetail_test.setOnClickListener(v -> {
                TestCarNumAct.launch(activity, 1, claimCarInfo.getNickname());
            });

            tv_carDetail_value.setOnClickListener(v -> {
                ValueOfCarNumAct.launch(activity, 1, claimCarInfo.getNickname());
            });

            tv_at_hi.setOnClickListener(v -> {
                // The @TA, move-car, find-master and check-record views send codes 0 to 3 to the
                // callback; the callback must not be null, or a tap throws.
                onDetailClicklisnter.doSth(0);
            });

            tv_move_car.setOnClickListener(v -> {
                onDetailClicklisnter.doSth(1);
            });

            tv_find_master.setOnClickListener(v -> {
                onDetailClicklisnter.doSth(2);
            });

            tv_check_record.setOnClickListener(v -> {
                onDetailClicklisnter.doSth(3);
            });

            action_read_credit.setOnClickListener(v -> {
                ReadCreditAct.launch(activity);
            });
            action_improve_credit.setOnClickListener(v -> {
                ImproveCreditAct.launch(activity);
            });

        } catch (Exception e) {
            Log.e("CarCenterHeader", "setData failed", e);
        }
    }

    /**
     * The host gets the action code and decides what to do with it.
     */
    public interface OnDetailClicklisnter{
        void doSth(int action);
    }
}
