/*
 * Drives a two-tab pager for choosing a car by frame number or by plate number, creating a
 * VinFragment for tab 0 and a NumFragment for tab 1.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;
import cn.teldarel.paodingche.ui.fragments.repair.NumFragment;
import cn.teldarel.paodingche.ui.fragments.repair.VinFragment;

public
class RepairModelAdapter extends FragmentPagerAdapter {

	/**
	 * The array length sets the tab count, and its order must match the positions handled in
	 * getItem.
	 */
	private String[] models   = {"我有车架号", "我有车牌号"};
	private int      fromType = 0;
	private String   carNum;

	public
	RepairModelAdapter (FragmentManager fm, int fromType, String carNum) {

		super(fm);
		this.fromType = fromType;
		this.carNum = carNum;
	}

	@Override
	public int getCount () {

		return models.length;
	}

	@Override
	public CharSequence getPageTitle (int position) {

		return models[position];
	}

	@Override
	public Fragment getItem (int position) {

		BaseFragment fragment;
		switch (position) {
		case 0:
			fragment = VinFragment.getInstance(fromType);
			break;

		case 1:
			// Only the plate-number tab receives carNum, while both tabs receive fromType.
			fragment = NumFragment.getInstance(fromType,carNum);

			break;
		default:
			fragment = VinFragment.getInstance(fromType);

			break;
		}
		return fragment;
	}
}
