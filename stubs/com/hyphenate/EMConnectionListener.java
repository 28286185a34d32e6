// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMConnectionListener.
package com.hyphenate;

/**
 * 与聊天服务的连接状态
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
