/*
 * Binds a UserInfo to a serach_user_single_item row: avatar, nickname, gender icon, place,
 * signature and car name. It sets no click handlers. Each optional field has an explicit fallback,
 * so nothing from a recycled row's previous user stays on screen.
 */
package cn.teldarel.carnum.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

public class MultUserHolder extends BaseViewHolder<UserInfo> {
    private Context mContext;
    ShapedImageView ivSignleImg;
    TextView tvSingleName, tvUserPlace, tvSingleSignure, tvOnwerCar;
    ImageView ivSignleGender;

    public MultUserHolder(ViewGroup parent) {
        super(parent, R.layout.serach_user_single_item);
        mContext = parent.getContext();
        ivSignleImg = $(R.id.iv_signle_img);
        tvSingleName = $(R.id.tv_single_name);
        ivSignleGender = $(R.id.iv_signle_gender);
        tvUserPlace = $(R.id.tv_user_place);
        tvSingleSignure = $(R.id.tv_single_signure);
        tvOnwerCar = $(R.id.tv_onwer_car);
    }

    public void setData(final UserInfo object) {
        super.setData(object);
        // The avatar uses DiskCacheStrategy.ALL and shows default_user_face until it loads.
        Glide.with(mContext).load(object.face)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivSignleImg);
        tvSingleName.setText(object.nickname);
        // Gender "1" gives the male icon and "2" the female icon; any other value, null included,
        // clears the icon.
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
        // A null or empty signature falls back to the str_defalut_sign string resource.
        if (!TextUtils.isEmpty(object.signature)) {
            tvSingleSignure.setText(object.signature);
        } else {
            tvSingleSignure.setText(R.string.str_defalut_sign);
        }
        // Without a car name the text is cleared rather than left as it was.
        if (!TextUtils.isEmpty(object.carname))
            tvOnwerCar.setText(object.carname);
        else
            tvOnwerCar.setText("");
    }
}
