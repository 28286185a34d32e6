/*
 * Fills a user profile header from a UserInfo: face, counts, location, car, signature, the first
 * car's nickname in masked form, medal icons and an admin row. setData also registers a theme
 * callback that recolors the admin button border. It wires that button to a listener, which the
 * host must supply through setManageLisnter before the button is tapped. setHornor rebuilds the
 * medal icons from scratch whenever the medal list has entries.
 */
package com.teldarel.carnum.ui.activity.topic;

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

import cn.teldarel.carnum.support.http.PdcSPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydelix.gautolayout.AutoLinearLayout;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.MedalInfo;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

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
        // Fields stay null until this bind, and setData relies on it having run.
        ButterKnife.bind(this);
    }

    public void setData(Activity activity, UserInfo datas) {
        // The callback sets the button border to the current theme color when the THEME preference
        // notifies it; the null check covers a button field that unbind has already cleared.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (null != btn_admin_manage_user) {
                btn_admin_manage_user.setBorderColor(ThemeManager.getThemeColor());
            }
        });



        //=========head==========
        Glide.with(activity).load(datas.face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(user_center_img);
        tv_attention_count.setText(datas.follow_count);
        tv_fans_count.setText(datas.fans_count);
        tv_dig_count.setText(datas.digcounts);
        // giftcounts is joined with an empty string so that setText receives text.
        tv_gift_count.setText(datas.giftcounts + "");
        // A null province or city shows up as blank.
        tv_user_location.setText((datas.province == null ? "" : datas.province) + "  "
                + (datas.city == null ? "" : datas.city));

        // An empty or null car name hides the car row.
        if (TextUtils.isEmpty(datas.carname)) {
            ll_has_car.setVisibility(View.GONE);
        } else {
            ll_has_car.setVisibility(View.VISIBLE);
            tv_user_car_name.setText(datas.carname);
        }
        // With no signature, the default string resource is shown.
        if (TextUtils.isEmpty(datas.signature)) {
            tv_user_signture.setText(R.string.str_defalut_sign);
        } else {
            tv_user_signture.setText(datas.signature);
        }
        if (datas.cars.size() > 0) {
            ll_has_carNum.setVisibility(View.VISIBLE);
            // Only the first car is shown, masked as its first two characters plus "***". For
            // example, a 7-character name shows 2 characters and three asterisks. A shorter name
            // is kept whole.
            String nickname = datas.cars.get(0).nickname;
            tv_user_car_num.setText(nickname.substring(0, Math.min(2, nickname.length())) + "***");
        } else {
            ll_has_carNum.setVisibility(View.GONE);
        }
        // Medal icons are rebuilt only when the list has entries; otherwise the whole honor row is
        // hidden, and any old icons stay inside it until the next non-empty call.
        if (datas.medal.size() > 0) {
            ll_has_honor.setVisibility(View.VISIBLE);
            setHornor(datas.medal,activity);
        } else {
            ll_has_honor.setVisibility(View.GONE);
        }
        // The admin row shows only when the stored role equals "2"; the click listener below is
        // attached either way.
        if ("2".equals(PdcSPUtils.getUserRole())) {
            ll_admin_manage.setVisibility(View.VISIBLE);
        } else {
            ll_admin_manage.setVisibility(View.GONE);
        }
        // The lambda captures this user's uid, and managerClickLisnter is read only at click time,
        // so setManageLisnter must have been called before any tap.
        btn_admin_manage_user.setOnClickListener(v -> managerClickLisnter.setOnClick(datas.uid));
    }

    /**
     * Removes the previous icons, then adds one ImageView per medal with 5 of left and right
     * padding and a fixed 100 by 100 size, loaded by Glide with the face placeholder. Example: 3
     * medals leave exactly 3 children.
     */
    private void setHornor(ArrayList<MedalInfo.ListEntity> horors, Activity activity) {
        ll_honor_content.removeAllViews();
        for (int i = 0; i < horors.size(); i++) {
            ImageView img = new ImageView(activity);
            img.setPadding(5,0,5,0);
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(100,100);
            img.setLayoutParams(linearParams);
            Glide.with(activity).load(horors.get(i).getMedal_img()).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            ll_honor_content.addView(img);
        }
    }

    /**
     * Stores the single callback; a later call replaces it.
     */
    public void setManageLisnter(ManagerClickLisnter manageLisnter){
        this.managerClickLisnter=manageLisnter;
    }


    /**
     * Receives the uid of the shown user when the admin button is tapped.
     */
    public interface ManagerClickLisnter{
        public void setOnClick(String uuid);
    }
}
