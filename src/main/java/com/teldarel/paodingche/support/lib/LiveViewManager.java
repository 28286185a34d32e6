package com.teldarel.paodingche.support.lib;

/**
 * 让界面按主题设置上色：注册时马上按当前设置刷新一次
 */
public class LiveViewManager {

    /**
     * @param key   设置项，见 PdcPreference
     * @param owner 注册的界面（Activity、Fragment 或 View）
     * @param view  按设置刷新界面
     */
    public static void registerView(String key, Object owner, LiveView view) {
        if (owner != null && view != null) {
            view.refresh(key);
        }
    }
}
