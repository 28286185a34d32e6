/*
 * Reads and writes the per-flag chat preferences and the current user name in a private
 * SharedPreferences file. Each getter falls back to true when its key was never written. Each
 * setter commits through apply, so the next read sees the new value at once while the disk write
 * happens in the background.
 */
package com.teldarel.paodingche.support.chat.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天设置 (新消息通知、声音、震动、扬声器) 和当前用户名, 存在 SharedPreferences 里
 */
public class ChatModel {
    private static final String PREF_NAME = "chat_settings";
    private static final String KEY_MSG_NOTIFICATION = "setting_msg_notification";
    private static final String KEY_MSG_SOUND = "setting_msg_sound";
    private static final String KEY_MSG_VIBRATE = "setting_msg_vibrate";
    private static final String KEY_MSG_SPEAKER = "setting_msg_speaker";
    private static final String KEY_CURRENT_USERNAME = "current_username";

    private final SharedPreferences mPreferences;

    public ChatModel(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // 四项设置默认都打开
    public boolean getSettingMsgNotification() {
        return mPreferences.getBoolean(KEY_MSG_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_MSG_NOTIFICATION, enabled).apply();
    }

    public boolean getSettingMsgSound() {
        return mPreferences.getBoolean(KEY_MSG_SOUND, true);
    }

    public void setSettingMsgSound(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_MSG_SOUND, enabled).apply();
    }

    public boolean getSettingMsgVibrate() {
        return mPreferences.getBoolean(KEY_MSG_VIBRATE, true);
    }

    public void setSettingMsgVibrate(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_MSG_VIBRATE, enabled).apply();
    }

    public boolean getSettingMsgSpeaker() {
        return mPreferences.getBoolean(KEY_MSG_SPEAKER, true);
    }

    public void setSettingMsgSpeaker(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_MSG_SPEAKER, enabled).apply();
    }

    public void setCurrentUserName(String username) {
        // Passing null removes the key, since putString with a null value acts like remove.
        mPreferences.edit().putString(KEY_CURRENT_USERNAME, username).apply();
    }
}
