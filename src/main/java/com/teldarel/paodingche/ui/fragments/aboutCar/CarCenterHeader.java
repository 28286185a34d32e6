/*
 * Header view for a car detail screen: it binds its child views once inflation ends, and setData
 * fills them from a NewCarInfo and sets their click actions. Four actions go back to the caller
 * through OnDetailClicklisnter with codes 0 to 3, and the others open activities directly with the
 * given Activity.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldarel.paodingche.ui.activitys.account.ImproveCreditAct;
import cn.teldarel.paodingche.ui.activitys.account.ReadCreditAct;
import cn.teldarel.paodingche.ui.widgt.ScroeBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydelix.gautolayout.AutoLinearLayout;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.NewCarInfo;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.paodingche.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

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

    @BindView(R.id.tv_carDetail_test)
    TextView tv_carDetail_test;

    @BindView(R.id.tv_carDetail_value)
    TextView tv_carDetail_value;

    @BindView(R.id.tv_carDetail_digCount)
    TextView tv_carDetail_digCount;

    @BindView(R.id.tv_carDetail_dropCount)
    TextView tv_carDetail_dropCount;
    @BindView(R.id.iv_edit_info)
    ImageView iv_edit_info;

    @BindView(R.id.tv_move_car)
    TextView tv_move_car;
    @BindView(R.id.tv_find_master)
    TextView tv_find_master;
    @BindView(R.id.tv_check_record)
    TextView tv_check_record;
    @BindView(R.id.tv_at_hi)
    TextView tv_at_hi;
    @BindView(R.id.btn_edit_car_info)
    TextView btn_at;

    @BindView(R.id.action_read_credit)
    LinearLayout action_read_credit;

    @BindView(R.id.action_improve_credit)
    LinearLayout action_improve_credit;

    @BindView(R.id.score_bar)
    ScroeBar score_bar;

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
        // Binding waits for inflation because the bound children exist only after it; setData
        // relies on these fields being set.
        ButterKnife.bind(this);
    }

    public void setData(final Activity context, final NewCarInfo claimCarInfo, OnDetailClicklisnter onDetailClicklisnter){
         // The score is parsed outside the try, so text that is not numeric throws to the caller.
         // The bar value is (score + 80) / 2.4; for example 160 gives 240 / 2.4 = 100 and -80
         // gives 0.
         if (!TextUtils.isEmpty(claimCarInfo.getCreditscore())){
             int score= Integer.parseInt(claimCarInfo.getCreditscore());
             float progress= (float) ((score+80)/2.4);
             score_bar.setCurrentValues(progress);
             score_bar.setTitle(claimCarInfo.getCreditscore());
         }
        // Any exception here ends binding and is logged, leaving later fields and click listeners
        // unset.
        try {
            Glide.with(context)
                    .load(claimCarInfo.getFace())
                    .placeholder(R.mipmap.login_icon_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(car_center_img);

            tv_car_attention.setText("关注度:"+claimCarInfo.getTotalmsgcount());

            // Labels are gray (#9b9b9b) and values dark (#212121); &nbsp; keeps the label spacing
            // that HTML would otherwise collapse.
            tv_car_area.setText(Html.fromHtml("<font  color=\"#9b9b9b\">归属地:&nbsp;&nbsp;</font><font color=\"#212121\">"+claimCarInfo.getCarprovince()+"  "+claimCarInfo.getCarcity()+"</font>"));


            tv_car_master_gender.setText(Html.fromHtml("<font  color=\"#9b9b9b\">司机性别:&nbsp;&nbsp;</font><font color=\"#212121\">"+claimCarInfo.getCarowner()+"     </font>"));


            tv_car_type.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车&nbsp;&nbsp;&nbsp;&nbsp;型:&nbsp;&nbsp;</font><font color=\"#212121\">"+claimCarInfo.getCartype()+"</font></font>"));


            tv_car_color.setText(Html.fromHtml("<font  color=\"#9b9b9b\">车身颜色:&nbsp;&nbsp;</font><font color=\"#212121\">"+claimCarInfo.getCarcolor()+"</font>"));
            tv_carDetail_test.setText(claimCarInfo.getJixiong());
            // The estimated value is shown with a leading yuan sign.
            tv_carDetail_value.setText("￥"+claimCarInfo.getGuzhi());
            tv_carDetail_digCount.setText(claimCarInfo.getDigplus());
            tv_carDetail_dropCount.setText(claimCarInfo.getDigsub());
            tv_at_hi.setText("@TA");
            // Although bound from the edit button id, this view shows the check status text.
            btn_at.setText(claimCarInfo.getCheckstatus());

            // The edit icon shows only when ischeck is exactly "0"; writing the constant first
            // means a null value hides the icon without throwing.
            if("0".equals(claimCarInfo.getIscheck()))
                iv_edit_info.setVisibility(View.VISIBLE);
            else iv_edit_info.setVisibility(View.GONE);

            // Opens the model screen in mode 6 with this car's info, for editing.
            iv_edit_info.setOnClickListener(v -> CarActivity.newInstance(context, 6, claimCarInfo));

            // The test and value screens both open in mode 1 with the car's nickname.
            tv_carDetail_test.setOnClickListener(v -> TestCarNumAct.launch(context,1,claimCarInfo.getNickname()));

            tv_carDetail_value.setOnClickListener(v -> ValueOfCarNumAct.launch(context,1,claimCarInfo.getNickname()));

            // Fixed codes for the callback: 0 @TA, 1 move car, 2 find owner, 3 check record.
            tv_at_hi.setOnClickListener(v -> onDetailClicklisnter.doSth(0));
            tv_move_car.setOnClickListener(v -> onDetailClicklisnter.doSth(1));
            tv_find_master.setOnClickListener(v -> onDetailClicklisnter.doSth(2));
            tv_check_record.setOnClickListener(v -> onDetailClicklisnter.doSth(3));
            action_read_credit.setOnClickListener(v -> ReadCreditAct.launch(context));
            action_improve_credit.setOnClickListener(v -> ImproveCreditAct.launch(context));

        }catch (Exception e){
            Log.e("CarCenterHeader", "setData failed", e);
        }
    }

    /**
     * 用户操作监听接口类
     */
    public interface OnDetailClicklisnter {
        /**
         * Receives the code, 0 to 3, of the header action the user tapped.
         */
        void doSth(int position);
    }

}
