/*
 * Builds one shared OkHttpClient and Retrofit service from a NetWorkConfiguration and sends form
 * POSTs through it with RxJava. getInstance creates the single instance lazily. Its constructor
 * reads the timeouts, connection pool and optional disk cache from the configuration. post
 * subscribes on the IO scheduler and delivers results to a ResponseHandlerInterface on the main
 * thread.
 */
package com.sydelix.common.http.base;

import android.content.Context;

import com.teldarel.paodingche.support.common.NetConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * desc : Retrofit + RxJava 的网络请求入口，按 NetWorkConfiguration 构建 OkHttpClient
 */
public class HttpUtils_2 {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HttpUtils_2 sInstance;

    private NetWorkConfiguration mConfiguration;
    private OkHttpClient mOkHttpClient;
    private BaseApiService mApiService;

    /**
     * Only the first caller's context is used; later calls get the same instance whatever context
     * they pass.
     */
    public static HttpUtils_2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HttpUtils_2.class) {
                if (sInstance == null) {
                    sInstance = new HttpUtils_2(context);
                }
            }
        }
        return sInstance;
    }

    private HttpUtils_2(Context context) {
        // 每个接口都传完整的 @Url，baseUrl 只需是以 / 结尾的合法地址
        mConfiguration = new NetWorkConfiguration(context).baseUrl(NetConfig.BASE_URL + "/");

        // All three timeouts are read as seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(mConfiguration.getConnectTimeOut(), TimeUnit.SECONDS)
                .readTimeout(mConfiguration.getReadTimeOut(), TimeUnit.SECONDS)
                .writeTimeout(mConfiguration.getWriteTimeOut(), TimeUnit.SECONDS)
                .connectionPool(mConfiguration.getConnectionPool());
        // A disk cache is attached only when the configuration turns caching on.
        if (mConfiguration.getIsCache()) {
            builder.cache(mConfiguration.getDiskCache());
        }
        mOkHttpClient = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(mConfiguration.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mApiService = retrofit.create(BaseApiService.class);
    }

    /**
     * 表单 POST：start() 在订阅时回调，success()/completed() 在主线程回调，
     * 出错时经 ExceptionHandle 转成 ResponseThrowable 交给 error()
     */
    @SuppressWarnings("unchecked")
    public Disposable post(String url, Map<String, Object> params, ResponseHandlerInterface handler) {
        // The returned Disposable cancels the request. The start action runs from onSubscribe on
        // the calling thread before any network work; success, error and completion arrive on the
        // main thread.
        return mApiService.post(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HttpSuccessConsumerA.create(handler),
                        throwable -> handler.error(ExceptionHandle.handleException(throwable)),
                        HttpCompletedActionA.create(handler),
                        disposable -> HttpStartAction.create(handler).run());
    }
}
