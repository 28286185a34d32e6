// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMChatManager: every message sent in
// this process is kept in one in-memory store; each user sees the conversations he takes part in.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final EMClient mClient;
    // 所有发出的消息, 按发送先后
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMChatManager(EMClient client) {
        mClient = client;
    }

    /**
     * 发送消息: 发送人为当前用户, 存入与接收人的会话, 再回调消息的状态回调
     */
    public void sendMessage(EMMessage message) {
        // Everything runs synchronously: the status is set and the callback fires before
        // sendMessage returns, whereas the SDK sends through its server and calls back later from
        // its own thread.
        String me = mClient.getCurrentUser();
        EMCallBack callback = message.getMessageStatusCallback();
        if (me == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "user not login");
            }
            return;
        }
        if (TextUtils.isEmpty(message.getTo())) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.INVALID_USER_NAME, "invalid receiver");
            }
            return;
        }
        message.setFrom(me);
        message.setMsgTime(System.currentTimeMillis());
        // 发给别人的消息, 在对方读之前算未读
        message.setUnread(!me.equals(message.getTo()));
        message.setStatus(EMMessage.Status.SUCCESS);
        synchronized (mMessages) {
            mMessages.add(message);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 数据一直在内存里, 无需加载
     */
    public void loadAllConversations() {
    }

    /**
     * 当前用户的所有会话, 以对方的账号为键; 未登录时为空
     */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = new LinkedHashMap<>();
        String me = mClient.getCurrentUser();
        if (me == null) {
            return conversations;
        }
        synchronized (mMessages) {
            for (EMMessage message : mMessages) {
                String other = otherParty(message, me);
                if (other != null && !conversations.containsKey(other)) {
                    conversations.put(other, new EMConversation(this, me, other));
                }
            }
        }
        return conversations;
    }

    /**
     * 当前用户与 username 的会话 (没有消息时为空会话); 未登录时为 null
     */
    public EMConversation getConversation(String username) {
        String me = mClient.getCurrentUser();
        // This always builds a conversation object, even with no messages, while the SDK's
        // getConversation(id) gives null for a conversation that does not exist.
        return me == null ? null : new EMConversation(this, me, username);
    }

    /**
     * owner 与 other 之间的消息, 按发送先后
     */
    List<EMMessage> messagesBetween(String owner, String other) {
        List<EMMessage> list = new ArrayList<>();
        synchronized (mMessages) {
            for (EMMessage message : mMessages) {
                if (other.equals(otherParty(message, owner))) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    private static String otherParty(EMMessage message, String owner) {
        if (owner.equals(message.getFrom())) {
            return message.getTo();
        }
        if (owner.equals(message.getTo())) {
            return message.getFrom();
        }
        return null;
    }
}
