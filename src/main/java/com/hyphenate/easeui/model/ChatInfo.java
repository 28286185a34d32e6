package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * Plain serializable holder; unset fields stay null and chat_type stays 0.
 */
public class ChatInfo implements Serializable{
    public String userid;//获取id

    public String face;//获取到对方头像

    public String face_self;//自己头像

    public String nickname;//获取对方名字
    public String selfname;//自己名字
    public String role;
    public String userid_self;//自己id
    public String userid_other;//对方id

    public int chat_type;//聊天类型
}
