// Stand-in for EaseUI's com.hyphenate.easeui.utils.EaseCommonUtils (the app's modified EaseUI module):
// the one-line digest of a chat message shown in the conversation list.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {

    /**
     * 消息摘要：文字消息取其文字，其他为空
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }
}
