package cn.teldarel.carnum.ui.fragments.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.ui.activitys.main.SystemMsgAct;
import cn.teldarel.carnum.ui.adapter.MessageAdapter;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.MsgCountInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.chat.ChatActivity;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会话列表
 */

public class NewMessageFragment extends BaseFragment {


    /**
     * Conversation list with a fixed header row for system messages. The header holds the unread
     * badge.
     */
    MessageAdapter messageAdapter;
    TextView unread_msg_number;
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    /**
     * Connection callbacks post what 0 or 1 here, so UI work runs on the handler's thread. What
     * 1003 carries the system message count.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                case 1003:
                    MsgCountInfo msgCountInfo = (MsgCountInfo) msg.obj;
                    // The badge is null until layoutInit runs. It is shown only for a positive
                    // count.
                    if (unread_msg_number != null) {
                        if (msgCountInfo.pmcounts > 0) {
                            unread_msg_number.setVisibility(View.VISIBLE);
                            unread_msg_number.setText(msgCountInfo.pmcounts + "");
                        } else {
                            unread_msg_number.setVisibility(View.GONE);

                        }
                    }
                    break;


                default:
                    break;
            }

        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_new_message;
    }

    @BindView(R.id.recyclerView_msg)
    EasyRecyclerView recyclerView_msg;

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);


        EMClient.getInstance().addConnectionListener(connectionListener);

        // Inflated once and returned by the header's onCreateView. unread_msg_number therefore
        // points into the header row.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.ease_row_system_history, null);
        unread_msg_number = ButterKnife.findById(v, R.id.unread_msg_number);
        messageAdapter = new MessageAdapter(getActivity());

        recyclerView_msg.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {

                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        v.setOnClickListener(v1 -> {
            Intent intent = new Intent(getActivity(), SystemMsgAct.class);
            // Any return from SystemMsgAct triggers onActivityResult, which refreshes the list and
            // the count. requestCode is not checked.
            startActivityForResult(intent, 110);

        });

        messageAdapter.setOnItemClickListener(position -> {

            // Guards against rows that are not conversations.
            if (messageAdapter.getItem(position) instanceof EMConversation) {
                EMConversation conversation = messageAdapter.getItem(position);
                String username = conversation.getUserName();
                EMMessage emMessage = conversation.getLastMessage();
                String nickname = "";
                String selfName = "";
                String userid_other = "";
                String userid_self = "";
                String face = "";
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                try {
                    // First attempt: read the peer from the "weichat"/"agent" attributes. If any
                    // read throws, control falls to the attribute-based attempt below.
                    JSONObject weichat = emMessage.getJSONObjectAttribute("weichat");
                    JSONObject agent = weichat.getJSONObject("agent");
                    nickname = agent.getString("userNickname");
                    selfName = PdcSPUtils.getUserName();
                    userid_other = emMessage.getFrom();
                    userid_self = emMessage.getTo();
                    // The stored avatar is prefixed with "http:".
                    face = "http:" + agent.getString("avatar");
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.face = face;
                    chatInfo.nickname = nickname;
                    chatInfo.userid = username;
                    chatInfo.selfname = selfName;
                    chatInfo.userid_other = userid_other;
                    chatInfo.userid_self = userid_self;
                    chatInfo.role = PdcSPUtils.getUserRole();
                    chatInfo.face_self = PdcSPUtils.getUserFace();

                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            chatInfo.chat_type = 3;
                        } else {
                            chatInfo.chat_type = 2;
                        }
                    }
                    chatInfo.chat_type = 1;


                    intent.putExtra("chat", chatInfo);
                    startActivity(intent);
                    // Returning skips the fallback once a chat has been opened.
                    return;

                } catch (Exception e) {
                }

                // fall back to the nickname/uid attributes of the last message
                try {
                    // If the last message came from the other side, its "self" attributes describe
                    // the peer, so self and other are swapped. For the user's own messages they
                    // are read as they stand.
                    if (!emMessage.getFrom().equals(PdcSPUtils.getUserId())) {
                        nickname = emMessage.getStringAttribute("nickname_self");
                        selfName = emMessage.getStringAttribute("nickname_other");
                        userid_self = emMessage.getStringAttribute("uid_other");
                        userid_other = emMessage.getStringAttribute("uid_self");
                        face = emMessage.getStringAttribute("face_self");

                    } else {
                        nickname = emMessage.getStringAttribute("nickname_other");
                        selfName = emMessage.getStringAttribute("nickname_self");
                        userid_other = emMessage.getStringAttribute("uid_other");
                        userid_self = emMessage.getStringAttribute("uid_self");
                        face = emMessage.getStringAttribute("face_other");
                    }


                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.face = face;
                    chatInfo.nickname = nickname;
                    chatInfo.userid = username;
                    chatInfo.selfname = selfName;
                    chatInfo.userid_other = userid_other;
                    chatInfo.userid_self = userid_self;
                    chatInfo.role = PdcSPUtils.getUserRole();
                    chatInfo.face_self = PdcSPUtils.getUserFace();

                    // A conversation with the current user's own id never opens a chat. A toast is
                    // shown instead.
                    if (username.equals(EMClient.getInstance().getCurrentUser()))
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    else {
                        if (conversation.isGroup()) {
                            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                                chatInfo.chat_type = 3;
                            } else {
                                chatInfo.chat_type = 2;
                            }
                        }
                        chatInfo.chat_type = 1;


                        intent.putExtra("chat", chatInfo);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    // On failure the chat still opens, using whatever fields were read before the
                    // exception. Fields that were not reached keep their empty-string defaults.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.face = face;
                    chatInfo.nickname = nickname;
                    chatInfo.userid = username;
                    chatInfo.selfname = selfName;
                    chatInfo.userid_other = userid_other;
                    chatInfo.userid_self = userid_self;
                    chatInfo.role = PdcSPUtils.getUserRole();
                    chatInfo.face_self = PdcSPUtils.getUserFace();

                    if (username.equals(EMClient.getInstance().getCurrentUser()))
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    else {
                        if (conversation.isGroup()) {
                            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                                chatInfo.chat_type = 3;
                            } else {
                                chatInfo.chat_type = 2;
                            }
                        }
                        chatInfo.chat_type = 1;


                        intent.putExtra("chat", chatInfo);
                        startActivity(intent);
                    }
                }


            }
        });
        refresh();
    }


    protected void onConnectionDisconnected() {

    }

    protected void onConnectionConnected() {

    }


    /**
     * refresh ui
     */
    public void refresh() {
        // Views and adapter are null before layoutInit. In that case only the count request below
        // is made.
        if (null != messageAdapter && recyclerView_msg != null) {
            conversationList.clear();
            messageAdapter.clear();
            conversationList.addAll(loadConversationList());
            messageAdapter.addAll(conversationList);
            recyclerView_msg.setAdapter(messageAdapter);
        }


        // The system count is requested on every refresh, even when the list could not be rebuilt.
        HttpUtil.getInstance().getSysTemCount(handler);

    }

    /**
     * load conversation list
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // The last-message time is captured once per conversation, so the sort compares fixed
        // keys.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The map is locked while it is iterated.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are left out of the list.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the list is still returned, in map order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Newest first. For example, times 100 and 200 sort as 200, 100. equals is used for the
        // tie because == on boxed Long compares references.
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(final int error) {
            // 207 and 206 are not reported as a plain disconnect
            if (error != 207 && error != 206) {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addConnectionListener in layoutInit. Without it the client keeps calling
        // into a destroyed fragment.
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume. Unlike refresh, it does not request the system count.
        if (null != messageAdapter && recyclerView_msg != null) {
            conversationList.clear();
            messageAdapter.clear();
            conversationList.addAll(loadConversationList());
            messageAdapter.addAll(conversationList);
            recyclerView_msg.setAdapter(messageAdapter);
        }
    }
}
