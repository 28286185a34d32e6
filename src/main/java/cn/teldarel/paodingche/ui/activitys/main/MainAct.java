/*
 * Hosts the four main tabs in a non-swipeable ViewPager driven by a RadioGroup, and refreshes some
 * tabs when a broadcast arrives. Tapping a radio button moves the pager, and a page change checks
 * the matching button; either way showTabColor recolours the labels. init registers the receiver
 * and onDestroy unregisters it, so the two must stay matched.
 */
package cn.teldarel.paodingche.ui.activitys.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.fragments.main.DisCoveryFragment;
import cn.teldarel.paodingche.ui.fragments.main.MineFragment;
import cn.teldarel.paodingche.ui.fragments.main.NewHomeFragment;
import cn.teldarel.paodingche.ui.fragments.main.message.NewMessageFragment;
import cn.teldarel.paodingche.ui.widgt.UnScrollViewPager;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

/**
 * 主界面：首页、发现、消息、我的 四个标签页，底部按钮切换
 */
public class MainAct extends BaseActivity {
    private static final String ACTION_REFRESH_HOME = "com.teldarel.ACTION_REFRESH_HOME";

    private UnScrollViewPager mPager;
    private RadioGroup mTabGroup;
    private RadioButton[] mTabs;
    private RefreshReceiver mRefreshReceiver;

    /**
     * Starts MainAct with a plain intent carrying no extras or flags.
     */
    public static void launchMain(Activity activity) {
        Intent intent = new Intent(activity, MainAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mPager = (UnScrollViewPager) findViewById(R.id.main_tab_pager);
        mTabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        mTabs = new RadioButton[]{
                (RadioButton) findViewById(R.id.main_tab_home),
                (RadioButton) findViewById(R.id.main_tab_discovery),
                (RadioButton) findViewById(R.id.main_tab_message),
                (RadioButton) findViewById(R.id.main_tab_mine)};

        // Turns off swiping between pages, leaving the bottom buttons to switch them.
        mPager.setScrollable(false);
        // 四个页面都保留，各页在 checkPermisson 里通过 activity 查找自己的 view
        mPager.setOffscreenPageLimit(3);
        // 重建时 FragmentManager 按 tag 找回已有页面，getItem 只在页面不存在时调用
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 are fixed; any other position, which with four tabs means 3,
                // gets MineFragment.
                switch (position) {
                    case 0:
                        return new NewHomeFragment();
                    case 1:
                        return new DisCoveryFragment();
                    case 2:
                        return new NewMessageFragment();
                    default:
                        return new MineFragment();
                }
            }

            @Override
            public int getCount() {
                // The page count follows the button array, so adding a tab needs a new button in
                // mTabs and a case in getItem.
                return mTabs.length;
            }
        });
        mTabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button's id to its index in mTabs; an id not in the array leaves
            // the page unchanged.
            for (int i = 0; i < mTabs.length; i++) {
                if (mTabs[i].getId() == checkedId) {
                    // false turns off the scroll animation when switching pages.
                    mPager.setCurrentItem(i, false);
                }
            }
            showTabColor();
        });
        // 页面恢复到别的标签时，底部按钮跟着选中
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabGroup.check(mTabs[position].getId());
            }
        });
        // The listener is set first, so this initial check also selects page 0 and applies the tab
        // colours.
        mTabGroup.check(mTabs[0].getId());

        // 挪车、随手拍、找车主等页面完成后发出此广播，刷新首页、消息和我的
        mRefreshReceiver = new RefreshReceiver();
        registerReceiver(mRefreshReceiver, new IntentFilter(ACTION_REFRESH_HOME));
    }

    private void showTabColor() {
        for (RadioButton tab : mTabs) {
            tab.setTextColor(tab.isChecked() ? ContextCompat.getColor(this, R.color.colorPrimary) : Color.GRAY);
        }
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // 首页广告只弹一次，由 PermissionUtil 记录
        PermissionUtil.getInstance().showAdInfo("home", this);
    }

    /**
     * 首页重新建立视图（重新请求数据），消息和我的调用 refresh()
     */
    private void refreshTabs() {
        // Goes through every fragment the manager holds. A tab that was never created is skipped,
        // and null entries fail every instanceof test. Detaching and reattaching the home fragment
        // destroys and rebuilds its view without creating a new instance.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewMessageFragment) {
                ((NewMessageFragment) fragment).refresh();
            } else if (fragment instanceof MineFragment) {
                ((MineFragment) fragment).refresh();
            } else if (fragment instanceof NewHomeFragment) {
                // 广播多在本界面退到后台时到达，故允许丢失状态
                getSupportFragmentManager().beginTransaction()
                        .detach(fragment)
                        .attach(fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an init that stopped before registering; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (mRefreshReceiver != null) {
            unregisterReceiver(mRefreshReceiver);
            mRefreshReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so it can call refreshTabs on the activity that registered it.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTabs();
        }
    }
}
