// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMConversation: a view of the
// messages between the current user and one other user in EMChatManager's store.
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final EMChatManager mManager;
    private final String mOwner;
    private final String mId;

    EMConversation(EMChatManager manager, String owner, String id) {
        mManager = manager;
        mOwner = owner;
        mId = id;
    }

    /**
     * 对方的账号
     */
    public String conversationId() {
        return mId;
    }

    public String getUserName() {
        return mId;
    }

    public boolean isGroup() {
        // These are fixed values: every conversation here is a one-to-one chat, while the SDK also
        // reports group and chat-room conversations.
        return false;
    }

    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    public List<EMMessage> getAllMessages() {
        return mManager.messagesBetween(mOwner, mId);
    }

    public EMMessage getLastMessage() {
        List<EMMessage> messages = getAllMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getAllMsgCount() {
        return getAllMessages().size();
    }

    /**
     * 对方发来、还没读过的消息数
     */
    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : getAllMessages()) {
            if (mOwner.equals(message.getTo()) && message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : getAllMessages()) {
            if (mOwner.equals(message.getTo())) {
                message.setUnread(false);
            }
        }
    }
}
