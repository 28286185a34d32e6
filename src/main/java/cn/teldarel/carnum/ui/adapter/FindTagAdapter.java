/*
 * Builds one pager page per FindTag in the list passed to the constructor. The page count is the
 * list size, each title is the tag's name, and each page fragment is made from the tag's id.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.teldarel.carnum.ui.fragments.findmaster.FindTagItemFragment;

import com.teldarel.carnum.model.FindPriceInfo;

import java.util.ArrayList;

public class FindTagAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private ArrayList<FindPriceInfo.FindTag> tags;

    /**
     * @param fm
     * @param context 環境
     * @param tag     标题列表
     */
    public FindTagAdapter(FragmentManager fm, Context context, ArrayList<FindPriceInfo.FindTag> tag) {
        super(fm);
        mContext = context;
        tags = tag;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet. A
        // new FindTagItemFragment is then made from the id of the tag at that index.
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
