/*
 * Lists users as face images, one row per UserInfo, using the shared holder-adapter base. Each
 * bind uses Glide to load the user's face URL into a ShapedImageView, showing a default face until
 * the image arrives. The activity is kept as mContext so that Glide can tie its requests to it.
 */
package com.teldarel.carnum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

import java.util.ArrayList;

public class DigListAdapter extends BaseHolderAdapter<DigListAdapter.DigListHolder, UserInfo> {

    /**
     * The same activity that is passed to the base; it is used only as Glide's context.
     */
    private Activity mContext;

    public DigListAdapter(Activity context, ArrayList<UserInfo> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    public DigListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.dig_item, parent);
        return new DigListHolder(v);
    }

    @Override
    public void onBindViewHolder(DigListHolder holder, int position) {
        UserInfo item = getDatas().get(position);
        // Disk caching with ALL stores both the source and the resized image, so rebinding a
        // recycled row reuses the cached face.
        Glide.with(mContext)
                .load(item.face)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.dig_user_img);
    }

    /**
     * The dig_user_img id must exist in dig_item and hold a ShapedImageView, or binding throws.
     */
    static class DigListHolder extends ViewHolder {

        @BindView(R.id.dig_user_img)
        ShapedImageView dig_user_img;

        public DigListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
