/*
 * Binds a UserInfo into a single-user row: avatar, nickname cut to a display limit, a second line,
 * and a gender icon.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;
import com.teldarel.paodingche.utils.SysTools;

public class UserListHolder extends BaseViewHolder<UserInfo> {
    private Context mContext;

    /**
     * Source screen code passed at construction; 4 selects distance instead of signature.
     */
    private int fromPos;
    ShapedImageView iv_signle_img;
    TextView tv_single_name;
    TextView tv_single_signure;
    ImageView iv_signle_gender;

    public UserListHolder(ViewGroup itemView, int pos) {
        super(itemView, R.layout.single_user_item);
        mContext = itemView.getContext();
        fromPos = pos;
        iv_signle_img = $(R.id.iv_splash);
        tv_single_name = $(R.id.tv_single_signure);
        tv_single_signure = $(R.id.tv_star);
        iv_signle_gender = $(R.id.iv_signle_img);
    }

    @Override
    public void setData(UserInfo data) {
        super.setData(data);
        Glide.with(mContext).load(data.face)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_signle_img);
        // 限制名字的最大显示长度
        int maxLength = SysTools.getStrLength("一二三四五六七八九十五六七八九十");
        // Same cut as the topic card, with a longer reference string. Characters are appended
        // until the measured length reaches the limit, then "..." is added.
        if (SysTools.getStrLength(data.nickname) > maxLength) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; (SysTools.getStrLength(sb.toString()) < maxLength && i < data.nickname.length()); i++) {
                sb.append(data.nickname.charAt(i));
            }
            sb.append("...");
            tv_single_name.setText(sb.toString());
        } else {
            tv_single_name.setText(data.nickname);
        }

        // For source 4 the second line is the distance with an "m" suffix, so distance must
        // already be in metres.
        if (fromPos == 4) {
            tv_single_signure.setText(data.distance + "m");
        } else {
            // Only an exact empty string shows the no-description text; a null signature is passed
            // to setText as is.
            if("".equals(data.signature)){
                tv_single_signure.setText(R.string.profile_des_none);
            }else{
                tv_single_signure.setText(data.signature);
            }
        }
        // Any value other than "1", including null or unknown, gets the female icon.
        if ("1".equals(data.gender)) {
            iv_signle_gender.setImageResource(R.mipmap.icon_male);
        } else {
            iv_signle_gender.setImageResource(R.mipmap.icon_female);
        }
    }
}
