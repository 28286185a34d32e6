// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMGroupManager.
package com.hyphenate.chat;

/**
 * 群组管理; 这里不支持群聊, 群组一直为空
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * 从本地加载群组; 没有群组可加载, 已有数据不变
     */
    public void loadAllGroups() {
    }
}
