package cn.teldarel.paodingche.holder;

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
 * Binds one EMConversation to a chat-history row. uid is compared with the last message's sender
 * to choose which stored name and face to show.
 */
public class MessageHolder extends BaseViewHolder<EMConversation> {
  private TextView name;
  private TextView unreadLabel;
  private TextView message;
  private TextView time;
  private ShapedImageView avatar;
  private View msg_state;
  private TextView mentioned;
  private Context mContext;
  private String uid;

  public MessageHolder(ViewGroup parent, String uid) {
    super(parent, R.layout.ease_row_chat_history);
    mContext = parent.getContext();
    name = $(R.id.navigation_header_container);
    unreadLabel = $(cn.beecloud.R.id.up);
    message = $(R.id.message_list);
    time = $(R.id.timestamp);
    msg_state = $(R.id.msg_status);
    avatar = $(R.id.avatar);
    mentioned = $(R.id.menu_item_add_image);
    this.uid = uid;


  }

  @Override
  public void setData(EMConversation item) {
    super.setData(item);

    // get username or group id
    item.getUserName();
    String nickname = "";
    String face = "";

    EMMessage emMessage = item.getLastMessage();
    try {
      JSONObject openHunx = emMessage.getJSONObjectAttribute("weichat");
      JSONObject agent = openHunx.getJSONObject("agent");
      nickname = agent.getString("userNickname");
      face = "http:" + agent.getString("avatar");
    } catch (Exception e) {
      try {
        // A message from someone else carries the sender's details in the *_self attributes. A
        // message this user sent carries the other party's details in *_other.
        if (!emMessage.getFrom().equals(uid)) {
          //被动接收消息
          nickname = emMessage.getStringAttribute("nickname_self");
          face = emMessage.getStringAttribute("face_self");

        } else {
          //主动发送消息
          nickname = emMessage.getStringAttribute("nickname_other");
          face = emMessage.getStringAttribute("face_other");

        }

      } catch (Exception e1) {

      }
    }

    Glide.with(mContext)
        .load(face)
        .placeholder(R.drawable.default_user_face)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(avatar);
    EaseUserUtils.setUserNick(nickname, name);


    // INVISIBLE keeps the badge's space, so the row layout doesn't shift when the count drops to
    // zero.
    if (item.getUnreadMsgCount() > 0) {
          unreadLabel.setText(String.valueOf(item.getUnreadMsgCount()));
          unreadLabel.setVisibility(View.VISIBLE);
        } else {
          unreadLabel.setVisibility(View.INVISIBLE);
        }

    // Message text, time and the failed-send marker are only updated when the conversation holds
    // messages.
    if (item.getAllMsgCount() != 0) {
      EMMessage lastMessage = item.getLastMessage();

      //设置内容
      String msgContent = EaseCommonUtils.getMessageDigest(lastMessage, (MessageHolder.this.getContext()));
      message.setText(msgContent);
      // 设置时间
      time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));

          // The marker is shown only for outgoing messages whose send failed.
          if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
        msg_state.setVisibility(View.VISIBLE);
      } else {
        msg_state.setVisibility(View.GONE);
      }
    }
  }
}
