package cn.teldarel.findcarowner.ui.fragments.main.message;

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

import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.activitys.main.SystemMsgAct;
import cn.teldarel.findcarowner.ui.adapter.MessageAdapter;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.MsgCountInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.chat.ChatActivity;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 交流
 */

public class NewMessageFragment extends BaseFragment  {


    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    MessageAdapter messageAdapter;
    @BindView(R.id.recyclerView_msg)
    EasyRecyclerView recyclerView_msg;

    TextView unread_msg_number;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_new_message;
    }
    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Registered here and removed in onDestroy, so it lasts as long as this fragment.
        EMClient.getInstance().addConnectionListener(connectionListener);
        // 注册一个监听连接状态的listener
        View v=LayoutInflater.from(getActivity()).inflate(R.layout.ease_row_system_history,null);
        // The header view is inflated once. Its unread badge is kept so the count response can
        // update it.
        unread_msg_number= ButterKnife.findById(v,R.id.unread_msg_number);
        messageAdapter=new MessageAdapter(getActivity());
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
        v.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(),SystemMsgAct.class);
            // Request code 110. onActivityResult refreshes for any request code.
            startActivityForResult(intent, 110);
        });
        messageAdapter.setOnItemClickListener(position ->{
                // Header rows are skipped, since only conversation items open a chat.
                if(messageAdapter.getItem(position) instanceof EMConversation){
                    EMConversation conversation = messageAdapter.getItem(position);
                    final String username = conversation.getUserName();
                    EMMessage emMessage = conversation.getLastMessage();
                    String nickname = "";
                    String selfName = "";
                    String userid_other = "";
                    String userid_self = "";
                    String face = "";


                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    try {

                        //客服
                        JSONObject weichatJson = emMessage.getJSONObjectAttribute("weichat");
                        JSONObject agentJson = weichatJson.getJSONObject("agent");
                        nickname = agentJson.getString("userNickname");
                        selfName = PdcSPUtils.getUserName();
                        userid_other = emMessage.getFrom();
                        userid_self = emMessage.getTo();
                        // The avatar value gets the "http:" scheme prepended.
                        face = "http:" + agentJson.getString("avatar");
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
                    } catch (Exception e) {

                    }
                    try {
                        // The attributes are named from the sender's point of view. When the other
                        // party sent the last message, their "self" fields describe the peer. When
                        // the current user sent it, the "other" fields describe the peer.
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

                        // start chat acitivity
                        if (username.equals(EMClient.getInstance().getCurrentUser())) {
                            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                        } else {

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
                        // Rebuilt from whatever fields were read before the failure, so the chat
                        // still opens with partial details.
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.face = face;
                        chatInfo.nickname = nickname;
                        chatInfo.userid = username;
                        chatInfo.selfname = selfName;
                        chatInfo.userid_other = userid_other;
                        chatInfo.userid_self = userid_self;
                        chatInfo.role = PdcSPUtils.getUserRole();
                        chatInfo.face_self = PdcSPUtils.getUserFace();


                        // start chat acitivity
                        if (username.equals(EMClient.getInstance().getCurrentUser())) {
                            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                        } else {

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



    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(final int error) {
            // Removal of the account and login on another device post nothing. Every other
            // disconnect posts what 0.
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            } else {
                // Posts to the handler so the hooks below run on the thread that owns it.
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };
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
                // 1003 carries the system-message count. The badge shows a positive count as text,
                // for example 5 shows "5", and is hidden for zero or less.
                case 1003:
                    MsgCountInfo msgCountInfo = (MsgCountInfo) msg.obj;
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

    protected void onConnectionDisconnected() {


    }

    protected void onConnectionConnected() {


    }
    /**
     * The list is rebuilt only once the views are bound. The count request is sent every time.
     */
    public void refresh(){
        if(messageAdapter!=null&&recyclerView_msg!=null){
            conversationList.clear();
            messageAdapter.clear();
            conversationList.addAll(loadConversationList());
            messageAdapter.addAll(conversationList);
            recyclerView_msg.setAdapter(messageAdapter);
        }

        HttpUtil.getInstance().getSysTemCount(handler);
    }
    /**
     * Returns conversations that have at least one message, ordered by last message time.
     */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        // 将获取到的会话添加到List中，过滤掉没有聊天记录的会话
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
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
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Descending order: last-message times 100 and 200 give the 200 conversation first.
        Collections.sort(conversationList, (con1, con2) -> {

                    if (con1.first.longValue() == con2.first.longValue()) {
                        return 0;
                    } else if (con2.first.longValue() > con1.first.longValue()) {
                        return 1;
                    } else {
                        return -1;
                    }
                });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();

    }
    /**
     * Rebuilds the list on every return but does not request the system count.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(messageAdapter!=null&&recyclerView_msg!=null){
            conversationList.clear();
            messageAdapter.clear();
            conversationList.addAll(loadConversationList());
            messageAdapter.addAll(conversationList);
            recyclerView_msg.setAdapter(messageAdapter);
        }
    }


}
