/*
 * Response handler that parses the text body into ResponseObject<T> with Gson, using the type
 * captured from the TypeToken, and then routes it: code 200 goes to onSuccess with the result,
 * while any other code or a parse failure goes to onResultError. Both paths are skipped when the
 * Activity from getActivity is finishing; a null Activity still gets callbacks.
 */
package com.teldarel.paodingche.support.asynchttp;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sydelix.common.lib.log.G;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

/**
 * 解析 ResponseObject 的回调：code 为 200 时交给 onSuccess(result)，否则交给 onResultError(code, message)
 */
public abstract class BaseJsonPaseHandler<T> extends TextHttpResponseHandler {
    /**
     * 解析错误，与 Retrofit 那一套的 1001 相同
     */
    public static final int PARSE_ERROR = 1001;
    private static final int SUCCESS = 200;

    private Type mType;

    public BaseJsonPaseHandler(TypeToken<ResponseObject<T>> typeToken) {
        // The TypeToken keeps the full generic type, so Gson can build T inside result instead of
        // a generic map.
        mType = typeToken.getType();
    }

    protected abstract void onSuccess(T result);

    protected abstract void onResultError(int resultCode, String msg);

    /**
     * 发起请求的界面，已关闭时不再回调
     */
    protected abstract Activity getActivity();

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // A body that parses to null, such as an empty one, ends up in the same error branch as an
        // exception.
        ResponseObject<T> response = null;
        try {
            response = new Gson().fromJson(responseString, mType);
        } catch (Exception e) {
            G.e("BaseJsonPaseHandler", "parse error: " + e.getMessage());
        }
        if (response == null) {
            onResultError(PARSE_ERROR, "数据解析错误");
        } else if (response.code == SUCCESS) {
            onSuccess(response.result);
        } else {
            // message is whatever the body held and may be null when the field is absent.
            onResultError(response.code, response.message);
        }
    }

    /**
     * 网络错误或非 2xx 也交给 onResultError；自己发失败消息的子类重写本方法且不调 super
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        G.e("BaseJsonPaseHandler", "http " + statusCode + " " + (throwable == null ? "" : throwable.toString()));
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // The HTTP status becomes the result code, so callers see codes such as 404 in the same
        // callback as server business codes.
        onResultError(statusCode, "网络请求失败");
    }
}
