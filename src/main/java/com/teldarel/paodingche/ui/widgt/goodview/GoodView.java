/*
 * A popup that ignores touches, shows a short text above an anchor view, then moves it up while
 * fading it out and closes itself. setText measures the text and sizes the popup to hold the text
 * plus its rise. show places and animates the popup, and the end of the animation schedules the
 * dismiss; the text constants come from IGoodView.
 */
package com.teldarel.paodingche.ui.widgt.goodview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞 "+1" 效果：在目标 View 上方弹出文字，向上飘 DISTANCE 并淡出，结束后自动关闭。
 */
public class GoodView extends PopupWindow implements IGoodView {

    private Context mContext;
    private TextView mGood;
    private int mDistance = DISTANCE;

    public GoodView(Context context) {
        super(context);
        mContext = context;
        mGood = new TextView(context);
        mGood.setIncludeFontPadding(false);
        mGood.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        mGood.setTextColor(TEXT_COLOR);
        mGood.setText(TEXT);
        mGood.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mGood.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mGood);
        // A transparent background, so nothing shows behind the text.
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(false);
        setOutsideTouchable(false);
    }

    public void setText(String text) {
        mGood.setText(text);
        mGood.setTextColor(TEXT_COLOR);
        // 测出文字大小，弹窗高度加上上飘的距离
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mGood.measure(spec, spec);
        setWidth(mGood.getMeasuredWidth());
        // Height is the rise distance plus the text height, so the text has room to move up inside
        // the popup.
        setHeight(dp(mDistance) + mGood.getMeasuredHeight());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * 在 v 的正上方显示并开始动画
     */
    public void show(View v) {
        // A second show while the first animation is still running is ignored.
        if (isShowing()) {
            return;
        }
        // The size stays 0 until setText runs, so the text set in the constructor is measured here
        // on first use.
        if (getWidth() == 0) {
            setText(mGood.getText().toString());
        }
        // showAsDropDown places the popup below the anchor; shifting up by the anchor height plus
        // the popup height puts the popup's bottom on the anchor's top, and offsetX centers it,
        // e.g. an 80 px anchor and a 30 px popup give 25.
        int offsetY = -v.getHeight() - getHeight();
        int offsetX = v.getWidth() / 2 - getWidth() / 2;
        showAsDropDown(v, offsetX, offsetY);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translate = new TranslateAnimation(0, 0, FROM_Y_DELTA, -dp(TO_Y_DELTA));
        AlphaAnimation alpha = new AlphaAnimation(FROM_ALPHA, TO_ALPHA);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShowing()) {
                    // 不能在动画回调里直接 dismiss，post 到下一帧
                    mGood.post(() -> dismiss());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mGood.startAnimation(set);
    }
}
