/*
 * Shows a list of user avatars. onCreateViewHolder inflates dig_item and wraps it in a
 * DigListHolder, whose ShapedImageView ButterKnife binds. onBindViewHolder takes the face URL of
 * the UserInfo at the row's position from the base adapter's list and loads it with Glide into
 * that view. The Activity kept here serves as Glide's context.
 */
package com.teldarel.findcarowner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

import java.util.ArrayList;

public class DigListAdapter extends BaseHolderAdapter<DigListAdapter.DigListHolder, UserInfo> {
    /**
     * The same Activity passed to the base class, kept for Glide.with.
     */
    private Activity mContext;
    public DigListAdapter(Activity context, ArrayList<UserInfo> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public DigListHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.dig_item, parent);
        return new DigListHolder(v);
    }


    @Override
    public void onBindViewHolder(DigListHolder holder, int position) {
        // The default face image shows until the download finishes. DiskCacheStrategy.ALL keeps
        // the source and the resized image on disk, so a reused row does not fetch the same face
        // again.
        Glide
                .with(mContext)
                .load(getDatas().get(position).face)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.dig_user_img);

    }

    static class DigListHolder extends BaseHolderAdapter.ViewHolder {
         @BindView(R.id.dig_user_img)
        ShapedImageView dig_user_img;
        public DigListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
