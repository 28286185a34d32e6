/*
 * Provides a two-tab pager for choosing a repair model: tab 0 holds a VinFragment and tab 1 holds
 * a NumFragment. Both fragments get the fromType given to the constructor, and the second also
 * gets the car number.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import cn.teldarel.findcarowner.ui.fragments.repair.NumFragment;
import cn.teldarel.findcarowner.ui.fragments.repair.VinFragment;

public class RepairModelAdapter extends FragmentPagerAdapter {
    /**
     * The tab titles; their order must match the positions used in getItem.
     */
    private String[] models = {"我有车架号", "我有车牌号"};
    /**
     * Passed unchanged to both fragments; it defaults to 0 but is always overwritten by the
     * constructor.
     */
    private int fromType = 0;
    private String carNum;

    public RepairModelAdapter(FragmentManager fm, int type, String num) {
        super(fm);
        this.fromType = type;
        carNum = num;
    }

    @Override
    public int getCount() {
        return models.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return models[position];
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment instance;
        // getCount returns 2, so only positions 0 and 1 normally reach here; any other position
        // falls back to the VIN tab.
        switch (position) {
            case 0:
                instance = VinFragment.getInstance(fromType);
                break;
            case 1:
                instance = NumFragment.getInstance(fromType, carNum);
                break;
            default:
                instance = VinFragment.getInstance(fromType);
                break;
        }
        return instance;
    }
}
