/*
 * Binds a UserInfo to a traffic-police row, showing the nickname and loading the face image with
 * Glide.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.UserInfo;

public class TrafficUserHolder extends BaseViewHolder<UserInfo> {
    private TextView name;
    private ImageView user_pic;
    private Context context;

    public TrafficUserHolder(ViewGroup parent) {
        super(parent, R.layout.traffic_police_item);
        context = parent.getContext();
        name = $(R.id.tv_police_name);
        user_pic = $(R.id.police_img);
    }

    @Override
    public void setData(UserInfo data) {
        super.setData(data);
        name.setText(data.nickname);

        // skipMemoryCache(true) keeps this image out of Glide's memory cache, so every bind loads
        // it again, with a placeholder and a cross-fade.
        Glide.with(context).load(data.face)
                .crossFade().skipMemoryCache(true)
                .placeholder(R.mipmap.default_user_face).into(user_pic);
    }
}
