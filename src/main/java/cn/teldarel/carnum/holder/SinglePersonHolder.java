/*
 * Binds a UserInfo to a serach_user_item row and adds two navigation taps. The avatar, name,
 * gender icon, place, signature and car name are filled with the same fallbacks as the plain user
 * row. One tap opens PersonSerachDetailAct with the search key, and the other opens
 * NewUserCenterAct for that user. Both listeners read the userInfo field, which each bind
 * replaces.
 */
package cn.teldarel.carnum.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.carnum.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.carnum.ui.activitys.serach.PersonSerachDetailAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

public class SinglePersonHolder extends BaseViewHolder<UserInfo> {
    private Context mContext;
    ShapedImageView ivSignleImg;
    TextView tvSingleName, tvUserPlace, tvSingleSignure, tv_onwer_car,tv_to_value_car;
    ImageView ivSignleGender;
    LinearLayout ll_to_detail;
    /**
     * Holds the user currently shown so the click lambdas use the latest bind, not a stale one.
     */
    private UserInfo userInfo;

    public SinglePersonHolder(ViewGroup parent) {
        super(parent, R.layout.serach_user_item);
        mContext = parent.getContext();
        ivSignleImg = $(R.id.iv_signle_img);
        tvSingleName = $(R.id.tv_single_name);
        ivSignleGender = $(R.id.iv_signle_gender);
        tvUserPlace = $(R.id.tv_user_place);
        tvSingleSignure = $(R.id.tv_single_signure);
        tv_onwer_car = $(R.id.tv_onwer_car);
        tv_to_value_car = $(R.id.tv_to_value_car);
        ll_to_detail = $(R.id.ll_to_detail);
    }

    public void setData(final UserInfo object) {
        super.setData(object);
        userInfo=object;
        // The avatar is cached to disk in all forms and shows default_user_face while loading.
        Glide.with(mContext).load(object.face)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivSignleImg);
        tvSingleName.setText(object.nickname);
        // Gender "1" maps to the male icon and "2" to the female icon. Any other value clears the
        // icon.
        if ("1".equals(object.gender)) {
            ivSignleGender.setImageResource(R.mipmap.icon_male);
        } else if ("2".equals(object.gender)) {
            ivSignleGender.setImageResource(R.mipmap.icon_female);
        } else {
            ivSignleGender.setImageDrawable(null);
        }
        // The place line is set when either province or city is non-empty; a null part shows as
        // empty.
        if (!TextUtils.isEmpty(object.province) || !TextUtils.isEmpty(object.city))
            tvUserPlace.setText((object.province == null ? "" : object.province) + "  "
                    + (object.city == null ? "" : object.city));
        else
            tvUserPlace.setText("");
        // A null or empty signature shows the str_defalut_sign resource instead.
        if (!TextUtils.isEmpty(object.signature)) {
            tvSingleSignure.setText(object.signature);
        } else {
            tvSingleSignure.setText(R.string.str_defalut_sign);
        }
        // An empty car name sets "", clearing text from the row's previous use.
        if (!TextUtils.isEmpty(object.carname))
            tv_onwer_car.setText(object.carname);
        else
            tv_onwer_car.setText("");
        // Tapping opens PersonSerachDetailAct, putting userInfo.serachKey under "key".
        tv_to_value_car.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PersonSerachDetailAct.class);
            intent.putExtra("key", userInfo.serachKey);
            mContext.startActivity(intent);
        });
        // Tapping the row opens NewUserCenterAct with the user's uid under "uid", the same key the
        // comment row's avatar tap uses.
        ll_to_detail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewUserCenterAct.class);
            intent.putExtra("uid", userInfo.uid);
            mContext.startActivity(intent);
        });
    }
}
