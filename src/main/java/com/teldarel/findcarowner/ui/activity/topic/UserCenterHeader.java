/*
 * A profile header, built on AutoLinearLayout, that shows one UserInfo. After inflation
 * ButterKnife binds the child views, and setData then fills in the avatar, counters, location,
 * car, masked plate, medal icons and an admin block. The admin block is shown only for role "2".
 * setData also registers a theme listener that recolors the admin button border. A click on the
 * admin button passes the user's uid to the ManagerClickLisnter given through setManageLisnter.
 */
package com.teldarel.findcarowner.ui.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldarel.findcarowner.support.http.PdcSPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydelix.gautolayout.AutoLinearLayout;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.MedalInfo;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

import java.util.ArrayList;

public class UserCenterHeader extends AutoLinearLayout {
    @BindView(R.id.user_center_img)
    ShapedImageView user_center_img;
    @BindView(R.id.rl_center_head)
    RelativeLayout rl_center_head;
    @BindView(R.id.tv_user_signture)
    TextView tv_user_signture;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_dig_count)
    TextView tv_dig_count;
    @BindView(R.id.tv_gift_count)
    TextView tv_gift_count;
    @BindView(R.id.tv_user_location)
    TextView tv_user_location;
    @BindView(R.id.ll_has_car)
    LinearLayout ll_has_car;
    @BindView(R.id.tv_user_car_name)
    TextView tv_user_car_name;
    @BindView(R.id.ll_has_carNum)
    LinearLayout ll_has_carNum;
    @BindView(R.id.tv_user_car_num)
    TextView tv_user_car_num;
    @BindView(R.id.ll_has_honor)
    LinearLayout ll_has_honor;
    @BindView(R.id.ll_admin_manage)
    LinearLayout ll_admin_manage;
    @BindView(R.id.btn_admin_manage_user)
    FancyButton btn_admin_manage_user;
    @BindView(R.id.ll_honor_content)
    LinearLayout ll_honor_content;
    /**
     * This is null until setManageLisnter runs, so the admin button must not be clicked before a
     * listener is set.
     */
    private ManagerClickLisnter managerClickLisnter;

    public UserCenterHeader(Context context) {
        super(context);
    }

    public UserCenterHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserCenterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //这一步必须要做，否则会出现View未绑定异常（Bind Failure）
        ButterKnife.bind(this);
    }

    public void setData(Activity usercenter_activity, UserInfo userInfo) {
        // A theme listener is registered on every setData call. It checks for null because unbind
        // can clear btn_admin_manage_user before the listener fires.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (btn_admin_manage_user != null)
                btn_admin_manage_user.setBorderColor(ThemeManager.getThemeColor());
        });
        Glide.with(usercenter_activity)
                .load(userInfo.face)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(user_center_img);
        tv_attention_count.setText(userInfo.follow_count);
        tv_fans_count.setText(userInfo.fans_count);
        tv_dig_count.setText(userInfo.digcounts);
        // Concatenating with an empty string turns giftcounts into its text form before setText.
        tv_gift_count.setText(userInfo.giftcounts + "");
        // A null province or city shows up as blank.
        tv_user_location.setText((userInfo.province == null ? "" : userInfo.province) + "  "
                + (userInfo.city == null ? "" : userInfo.city));
        // The car row is hidden when carname is null or empty.
        if (TextUtils.isEmpty(userInfo.carname)) {
            ll_has_car.setVisibility(View.GONE);
        } else {
            ll_has_car.setVisibility(View.VISIBLE);
            tv_user_car_name.setText(userInfo.carname);
        }
        // A missing or empty signature is replaced by the default signature string resource.
        if(TextUtils.isEmpty(userInfo.signature)){
            tv_user_signture.setText(R.string.str_defalut_sign);
        }else{
            tv_user_signture.setText(userInfo.signature);
        }
        if (userInfo.cars.size() > 0) {
            ll_has_carNum.setVisibility(View.VISIBLE);
            // Only the first car is shown, as its first two characters plus "***", so "AB1234"
            // becomes "AB***". A nickname shorter than 2 characters is kept whole before the
            // "***".
            String nickname = userInfo.cars.get(0).nickname;
            tv_user_car_num.setText(nickname.substring(0, Math.min(2, nickname.length())) + "***");
        } else {
            ll_has_carNum.setVisibility(View.GONE);
        }

        // The medal row is shown only when there is at least one medal; setHornor then builds its
        // icons.
        if (userInfo.medal.size() > 0) {
            ll_has_honor.setVisibility(View.VISIBLE);
            setHornor(userInfo.medal,usercenter_activity);
        } else {
            ll_has_honor.setVisibility(View.GONE);
        }

        // Calling equals on the literal keeps a null stored role from throwing, and such a role
        // counts as non-admin.
        if ("2".equals(PdcSPUtils.getUserRole())) {
            ll_admin_manage.setVisibility(View.VISIBLE);
        } else {
            ll_admin_manage.setVisibility(View.GONE);
        }
        // The click listener is replaced on each call and captures this call's uid.
        btn_admin_manage_user.setOnClickListener(v -> {
            managerClickLisnter.setOnClick(userInfo.uid);
        });
    }

    /**
     * Old icons are removed first, so repeated setData calls do not duplicate medals. Each medal
     * gets a new ImageView of fixed 100 by 100 size with 5 units of side padding. The icons are
     * added in list order.
     */
    private void setHornor(ArrayList<MedalInfo.ListEntity> horors, Activity usercenter_activity) {
      ll_honor_content.removeAllViews();
        for (int i = 0; i < horors.size(); i++) {
            ImageView imageView = new ImageView(usercenter_activity);
            imageView.setPadding(5,0,5, 0);
          LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(100,100);
            imageView.setLayoutParams(layoutParams);

            Glide.with(usercenter_activity)
                    .load(horors.get(i).getMedal_img())
                    .placeholder(R.mipmap.default_user_face)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            ll_honor_content.addView(imageView);

        }
    }

    public void setManageLisnter(ManagerClickLisnter managerClickLisnter) {
        this.managerClickLisnter = managerClickLisnter;
    }

    /**
     * Callback the host implements to act on the admin button. It receives the uid of the user
     * being shown.
     */
    public interface ManagerClickLisnter {
        void setOnClick(String uid);
    }
}
