/*
 * Builds one list row holding a tab strip and a ViewPager. The constructor sets the pager's
 * adapter to a RepairModelAdapter and ties the tabs to the pager, all in one pass.
 */
package cn.teldarel.paodingche.holder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.teldarel.paodingche.ui.adapter.RepairModelAdapter;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;

/**
 * 维修记录查询首页的"查询方式"行：两个标签页"我有车架号"/"我有车牌号"，
 * 页面是 VinFragment 和 NumFragment（车牌页预填 carNum）。
 */
public class RepairModelHolder extends BaseViewHolder<Object> {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public RepairModelHolder(ViewGroup parent, AppCompatActivity activity, String carNum) {
        super(parent, R.layout.layout_repair_model);
        mTabLayout = $(R.id.tab_repair_model);
        mViewPager = $(R.id.vp_repair_model);
        // 每个 holder 的 ViewPager 用自己的 id，页面 fragment 的容器和 tag 才不会和别的 holder 混在一起
        mViewPager.setId(View.generateViewId());
        // 页面只建一次，刷新列表时重新绑定不会重建 fragment
        mViewPager.setAdapter(new RepairModelAdapter(activity.getSupportFragmentManager(), 0, carNum));
        // Runs after setAdapter so the tabs are filled from the adapter's page titles right away
        // and stay in step with page selection.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
