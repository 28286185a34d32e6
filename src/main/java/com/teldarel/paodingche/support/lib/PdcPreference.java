package com.teldarel.paodingche.support.lib;

/**
 * 主题相关的设置项
 */
public class PdcPreference {
    // 主题色（PdcSpHelper 里存的 key）
    public static final String THEME = "pref_key_theme";
    // 页面背景色
    public static final String BACKGROUND = "pref_key_background";
}
