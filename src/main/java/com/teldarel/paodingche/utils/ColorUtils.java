/*
 * Lightens colors by moving each RGB channel a fifth of the way to 255; for example, red 100
 * becomes 100 + (int)(155*0.2) = 131.
 */
package com.teldarel.paodingche.utils;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 把颜色调亮一些（向白色靠 20%），透明度不变
     */
    public static int lighten(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        r += (int) ((255 - r) * 0.2f);
        g += (int) ((255 - g) * 0.2f);
        b += (int) ((255 - b) * 0.2f);
        return Color.argb(Color.alpha(color), r, g, b);
    }
}
