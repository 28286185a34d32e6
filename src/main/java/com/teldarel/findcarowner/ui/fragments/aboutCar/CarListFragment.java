/*
 * Lists car brands sorted by their initial letter, with a side letter bar that jumps to the first
 * brand under a letter. Tapping a brand opens a right-hand drawer listing that brand's child
 * entries. Tapping a child returns its name, its id and the brand id to the calling activity
 * through setResult, then finishes that activity. The data comes from one HttpUtil.getCarList
 * request sent in layoutInit and answered through the handle Handler. The brand click stores
 * carInfos and id, and the child click reads them, so a child can only be picked after a brand has
 * been tapped.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.teldarel.findcarowner.support.NoticeUtil;

import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.AllCarMyAdapter;
import com.teldarel.findcarowner.adapter.ChildCarAdapter;
import com.teldarel.findcarowner.model.CarChildInfo;
import com.teldarel.findcarowner.model.CarParentInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.ui.widgt.SideBar;
import com.teldarel.findcarowner.utils.CharacterParser;
import com.teldarel.findcarowner.utils.ContactsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 掌控车辆里面 车辆列表
 */
public class CarListFragment extends BaseFragment {
	@BindView(R.id.drawer_layout)
	DrawerLayout drawer_layout;
	@BindView(R.id.list_main_car)
	ListView list_main_car;
	@BindView(R.id.list_detail_car)
	ListView list_detail_car;
	@BindView(R.id.car_sidebar)
	SideBar car_sidebar;// 侧滑条
	@BindView(R.id.book_dialog)
	TextView book_dialog;
	private AllCarMyAdapter adapter;
	private ChildCarAdapter childCarAdapter;
	private ContactsComparator pinyinComparator;
	/**
	 * Brand id of the last tapped brand; stays empty until a brand row is clicked.
	 */
	private String id = "";
	/**
	 * Every brand received so far, kept sorted; row positions in list_main_car index into this
	 * list.
	 */
	private ArrayList<CarParentInfo> allCarInfos = new ArrayList<CarParentInfo>();
	private List<CarChildInfo> carInfos = new ArrayList<>();

	public static CarListFragment newInstance() {
		CarListFragment fragment = new CarListFragment();

		return fragment;
	}

	@Override
	protected int inflateContentView() {
		return R.layout.fragment_car_list;
	}

	@Override
	protected void layoutInit(Bundle savedInstanceSate) {
		super.layoutInit(savedInstanceSate);
		pinyinComparator = new ContactsComparator();
		// Created with no data; rows arrive later in the 1003 branch of handle.
		adapter = new AllCarMyAdapter(getActivity(), null);
		list_main_car.setAdapter(adapter);
		// Locked closed, so the user cannot swipe the drawer open; it opens only through
		// openDrawer in the brand click handler.
		drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// A transparent scrim keeps the brand list undimmed while the drawer is open.
		drawer_layout.setScrimColor(Color.TRANSPARENT);

		car_sidebar.setTextView(book_dialog);
		// 设置右侧触摸监听
		car_sidebar.setOnTouchingLetterChangedListener(s -> {
			// 该字母首次出现的位置
			int position = adapter.getPositionForSection(s.charAt(0));
			// -1 means no brand sorts under the touched letter, and the list is then left where it
			// is.
			if (position != -1) {
				list_main_car.setSelection(position);
			}

		});
		list_main_car.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
			drawer_layout.openDrawer(GravityCompat.END);
			// The child list is saved in a field because the child click handler below reads it by
			// position.
			carInfos = allCarInfos.get(arg2).level2;
			id = allCarInfos.get(arg2).id;
			childCarAdapter = new ChildCarAdapter(getActivity(), allCarInfos
					.get(arg2).level2);
			list_detail_car.setAdapter(childCarAdapter);
		});
		list_detail_car.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
			Intent intent = new Intent();
			// The extras "choose_car", "upid" and "id" form the result contract read by the
			// activity that started this screen.
			intent.putExtra("choose_car", carInfos.get(arg2).name);
			intent.putExtra("upid", id);
			intent.putExtra("id", carInfos.get(arg2).id);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		});

		// Every message that handle receives hides this dialog first, whatever its code.
		showWaitDialog("加载中...");
		HttpUtil.getInstance().getCarList(new RequestParams(), handle,
				getActivity());
	}

	/**
	 * Receives the outcome of getCarList by message code: 500 warns of no network or a timeout,
	 * -103 shows the error text carried in obj, 1003 carries the brand list, and any other code is
	 * ignored.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideWaitDialog();
			switch (msg.what) {
			case 500:
				NoticeUtil.showWarning("无网络或连接超时   ( &gt;﹏&lt;。)～");
				break;
			case -103:
				String error = (String) msg.obj;
				NoticeUtil.showError(error);
				break;
			case 1003: {
				// Each 1003 message appends to allCarInfos instead of replacing it; the whole list
				// is then re-sorted and handed to the adapter again.
				ArrayList<CarParentInfo> list = (ArrayList<CarParentInfo>) msg.obj;
				for (int i = 0; i < list.size(); i++) {
					CarParentInfo item = list.get(i);
					// The sort key is the single letter from setLetters, and the side bar lookup
					// uses the same letters.
					item.sortLetters = setLetters(item.name);
					allCarInfos.add(item);
				}
				Collections.sort(allCarInfos, pinyinComparator);
				adapter.addNews(allCarInfos);
				adapter.notifyDataSetChanged();
			}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 名字对应的字符串
	 * 
	 * @param toString
	 */
	private String setLetters(String toString) {
		// Returns "#" when the name is null or its spelling comes back null or empty. Otherwise it
		// takes the first character and upper-cases it, and keeps it only if it is A to Z. For
		// example, a spelling of "aodi" gives "A", while one beginning with "3" gives "#".
		String pinyin = null;
		if (toString != null) {
			pinyin = CharacterParser.getInstance().getSelling(toString);
		}
		if (pinyin == null || pinyin.isEmpty()) {
			return "#";
		}
		String sortString = pinyin.substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		return sortString.matches("[A-Z]") ? sortString.toUpperCase() : "#";
	}

	
}
