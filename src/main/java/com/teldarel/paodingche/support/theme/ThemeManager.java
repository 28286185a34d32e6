/*
 * Returns fixed ARGB colors for the theme, the background and text on the theme color; nothing is
 * read from settings, so these values never change at runtime.
 */
package com.teldarel.paodingche.support.theme;

import android.graphics.Color;

/**
 * 主题颜色
 */
public class ThemeManager {

    private static final int THEME_COLOR = 0xFF03A9F4;
    private static final int BACKGROUND_COLOR = 0xFFECEBF1;

    public static int getThemeColor() {
        return THEME_COLOR;
    }

    public static int getBackgroundColor() {
        return BACKGROUND_COLOR;
    }

    /**
     * 主题色上面的文字/图标颜色
     */
    public static int getTextOnColorPrimary() {
        return Color.WHITE;
    }
}
