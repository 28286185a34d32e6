/*
 * A small text label whose constructor always sets its padding and centered gravity, and fills in
 * white 11sp text and a rounded colored background only where the XML tag leaves them out.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 小标签（如 "推荐"、"中标"）：圆角色块上的白色小字，文字用 android:text。
 */
public class LabelView extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One unit of 4dp, truncated to pixels; at density 3 it is 12 px, giving 24 px horizontal
        // and 6 px vertical padding and a 12 px corner radius.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Padding and gravity are set unconditionally, so XML values for them are overwritten.
        setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        setGravity(Gravity.CENTER);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        // 没在 XML 设背景时用橙色圆角底
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#ff7043"));
            bg.setCornerRadius(pad);
            setBackground(bg);
        }
    }
}
