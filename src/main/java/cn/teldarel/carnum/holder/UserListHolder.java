/*
 * Binds a UserInfo into a user list row: avatar, a nickname cut to a fixed measure, a gender icon,
 * and a second line. That line shows either distance or signature, depending on the list code
 * passed to the constructor.
 */
package cn.teldarel.carnum.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.ui.widgt.ShapedImageView;
import com.teldarel.carnum.utils.SysTools;

public class UserListHolder extends BaseViewHolder<UserInfo> {
    ShapedImageView iv_signle_img;
    TextView tv_single_name;
    TextView tv_single_signure;
    ImageView iv_signle_gender;
    /**
     * List code from the constructor. A value of 4 switches the second line to distance, and every
     * other value shows the signature.
     */
    private int fromPos = 0;
    private Context mContext;

    public UserListHolder(ViewGroup in,int pos) {
        super(in, R.layout.single_user_item);
        mContext = in.getContext();
        fromPos = pos;
        iv_signle_img = $(R.id.iv_signle_img);
        tv_single_name = $(R.id.tv_single_name);
        tv_single_signure = $(R.id.tv_single_signure);
        iv_signle_gender = $(R.id.iv_signle_gender);
    }

    @Override
    public void setData(UserInfo data) {
        super.setData(data);

        Glide.with(mContext).load(data.face)
         .placeholder(R.mipmap.default_user_face)
         .diskCacheStrategy(DiskCacheStrategy.ALL)
         .into(iv_signle_img);

        //长度为多少进行截取
        int maxLength = SysTools.getStrLength("一二三四五六七八九十五六七八九十");
        // Same truncation as in TopicListHolder, with a 16-character sample: characters are
        // appended until the measured prefix reaches the limit, then "..." is added.
        if (SysTools.getStrLength(data.nickname) > maxLength) {
            StringBuffer sb = new StringBuffer();
            int index = 0;
            while (true) {
                if (SysTools.getStrLength(sb.toString()) >= maxLength || index >= data.nickname.length()) {
                    break;
                }
                sb.append(data.nickname.charAt(index));
                index++;
            }
            sb.append("...");
            tv_single_name.setText(sb.toString());
        } else {
            tv_single_name.setText(data.nickname);
        }


        // Distance is printed with an "m" suffix, so 350 gives "350m". Only an exactly empty
        // signature uses the resource text; a null signature falls to the last branch.
        if (4 == fromPos) {
            //显示距离
            tv_single_signure.setText(data.distance+"m");
            //如果车主没有签名显示我的个性签名
        } else if ("".equals(data.signature)) {
            tv_single_signure.setText(R.string.profile_des_none);
        } else {
            //如果车主有签名显示签名
            tv_single_signure.setText(data.signature);
        }

        // Gender "1" shows the male icon; any other value, including null or unknown codes, shows
        // the female icon.
        if ("1".equals(data.gender)) {
            iv_signle_gender.setImageResource(R.mipmap.icon_male);
        } else {
            iv_signle_gender.setImageResource(R.mipmap.icon_female);
        }


    }
}
