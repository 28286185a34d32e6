/*
 * Chat screen for one conversation: init reads the ChatInfo extra and picks the peer id, onResume
 * reloads the whole conversation from the chat client, and sendText builds a text message that
 * carries both sides' names, ids and faces as attributes. When a send succeeds, the callback
 * clears the input and reloads on the UI thread; an error shows a notice. The message list is
 * shared by the activity and the inner adapter, which shows text bodies and aligns them by
 * direction.
 */
package com.teldarel.paodingche.support.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.PdcSPUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.ChatInfo;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面。extra "chat" 为 ChatInfo：userid 为对方聊天账号，nickname/face 为对方昵称、头像
 */
public class ChatActivity extends BaseActivity {
    private ListView mListView;
    private EditText mEditContent;
    private ChatInfo mChatInfo;
    private String mToChatId;
    /**
     * Owned by the activity and read directly by the adapter; it is changed only on the UI thread,
     * right before notifyDataSetChanged.
     */
    private final List<EMMessage> mMessages = new ArrayList<>();
    private MessageListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        // Without a ChatInfo there is no one to chat with, so the screen closes; mAdapter stays
        // null, and onResume skips loading while it is.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chat");
        if (mChatInfo == null) {
            finish();
            return;
        }
        // Falls back to userid_other when userid is empty; if both are empty, mToChatId is empty
        // and sendText refuses to send.
        mToChatId = TextUtils.isEmpty(mChatInfo.userid) ? mChatInfo.userid_other : mChatInfo.userid;
        setTitle(TextUtils.isEmpty(mChatInfo.nickname) ? mToChatId : mChatInfo.nickname);

        mListView = (ListView) findViewById(R.id.chat_message_list);
        mEditContent = (EditText) findViewById(R.id.chat_edit_content);
        Button btnSend = (Button) findViewById(R.id.chat_btn_send);
        mListView.setAdapter(mAdapter = new MessageListAdapter());
        // The input is trimmed, so text of only spaces counts as empty.
        btnSend.setOnClickListener(v -> sendText(mEditContent.getText().toString().trim()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the case where init closed the screen before the adapter was created.
        if (mAdapter != null) {
            loadMessages();
        }
    }

    /**
     * 读出与对方的全部消息，并标为已读
     */
    private void loadMessages() {
        // Each load rebuilds the list from the conversation instead of appending, so sent and
        // received messages never appear twice.
        mMessages.clear();
        // There may be no conversation with this id yet, and the null check leaves the list empty
        // then.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mToChatId);
        if (conversation != null) {
            // Marking messages read here clears the unread state each time the screen resumes.
            conversation.markAllMessagesAsRead();
            mMessages.addAll(conversation.getAllMessages());
        }
        mAdapter.notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            // Scrolls to the newest message, which is the last one.
            mListView.setSelection(mMessages.size() - 1);
        }
    }

    private void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            NoticeUtil.showWarning(R.string.str_chat_no_content);
            return;
        }
        if (TextUtils.isEmpty(mToChatId)) {
            NoticeUtil.showError(R.string.str_chat_no_user);
            return;
        }
        // Each attribute falls back through text(): own name, id and face come from preferences
        // when ChatInfo lacks them, the peer id falls back to mToChatId, and the peer name and
        // face fall back to "".
        EMMessage message = EMMessage.createTxtSendMessage(content, mToChatId);
        // 双方的昵称、id、头像随消息发出，会话列表(MessageHolder)据此显示对方
        message.setAttribute("nickname_self", text(mChatInfo.selfname, PdcSPUtils.getUserName()));
        message.setAttribute("nickname_other", text(mChatInfo.nickname, null));
        message.setAttribute("uid_self", text(mChatInfo.userid_self, PdcSPUtils.getUserId()));
        message.setAttribute("uid_other", text(mChatInfo.userid_other, mToChatId));
        message.setAttribute("face_self", text(mChatInfo.face_self, PdcSPUtils.getUserFace()));
        message.setAttribute("face_other", text(mChatInfo.face, null));
        // Both handlers post to the UI thread before they touch views or show notices, so the SDK
        // may call back from any thread.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    // The input is cleared only on success, so text that failed to send stays for
                    // a retry.
                    mEditContent.setText("");
                    loadMessages();
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> NoticeUtil.showError(error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // sendMessage does not wait for the result; the outcome arrives in the status callback set
        // above.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 取第一个非空值，都为空时为 ""（属性不存 null）
     */
    private static String text(String value, String other) {
        // Example: text("", "x") returns "x", and text(null, null) returns "".
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return other == null ? "" : other;
    }

    /**
     * 文字消息：自己发的靠右，对方发的靠左
     */
    private class MessageListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its inflated layout; the content view is looked up again on
            // each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message, parent, false);
            }
            TextView tvContent = (TextView) convertView.findViewById(R.id.chat_item_content);
            EMMessage message = getItem(position);
            // Any body that is not text shows empty text instead of failing a cast.
            if (message.getBody() instanceof EMTextMessageBody) {
                tvContent.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                tvContent.setText("");
            }
            // Gravity is set on every bind, so a recycled row never keeps the previous message's
            // alignment.
            tvContent.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            return convertView;
        }
    }
}
