// Stand-in for RxPermissions 0.9.x's com.tbruyelle.rxpermissions2.RxPermissions
// (com.tbruyelle.rxpermissions2:rxpermissions): asks the platform for runtime permissions through a
// headless fragment and emits true only if every one of them is granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * 订阅时请求权限，全部授予才发 true
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // The library keeps one headless fragment per activity and reuses it for every
            // request. This stub adds a new fragment for each request that still has missing
            // permissions, and the fragment removes itself once its result arrives.
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.mCallback = granted -> {
                emitter.onNext(granted);
                emitter.onComplete();
            };
            FragmentManager fragmentManager = mActivity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            fragment.requestPermissions(missing.toArray(new String[0]), PermissionsFragment.REQUEST_CODE);
        });
    }

    interface Callback {
        void onResult(boolean granted);
    }

    /**
     * 无界面的 fragment，只用来接收系统的授权结果
     */
    public static class PermissionsFragment extends Fragment {
        static final int REQUEST_CODE = 42;

        Callback mCallback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // 请求被打断时两个数组都为空，算未授予
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (mCallback != null) {
                mCallback.onResult(granted);
                mCallback = null;
            }
        }
    }
}
