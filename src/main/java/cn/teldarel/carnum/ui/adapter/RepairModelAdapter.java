/*
 * Serves a fixed two-page pager whose titles come from models. Page 0 is a VinFragment and page 1
 * is a NumFragment. Both are built with the fromType given to the constructor, and page 1 also
 * receives the car number.
 */
package cn.teldarel.carnum.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.teldarel.carnum.ui.fragments.base.BaseFragment;
import cn.teldarel.carnum.ui.fragments.repair.NumFragment;
import cn.teldarel.carnum.ui.fragments.repair.VinFragment;

public class RepairModelAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets getCount. Adding a title here also needs a matching case in getItem, or the
     * new page would get a VinFragment.
     */
    private String[] models = {"我有车架号", "我有车牌号"};
    private int fromType = 0;
    private String carNum;

    public RepairModelAdapter(FragmentManager fm, int type, String car) {
        super(fm);
        fromType = type;
        carNum = car;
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
        BaseFragment baseFragment;
        switch (position) {
            case 0:
                baseFragment = VinFragment.getInstance(fromType);
                break;
            case 1:
                baseFragment = NumFragment.getInstance(fromType,carNum);
                break;
            default:
                // While models has two entries, only positions 0 and 1 are requested. Any other
                // index would get a VinFragment.
                baseFragment = VinFragment.getInstance(fromType);
                break;
        }
        return baseFragment;
    }


}
