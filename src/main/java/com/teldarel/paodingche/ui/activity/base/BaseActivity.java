/*
 * onCreate runs in a fixed order: set the layout, bind the views, apply the status bar, call init,
 * then call checkPermisson, so subclasses can use bound views in init. Wait and progress dialogs
 * share one slot: showing a new one first dismisses the old one, and hideDialog empties the slot.
 * Rx subscriptions gathered through addDisposable and the view binding are released in onDestroy,
 * and ResultCallback success and error calls are handed on to onSuccess and onError.
 */
package com.teldarel.paodingche.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.teldarel.paodingche.support.http.ResultCallback;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 界面基类：加载 getLayoutId() 的布局并用 ButterKnife 绑定，随后调用 init()、checkPermisson()；
 * 提供返回按钮、等待框、Rx 订阅管理，以及 ResultCallback 到 onSuccess/onError 的转发
 */
public abstract class BaseActivity extends AppCompatActivity implements ResultCallback {
    // showIndeterminateProgressDialog 与 showWaitDialog 共用，hideDialog 关闭
    private MaterialDialog mDialog;
    /**
     * Created on the first addDisposable, so it stays null for screens without subscriptions.
     */
    private CompositeDisposable mCompositeDisposable;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks up views in the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        init(savedInstanceState);
        checkPermisson();
    }

    /**
     * 子类在此初始化界面，需先调用 super.init
     */
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * 子类需要进行权限（功能开关）检查，请重载该方法，init 之后调用
     */
    public void checkPermisson() {
    }

    /**
     * 状态栏样式，默认随主题，子类可重载（如透明状态栏）
     */
    protected void setStatusBar() {
    }

    /**
     * 子类完成某件事后的回调
     */
    public void doSth() {
    }

    public void showBackButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        // Themes without an action bar return null, and then nothing happens.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the activity; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示圆形提示框
     */
    public void showIndeterminateProgressDialog(boolean horizontal, String content, Activity activity) {
        // Dismisses any dialog already showing so the new one replaces it.
        hideDialog();
        // The dialog uses the given activity as its context but is stored here, so this activity's
        // hideDialog and onDestroy close it.
        mDialog = new MaterialDialog.Builder(activity)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal).show();
    }

    public MaterialDialog showWaitDialog(String message) {
        showIndeterminateProgressDialog(false, message, this);
        return mDialog;
    }

    public void hideDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Cleared so that a later call does nothing and the old dialog is not kept.
            mDialog = null;
        }
    }

    public void hideSoftKeyboard(View view) {
        // 界面刚创建时 view 还没有 windowToken，同时设置窗口不自动弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null view, only the soft input mode is changed.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void success(int flag, Object obj) {
        onSuccess(flag, obj);
    }

    public void onSuccess(int flag, Object obj) {
    }

    @Override
    public void start() {
    }

    @Override
    public void error(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            // clear disposes every added subscription, so their callbacks stop once the screen is
            // gone.
            mCompositeDisposable.clear();
        }
        // Closes a dialog still open at destruction, before the window goes away.
        hideDialog();
        if (mUnbinder != null) {
            // Unbinding nulls the bound view fields.
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
