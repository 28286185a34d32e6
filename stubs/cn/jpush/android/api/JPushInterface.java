// Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (pre-3.0.7 API): no push
// service here; it keeps the alias and tags it is given and reports success.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static volatile String sAlias;
    private static volatile Set<String> sTags;

    /**
     * 这里没有推送服务可启动
     */
    public static void init(Context context) {
    }

    /**
     * 记下别名和标签 (null 表示不改), 然后回调 gotResult(0, alias, tags)
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (alias != null) {
            sAlias = alias;
        }
        if (tags != null) {
            sTags = tags;
        }
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
