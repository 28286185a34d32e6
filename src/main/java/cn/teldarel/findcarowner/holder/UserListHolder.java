/*
 * Binds a UserInfo to a single-user row: avatar, nickname shortened when too wide, a second line
 * and a gender icon. The fromPos value passed to the constructor picks the second line. A value of
 * 4 shows the distance in metres, and any other value shows the signature.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;
import com.teldarel.findcarowner.utils.SysTools;

public class UserListHolder extends BaseViewHolder<UserInfo> {
    private Context mContext;
    private int fromPos;

    public UserListHolder(ViewGroup itemView, int pos) {
        super(itemView, R.layout.single_user_item);
        mContext = itemView.getContext();
        fromPos = pos;

        iv_signle_img = $(R.id.iv_signle_img);
        tv_single_name = $(R.id.tv_single_name);
        tv_single_signure = $(R.id.tv_single_signure);
        iv_signle_gender = $(R.id.iv_signle_gender);
    }

    ShapedImageView iv_signle_img;
    TextView tv_single_name;
    TextView tv_single_signure;
    ImageView iv_signle_gender;

    @Override
    public void setData(UserInfo data) {
        super.setData(data);
        Glide.with(mContext).load(data.face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_signle_img);//加载网络图片

        // Uses the same shortening as the topic list with a wider sample: characters are copied
        // until the measured copy reaches the limit, then "..." is added.
        int maxLength = SysTools.getStrLength("一二三四五六七八九十五六七八九十");
        if (SysTools.getStrLength(data.nickname) > maxLength) {
            StringBuffer sb = new StringBuffer();
            int index = 0;
            while (SysTools.getStrLength(sb.toString()) < maxLength && index < data.nickname.length()) {
                sb.append(data.nickname.charAt(index));
                index++;
            }
            sb.append("...");
            tv_single_name.setText(sb.toString());
        } else tv_single_name.setText(data.nickname);

        if (fromPos == 4) {
            // The distance is printed with an "m" suffix, so a distance of 350 shows "350m".
            tv_single_signure.setText(data.distance + "m");
        } else {
            // Only an exactly empty signature shows the placeholder string resource; a null
            // signature goes to setText unchanged.
            if ("".equals(data.signature)) {
                tv_single_signure.setText(R.string.profile_des_none);
            } else {
                tv_single_signure.setText(data.signature);
            }
        }

        // gender "1" shows the male icon; every other value, null included, shows the female icon.
        if ("1".equals(data.gender)) {
            iv_signle_gender.setImageResource(R.mipmap.icon_male);
        } else {
            iv_signle_gender.setImageResource(R.mipmap.icon_female);
        }

    }

}
