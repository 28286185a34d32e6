/*
 * Callback contract for NineGridImageView: the grid calls generateImageView once per position and
 * caches the result, calls onDisplayImage for each shown item, and forwards taps to
 * onItemImageClick, which does nothing unless overridden.
 */
package com.teldarel.paodingche.ui.widgt.nineimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * NineGridImageView 的适配器：onDisplayImage 负责把 T 显示到 ImageView 上，
 * onItemImageClick 在某张图片被点击时回调（index 为第几张，list 为全部数据）。
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    protected void onItemImageClick(Context context, int index, ArrayList<T> list) {
    }
}
