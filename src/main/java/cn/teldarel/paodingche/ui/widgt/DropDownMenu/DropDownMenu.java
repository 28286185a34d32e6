/*
 * Builds a filter bar: a row of equal-width tabs and a stack of panels, one pair per menu of a
 * MenuAdapter, with at most one panel shown at a time. Tab i and the container's child i are added
 * together in setMenuAdapter, so opening a position shows that child and colours that tab.
 * mOpenPosition records which menu is open, and close resets all of this state. Content declared
 * inside this layout in XML is pushed below the tab bar, and the panel container is brought in
 * front of it when a menu opens. setPositionIndicatorText also writes the chosen title into the
 * shared FilterUrl instance.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teldarel.paodingche.ui.activitys.trade.FilterUrl;
import cn.teldarel.paodingche.ui.widgt.DropDownMenu.adapter.MenuAdapter;

import com.teldarel.carnum.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签（MenuAdapter 的标题），点标签在下面展开对应的面板，
 * 再点一次或点面板外的半透明区域收起。布局里写在它里面的子 View 放在标签栏下面，面板盖在它们上面。
 */
public class DropDownMenu extends RelativeLayout {
    private LinearLayout mTabBar;
    /**
     * 面板容器，第 i 个子 View 就是第 i 个菜单的面板
     */
    private FrameLayout mPanelContainer;
    /**
     * The tab at index i belongs to the panel at child index i of mPanelContainer.
     */
    private final List<TextView> mTabs = new ArrayList<>();
    private MenuAdapter mMenuAdapter;
    /**
     * 当前展开的菜单位置，-1 表示收起
     */
    private int mOpenPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabBar = new LinearLayout(context);
        // A generated id lets the BELOW rules of other children point at the tab bar.
        mTabBar.setId(View.generateViewId());
        mTabBar.setOrientation(LinearLayout.HORIZONTAL);
        mTabBar.setBackgroundColor(ContextCompat.getColor(context, R.color.filter_tab_bg));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(44));
        barParams.addRule(ALIGN_PARENT_TOP);
        addView(mTabBar, barParams);

        mPanelContainer = new FrameLayout(context);
        // The container's own background is the dimmed area; clicks that reach it rather than a
        // panel close the menu.
        mPanelContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.filter_mask));
        mPanelContainer.setVisibility(GONE);
        // 点面板外的半透明区域收起
        mPanelContainer.setOnClickListener(v -> close());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的内容放到标签栏下面
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mTabBar) {
                ((LayoutParams) child.getLayoutParams()).addRule(BELOW, mTabBar.getId());
            }
        }
        addPanelContainer();
    }

    private void addPanelContainer() {
        // Both onFinishInflate and setMenuAdapter call this method, so the parent check keeps the
        // container from being added twice.
        if (mPanelContainer.getParent() != null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, mTabBar.getId());
        addView(mPanelContainer, params);
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Closing first keeps mOpenPosition from pointing at a panel that is about to be removed.
        close();
        mMenuAdapter = adapter;
        addPanelContainer();
        mTabBar.removeAllViews();
        mTabs.clear();
        mPanelContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            mTabs.add(addTab(i, adapter.getMenuTitle(i)));

            View panel = adapter.getView(i, mPanelContainer);
            // A placeholder view keeps panel indices in step with tab indices when the adapter
            // gives no panel.
            if (panel == null) {
                panel = new View(getContext());
            }
            FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            panelParams.bottomMargin = adapter.getBottomMargin(i);
            panel.setVisibility(GONE);
            // 面板自己吃掉点击，不会落到半透明区域上
            panel.setClickable(true);
            mPanelContainer.addView(panel, panelParams);
        }
    }

    private TextView addTab(int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.filter_text_normal));
        tab.setText(title);
        tab.setOnClickListener(v -> {
            if (mOpenPosition == position) {
                close();
            } else {
                open(position);
            }
        });
        // Width 0 with weight 1 splits the bar evenly: three tabs each take a third.
        mTabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    /**
     * 展开第 position 个菜单的面板
     */
    private void open(int position) {
        // Positions without a panel are ignored, leaving the current state unchanged.
        if (position < 0 || position >= mPanelContainer.getChildCount()) {
            return;
        }
        for (int i = 0; i < mPanelContainer.getChildCount(); i++) {
            mPanelContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.filter_text_checked : R.color.filter_text_normal));
        }
        mPanelContainer.setVisibility(VISIBLE);
        // Raising the container keeps it above the XML content it overlaps.
        mPanelContainer.bringToFront();
        mOpenPosition = position;
    }

    public void close() {
        if (mOpenPosition == -1) {
            return;
        }
        mPanelContainer.setVisibility(GONE);
        for (int i = 0; i < mPanelContainer.getChildCount(); i++) {
            mPanelContainer.getChildAt(i).setVisibility(GONE);
        }
        for (TextView tab : mTabs) {
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.filter_text_normal));
        }
        mOpenPosition = -1;
    }

    /**
     * 把第 position 个标签的文字换成选中的值，并记到 FilterUrl
     */
    public void setPositionIndicatorText(int position, String text) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mTabs.get(position).setText(text);
        // These writes update the shared FilterUrl instance, not just this view.
        FilterUrl.instance().position = position;
        FilterUrl.instance().positionTitle = text;
        FilterUrl.instance().titles.put(position, text);
    }

    private int dp(int dp) {
        // Truncates rather than rounds: 44 dp at density 2.625 gives 115.5, stored as 115 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
