/*
 * Full-screen base screen: after the parent's setup it hides the action bar, and it overrides
 * setStatusBar to make the status bar transparent.
 */
package com.teldarel.paodingche.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.sydelix.common.theme.StatusBarUtil;

/**
 * 全屏界面基类（如启动页）：不显示标题栏，状态栏透明
 */
public abstract class BaseTransActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, so there is
        // nothing to hide.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }
}
