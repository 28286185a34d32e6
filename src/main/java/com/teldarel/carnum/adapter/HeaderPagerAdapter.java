/*
 * Pages through ad banners. For each ad it builds a header view that shows the ad's image and
 * reacts to taps according to the ad's click type: type "2" turns the click URL into an intent
 * action and starts it, and type "1" opens BrowserActivity with the ad. The page view itself is
 * the key object, added to the container when created and removed when destroyed.
 * notifyDataSetChanged and getItemPosition work together so that every page present when a change
 * is announced gets rebuilt.
 */
package com.teldarel.carnum.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.support.klog.KLog;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;
import com.teldarel.carnum.ui.widgt.home.pager.StoryHeaderView;

import java.util.ArrayList;

public class HeaderPagerAdapter extends PagerAdapter {

    private ArrayList<AdInfo.AdlistBean.AdBean> mStories;
    private Context mAct;

    /**
     * Counts the pages that still have to be reported as gone after the latest
     * notifyDataSetChanged.
     */
    private int mChildCount;

    public HeaderPagerAdapter(Context activity, ArrayList<AdInfo.AdlistBean.AdBean> stories) {
        this.mStories = stories;
        this.mAct = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mStories == null ? 0 : mStories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        StoryHeaderView storyHeaderView = StoryHeaderView.newInstance(container);
        final AdInfo.AdlistBean.AdBean story = mStories.get(position);
        storyHeaderView.bindData(mAct, story.getImageurl());
        storyHeaderView.setOnClickListener(v -> {
            // Compares from the literal, so an ad whose click type is null, or any value other
            // than "1" or "2", does nothing on tap.
            if ("2".equals(story.getClicktype())) {
                if (!TextUtils.isEmpty(story.getClickurl())) {
                    String clickUrl = story.getClickurl();
                    Intent intent = new Intent();
                    KLog.e(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                    intent.setAction(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                    // If no activity handles the action, the error is logged and the app does not
                    // crash.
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
        // Removes the same view that instantiateItem added and returned.
        container.removeView((StoryHeaderView) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Recorded before the base call, because ViewPager calls getItemPosition for its current
        // pages during that notification.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Each call uses up one count and reports the page as gone, so ViewPager destroys it and
        // instantiates it again. With 3 ads, the first three calls return POSITION_NONE and later
        // calls fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);

    }

}
