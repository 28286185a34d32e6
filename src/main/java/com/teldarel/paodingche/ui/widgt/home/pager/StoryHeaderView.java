/*
 * One page of the home banner carousel: newInstance builds an image view sized to fill its
 * container, and bindData then loads the ad image into it through Glide.
 */
package com.teldarel.paodingche.ui.widgt.home.pager;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.paodingche.R;

/**
 * 首页轮播 banner 的一页：铺满的广告图片。
 */
public class StoryHeaderView extends AppCompatImageView {

    public StoryHeaderView(Context context) {
        super(context);
    }

    public StoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 新建一页，大小铺满 container；由调用方把它加进 container
     */
    public static StoryHeaderView newInstance(ViewGroup container) {
        // MATCH_PARENT on both axes plus CENTER_CROP lets images of any aspect ratio cover the
        // page, cropping the overflow rather than letterboxing.
        StoryHeaderView view = new StoryHeaderView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ScaleType.CENTER_CROP);
        return view;
    }

    /**
     * 加载广告图片
     */
    public void bindData(Context context, String imageUrl) {
        // The placeholder shows until loading finishes, and DiskCacheStrategy.ALL keeps both the
        // original and the cropped image on disk.
        Glide.with(context).load(imageUrl).centerCrop()
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this);
    }
}
