/*
 * Pages through a list of FindPriceInfo.FindTag entries, giving each tag its own
 * FindTagItemFragment built from the tag's id and titled with the tag's name.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.teldarel.paodingche.ui.fragments.findmaster.FindTagItemFragment;

import com.teldarel.paodingche.model.FindPriceInfo;

import java.util.ArrayList;

public
class FindTagAdapter extends FragmentPagerAdapter {

	private Context                     mContext;
	/**
	 * Stored as passed in; the page count, page fragments and titles are all read from this list
	 * by position.
	 */
	private ArrayList<FindPriceInfo.FindTag> tags;

	public
	FindTagAdapter (FragmentManager fm, Context context,
	                ArrayList<FindPriceInfo.FindTag> tagArrayList) {

		super(fm);
		this.mContext = context;
		this.tags = tagArrayList;

	}

	@Override
	public Fragment getItem (int position) {

		return FindTagItemFragment.newInstance(tags.get(position).id);
	}

	@Override
	public int getCount () {

		return tags.size();
	}

	@Override
	public CharSequence getPageTitle (int position) {

		return tags.get(position).name;
	}
}
