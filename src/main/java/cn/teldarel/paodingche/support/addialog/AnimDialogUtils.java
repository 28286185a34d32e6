/*
 * Shows an overlay over the current activity: a full-size FrameLayout holding the given content,
 * centred, plus a close label in the top-right corner when closeable. Calls must come in order:
 * the setters first, then initView, which reads the background and closeable settings once, then
 * show and dismiss. mShowing keeps show from attaching the overlay twice and keeps dismiss from
 * removing an overlay that is not attached.
 */
package cn.teldarel.paodingche.support.addialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 广告弹层：盖在当前页面上的一层半透明背景，中间放广告内容，带关闭按钮，弹出时有回弹动画。
 */
public class AnimDialogUtils {
    private Activity mActivity;
    private FrameLayout mRoot;
    private boolean mBackTransparent;
    private boolean mCloseable = true;
    private int mBackColor = Color.parseColor("#bf000000");
    private View.OnClickListener mOnCloseClickListener;
    private boolean mOverScreen = true;
    private boolean mShowing;

    private AnimDialogUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns a new instance on every call, so keep the same object to dismiss what it showed.
     */
    public static AnimDialogUtils getInstance(Activity activity) {
        return new AnimDialogUtils(activity);
    }

    public AnimDialogUtils setAnimBackViewTransparent(boolean transparent) {
        mBackTransparent = transparent;
        return this;
    }

    public AnimDialogUtils setDialogCloseable(boolean closeable) {
        mCloseable = closeable;
        return this;
    }

    public AnimDialogUtils setDialogBackViewColor(int color) {
        mBackColor = color;
        return this;
    }

    public AnimDialogUtils setOnCloseClickListener(View.OnClickListener listener) {
        mOnCloseClickListener = listener;
        return this;
    }

    public AnimDialogUtils setOverScreen(boolean overScreen) {
        mOverScreen = overScreen;
        return this;
    }

    public AnimDialogUtils initView(View contentView) {
        mRoot = new FrameLayout(mActivity);
        mRoot.setBackgroundColor(mBackTransparent ? Color.TRANSPARENT : mBackColor);
        // A clickable root consumes touches, so taps outside the content don't reach the page
        // beneath.
        mRoot.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The content is added first so show can find it as child 0; the close label added after
        // it is drawn on top.
        mRoot.addView(contentView, lp);
        if (mCloseable) {
            TextView close = new TextView(mActivity);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setPadding(30, 30, 30, 30);
            close.setOnClickListener(v -> {
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClick(v);
                }
                // The close listener runs before the overlay is removed.
                dismiss(1);
            });
            mRoot.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return this;
    }

    /**
     * anim 0 从中间弹出，其他值从上方落下；bounciness 越大回弹越明显，speed 越大越快。
     */
    public void show(int anim, double bounciness, double speed) {
        // A second show while attached returns here instead of adding mRoot to a parent again,
        // which would throw because the view already has a parent.
        if (mShowing || mActivity.isFinishing()) {
            return;
        }
        // With mOverScreen set, the overlay covers the whole window through the decor view;
        // otherwise it covers only the android.R.id.content area.
        ViewGroup parent = (ViewGroup) (mOverScreen ? mActivity.getWindow().getDecorView()
                : mActivity.findViewById(android.R.id.content));
        parent.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        View content = mRoot.getChildAt(0);
        // Duration is 600 ms divided by speed, with speed floored at 0.1: speed 2 gives 300 ms,
        // and speed 0 gives 6000 ms.
        long duration = (long) (600 / Math.max(speed, 0.1));
        // Overshoot tension is bounciness / 4, so bounciness 8 gives 2.0.
        OvershootInterpolator interpolator = new OvershootInterpolator((float) bounciness / 4f);
        if (anim == 0) {
            content.setScaleX(0.3f);
            content.setScaleY(0.3f);
            content.animate().scaleX(1f).scaleY(1f).setDuration(duration).setInterpolator(interpolator).start();
        } else {
            // The content starts half a screen height above its place, for example -960 px on a
            // 1920 px tall screen, then slides down to 0.
            content.setTranslationY(-mActivity.getResources().getDisplayMetrics().heightPixels / 2f);
            content.animate().translationY(0).setDuration(duration).setInterpolator(interpolator).start();
        }
    }

    /**
     * Removes the overlay from whichever parent show attached it to.
     */
    public void dismiss(int anim) {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        ((ViewGroup) mRoot.getParent()).removeView(mRoot);
    }
}
