/*
 * Feeds the home banner carousel of a RollPagerView with AdBean entries, building one
 * StoryHeaderView per page that shows the ad image and reacts to taps. setImgs swaps the data and
 * refreshes, while getRealCount gives the looping pager the true ad count.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.ui.widgt.home.pager.StoryHeaderView;

import java.util.ArrayList;

/**
 * content: 首页banner
 */

public
class HomeBannerAdapter extends LoopPagerAdapter {

	/**
	 * Starts empty, so getRealCount returns 0 until setImgs supplies data.
	 */
	private ArrayList<AdInfo.AdlistBean.AdBean> mStories = new ArrayList<AdInfo.AdlistBean.AdBean>();
	private Context mAct;

	public HomeBannerAdapter (RollPagerView viewPager, Context context) {

		super(viewPager);
		mAct = context;
	}

	/**
	 * @param stories  图片url bean
	 *
	 */
	public void setImgs (ArrayList<AdInfo.AdlistBean.AdBean> stories) {

		mStories = stories;
		notifyDataSetChanged();

	}


	@Override
	public View getView (final ViewGroup container, final int position) {

		final StoryHeaderView storyHeaderView = StoryHeaderView.newInstance(container);

		AdInfo.AdlistBean.AdBean story = mStories.get(position);

		storyHeaderView.bindData(mAct,
			story.getImageurl());
		storyHeaderView.setOnClickListener((v) -> {

			final AdInfo.AdlistBean.AdBean s = story;
			if ("2".equals(s.getClicktype())){
				if (!TextUtils.isEmpty(s.getClickurl())){
					String clickUrl = (s.getClickurl());
					final Intent intent = new Intent();
					KLog.e(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
					intent.setAction(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
					// If no activity handles the derived action, the exception is logged and the
					// tap has no effect.
					try {
						mAct.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						KLog.e(e.toString());
					}
				}

			}else if ("1".equals(s.getClicktype())){
				BrowserActivity.launch(mAct, s);
			}

		});

		return storyHeaderView;
	}

	@Override
	public void destroyItem (ViewGroup container, int position, Object object) {

		container.removeView((View) object);

	}

	@Override
	public int getRealCount () {

		return mStories.size();
	}
}
