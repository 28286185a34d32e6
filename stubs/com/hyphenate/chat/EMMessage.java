// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMMessage (text messages with
// string and JSON attributes).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Type {
        /**
         * This has only TXT; the SDK's Type also has IMAGE, VOICE, VIDEO, LOCATION, FILE and CMD.
         */
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private final Type mType;
    private final EMMessageBody mBody;
    private final Map<String, Object> mAttributes = new HashMap<>();
    private String mFrom;
    private String mTo;
    private long mMsgTime;
    private volatile Status mStatus = Status.CREATE;
    private volatile boolean mUnread;
    private EMCallBack mStatusCallback;

    private EMMessage(Type type, EMMessageBody body) {
        mType = type;
        mBody = body;
    }

    /**
     * 由当前用户发给 to 的文字消息
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT, new EMTextMessageBody(content));
        message.mFrom = EMClient.getInstance().getCurrentUser();
        message.mTo = to;
        message.mMsgTime = System.currentTimeMillis();
        return message;
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    /**
     * 对当前用户而言: 自己发的是 SEND, 别人发来的是 RECEIVE
     */
    public Direct direct() {
        // The direction is worked out from the current login on each call, whereas the SDK stores
        // it on the message. After a logout, a message with a sender therefore reads as RECEIVE
        // here.
        String me = EMClient.getInstance().getCurrentUser();
        return mFrom == null || mFrom.equals(me) ? Direct.SEND : Direct.RECEIVE;
    }

    public Status status() {
        return mStatus;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mStatusCallback = callback;
    }

    public void setAttribute(String key, String value) {
        synchronized (mAttributes) {
            mAttributes.put(key, value);
        }
    }

    public void setAttribute(String key, JSONObject value) {
        synchronized (mAttributes) {
            mAttributes.put(key, value);
        }
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value;
        synchronized (mAttributes) {
            value = mAttributes.get(key);
        }
        if (value instanceof String) {
            return (String) value;
        }
        throw new HyphenateException("attribute " + key + " not found");
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value;
        synchronized (mAttributes) {
            value = mAttributes.get(key);
        }
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException e) {
                throw new HyphenateException("attribute " + key + " is not a JSON object");
            }
        }
        throw new HyphenateException("attribute " + key + " not found");
    }

    EMCallBack getMessageStatusCallback() {
        return mStatusCallback;
    }

    void setFrom(String from) {
        mFrom = from;
    }

    void setMsgTime(long msgTime) {
        mMsgTime = msgTime;
    }

    void setStatus(Status status) {
        mStatus = status;
    }

    boolean isUnread() {
        return mUnread;
    }

    void setUnread(boolean unread) {
        mUnread = unread;
    }
}
