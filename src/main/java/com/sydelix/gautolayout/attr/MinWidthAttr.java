/*
 * Applies a scaled minimum width to a View as an AutoAttr and reads a view's current minimum
 * width. Unlike the height attribute, defaultBaseWidth is true. generate turns a base flag into
 * constructor arguments, and execute calls setMinimumWidth, ignoring any exception.
 */
package com.sydelix.gautolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinWidthAttr extends AutoAttr {

    public MinWidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 8192;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        try {
            view.setMinimumWidth(val);
        } catch (Exception ex){}
    }

    public static int getMinWidth(View view) {
        int minwidth = 0;
        if (Build.VERSION.SDK_INT >= 16) {
            minwidth += view.getMinimumWidth();
        } else {
            // There is no public getter before API 16, so the private mMinWidth field is read
            // through reflection; if that fails, 0 is returned.
            try {
                Field field = View.class.getDeclaredField("mMinWidth");
                field.setAccessible(true);
                minwidth += (Integer) field.get(view);
            } catch (Exception e) {
            }
        }
        return minwidth;
    }

    public static MinWidthAttr generate(int val, int baseFlag) {
        MinWidthAttr attr = null;
        // Flag 1 passes the attrVal constant as baseWidth, flag 2 passes it as baseHeight, and
        // flag 3 passes zeros; unknown flags return null.
        switch (baseFlag) {
            case 1:
                attr = new MinWidthAttr(val, 8192, 0);
                break;
            case 2:
                attr = new MinWidthAttr(val, 0, 8192);
                break;
            case 3:
                attr = new MinWidthAttr(val, 0, 0);
                break;
            default:
                break;
        }
        return attr;
    }
}
