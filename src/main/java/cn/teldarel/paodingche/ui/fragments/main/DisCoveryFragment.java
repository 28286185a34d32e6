/*
 * Hosts a tab strip over a ViewPager with four pages: three FaXianItemFragment instances for
 * indexes 0 to 2, then a FriendFragment. The titles array set in onCreate lines up by index with
 * the fragments list built in layoutInit. Both go to MyFragmentManager, which becomes the pager
 * adapter. titles must therefore be set before layoutInit builds the adapter.
 */
package cn.teldarel.paodingche.ui.fragments.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;
import cn.teldarel.paodingche.ui.fragments.main.discovery.FaXianItemFragment;
import cn.teldarel.paodingche.ui.fragments.main.discovery.FriendFragment;
import cn.teldarel.paodingche.ui.widgt.tablayout.DachshundTabLayout;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.discoveryTab.MyFragmentManager;

import java.util.ArrayList;
import java.util.List;

public class DisCoveryFragment extends BaseFragment {



    @BindView(R.id.discovery_pager)
    ViewPager discoveryPager;
    @BindView(R.id.discovery_scroll)
    DachshundTabLayout myIndicator;

    private List<BaseFragment> fragments = new ArrayList<>();

    private String[] titles;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = new String[]{"最新","网络爆料","车友自拍","找车友"};
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // A fresh list each time keeps the page count at four if layoutInit runs again.
        fragments = new ArrayList<>();
        fragments.add(FaXianItemFragment.newInstance(0));
        fragments.add(FaXianItemFragment.newInstance(1));
        fragments.add(FaXianItemFragment.newInstance(2));
        fragments.add(new FriendFragment());
        // With four pages, a limit of 4 covers every other page, so no page is destroyed when
        // swiping between tabs.
        discoveryPager.setOffscreenPageLimit(4);
        FragmentPagerAdapter adapter = new MyFragmentManager(getChildFragmentManager(), titles, fragments);
        discoveryPager.setAdapter(adapter);
        myIndicator.setupWithViewPager(discoveryPager);

    }

}
