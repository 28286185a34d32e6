/*
 * Splash screen that shows a server-supplied image, asks for location and storage permissions,
 * then routes to the login or main screen after a delay. init fires the image request, whose
 * result comes back through onSuccess, and the permission request, whose result always ends in
 * initView. When every permission is granted, init also starts location updates delivered to
 * mListener. initView picks the route from the saved token and posts a delayed message to
 * mHandler, which opens the next screen and finishes this one. onDestroy drops pending navigation
 * messages and stops location so no screen opens after the splash is gone.
 */
package com.teldarel.carnum.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.teldarel.carnum.support.http.RequestService;
import cn.teldarel.carnum.ui.activitys.account.AccountActivity;
import cn.teldarel.carnum.ui.activitys.main.MainAct;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sydelix.common.lib.log.G;
import com.sydelix.common.theme.StatusBarUtil;
import com.sydelix.common.utils.ImageLoaderUtil;
import com.teldarel.carnum.R;
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.StartPicInfo;
import com.teldarel.carnum.model.UpdateInfo;
import com.teldarel.carnum.service.LocationService;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.ui.activity.base.BaseTransActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 启动页
 */
public class SplashActivity extends BaseTransActivity {
    /**
     * Message codes that make mHandler open the main screen or the login screen; they are also the
     * ones removed in onDestroy.
     */
    private static final int GO_HOME = 100;
    private static final int GO_LOGIN = 110;
    private LocationService locationService;

    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    /**
     * Handles the delayed navigation messages posted by initView; any exception thrown while
     * handling a message is caught and ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GO_HOME:
                        // Each navigation case finishes the splash right after starting the next
                        // screen, so back does not return here.
                        MainAct.launchMain(SplashActivity.this);
                        finish();
                        break;
                    case GO_LOGIN:
                        AccountActivity.newInstance(SplashActivity.this, 0);
                        finish();
                        break;
                    // This case does not navigate: it only stores the UpdateInfo carried in
                    // msg.obj in preferences under PERMISSION_BOOK.
                    case 1118:
                        UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                        PdcSpHelper.saveObject("PERMISSION_BOOK", updateInfo);
                        break;
                }
            } catch (Exception ee) {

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
        /**
         * 进行网络请求获取首页图片连接
         */
        addDisposable(RequestService.getInstance(this).getSplashImg(this));
        // RxPermissions emits true only when all four permissions are granted; either way initView
        // runs, so a refusal only skips location, not navigation.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {   //answer all request permission
                        // locationService is assigned only here, so it stays null when any
                        // permission is refused; onDestroy checks for that before stopping it.
                        locationService = ((PdcApplication) getApplication()).locationService;
                        locationService.registerListener(mListener);
                        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                        locationService.start();
                        initView();
                    } else {             //some request has rejected
                        initView();
                    }

                });
    }

    /*****
     *
     * 定位结果回调
     *
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or a server, network or criteria error leaves the listener registered,
            // so later results are still received. The first usable fix stores latitude and
            // longitude on the application and stops the service; so does destroying the splash.
            if (null != location && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                G.e("loc", location.getAddress());
                PdcApplication.getInstance().mLat = location.getLatitude();
                PdcApplication.getInstance().mLong = location.getLongitude();
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }
        }

    };


    /**
     * An empty or missing pdc_token clears all saved preferences and goes to login after 1500 ms;
     * otherwise a version check is started with mHandler and the main screen opens after the same
     * 1500 ms delay.
     */
    private void initView() {
        //进入不同的页面
        if (TextUtils.isEmpty(PdcSpHelper.getString("pdc_token", null))) {
            PdcSpHelper.delete();
            //进入登录页
            mHandler.sendEmptyMessageDelayed(GO_LOGIN, 1500);
        } else {

            HttpUtil.getInstance().checkVersion(mHandler);
            //进入首页
            mHandler.sendEmptyMessageDelayed(GO_HOME, 1500);
        }
    }

    @Override
    public void onSuccess(int flag, Object res) {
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
        // Removing both navigation messages stops a pending delayed message from starting a screen
        // after the splash is destroyed.
        mHandler.removeMessages(GO_HOME);
        mHandler.removeMessages(GO_LOGIN);
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }
}
