/*
 * Shows a list of users as face images on top of BaseHolderAdapter. onCreateViewHolder inflates
 * dig_item, and ButterKnife binds its ShapedImageView into a DigListHolder. onBindViewHolder takes
 * the UserInfo at the position and has Glide load its face into that view.
 */
package com.teldarel.paodingche.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

import java.util.ArrayList;

public class DigListAdapter extends BaseHolderAdapter<DigListAdapter.DigListHolder, UserInfo>{

    /**
     * The field is kept as an Activity, so Glide.with ties each image load to that activity's
     * lifecycle.
     */
    private Activity mContext;

    public DigListAdapter(Activity context, ArrayList<UserInfo> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public DigListHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflate(R.layout.dig_item,parent);
        return new DigListHolder(view);
    }

    @Override
    public void onBindViewHolder(DigListHolder holder, int position) {
        UserInfo userInfo = getDatas().get(position);
        // The default face shows until the image arrives. ALL keeps both the original and the
        // resized data in the disk cache.
        Glide.with(mContext).load(userInfo.face)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL).
                into(holder.dig_user_img);
    }

    static class DigListHolder extends ViewHolder{
        @BindView(R.id.dig_user_img)
        ShapedImageView dig_user_img;

        public DigListHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
