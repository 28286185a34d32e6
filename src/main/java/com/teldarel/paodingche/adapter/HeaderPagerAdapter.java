/*
 * Feeds a header ViewPager with one page per ad, and each page reacts to taps according to the
 * ad's click type. instantiateItem builds a StoryHeaderView, adds it to the container and returns
 * the view itself as the page key, which isViewFromObject and destroyItem rely on.
 * notifyDataSetChanged records the page count, so getItemPosition can report that many existing
 * pages as gone and force the pager to rebuild them.
 */
package com.teldarel.paodingche.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.ui.widgt.home.pager.StoryHeaderView;

import java.util.ArrayList;

public class HeaderPagerAdapter extends PagerAdapter {

    private Context mAct;
    private ArrayList<AdInfo.AdlistBean.AdBean> mStories;
    /**
     * Holds how many more getItemPosition calls should still answer POSITION_NONE since the last
     * data change.
     */
    private int mChildCount;

    public HeaderPagerAdapter(Context activity, ArrayList<AdInfo.AdlistBean.AdBean> stories) {
        mStories = stories;
        mAct = activity;
    }

    @Override
    public int getCount() {
        return mStories == null ? 0 : mStories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StoryHeaderView storyHeaderView = StoryHeaderView.newInstance(container);

        AdInfo.AdlistBean.AdBean story = mStories.get(position);
        storyHeaderView.bindData(mAct, story.getImageurl());
        storyHeaderView.setOnClickListener(v -> {
            // Click type "2" opens a screen through an implicit intent, and "1" opens the ad in
            // BrowserActivity. Any other type ignores the tap.
            if ("2".equals(story.getClicktype())) {
                if (!TextUtils.isEmpty(story.getClickurl())) {
                    String clickUrl = story.getClickurl();
                    Intent intent = new Intent();
                    KLog.e(clickUrl.replace(":",".").replace("//","").replace("/","."));
                    intent.setAction(clickUrl.replace(":",".").replace("//","").replace("/","."));
                    try {
                        mAct.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        KLog.e(e.toString());
                    }
                }
            }else if("1".equals(story.getClicktype())){
                BrowserActivity.launch(mAct,story);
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
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    // After a data change, report every page as gone so the pager rebuilds them
    @Override
    public int getItemPosition(Object object) {
        // With 3 ads, the first 3 calls after notifyDataSetChanged return POSITION_NONE, and later
        // calls fall back to the default answer.
        if ( mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }
}
