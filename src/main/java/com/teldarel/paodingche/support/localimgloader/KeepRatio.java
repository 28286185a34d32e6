/*
 * Glide transformation that resizes a bitmap by one uniform factor so it fits inside the requested
 * box, enlarging small images as well as shrinking large ones.
 */
package com.teldarel.paodingche.support.localimgloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：按原图宽高比缩放到目标尺寸以内，不裁剪、不拉伸。
 */
public class KeepRatio extends BitmapTransformation {

    public KeepRatio(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        if (width <= 0 || height <= 0 || outWidth <= 0 || outHeight <= 0) {
            return toTransform;
        }
        // 取较小的缩放比，使整张图放进 outWidth x outHeight
        float scale = Math.min((float) outWidth / width, (float) outHeight / height);
        // For 1000x500 into 300x300 the scale is min(0.3, 0.6)=0.3, giving 300x150; Math.max keeps
        // a very thin image from rounding to a zero side, which createScaledBitmap rejects.
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));
        // When the size is unchanged there is no copy, and the input bitmap is returned as it is.
        if (targetW == width && targetH == height) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, targetW, targetH, true);
    }

    @Override
    public String getId() {
        // Glide folds this id into its cache key, so every instance shares cached results.
        return "com.teldarel.paodingche.support.localimgloader.KeepRatio";
    }
}
