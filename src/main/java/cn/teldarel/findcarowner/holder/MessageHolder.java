/*
 * Binds one chat conversation row: the peer's nickname and avatar taken from the last message, the
 * unread count, and a digest, timestamp and failed-send marker for the latest message. Name and
 * avatar come first from a nested agent object in the message's "weichat" attribute. If reading
 * that throws for any reason, they come from per-message nickname and face attributes, picked by
 * comparing the sender with the uid given to the constructor.
 */
package cn.teldarel.findcarowner.holder;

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

public class MessageHolder extends BaseViewHolder<EMConversation> {
	private TextView unreadLabel;
	private TextView message;
	private TextView time;
	private TextView mentioned;
	private ShapedImageView avatar;
	private TextView name;
	private View msg_state;
	private Context mContext;
	/**
	 * Compared with the last message's sender to choose between the self and other attribute
	 * pairs.
	 */
	private String uid;

	public MessageHolder(ViewGroup parent, String uid) {
		super(parent, R.layout.ease_row_chat_history);
		this.mContext = parent.getContext();
		name = $(R.id.name);
		unreadLabel = $(R.id.unread_msg_number);
		message = $(R.id.message);
		time = $(cn.beecloud.R.id.time);
		msg_state = $(R.id.msg_state);
		avatar = $(R.id.avatar);
		mentioned = $(R.id.mentioned);
		this.uid = uid;
	}

	@Override
	public void setData(EMConversation myemConversation) {
		super.setData(myemConversation);
		myemConversation.getUserName();
		String nickName = "";
		String faceUrl = "";

		EMMessage minmsg = myemConversation.getLastMessage();
		try {
			// Any exception here, including a missing attribute or a null last message, falls
			// through to the second attempt. A nickname read before a later failure is kept.
			JSONObject taJSO = minmsg.getJSONObjectAttribute("weichat").getJSONObject("agent");
			nickName = taJSO.getString("userNickname");
			String imgPath = taJSO.getString("avatar");
			// The avatar value gets an "http:" prefix, so it is expected to arrive without a
			// scheme.
			faceUrl = "http:" + imgPath;
		} catch (Exception e1) {
			try {
				// fall back to the nickname and avatar carried in the message attributes
				String fromUserName = minmsg.getFrom();
				// When uid did not send the last message, the *_self attributes name the row; when
				// uid sent it, the *_other ones do. If this also throws, nickName and faceUrl stay
				// as the first attempt left them, at worst empty.
				if (!fromUserName.equals(uid)) {
					nickName = minmsg.getStringAttribute("nickname_self");
					faceUrl = minmsg.getStringAttribute("face_self");
				} else {
					nickName = minmsg.getStringAttribute("nickname_other");
					faceUrl = minmsg.getStringAttribute("face_other");
				}
			} catch (Exception e) {

			}

		}
		Glide.with(mContext).load(faceUrl).placeholder(R.drawable.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar);
		EaseUserUtils.setUserNick(nickName, name);
		if (myemConversation.getUnreadMsgCount() > 0) {
			// show unread message count
			unreadLabel.setText(String.valueOf(myemConversation.getUnreadMsgCount()));
			unreadLabel.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the label's space in the layout.
			unreadLabel.setVisibility(View.INVISIBLE);
		}

		// Digest, time and send-failure marker are updated only when the conversation holds
		// messages.
		if (myemConversation.getAllMsgCount() != 0) {
			// show the content of latest message
			EMMessage lastMessage = myemConversation.getLastMessage();
			String content = null;
			message.setText(EaseCommonUtils.getMessageDigest(lastMessage, getContext()));
			if (0 != 0) {
				message.setText(content);
			}

			time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			// The marker shows only for outgoing messages whose send failed.
			if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
				msg_state.setVisibility(View.VISIBLE);
			} else {
				msg_state.setVisibility(View.GONE);
			}
		}
	}
}
