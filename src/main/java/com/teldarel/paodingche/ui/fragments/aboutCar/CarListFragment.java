/*
 * Lets the user pick a car from a two-level list and returns the pick to the calling activity.
 * layoutInit wires the views and starts a HttpUtil request whose reply arrives at the handler; the
 * handler tags each parent entry with an initial letter from setLetters, sorts the entries and
 * fills the main list, and the side bar jumps to letter sections. Tapping a parent opens the end
 * drawer with that entry's level2 children and stores the parent id and child list; tapping a
 * child reads that shared state, sets RESULT_OK with name, parent id and child id, and finishes
 * the activity.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.teldarel.paodingche.support.NoticeUtil;

import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.AllCarMyAdapter;
import com.teldarel.paodingche.adapter.ChildCarAdapter;
import com.teldarel.paodingche.model.CarChildInfo;
import com.teldarel.paodingche.model.CarParentInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.ui.widgt.SideBar;
import com.teldarel.paodingche.utils.CharacterParser;
import com.teldarel.paodingche.utils.ContactsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarListFragment extends BaseFragment {
	@BindView(R.id.drawer_layout)
   DrawerLayout drawer_layout;
	@BindView(R.id.list_main_car)
	ListView list_main_car;
	private AllCarMyAdapter adapter;
	@BindView(R.id.list_detail_car)
	ListView list_detail_car;
	private ChildCarAdapter childCarAdapter;
	private ContactsComparator pinyinComparator;
	@BindView(R.id.car_sidebar)
	SideBar car_sidebar;
	@BindView(R.id.book_dialog)
	TextView book_dialog;
	/**
	 * Empty until a parent row is tapped; the child click handler sends it as "upid".
	 */
	private String id = "";// 车辆上级id

	/**
	 * Entries from each reply are appended here and never removed, then the whole list is sorted.
	 */
	private ArrayList<CarParentInfo> allCarInfos = new ArrayList<CarParentInfo>();// 车的基本信息

	private List<CarChildInfo> carInfos = new ArrayList<CarChildInfo>();

	public static CarListFragment newInstance() {
		return new CarListFragment();
	}

	@Override
	protected int inflateContentView() {
		return R.layout.fragment_car_list;
	}

	@Override
	protected void layoutInit(Bundle savedInstanceSate) {
		super.layoutInit(savedInstanceSate);
		pinyinComparator = new ContactsComparator();
		// Starts with null data; the handler later fills it through addNews.
		adapter = new AllCarMyAdapter(getActivity(), null);
		list_main_car.setAdapter(adapter);
		// 此模式表示左右抽屉都不可用
		drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// Locked-closed mode only stops the user from swiping; the parent click below still opens
		// the drawer through openDrawer, and the transparent scrim keeps the main list from being
		// dimmed while it is open.
		drawer_layout.setScrimColor(Color.TRANSPARENT);

		car_sidebar.setTextView(book_dialog);
		car_sidebar.setOnTouchingLetterChangedListener(s -> {
			// The adapter gives -1 when no entry starts with the touched letter, in which case the
			// list is not moved.
			int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                list_main_car.setSelection(position);
            }
        });

        list_main_car.setOnItemClickListener((parent, view, position, rowId) -> {
            drawer_layout.openDrawer(Gravity.END);

            // The same level2 list goes to the child adapter, so a position in the detail list
            // indexes carInfos directly.
            carInfos = allCarInfos.get(position).level2;
            id = allCarInfos.get(position).id;

            childCarAdapter = new ChildCarAdapter(
                    getActivity(),
                    allCarInfos.get(position).level2);
            list_detail_car.setAdapter(childCarAdapter);

        });

        list_detail_car.setOnItemClickListener((parent, view, position, rowId) -> {
            Intent intent = new Intent();
            intent.putExtra("choose_car", carInfos.get(position).name);// 具体车
            intent.putExtra("upid", id);// 上级id
            intent.putExtra("id", carInfos.get(position).id);// 具体车id
            // Hands the choice to the host activity's caller and closes the activity right away.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
        showWaitDialog("加载中...");
        // The reply is posted to handle, which also hides the wait dialog shown just before.
        HttpUtil.getInstance().getCarList(new RequestParams(), handle, getActivity());
    }

	/**
	 * hideWaitDialog runs for every message, including codes with no case below.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideWaitDialog();
			switch (msg.what) {
			case -103:
				String error = (String) msg.obj;
				NoticeUtil.showError(error);
				break;

			case 1003:

				// msg.obj is cast without a check; a message with this code must carry a list of
				// CarParentInfo.
				ArrayList<CarParentInfo> allcarinfos = (ArrayList<CarParentInfo>) msg.obj;

				for (int i = 0; i < allcarinfos.size(); i++) {

					CarParentInfo holder = allcarinfos.get(i);

					// Each entry gets its one-letter sort key before sorting, so the comparator
					// and the side bar sections both rely on it.
					String Pinyin = setLetters(holder.name);
					holder.sortLetters = Pinyin;

					allCarInfos.add(holder);
				}
				Collections.sort(allCarInfos, pinyinComparator);
				adapter.addNews(allCarInfos);
				adapter.notifyDataSetChanged();// 通知绑定数据发生变化

				break;

			case 500:
				// 请求超时
                NoticeUtil.showWarning("无网络或连接超时   ( &gt;﹏&lt;。)～");
				break;

			}
		}
	};

	/**
	 * Takes the first character of the spelling returned by CharacterParser and uppercases it; if
	 * the spelling is "baoma" the key is "B", while a null name, an empty spelling or a first
	 * character such as "3" gives "#".
	 */
	private String setLetters(String str) {
		String Pinyin = null;
		if (str != null) {
			Pinyin = CharacterParser.getInstance().getSelling(str);
		}
		if (Pinyin == null || Pinyin.isEmpty()) {
			return "#";
		}
		String sortString = Pinyin.substring(0, 1).toUpperCase();

		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]")) {
			sortString = sortString.toUpperCase();
		} else {
			sortString = "#";
		}
		return sortString;
	}

}
