/*
 * Holds one ImageView and a Context and loads network images into that view with Glide, caching
 * both the source and the resized images on disk.
 */
package com.sydelix.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 用 Glide 把图片加载进一个 ImageView
 */
public class ImageLoaderUtil {

    private final ImageView mImageView;
    private final Context mContext;

    public ImageLoaderUtil(ImageView imageView, Context context) {
        this.mImageView = imageView;
        this.mContext = context;
    }

    /**
     * @param url         网络图片地址
     * @param placeholder 加载中显示的图片资源，0 表示不要
     */
    public void loadNetImage(String url, int placeholder) {
        DrawableRequestBuilder<String> request = Glide.with(mContext).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // 0 is not a valid resource id, so it means no placeholder.
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(mImageView);
    }
}
