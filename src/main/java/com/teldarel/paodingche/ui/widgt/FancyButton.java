/*
 * A text view drawn as a rounded button whose background is a state list built from two fill
 * colors, a border color, a border width and a corner radius. The constructor fills these from
 * defaults and fb_* XML attributes, applies text color, gravity and padding defaults only where
 * the tag leaves them out, then builds the background. Each setter changes one color and rebuilds
 * the whole background, so the rounded shape and border survive color changes.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.teldarel.paodingche.R;

/**
 * 圆角按钮：背景色、按下背景色、边框色可在代码或 XML（fb_* 属性）中设置，文字用 android:text。
 */
public class FancyButton extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mDefaultColor = Color.parseColor("#03a9f4");
    private int mFocusColor = Color.parseColor("#0288d1");
    private int mBorderColor = Color.TRANSPARENT;
    private int mBorderWidth;
    private int mRadius;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dp() truncates; at density 2.625 the border becomes 2 px and the radius 10 px.
        mBorderWidth = dp(1);
        mRadius = dp(4);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyButton);
            mDefaultColor = a.getColor(R.styleable.FancyButton_fb_defaultColor, mDefaultColor);
            mFocusColor = a.getColor(R.styleable.FancyButton_fb_focusColor, mFocusColor);
            mBorderColor = a.getColor(R.styleable.FancyButton_fb_borderColor, mBorderColor);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.FancyButton_fb_borderWidth, mBorderWidth);
            mRadius = a.getDimensionPixelSize(R.styleable.FancyButton_fb_radius, mRadius);
            a.recycle();
        }
        // 没在 XML 指定时，文字白色居中
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            // Reached only when the tag itself has no android:textColor; a value from a style is
            // not in attrs, so it is still overwritten.
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        // Padding is kept if either android:padding or android:paddingLeft is on the tag; setting
        // only paddingTop still gets 10dp by 8dp.
        if (attrs == null || (attrs.getAttributeValue(ANDROID_NS, "padding") == null
                && attrs.getAttributeValue(ANDROID_NS, "paddingLeft") == null)) {
            setPadding(dp(10), dp(8), dp(10), dp(8));
        }
        setClickable(true);
        setFocusable(true);
        // Runs last, so it replaces any android:background given in XML.
        updateBackground();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(mRadius);
        drawable.setColor(color);
        // A transparent border color or a width of 0 gives a plain filled shape with no stroke.
        if (mBorderColor != Color.TRANSPARENT && mBorderWidth > 0) {
            drawable.setStroke(mBorderWidth, mBorderColor);
        }
        return drawable;
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        // The state list uses the first entry that matches, so pressed is checked first and the
        // empty set, which matches every state, must stay last.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(mFocusColor));
        states.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, shape(mFocusColor));
        states.addState(new int[]{}, shape(mDefaultColor));
        setBackground(states);
    }

    /**
     * 常态背景色（圆角、边框保留）
     */
    @Override
    public void setBackgroundColor(int color) {
        // Overridden so a color change keeps the rounded shape and border instead of a flat color
        // background.
        mDefaultColor = color;
        updateBackground();
    }

    /**
     * 按下时的背景色
     */
    public void setFocusBackgroundColor(int color) {
        mFocusColor = color;
        updateBackground();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        updateBackground();
    }
}
