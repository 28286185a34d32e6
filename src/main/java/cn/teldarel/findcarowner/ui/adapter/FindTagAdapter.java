/*
 * Builds one FindTagItemFragment tab per FindTag in the list it is given. Tab count, fragments and
 * titles all read that same list by position, so tab i always matches tag i.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.teldarel.findcarowner.ui.fragments.findmaster.FindTagItemFragment;

import com.teldarel.findcarowner.model.FindPriceInfo;

import java.util.ArrayList;

public class FindTagAdapter extends FragmentPagerAdapter {
    private ArrayList<FindPriceInfo.FindTag> tags;
    private Context mContext;

    public FindTagAdapter(FragmentManager fm, Context context, ArrayList<FindPriceInfo.FindTag> tagArrayList) {
        super(fm);
        mContext = context;
        // Keeps the caller's list reference, so the tab count and titles follow that list.
        tags = tagArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the tag's id reaches the fragment, which loads its own content from it.
        return FindTagItemFragment.newInstance(tags.get(position).id);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).name;
    }

}
