/*
 * Binds a UserInfo into a person search result row and adds two links. One view opens
 * PersonSerachDetailAct with the search key, and the row body opens NewUserCenterAct for that
 * user. setData fills the avatar, nickname, gender icon, place, signature and car name, keeps the
 * item in userInfo and replaces both click listeners on every bind. The filling rules match the
 * plain user row: empty fields are cleared, and an empty signature falls back to a default string.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.paodingche.ui.activitys.serach.PersonSerachDetailAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class SinglePersonHolder extends BaseViewHolder<UserInfo> {
    private Context mContext;
    ShapedImageView ivSignleImg;
    TextView tvSingleName;
    ImageView ivSignleGender;
    TextView tvUserPlace;
    TextView tvSingleSignure;
    TextView tv_onwer_car;
    /**
     * Holds the item last passed to setData. The listeners read it when tapped, so a tap always
     * acts on the user currently shown.
     */
    private UserInfo userInfo;
    TextView tv_to_value_car;
    LinearLayout ll_to_detail;

    public SinglePersonHolder(ViewGroup parent) {
        super(parent, R.layout.serach_user_item);
        mContext = parent.getContext();
        ivSignleImg = (ShapedImageView) $(R.id.iv_splash);
        tvSingleName = (TextView) $(R.id.tv_single_signure);
        ivSignleGender = (ImageView) $(R.id.iv_signle_img);
        tvUserPlace = (TextView) $(R.id.tv_user_signture);
        tvSingleSignure = (TextView) $(R.id.tv_star);
        tv_onwer_car = (TextView) $(R.id.tv_out_price);
        tv_to_value_car = (TextView) $(R.id.tv_to_voilation);
        ll_to_detail = (LinearLayout) $(R.id.ll_to_fens);
    }

    @Override
    public void setData(UserInfo object) {
        super.setData(object);
        userInfo = object;
        // The default face shows while the avatar loads from face. The disk cache keeps all
        // versions.
        Glide.with(mContext).load(object.face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSignleImg);
        tvSingleName.setText(object.nickname);
        // Gender "1" shows the male icon and "2" the female icon. Any other value clears the icon.
        if ("1".equals(object.gender)) {
            ivSignleGender.setImageResource(R.mipmap.icon_male);
        } else if ("2".equals(object.gender)) {
            ivSignleGender.setImageResource(R.mipmap.icon_female);

        } else {
            ivSignleGender.setImageDrawable(null);
        }
        // A null part counts as empty. When both parts are empty the place text is cleared.
        String province = object.province == null ? "" : object.province;
        String city = object.city == null ? "" : object.city;
        if (!TextUtils.isEmpty(province + city)) {
            // Two spaces always separate the parts. For example, province "Hebei" with an empty
            // city gives "Hebei  ".
            tvUserPlace.setText(province + "  " + city);

        } else {
            tvUserPlace.setText("");
        }
        if (!TextUtils.isEmpty(object.signature)) {
            tvSingleSignure.setText(object.signature);

        } else {
            // A null or empty signature shows the str_defalut_sign resource instead of leaving the
            // line blank.
            tvSingleSignure.setText(R.string.str_defalut_sign);

        }
        if (!TextUtils.isEmpty(object.carname)) {
            tv_onwer_car.setText(object.carname);
        } else {
            // Clearing the car name stops a reused row from showing an earlier user's car.
            tv_onwer_car.setText("");
        }
        // The search key goes under "key" to PersonSerachDetailAct, read from userInfo when
        // tapped.
        tv_to_value_car.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PersonSerachDetailAct.class);
            intent.putExtra("key", userInfo.serachKey);
            mContext.startActivity(intent);
        });
        ll_to_detail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewUserCenterAct.class);
            // The uid goes under "uid", the same extra name the comment row uses for avatar taps
            // into NewUserCenterAct.
            intent.putExtra("uid", userInfo.uid);
            mContext.startActivity(intent);
        });
    }
}
