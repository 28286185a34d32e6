/*
 * Binds a UserInfo into a user search row showing avatar, nickname, gender icon, place, signature
 * and car name, with no click handling. The constructor finds the six views once. setData sets or
 * clears every one of them on each bind, so a reused row shows nothing from an earlier user.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class MultUserHolder extends BaseViewHolder<UserInfo> {
    private Context mContext;
    ShapedImageView ivSignleImg;
    TextView tvSingleName;
    ImageView ivSignleGender;
    TextView tvUserPlace;
    TextView tvSingleSignure;
    TextView tvOnwerCar;

    public MultUserHolder(ViewGroup parent) {
        super(parent, R.layout.serach_user_single_item);
        mContext = parent.getContext();
        ivSignleImg = (ShapedImageView) $(R.id.iv_splash);
        tvSingleName = (TextView) $(R.id.tv_single_signure);
        ivSignleGender = (ImageView) $(R.id.iv_signle_img);
        tvUserPlace = (TextView) $(R.id.tv_user_signture);
        tvSingleSignure = (TextView) $(R.id.tv_star);
        tvOnwerCar = (TextView) $(R.id.tv_out_price);
    }

    @Override
    public void setData(UserInfo object) {
        super.setData(object);
        // The avatar loads from face, with the default face shown until it arrives.
        // DiskCacheStrategy.ALL keeps all versions on disk.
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
            // The separator spaces stay even when one part is empty. For example, province "Hebei"
            // with a null city gives "Hebei  ", with two trailing spaces.
            tvUserPlace.setText(province + "  " + city);

        } else {
            tvUserPlace.setText("");
        }
        // A null or empty signature falls back to the str_defalut_sign string resource instead of
        // blank text.
        if (!TextUtils.isEmpty(object.signature)) {
            tvSingleSignure.setText(object.signature);

        } else {
            tvSingleSignure.setText(R.string.str_defalut_sign);

        }
        // An empty or null carname clears the field, so an earlier user's car never stays visible.
        if (!TextUtils.isEmpty(object.carname)) {
            tvOnwerCar.setText(object.carname);
        } else {
            tvOnwerCar.setText("");
        }
    }
}
