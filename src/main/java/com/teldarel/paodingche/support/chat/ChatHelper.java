/*
 * Process-wide holder for the chat SDK: init starts EMClient with default options and creates the
 * ChatModel, and logout hands off straight to EMClient. getModel and setCurrentUserName rely on
 * init having run first, because mModel stays null until then.
 */
package com.teldarel.paodingche.support.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.teldarel.paodingche.support.chat.model.ChatModel;

/**
 * 环信聊天的初始化、登出和设置
 */
public class ChatHelper {
    private static ChatHelper sInstance;
    private ChatModel mModel;

    private ChatHelper() {
    }

    /**
     * Synchronized so that two threads asking at the same moment still share one instance.
     */
    public static synchronized ChatHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ChatHelper();
        }
        return sInstance;
    }

    /**
     * 在 Application 中调用一次
     */
    public void init(Context context) {
        EMClient.getInstance().init(context, new EMOptions());
        mModel = new ChatModel(context);
    }

    public ChatModel getModel() {
        return mModel;
    }

    public void setCurrentUserName(String username) {
        mModel.setCurrentUserName(username);
    }

    /**
     * 退出聊天账号, 结果交给 callback (可为 null)
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken and callback are passed through unchanged.
        EMClient.getInstance().logout(unbindToken, callback);
    }
}
