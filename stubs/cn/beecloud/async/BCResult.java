// Stand-in for the BeeCloud Android SDK's cn.beecloud.async.BCResult.
package cn.beecloud.async;

/**
 * 各类请求结果的基类
 */
public abstract class BCResult {
}
