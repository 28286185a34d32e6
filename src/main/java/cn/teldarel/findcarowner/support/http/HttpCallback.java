/*
 * Turns the network layer's ResponseHandlerInterface callbacks into typed hooks. success reads the
 * body, requires JSON "code" and "message" fields, and on code 200 deserializes the whole body
 * with Gson into the type taken from the TypeToken. Other codes go to onError with the server's
 * message, and any read or parse failure goes to onError with PARSE_ERROR. onSuccess runs outside
 * the try, so an exception it throws is not reported as a parse error.
 */
package cn.teldarel.findcarowner.support.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydelix.common.http.base.ExceptionHandle;
import com.sydelix.common.http.base.ResponseHandlerInterface;
import com.sydelix.common.http.base.ResponseThrowable;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 对于ResponseHandlerInterface的实现，根据返回的code分发成功或错误的结果
 * @param <T>
 */
public abstract class HttpCallback<T>  implements ResponseHandlerInterface {

    protected Type type;

    public HttpCallback(TypeToken<T> typeToken){
      // The TypeToken keeps generic arguments such as BaseResponse<T>, which erasure would
      // otherwise lose before Gson needs them.
      type =  typeToken.getType();
    }


    /**
     * 重构Success方法，做通用异常处理
     * @param result Http返回状态
     */
    @Override
    public void success(ResponseBody result) {
        // A null body calls no callback at all.
        if(result!=null){
            String jsStr;
            T e = null;
            boolean parsed = false;
            try {
                byte[] bytes = result.bytes();
                // Decoded with the platform default charset.
                jsStr = new String(bytes);
                JSONObject jsonObject = new JSONObject(jsStr);
                // The code arrives as a string. A non-numeric value such as "abc" throws here and
                // ends up as PARSE_ERROR, as does a missing "code" or "message" field.
                int code = Integer.parseInt(jsonObject.getString("code"));
                String message = jsonObject.getString("message");
                if(code==200){
                    e = new Gson().fromJson(jsStr, type);
                    parsed = true;
                }else{
                    onError(code,message);
                }

            } catch (Exception ex) {
                onError(ExceptionHandle.ERROR.PARSE_ERROR, "数据解析错误");
            }
            if (parsed) {
                onSuccess(e);
            }

        }

    }


    @Override
    public void start() {
        onStart();
    }

    @Override
    public void completed() {
        onCompleted();
    }


    @Override
    public void error(ResponseThrowable responseThrowable) {
        onError(responseThrowable.code, responseThrowable.getMessage());
    }

    /**
     * 请求开始时回调
     */
    void onStart() {

    }

    /**
     * 请求完成时回调
     */
    void onCompleted() {

    }

    /**
     * 请求出错时回调
     * @param code 返回的错误码
     * @param msg 返回的错误描述
     */
    abstract void onError(int code, String msg);

    /**
     * 请求成功时回调
     * @param result 返回的结果实体类，由通用实体类的泛型决定
     */
    abstract void onSuccess(T result);




}
