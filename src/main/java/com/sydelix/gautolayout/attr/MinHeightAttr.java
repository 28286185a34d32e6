/*
 * Applies a scaled minimum height to a View as one AutoAttr kind, and reads a view's current
 * minimum height on any API level. generate turns a base flag into the constructor's base
 * arguments, attrVal and defaultBaseWidth give the base class this attribute's constant and its
 * default base, and execute writes the value, ignoring any exception.
 */
package com.sydelix.gautolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinHeightAttr extends AutoAttr {

    public MinHeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 32768;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        try {
            view.setMinimumHeight(val);
        } catch (Exception ex){}
    }

    /**
     * Flag 1 passes the attrVal constant as baseWidth, flag 2 passes it as baseHeight, and flag 3
     * passes zero for both; any other flag returns null, so callers must check the result.
     */
    public static MinHeightAttr generate(int val, int baseFlag) {
        MinHeightAttr attr= null;
        switch (baseFlag) {
            case 1:
                attr = new MinHeightAttr(val, 32768, 0);
                break;
            case 2:
                attr = new MinHeightAttr(val, 0, 32768);
                break;
            case 3:
                attr = new MinHeightAttr(val, 0, 0);
                break;
            default:
                break;
        }
        return attr;
    }

    public static int getMinHeight(View view) {
        int size = 0;
        if (Build.VERSION.SDK_INT >= 16) {
            size += view.getMinimumHeight();
        } else {
            // Below API 16 there is no public getter, so the private field is read through
            // reflection; any failure leaves the result at 0.
            try {
                Field field = View.class.getDeclaredField("mMinHeight");
                field.setAccessible(true);
                size += (Integer) field.get(view);
            } catch (Exception e) {
            }
        }
        return size;
    }

}
