/*
 * Shows the splash screen, asks for location and storage permissions, and then sends the user on
 * after a short delay. If a stored token exists, the delay ends on the main screen; if not, it
 * ends on the login screen. One Handler takes both the delayed navigation messages and the
 * version-check result. When permission is granted, a location listener runs next to the timer and
 * saves the first usable fix on the application object. The splash image request starts first and
 * does not wait for the permission result.
 */
package com.teldarel.findcarowner.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.teldarel.findcarowner.support.http.RequestService;
import cn.teldarel.findcarowner.ui.activitys.account.AccountActivity;
import cn.teldarel.findcarowner.ui.activitys.main.MainAct;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sydelix.common.lib.log.G;
import com.sydelix.common.theme.StatusBarUtil;
import com.sydelix.common.utils.ImageLoaderUtil;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.StartPicInfo;
import com.teldarel.findcarowner.model.UpdateInfo;
import com.teldarel.findcarowner.service.LocationService;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.ui.activity.base.BaseTransActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends BaseTransActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    private LocationService locationService;

    /**
     * Message codes for the two navigation targets; initView schedules exactly one of them after
     * 1500 ms.
     */
    private static final int GO_HOME = 100;
    private static final int GO_LOGIN = 110;

    /**
     * Created during construction on the main thread, so the no-argument Handler posts to the main
     * looper; navigation and finish() therefore run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GO_HOME:
                        // Finishing right after launching keeps the splash out of the back stack.
                        MainAct.launchMain(SplashActivity.this);
                        SplashActivity.this.finish();
                        break;
                    case GO_LOGIN:
                        AccountActivity.newInstance(SplashActivity.this, 0);
                        SplashActivity.this.finish();
                        break;
                    // update info delivered by the version check
                    case 1118:
                        // The payload travels in msg.obj; a payload of another type would throw a
                        // ClassCastException here, and the surrounding catch absorbs it.
                        UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                        PdcSpHelper.saveObject("PERMISSION_BOOK", updateInfo);
                        break;

                }
            } catch (Exception e) {

            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The listener stays registered until a usable fix arrives or the splash is destroyed.
            // A null result or a server, network or criteria error leaves it waiting for the next
            // callback. Once the coordinates are stored on
            // the application instance, it unregisters and stops the service.
            if (null != location
                    && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                G.e("loc", location.getAddress());
                // Stored on the shared application instance rather than on the activity, so the
                // coordinates outlive this screen.
                PdcApplication.getInstance().mLat = location.getLatitude();
                PdcApplication.getInstance().mLong = location.getLongitude();
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }
        }
    };


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The activity is passed as the request's callback, and onSuccess with flag 0 handles a
        // StartPicInfo; the request is registered through addDisposable.
        addDisposable(RequestService.getInstance(this).getSplashImg(this));
        RxPermissions rxPermissions = new RxPermissions(this);
        // With several permissions, RxPermissions emits a single boolean that is true only if all
        // four are granted. Both branches call initView, so navigation goes ahead even when
        // permission is denied.
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // 获取位置信息
                        locationService = ((PdcApplication) getApplication()).locationService;
                        // The listener is registered and the options are set before start(), so
                        // the first fix is not missed.
                        locationService.registerListener(mListener);
                        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                        locationService.start();// 定位SDK
                        initView();
                    } else {
                        initView();
                    }
                });

    }

    private void initView() {
        // A null or empty token counts as logged out; PdcSpHelper.delete() runs before the login
        // message is scheduled.
        String activityToken = PdcSpHelper.getString("pdc_token", null);
        if (TextUtils.isEmpty(activityToken)) {
            PdcSpHelper.delete();
            mHandler.sendEmptyMessageDelayed(GO_LOGIN, 1500);
        } else {
            // The version check runs only for logged-in users, and at the same time as the 1500 ms
            // GO_HOME timer; it does not delay it.
            HttpUtil.getInstance().checkVersion(mHandler);
            mHandler.sendEmptyMessageDelayed(GO_HOME, 1500);
        }
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void onDestroy() {
        // Pending navigation is removed so that a splash destroyed early cannot start another
        // screen afterwards.
        mHandler.removeMessages(GO_HOME);
        mHandler.removeMessages(GO_LOGIN);
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(int flag, Object json) {
        switch (flag) {
            case 0:
                // Flag 0 is the splash image response; its src URL is loaded into ivSplash.
                StartPicInfo imgInfo = (StartPicInfo) json;
                ImageLoaderUtil imageLoader = new ImageLoaderUtil(ivSplash, getApplicationContext());
                imageLoader.loadNetImage(imgInfo.src, 0);
                break;
        }
    }


}
