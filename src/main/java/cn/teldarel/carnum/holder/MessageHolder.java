package cn.teldarel.carnum.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.ShapedImageView;
import com.hyphenate.util.DateUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;

import java.util.Date;

import org.json.JSONObject;

/**
 * Row for a chat conversation. fid is kept as uid and decides which side's nickname and face
 * attributes are read from the last message.
 */
public class MessageHolder extends BaseViewHolder<EMConversation> {
    private Context mContext;

    private TextView unreadLabel;
    private TextView message;
    private TextView time;
    private TextView mentioned;
    private View msg_state;
    private TextView name;
    private ShapedImageView avatar;
    private String uid;

    public MessageHolder(ViewGroup parent, String fid) {
        super(parent, R.layout.ease_row_chat_history);
        mContext = parent.getContext();
        name = $(R.id.name);
        unreadLabel = $(R.id.unread_msg_number);
        message = $(R.id.message);
        time = $(cn.beecloud.R.id.time);
        msg_state = $(R.id.msg_state);
        avatar = $(R.id.avatar);
        mentioned = $(R.id.mentioned);
        uid = fid;
    }

    public void setData(EMConversation conversation) {
        super.setData(conversation);
        conversation.getUserName();
        // With no messages this can be absent. The lookups below then throw and are caught, so
        // name and face stay empty.
        EMMessage emMessage = conversation.getLastMessage();
        String name = "";
        String face = "";
        try {
            // The "weichat" → "agent" JSON attribute is tried first. Any failure, such as a
            // missing attribute or key, falls through to the per-message attributes.
            JSONObject agent = emMessage.getJSONObjectAttribute("weichat").getJSONObject("agent");
            name = agent.getString("userNickname");
            face = "http:"+agent.getString("avatar");

        } catch (Exception e1) {
            try {
                // When the last message was not sent by uid, the "_self" attributes are read;
                // otherwise the "_other" ones are. If these also throw, name and face keep their
                // empty values.
                if(!emMessage.getFrom().equals(uid)){
                    name = emMessage.getStringAttribute("nickname_self");
                    face = emMessage.getStringAttribute("face_self");
                }else{
                    name = emMessage.getStringAttribute("nickname_other");
                    face = emMessage.getStringAttribute("face_other");
                }
            }catch (Exception e2){

            }
        }

        Glide.with(mContext).load(face)
                .placeholder(R.drawable.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatar);
        EaseUserUtils.setUserNick(name,this.name );
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between read and unread.
        if (conversation.getUnreadMsgCount() > 0) {
            // show unread message count
            unreadLabel .setText(String.valueOf(conversation.getUnreadMsgCount()));
            unreadLabel .setVisibility(View.VISIBLE);
        } else {
            unreadLabel .setVisibility(View.INVISIBLE);
        }
        if (conversation.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = conversation.getLastMessage();
            String content = null;
            // The summary text comes from getMessageDigest, which takes the message type into
            // account.
            message.setText(EaseCommonUtils.getMessageDigest(lastMessage, (getContext())));
            if (0 != 0) {
                message.setText(content);
            }
            time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker shows only for messages this side sent whose status is FAIL.
            // Received messages never show it.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                msg_state.setVisibility(View.VISIBLE);
            } else {
                msg_state.setVisibility(View.GONE);
            }
        }
    }

}
