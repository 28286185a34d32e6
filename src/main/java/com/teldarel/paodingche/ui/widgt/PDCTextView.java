/*
 * An AppCompatTextView subclass with no behavior of its own; each constructor simply forwards its
 * arguments to the matching parent constructor.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 应用统一使用的 TextView。
 */
public class PDCTextView extends AppCompatTextView {

    public PDCTextView(Context context) {
        super(context);
    }

    public PDCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDCTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
