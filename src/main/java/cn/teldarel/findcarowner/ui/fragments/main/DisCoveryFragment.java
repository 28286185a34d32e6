/*
 * Builds the discovery screen as four swipeable pages under a tab strip. Titles are set in
 * onCreate; layoutInit then creates three item fragments for indexes 0 to 2 plus a friend
 * fragment, gives titles and fragments to the pager adapter, and links the tab layout to the
 * pager.
 */
package cn.teldarel.findcarowner.ui.fragments.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import cn.teldarel.findcarowner.ui.fragments.main.discovery.FaXianItemFragment;
import cn.teldarel.findcarowner.ui.fragments.main.discovery.FriendFragment;
import cn.teldarel.findcarowner.ui.widgt.tablayout.DachshundTabLayout;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.ui.widgt.discoveryTab.MyFragmentManager;

import java.util.ArrayList;
import java.util.List;

public class DisCoveryFragment extends BaseFragment {

    /**
     * Replaced with a new list in each layoutInit, so pages built for an earlier view are not kept
     * next to the new ones.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private String[] titles;
    @BindView(R.id.discovery_pager)
    ViewPager discoveryPager;
    @BindView(R.id.discovery_scroll)
    DachshundTabLayout myIndicator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One title per page, in the same order as the fragments added in layoutInit; it must be
        // set before the adapter is built there.
        titles = new String[]{"最新", "网络爆料", "车友自拍", "找车友"};
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        fragments = new ArrayList<>();
        fragments.add(FaXianItemFragment.newInstance(0));
        fragments.add(FaXianItemFragment.newInstance(1));
        fragments.add(FaXianItemFragment.newInstance(2));
        fragments.add(new FriendFragment());

        // With four pages, any limit of three or more keeps every page alive instead of recreating
        // it on each swipe.
        discoveryPager.setOffscreenPageLimit(4);
        FragmentPagerAdapter adapter = new MyFragmentManager(getChildFragmentManager(), titles, fragments);
        discoveryPager.setAdapter(adapter);
        myIndicator.setupWithViewPager(discoveryPager);

    }

}
