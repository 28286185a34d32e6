/*
 * Eagerly created singleton whose closeDB does nothing, so callers can invoke it before switching
 * accounts with no effect.
 */
package com.teldarel.paodingche.support.chat.lib;

/**
 * 聊天本地库管理. 切换账号前关闭上一个账号的库
 */
public class ChatDbManager {
    private static final ChatDbManager sInstance = new ChatDbManager();

    private ChatDbManager() {
    }

    public static ChatDbManager getInstance() {
        return sInstance;
    }

    /**
     * 聊天记录由 EMClient 保存, 这里没有打开的本地库, 无需关闭
     */
    public synchronized void closeDB() {
    }
}
