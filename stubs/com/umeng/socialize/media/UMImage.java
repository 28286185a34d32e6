// Stand-in for the Umeng U-Share 6.0 API's com.umeng.socialize.media.UMImage.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 分享用的图片: 网络图片地址或本地 Bitmap
 */
public class UMImage {
    private String mUrl;
    private Bitmap mBitmap;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
