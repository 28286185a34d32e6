/*
 * Collects independent static helpers for screens. They share no state apart from one Gson
 * instance, and each call stands alone, so no call order is needed.
 */
package com.teldarel.paodingche.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

/**
 * 显示相关的工具
 */
public class DisplayUtil {

    /**
     * A single Gson instance is reused by every caller of getGson instead of a new one being built
     * for each parse.
     */
    private static final Gson sGson = new Gson();

    public static Gson getGson() {
        return sGson;
    }

    /**
     * 发一条 what/obj 的消息给 handler
     */
    public static void sendMsg(int what, Object obj, Handler handler) {
        // A null handler makes the call a silent no-op, so callers need not check it first.
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }

    public static int dpToPixels(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // which becomes 5 rather than 4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPixels(context, dp);
    }

    public static void hideKeyBoard(Activity activity) {
        KeyboardUtils.hide(activity);
    }

    /**
     * 列表菜单，选中第 which 项时回调 listener
     */
    public static void showMenuDialog(Context context, View anchor, String[] items,
                                      DialogInterface.OnClickListener listener) {
        // setItems passes the index of the tapped item to listener as which, and the dialog closes
        // after the tap.
        new AlertDialog.Builder(context)
                .setItems(items, listener)
                .show();
    }

    /**
     * 按后台配置给功能弹出提示（见 PermissionUtil）
     *
     * @param type   0 url 是一张提示图片；1 url 是一个提示网页
     * @param url    图片或网页地址
     * @param act    显示提示的页面
     * @param weight 大于 0 时提示图片占满屏幕宽度的 weight 倍，0 时按图片原大小
     */
    public static void showFuction(int type, String url, Activity act, int weight) {
        // Absent or finishing activities cannot host the dialog, so the call ends here.
        if (act == null || act.isFinishing()) {
            return;
        }
        View content;
        if (type == 0) {
            ImageView imageView = new ImageView(act);
            // Adjusting view bounds lets the height follow the image's aspect ratio once weight
            // has fixed the width.
            imageView.setAdjustViewBounds(true);
            int width = weight > 0
                    ? act.getResources().getDisplayMetrics().widthPixels * weight
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide loads asynchronously, so the dialog can appear before the image arrives.
            Glide.with(act).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            content = imageView;
        } else if (type == 1) {
            WebView webView = new WebView(act);
            webView.loadUrl(url);
            content = webView;
        } else {
            return;
        }
        new AlertDialog.Builder(act)
                .setView(content)
                .setPositiveButton("知道了", null)
                .show();
    }
}
