/*
 * A SwitchCompat subclass with no added behavior; the three constructors pass through to the
 * parent, so checked state and listeners work exactly as on SwitchCompat.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 应用统一使用的开关（SwitchCompat），用法同 CompoundButton：setChecked / isChecked / setOnCheckedChangeListener。
 */
public class PDCSwitch extends SwitchCompat {

    public PDCSwitch(Context context) {
        super(context);
    }

    public PDCSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDCSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
