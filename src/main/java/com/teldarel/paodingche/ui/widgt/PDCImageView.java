/*
 * An AppCompatImageView subclass adding no behavior of its own; its three constructors only pass
 * their arguments to the matching parent constructors.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 应用统一使用的 ImageView。
 */
public class PDCImageView extends AppCompatImageView {

    public PDCImageView(Context context) {
        super(context);
    }

    public PDCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
