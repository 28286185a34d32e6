/*
 * Tells whether a TypedValue holds a dimension given in raw pixels.
 */
package com.sydelix.gautolayout.utils;

import android.util.TypedValue;

public class DimenUtils {
    private static int getComplexUnit(int data) {
        // Shift 0 and mask 15 keep the low four bits of data, where a complex dimension keeps its
        // unit.
        return (data >> 0) & ((1 << 4) - 1);
    }

    public static boolean isPxVal(TypedValue value) {
        return value != null
                && value.type == TypedValue.TYPE_DIMENSION
                && getComplexUnit(value.data) == TypedValue.COMPLEX_UNIT_PX;
    }
}
