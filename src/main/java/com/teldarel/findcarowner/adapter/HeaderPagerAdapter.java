/*
 * Pages through a list of ads, each shown as a StoryHeaderView with its image. instantiateItem
 * builds a page, binds the ad's image URL and adds the page to the container. destroyItem removes
 * the same view. A click on a page either opens a browser screen or starts an activity by an
 * action name built from the ad's click URL, depending on clicktype. notifyDataSetChanged and
 * getItemPosition share mChildCount so that every page is rebuilt after the data changes.
 */
package com.teldarel.findcarowner.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.support.klog.KLog;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;
import com.teldarel.findcarowner.ui.widgt.home.pager.StoryHeaderView;

import java.util.ArrayList;

public class HeaderPagerAdapter extends PagerAdapter {

    private ArrayList<AdInfo.AdlistBean.AdBean> mStories;
    private Context mAct;
    /**
     * Counts how many getItemPosition calls are still to answer POSITION_NONE after the last
     * notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public HeaderPagerAdapter(Context activity, ArrayList<AdInfo.AdlistBean.AdBean> stories) {
        this.mStories = stories;
        this.mAct = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so instantiateItem is never asked for a page from it.
        return mStories == null ? 0 : mStories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own StoryHeaderView, so the view and the key are compared by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StoryHeaderView storyHeaderView = StoryHeaderView.newInstance(container);
        final AdInfo.AdlistBean.AdBean story = mStories.get(position);
        storyHeaderView.bindData(mAct, story.getImageurl());
        storyHeaderView.setOnClickListener(v -> {
            // Clicktype "2" starts an activity by action name, clicktype "1" opens the ad in
            // BrowserActivity, and any other value makes the click do nothing.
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
        container.addView(storyHeaderView);
        return storyHeaderView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((StoryHeaderView) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The count must be set before super.notifyDataSetChanged, because that call makes
        // ViewPager ask getItemPosition for each existing page.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, with 3 ads the next 3 calls return POSITION_NONE, so ViewPager destroys and
        // recreates every page. After that, calls fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
