/*
 * Application subclass that stores itself in a static field for global access, then sets up
 * preferences, chat, push, share and the location wrapper in onCreate. The public fields are
 * shared state that other code reads and writes through getInstance.
 */
package com.teldarel.paodingche.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.teldarel.paodingche.service.LocationService;
import com.teldarel.paodingche.support.chat.ChatHelper;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.umeng.socialize.UMShareAPI;

/**
 * 应用入口：偏好设置、聊天、推送、分享和定位的初始化
 */
public class PdcApplication extends Application {
    private static PdcApplication instance;

    // 最近一次定位的纬度、经度（SplashActivity 写入）
    public double mLat;
    public double mLong;
    public LocationService locationService;
    public UMShareAPI umShareAPI;

    public static PdcApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is null until onCreate runs, so getInstance must not be called before that.
        instance = this;
        // 所有偏好设置的读写都依赖它，必须最先调用
        PdcSpHelper.config(this);
        ChatHelper.getInstance().init(this);
        JPushInterface.init(this);
        umShareAPI = UMShareAPI.get(this);
        // Uses the application context so the location client does not hold on to an Activity.
        locationService = new LocationService(getApplicationContext());
    }
}
