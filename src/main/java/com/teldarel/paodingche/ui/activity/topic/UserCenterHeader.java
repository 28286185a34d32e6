/*
 * Fills a user-profile header from a UserInfo: avatar, counts, location, car name, a masked first
 * car, medal icons, signature, and a manage button shown only to admins. onFinishInflate binds the
 * child views, so setData needs an inflated layout. setData also registers a theme listener that
 * recolors the manage button's border and builds the medal icons through setHornor. It routes the
 * manage button's click to the ManagerClickLisnter given to setManageLisnter, passing the user's
 * uid.
 */
package com.teldarel.paodingche.ui.activity.topic;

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

import cn.teldarel.paodingche.support.http.PdcSPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydelix.gautolayout.AutoLinearLayout;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.MedalInfo;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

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

    private ManagerClickLisnter managerClickLisnter;

    public UserCenterHeader(Context context) {
        super(context);
    }

    public UserCenterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCenterHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setData(Activity activity, UserInfo result) {
        // The callback is keyed on PdcPreference.THEME; the null check covers a callback that runs
        // after unbind has cleared the button.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (btn_admin_manage_user != null) {
                btn_admin_manage_user.setBorderColor(ThemeManager.getThemeColor());
            }
        });
        Glide.with(activity).load(result.face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(user_center_img);
        tv_attention_count.setText(result.follow_count);
        tv_fans_count.setText(result.fans_count);
        tv_dig_count.setText(result.digcounts);
        // Appending "" turns giftcounts into a String before setText.
        tv_gift_count.setText(result.giftcounts + "");
        // A null province or city shows up as blank.
        tv_user_location.setText((result.province == null ? "" : result.province) + "  "
                + (result.city == null ? "" : result.city));
        if (TextUtils.isEmpty(result.carname)) {
            ll_has_car.setVisibility(GONE);
        } else {
            ll_has_car.setVisibility(View.VISIBLE);
            tv_user_car_name.setText(result.carname);
        }
        // An empty or null signature falls back to a default string resource.
        if (TextUtils.isEmpty(result.signature)) {
            tv_user_signture.setText(R.string.str_defalut_sign);
        } else {
            tv_user_signture.setText(result.signature);
        }
        if (result.cars.size() > 0) {
            ll_has_carNum.setVisibility(View.VISIBLE);
            // Only the first car is shown. Its first two chars are kept and the rest masked, e.g.
            // "AB1234" becomes "AB***". A shorter name is kept whole before the "***".
            String nickname = result.cars.get(0).nickname;
            tv_user_car_num.setText(nickname.substring(0, Math.min(2, nickname.length())) + "***");
        } else {
            ll_has_carNum.setVisibility(View.GONE);
        }
        // setHornor runs only when there are medals; with none the section is hidden, and any
        // earlier icons stay inside the hidden container.
        if (result.medal.size() > 0) {
            ll_has_honor.setVisibility(VISIBLE);
            setHornor(result.medal, activity);
        } else {
            ll_has_honor.setVisibility(GONE);
        }
        // Only a stored user role of "2" shows the admin row.
        if ("2".equals(PdcSPUtils.getUserRole())) {
            ll_admin_manage.setVisibility(View.VISIBLE);
        } else {
            ll_admin_manage.setVisibility(View.GONE);
        }
        // The listener field is read when the button is clicked, not here, so setManageLisnter may
        // be called after setData but has to be called before the first click.
        btn_admin_manage_user.setOnClickListener(v -> managerClickLisnter.setOnClick(result.uid));
    }

    /**
     * Clearing first stops repeated setData calls from piling up icons. Each medal gets a 100x100
     * px view with 5 px of padding inside it on each side, so three medals take 300 px of width.
     */
    private void setHornor(ArrayList<MedalInfo.ListEntity> horors, Activity activity) {
        ll_honor_content.removeAllViews();
        for (int i = 0; i < horors.size(); i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setPadding(5, 0, 5, 0);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(100, 100);
            imageView.setLayoutParams(layout);
            Glide.with(activity).load(horors.get(i).getMedal_img()).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            ll_honor_content.addView(imageView);
        }
    }

    public void setManageLisnter(ManagerClickLisnter lisnter) {
        managerClickLisnter = lisnter;
    }

    /**
     * Receives the uid of the displayed user when the admin manage button is tapped.
     */
    public interface ManagerClickLisnter {
        void setOnClick(String uid);
    }
}
