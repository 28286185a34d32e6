/*
 * Shows the start screen while choosing where to go next. init starts the splash image request and
 * asks for location and storage permissions. Once the user answers, initView posts a delayed
 * message to mHandler. A stored token leads to the main screen and also starts a version check
 * that is given the same handler. No token clears the stored preferences and leads to the account
 * screen. With the permissions granted, the application's location service is started and
 * mListener writes the first usable fix into the application's coordinates; onDestroy drops
 * pending navigation and stops location.
 */
package com.teldarel.paodingche.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.teldarel.paodingche.support.http.RequestService;
import cn.teldarel.paodingche.ui.activitys.account.AccountActivity;
import cn.teldarel.paodingche.ui.activitys.main.MainAct;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sydelix.common.lib.log.G;
import com.sydelix.common.theme.StatusBarUtil;
import com.sydelix.common.utils.ImageLoaderUtil;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.StartPicInfo;
import com.teldarel.paodingche.model.UpdateInfo;
import com.teldarel.paodingche.service.LocationService;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.ui.activity.base.BaseTransActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 活动名称：SplashActivity
 * 文件功能：splash界面
 */
public class SplashActivity extends BaseTransActivity {

    /**
     * Message codes handled by mHandler; initView posts one of the two after 1500 ms, and
     * onDestroy removes both.
     */
    private static final int GO_HOME = 100;
    private static final int GO_LOGIN = 110;

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Set only when every requested permission is granted; otherwise it stays null, which
     * onDestroy checks for.
     */
    private LocationService locationService;

    //启动
    private Handler mHandler = new Handler() {
        // Both navigation cases start the next screen and then finish the splash so Back does not
        // return to it. Code 1118 expects an UpdateInfo in msg.obj and saves it under
        // "PERMISSION_BOOK".
        @Override
        public void handleMessage(Message msg) {
            // Any exception, such as a failed cast of msg.obj, is caught and ignored here.
            try {
                switch (msg.what) {
                    case GO_HOME:
                        MainAct.launchMain(SplashActivity.this);
                        finish();
                        break;
                    case GO_LOGIN:
                        AccountActivity.newInstance(SplashActivity.this, 0);
                        finish();
                        break;

                    case 1118:
                        UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                        PdcSpHelper.saveObject("PERMISSION_BOOK", updateInfo);
                        break;

                }
            } catch (Exception ex) {

            }

        }
    };

    //定位
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only a non-null fix that is not a server, network or criteria error is stored. The
            // listener is then removed and the service stopped, so the coordinates are written
            // once per start. Destroying the splash also removes the listener and stops it.
            if (location != null && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                G.e("loc", location.getAddress());
                // The coordinates are kept on the application instance, not on this activity, so
                // they remain after the splash finishes.
                PdcApplication.getInstance().mLat = location.getLatitude();
                PdcApplication.getInstance().mLong = location.getLongitude();
                locationService.unregisterListener(mListener);
                locationService.stop();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Started before the permission prompt so the image can load while the dialog is open;
        // onSuccess with flag 0 receives the result.
        addDisposable(RequestService.getInstance(this).getSplashImg(this));
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when all four permissions are granted. initView runs in
        // both branches, so navigation only waits for the user's answer, while location starts
        // only on a full grant.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                locationService = ((PdcApplication) getApplication()).locationService;
                // The listener is registered before start() so the first fix reaches it.
                locationService.registerListener(mListener);
                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                locationService.start();
                initView();
            } else {
                initView();
            }
        });

    }

    private void initView() {
        // A null or empty token counts as logged out: all stored preferences are deleted and the
        // account screen opens after 1500 ms. Otherwise the main screen opens after the same
        // delay, whether or not the version check has answered.
        String token = PdcSpHelper.getString("pdc_token", null);
        if (TextUtils.isEmpty(token)) {
            PdcSpHelper.delete();
            mHandler.sendEmptyMessageDelayed(GO_LOGIN, 1500);
        } else {
            HttpUtil.getInstance().checkVersion(mHandler);
            mHandler.sendEmptyMessageDelayed(GO_HOME, 1500);
        }
    }

    @Override
    public void onSuccess(int flag, Object res) {
        // Only flag 0 is handled, as the splash image; its src URL is loaded into ivSplash with
        // the application context.
        switch (flag) {
            case 0:
                StartPicInfo imgInfo = (StartPicInfo) res;
                ImageLoaderUtil imageLoader = new ImageLoaderUtil(ivSplash, getApplicationContext());
                imageLoader.loadNetImage(imgInfo.src, 0);
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending messages keeps a delayed launch from firing after the splash is
        // gone, for example when the user leaves within 1500 ms. Code 1118 is not removed.
        mHandler.removeMessages(GO_HOME);
        mHandler.removeMessages(GO_LOGIN);
        // Null when permissions were refused, so location was never started.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }
}
