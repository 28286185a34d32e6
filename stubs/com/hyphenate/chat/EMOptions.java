// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMOptions.
package com.hyphenate.chat;

/**
 * 聊天 SDK 的初始化参数; 应用只把它交给 EMClient.init 并取回保存, 不读写其中的项
 */
public class EMOptions {
}
