/*
 * Builds a four-page pager with a tab strip for this screen. onCreate prepares the tab titles, and
 * layoutInit builds the page fragments in the same order and hands both arrays to
 * MyFragmentManager. The tab layout is then attached to the pager. The order of titles and
 * fragments must match, because position N of each describes the same page.
 */
package cn.teldarel.carnum.ui.fragments.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.teldarel.carnum.ui.fragments.base.BaseFragment;
import cn.teldarel.carnum.ui.fragments.main.discovery.FaXianItemFragment;
import cn.teldarel.carnum.ui.fragments.main.discovery.FriendFragment;
import cn.teldarel.carnum.ui.widgt.tablayout.DachshundTabLayout;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.discoveryTab.MyFragmentManager;

import java.util.ArrayList;
import java.util.List;

public class DisCoveryFragment extends BaseFragment {



    @BindView(R.id.discovery_scroll)
    DachshundTabLayout myIndicator;
    private List<BaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.discovery_pager)
    ViewPager discoveryPager;

    private String[] titles ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Four titles, indexed in step with the four fragments added in layoutInit; adding a page
        // means adding a title at the same index.
        titles = new String[]{"最新", "网络爆料", "车友自拍", "找车友"};
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        // Reassigning rather than appending means a repeated layoutInit call starts from an empty
        // list instead of growing to eight pages.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(FaXianItemFragment.newInstance(0));
        fragments.add(FaXianItemFragment.newInstance(1));
        fragments.add(FaXianItemFragment.newInstance(2));
        fragments.add(new FriendFragment());
        // A limit of 4 covers every other page from any position, so none of the four pages is
        // destroyed while swiping.
        discoveryPager.setOffscreenPageLimit(4);
        // Uses the child manager because these pages live inside this fragment, not directly in
        // the activity.
        FragmentPagerAdapter myFramgetAdapter = new MyFragmentManager(getChildFragmentManager(), titles, fragments);
        discoveryPager.setAdapter(myFramgetAdapter);

        // Done after setAdapter so the tab strip can read the adapter's pages when it links to the
        // pager.
        myIndicator.setupWithViewPager(discoveryPager);

    }
}
