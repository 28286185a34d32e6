/*
 * Mixed system helpers. In scal, the image's bounds are read first, a power-of-two sample size is
 * chosen, and the image is rewritten as JPEG in the cache directory only when it is too big.
 * exitApp clears the stored login, logs out of chat and restarts at the account screen. The
 * singleton instance serves only isNetworkConnected; every other method is static.
 */
package com.teldarel.paodingche.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.teldarel.paodingche.ui.activitys.account.AccountActivity;

import com.hyphenate.EMCallBack;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.support.chat.ChatHelper;
import com.teldarel.paodingche.support.helper.PdcSpHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 系统相关的小工具
 */
public class SysTools {
    // 上传图片的最长边和不再压缩的大小
    private static final int MAX_SIDE = 1280;
    /**
     * 300 * 1024 = 307200 bytes; an image at or under this size with no side above 1280 is
     * returned unchanged.
     */
    private static final long MAX_BYTES = 300 * 1024;

    private static SysTools instance;

    public static SysTools getInstance() {
        if (instance == null) {
            instance = new SysTools();
        }
        return instance;
    }

    /**
     * 当前是否有可用网络
     */
    public boolean isNetworkConnected() {
        // Uses the application context, so the check works without an Activity.
        ConnectivityManager cm = (ConnectivityManager) PdcApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 退出登录：清除本地登录信息，退出聊天，回到登录页并清空任务栈
     *
     * @param auth 登录方式，0 手机号，1 第三方授权；两种方式本地保存的都是同一组信息
     */
    public static void exitApp(Activity activity, int auth) {
        PdcSpHelper.delete();
        // Every callback ignores its outcome, so the navigation below does not depend on whether
        // the chat logout succeeds.
        ChatHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.putExtra("pos", 0);
        // NEW_TASK with CLEAR_TASK removes the existing activities in the task, so Back cannot
        // return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 上传前缩小图片：最长边超过 MAX_SIDE 或文件过大时按 JPEG 重新压缩到缓存目录，否则返回原文件
     */
    public static File scal(String path) throws FileNotFoundException {
        File src = new File(path);
        if (!src.exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills in outWidth and outHeight without allocating pixels, so large
        // files are sized cheaply.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        if (side <= 0) {
            // 不是能解码的图片，原样上传
            return src;
        }
        int sample = 1;
        // Doubles the sample until the longest side fits: a 4000px side tries 4000, then 2000,
        // then 1000, and stops at sample 4.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        if (sample == 1 && src.length() <= MAX_BYTES) {
            return src;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return src;
        }
        // The millisecond timestamp gives each output file a new name.
        File out = new File(PdcApplication.getInstance().getCacheDir(), "scal_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream os = new FileOutputStream(out);
        try {
            // Quality is 80; the stream is closed and the bitmap recycled even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
        }
        return out;
    }

    /**
     * 字符串长度：汉字等非 ASCII 字符算 2，其余算 1
     */
    public static int getStrLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // Each char above 127 counts as 2, so "宝马X5" gives 2+2+1+1 = 6; each half of a
            // surrogate pair counts separately.
            length += str.charAt(i) > 127 ? 2 : 1;
        }
        return length;
    }

    /**
     * 当前版本名
     */
    public static String getCurVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 取主题中某个属性的颜色值
     */
    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // The color is read before finally recycles the array, and 0 is returned when the
            // theme does not define the attribute.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
