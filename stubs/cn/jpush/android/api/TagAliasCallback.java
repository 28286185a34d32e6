// Stand-in for the JPush Android SDK's cn.jpush.android.api.TagAliasCallback (pre-3.0.7 API).
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名和标签的结果; code 为 0 表示成功
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
