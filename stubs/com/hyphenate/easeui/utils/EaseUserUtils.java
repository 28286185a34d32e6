// Stand-in for EaseUI's com.hyphenate.easeui.utils.EaseUserUtils (the app's modified EaseUI module).
// There is no user-profile provider here, so the nick shown is the name given.
package com.hyphenate.easeui.utils;

import android.widget.TextView;

public class EaseUserUtils {

    /**
     * 显示用户昵称
     */
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(username);
        }
    }
}
