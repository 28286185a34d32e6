package cn.teldarel.paodingche.ui.fragments.main.message;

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

import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.activitys.main.SystemMsgAct;
import cn.teldarel.paodingche.ui.adapter.MessageAdapter;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.MsgCountInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.chat.ChatActivity;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewMessageFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView_msg;
    TextView unread_msg_number;
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    MessageAdapter messageAdapter;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_new_message;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        EMClient.getInstance().addConnectionListener(connectionListener);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.ease_row_system_history,null);
        unread_msg_number = ButterKnife.findById(v, R.id.up);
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
        v.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(),SystemMsgAct.class);
            startActivityForResult(intent,110);
        });
        messageAdapter.setOnItemClickListener(position -> {
            if (messageAdapter.getItem(position) instanceof EMConversation) {
                EMConversation conversation = messageAdapter.getItem(position);
                String username = conversation.getUserName();
                EMMessage emMessage = conversation.getLastMessage();
                String nickname = "",selfName = "",userid_other = "",userid_self = "",face = "";
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                try {
                    JSONObject agent = emMessage.getJSONObjectAttribute("weichat").getJSONObject("agent");
                    nickname = agent.getString("userNickname");
                    selfName = PdcSPUtils.getUserName();
                    userid_other = emMessage.getFrom();
                    userid_self = emMessage.getTo();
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
                    intent.putExtra("chat",chatInfo);
                    startActivity(intent);
                }catch (Exception e){

                }
                try {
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
                        intent.putExtra("chat",chatInfo);
                        startActivity(intent);
                    }
                }catch (Exception e){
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
                        intent.putExtra("chat",chatInfo);
                        startActivity(intent);
                    }
                }

            }
        });
        refresh();
    }
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // 207 and 206 are ignored; other errors report a disconnect
            if (error == 207 || error == 206) {
            } else {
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

    /**
     * 连接到服务器
     */
    protected void onConnectionConnected() {
    }

    /**
     * 断开连接
     */
    protected void onConnectionDisconnected() {
    }
    public void refresh() {
        if (messageAdapter != null && recyclerView_msg != null) {
            conversationList.clear();
            messageAdapter.clear();
            conversationList.addAll(loadConversationList());
            messageAdapter.addAll(conversationList);
            recyclerView_msg.setAdapter(messageAdapter);
        }
        HttpUtil.getInstance().getSysTemCount(handler);
    }
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话
        Map<String,EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 用来存放需要显示的会话列表
        List<Pair<Long,EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        synchronized(conversations) {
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
        for (Pair<Long,EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long,EMConversation>> conversationList) {
        Collections.sort(conversationList,(con1, con2) -> {
            if(con1.first.longValue() == con2.first.longValue()){
                return 0;
            }else if(con2.first > con1.first){
                return 1;
            }else{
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
    @Override
    public void onResume() {
        super.onResume();
        if (messageAdapter != null && recyclerView_msg != null) {
            conversationList.clear();
            messageAdapter.clear();
            conversationList.addAll(loadConversationList());
            messageAdapter.addAll(conversationList);
            recyclerView_msg.setAdapter(messageAdapter);
        }
    }
}
