/*
 * Single-method contract through which an implementing view receives a message string.
 */
package com.teldarel.carnum.support.lib;

/**
 * 类描述：MVP中View接口
 */
public interface LiveView {
    void refresh(String msg);
}
