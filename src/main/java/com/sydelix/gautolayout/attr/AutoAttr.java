package com.sydelix.gautolayout.attr;

import android.view.View;

/**
 * One layout attribute (a px value from the design) and the bases it scales by; subclasses say
 * which attribute (attrVal), the default base, and how to set it on a view (execute).
 */
public abstract class AutoAttr {
    protected int pxVal;
    protected int baseWidth;
    protected int baseHeight;

    public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    protected abstract int attrVal();

    protected abstract boolean defaultBaseWidth();

    protected abstract void execute(View view, int val);
}
