/*
 * Feeds a looping RollPagerView banner from ad entries. setImgs replaces the data and refreshes
 * the pager. getView builds a fresh StoryHeaderView for each page and wires its click action from
 * the ad's click type. getRealCount gives the looping base class the real number of ads.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.support.klog.KLog;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;
import com.teldarel.findcarowner.ui.widgt.home.pager.StoryHeaderView;

import java.util.ArrayList;

public class HomeBannerAdapter extends LoopPagerAdapter {
    /**
     * Starts empty rather than null, so getRealCount returns 0 before setImgs is called.
     */
    private ArrayList<AdInfo.AdlistBean.AdBean> mStories = new ArrayList<>();
    private Context mAct;

    public HomeBannerAdapter(RollPagerView viewPager, Context context) {
        super(viewPager);
        mAct = context;
    }

    /**
     * Replaces the list reference instead of copying it, then notifies so the pager rebuilds its
     * pages.
     */
    public void setImgs(ArrayList<AdInfo.AdlistBean.AdBean> stories) {
        this.mStories = stories;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        StoryHeaderView storyHeaderView = StoryHeaderView.newInstance(container);
        AdInfo.AdlistBean.AdBean story = mStories.get(position);
        storyHeaderView.bindData(mAct, story.getImageurl());
        storyHeaderView.setOnClickListener(v -> {
            if ("2".equals(story.getClicktype())) {
                if (!TextUtils.isEmpty(story.getClickurl())) {
                    String clickUrl = story.getClickurl();
                    Intent intent = new Intent();
                    KLog.e(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                    intent.setAction(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                    try {
                        mAct.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        KLog.e(e.toString());
                    }
                }
            } else if ("1".equals(story.getClicktype())) {
                BrowserActivity.launch(mAct, story);
            }
        });
        return storyHeaderView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // getView inflates a new view every time, so the discarded page's view is removed from the
        // container.
        container.removeView((View) object);
    }

    @Override
    public int getRealCount() {
        return mStories.size();
    }
}
