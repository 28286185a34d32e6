/*
 * Binds a UserInfo into a row showing the nickname and an avatar loaded by Glide with a
 * placeholder and cross-fade.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.UserInfo;

public class TrafficUserHolder extends BaseViewHolder<UserInfo> {
    private Context context;
    private ImageView user_pic;
    private TextView name;

    public TrafficUserHolder(ViewGroup itemView) {
        super(itemView, R.layout.traffic_police_item);
        this.context = itemView.getContext();
        name = $(R.id.tv_pre_cash);
        user_pic = $(R.id.pop_iv_img);
    }

    @Override
    public void setData(UserInfo data) {
        super.setData(data);
        name.setText(data.nickname);
        // skipMemoryCache(true) keeps these avatars out of Glide's memory cache, so each bind
        // loads from disk cache or network.
        Glide.with(context).load(data.face)
                .crossFade()
                .skipMemoryCache(true)
                .placeholder(R.mipmap.default_user_face)
                .into(user_pic);
    }
}
