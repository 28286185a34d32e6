/*
 * Header view for a car's detail page. After inflation it binds its child views, and setData fills
 * them from one NewCarInfo: a credit score bar, the face image, owner and car fields shown as
 * two-colour HTML, and click handlers. Four action texts report the indices 0 to 3 to the caller's
 * OnDetailClicklisnter, while the others open activities directly. setData must therefore run
 * after inflation has finished.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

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

import cn.teldarel.findcarowner.ui.activitys.account.ImproveCreditAct;
import cn.teldarel.findcarowner.ui.activitys.account.ReadCreditAct;
import cn.teldarel.findcarowner.ui.widgt.ScroeBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydelix.gautolayout.AutoLinearLayout;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.NewCarInfo;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.findcarowner.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

public class CarCenterHeader extends AutoLinearLayout {

    @BindView(R.id.car_center_img) ShapedImageView car_center_img;
    @BindView(R.id.btn_edit_car_info) TextView btn_at;
    @BindView(R.id.iv_edit_info) ImageView iv_edit_info;
    @BindView(R.id.score_bar) ScroeBar score_bar;
    //车主信息
    @BindView(R.id.tv_car_attention) TextView tv_car_attention;
    @BindView(R.id.tv_car_area) TextView tv_car_area;
    @BindView(R.id.tv_at_hi) TextView tv_at_hi;
    @BindView(R.id.tv_car_master_gender) TextView tv_car_master_gender;
    //车辆相信信息
    @BindView(R.id.tv_car_type) TextView tv_car_type;
    @BindView(R.id.tv_car_color) TextView tv_car_color;
    @BindView(R.id.tv_carDetail_test) TextView tv_carDetail_test;
    @BindView(R.id.tv_carDetail_value) TextView tv_carDetail_value;
    @BindView(R.id.tv_move_car) TextView tv_move_car;
    @BindView(R.id.tv_find_master) TextView tv_find_master;
    @BindView(R.id.tv_check_record) TextView tv_check_record;
    @BindView(R.id.tv_carDetail_digCount) TextView tv_carDetail_digCount;
    @BindView(R.id.tv_carDetail_dropCount) TextView tv_carDetail_dropCount;
    @BindView(R.id.action_read_credit) LinearLayout action_read_credit;
    @BindView(R.id.action_improve_credit) LinearLayout action_improve_credit;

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
        // Binding happens only here, so every bound field is null until inflation completes, and
        // setData would fail on null views if called earlier.
        ButterKnife.bind(this);//绑定控件
    }

    /**
     * Each call replaces the shown values and all click listeners. The listeners capture this
     * activity and claimCarInfo, so they act on the latest data passed in.
     */
    public void setData(Activity activity, NewCarInfo claimCarInfo, OnDetailClicklisnter onDetailClicklisnter) {
        // The score is parsed outside the try blocks, so non-numeric text throws
        // NumberFormatException out of setData, and no listeners are set; an empty or null score
        // leaves the bar untouched.
        if (!TextUtils.isEmpty(claimCarInfo.getCreditscore())) {
            int score = Integer.parseInt(claimCarInfo.getCreditscore());
            // The bar position is (score + 80) / 2.4, which maps -80 to 0 and 160 to 100; for
            // example a score of 100 gives 180 / 2.4 = 75.0. The bar's title shows the raw score
            // string, not the computed value.
            float progress = (float) ((score + 80) / 2.4);
            score_bar.setCurrentValues(progress);
            score_bar.setTitle(claimCarInfo.getCreditscore());
        }
        // An exception while loading the image or filling the text is logged; the click listeners
        // are set regardless.
        try {
            Glide.with(activity)
                    .load(claimCarInfo.getFace())
                    .placeholder(R.mipmap.login_icon_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(car_center_img);
        } catch (Exception e) {
            Log.w("CarCenterHeader", "face image load failed", e);
        }
        try {
            // All the text is set inside one try block, so an exception partway leaves the later
            // fields with their old values.
            tv_car_attention.setText("关注度:" + claimCarInfo.getTotalmsgcount());
            // Each label is grey (#9b9b9b) and each value is dark (#212121). &nbsp; keeps the
            // spacing after the label, which would otherwise collapse.
            tv_car_area.setText(Html.fromHtml("<font  color=\"#9b9b9b\">归属地:&nbsp;&nbsp;</font><font color=\"#212121\">" + claimCarInfo.getCarprovince() + "  " + claimCarInfo.getCarcity() + "</font>"));
            tv_car_master_gender.setText(Html.fromHtml("<font  color=\"#9b9b9b\">司机性别:&nbsp;&nbsp;</font><font color=\"#212121\">" + claimCarInfo.getCarowner() + "     </font>"));
            tv_car_type.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车&nbsp;&nbsp;&nbsp;&nbsp;型:&nbsp;&nbsp;</font><font color=\"#212121\">" + claimCarInfo.getCartype() + "</font></font>"));
            tv_car_color.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车身颜色:&nbsp;&nbsp;</font><font color=\"#212121\">" + claimCarInfo.getCarcolor() + "</font>"));
            //爱车吉凶、估值、爱车点数、被抛次数
            tv_carDetail_test.setText(claimCarInfo.getJixiong());
            tv_carDetail_value.setText("￥" + claimCarInfo.getGuzhi());
            tv_carDetail_digCount.setText(claimCarInfo.getDigplus());
            tv_carDetail_dropCount.setText(claimCarInfo.getDigsub());
            tv_at_hi.setText("@TA");
            btn_at.setText(claimCarInfo.getCheckstatus());
            // The edit icon shows only when the check flag is exactly "0"; any other value,
            // including null, hides it.
            if ("0".equals(claimCarInfo.getIscheck())) {
                iv_edit_info.setVisibility(VISIBLE);
            } else {
                iv_edit_info.setVisibility(GONE);
            }
        } catch (Exception e) {
            Log.w("CarCenterHeader", "filling header text failed", e);
        }
        iv_edit_info.setOnClickListener(v -> CarActivity.newInstance(activity, 6, claimCarInfo));
        tv_carDetail_test.setOnClickListener(v -> TestCarNumAct.launch(activity, 1, claimCarInfo.getNickname()));
        tv_carDetail_value.setOnClickListener(v -> ValueOfCarNumAct.launch(activity, 1, claimCarInfo.getNickname()));
        // These four texts send 0 to 3 to the callback in this order; the callback must be
        // non-null, or a tap throws when the lambda calls it.
        tv_at_hi.setOnClickListener(v -> onDetailClicklisnter.doSth(0));
        tv_move_car.setOnClickListener(v -> onDetailClicklisnter.doSth(1));
        tv_find_master.setOnClickListener(v -> onDetailClicklisnter.doSth(2));
        tv_check_record.setOnClickListener(v -> onDetailClicklisnter.doSth(3));
        action_read_credit.setOnClickListener(v->ReadCreditAct.launch(activity));
        action_improve_credit.setOnClickListener(v->ImproveCreditAct.launch(activity));
    }

   /**
    * Lets the screen that hosts the header handle the four action taps by index, rather than the
    * header starting those actions itself.
    */
   public interface  OnDetailClicklisnter{
        void doSth(int position);
    }
}
