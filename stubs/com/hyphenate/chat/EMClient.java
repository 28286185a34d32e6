// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMClient: a small chat service kept in
// memory in this process (no server, no natives). Callbacks run on the calling thread.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient sInstance = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager(this);
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final List<EMConnectionListener> mConnectionListeners = new ArrayList<>();
    private EMOptions mOptions;
    private volatile String mCurrentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return sInstance;
    }

    /**
     * The Context is not used here, whereas the SDK's init needs it to set up the client.
     */
    public void init(Context context, EMOptions options) {
        mOptions = options;
    }

    public EMOptions getOptions() {
        return mOptions;
    }

    /**
     * 账号和密码都不为空时登录成功, 并记下当前用户; 否则回调 onError
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(EMError.INVALID_PASSWORD, "invalid password");
            return;
        }
        // Any non-empty name and password logs in at once, with no server check, unlike the SDK.
        mCurrentUser = userName;
        callback.onSuccess();
        for (EMConnectionListener listener : listenersCopy()) {
            listener.onConnected();
        }
    }

    /**
     * 退出登录; 会话数据留在内存里, 下次登录同一账号还能看到
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        synchronized (mConnectionListeners) {
            if (listener != null && !mConnectionListeners.contains(listener)) {
                mConnectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (mConnectionListeners) {
            mConnectionListeners.remove(listener);
        }
    }

    private List<EMConnectionListener> listenersCopy() {
        synchronized (mConnectionListeners) {
            return new ArrayList<>(mConnectionListeners);
        }
    }
}
