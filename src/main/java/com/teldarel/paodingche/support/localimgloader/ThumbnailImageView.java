/*
 * Image view that loads a local file through Glide, center-cropped, and toggles an optional
 * progress view around the request. The progress view is shown before the request starts and
 * hidden in both listener callbacks, so it disappears whether the load succeeds or fails.
 */
package com.teldarel.paodingche.support.localimgloader;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 本地图片缩略图：load 时显示进度 View，图片加载完成（或失败）后隐藏它。
 */
public class ThumbnailImageView extends AppCompatImageView {

    public ThumbnailImageView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from an XML layout.
     */
    public ThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param path     本地图片路径
     * @param progress 加载中显示的 View，可为 null
     */
    public void load(String path, final View progress) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // Glide.with ties the request to the context's lifecycle, and into(this) replaces any
        // earlier request on this view.
        Glide.with(getContext()).load(new File(path)).centerCrop()
                .listener(new RequestListener<File, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide go on with its default failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide put the drawable into this view as usual.
                        return false;
                    }
                })
                .into(this);
    }
}
