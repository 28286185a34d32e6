/*
 * Builds a plate number from three parts and asks the server whether it exists. The parts are a
 * place prefix picked in SelectCarPlaceAct (request code 110, extra "short"), a letter string
 * picked from a grid dialog over R.array.p_str, and free text that a watcher forces to upper case.
 * The start button checks the typed part and the combined string, then sends testCarNum with this
 * fragment as the callback receiver. start shows a wait dialog, and onSuccess or resultError hides
 * it. A flag-0 success passes the first returned TestCarInfo to the host activity, which must be a
 * TestCarNumAct.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.RequestService;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.model.TestCarInfo;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 首先了解该车牌号是否存在
 */
public class PreTestCarNumFragment extends BaseFragment {
	@BindView(R.id.tv_car_place)
	TextView tvCarPlace;
	@BindView(R.id.et_mycar_num)
	EditText etMycarNum;
	@BindView(R.id.tv_test_text)
	TextView tv_test_text;
	@BindView(R.id.tv_choose_number_str)
	TextView tvChooseNumberStr;
	/**
	 * Read both by the grid adapter and by the grid click handler, so grid positions index
	 * straight into this array.
	 */
	private String[] cityItems;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityItems = getResources().getStringArray(R.array.p_str);
	}

	@Override
	protected int inflateContentView() {
		return R.layout.fragment_pre_test;
	}

	@Override
	protected void layoutInit(Bundle savedInstanceSate) {
		super.layoutInit(savedInstanceSate);
		etMycarNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Blank input is left untouched. The listener is removed around setText because
				// setText fires afterTextChanged again and would otherwise recurse without end.
				if (s.toString().trim().length() > 0) {
					etMycarNum.removeTextChangedListener(this);

					// The cursor position is saved because setText moves the cursor, and restoring
					// it keeps typing at the same spot.
					int index = etMycarNum.getSelectionStart();
					etMycarNum.setText(s.toString().toUpperCase());
					etMycarNum.setSelection(index);

					etMycarNum.addTextChangedListener(this);
				}
			}
		});
	}

	@OnClick({ R.id.tv_car_place, R.id.tv_choose_number_str, R.id.btn_start_test })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_car_place:
			Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
			// 110 is the code that onActivityResult checks before reading the chosen place.
			startActivityForResult(intent, 110);
			break;
		case R.id.tv_choose_number_str:
			final MaterialDialog cityDialog = new MaterialDialog.Builder(
					getActivity()).title(R.string.dialog_move_city)
					.customView(R.layout.dialog_cusview, true).build();
			GridView gvCity = (GridView) cityDialog.getCustomView()
					.findViewById(R.id.gv_car_p);
			PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(
					getActivity(), cityItems);
			gvCity.setAdapter(placeShortAdapter);
			gvCity.setSelector(android.R.color.transparent);
			gvCity.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
				tvChooseNumberStr.setText(cityItems[arg2]);
				cityDialog.dismiss();
			});
			cityDialog.show();
			break;
		case R.id.btn_start_test:
			// The order is place, then chosen letter, then typed text. A place "X", a letter "Y"
			// and typed "12345" give "XY12345".
			String tmpNum = tvCarPlace.getText().toString()
					+ tvChooseNumberStr.getText().toString()
					+ etMycarNum.getText().toString();
			Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
			// matches() requires the whole concatenated string to fit Constants.car_numer_pa, not
			// just a part of it.
			Boolean b_tel = matcher_tel.matches();
			// Checked before the pattern: any "O" or "I" in the trimmed input is refused with its
			// own warning and no request is sent.
			if (etMycarNum.getText().toString().trim().contains("O")||etMycarNum.getText().toString().trim().contains("I")) {
				NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
				return;
			}
			// Lower-case o or i cannot slip past the check above, because the text watcher has
			// already upper-cased the field.
			if (!b_tel) {
				NoticeUtil.showWarning("请输入正确的车牌号");
				return;
			}
			Map<String, Object> params = new HashMap<>();
			// The server receives the full concatenated plate under the single key "carnumber".
			params.put("carnumber", tmpNum);
			addDisposable(RequestService.getInstance(getActivity()).testCarNum(
					this, params));
			break;
		default:
			break;
		}
	}

	@Override
	public void start() {
		super.start();
		// Shown as the request starts; both onSuccess and resultError hide it.
		showWaitDialog("请稍等...");
	}

	@Override
	public void onSuccess(int flag, Object res) {
		super.onSuccess(flag, res);
		hideWaitDialog();
		switch (flag) {
		case 0:
			// Only the first element is used; an empty list here would throw
			// IndexOutOfBoundsException.
			TestCarInfo valueInfo = ((ArrayList<TestCarInfo>) res).get(0);

			// This cast fails with ClassCastException if the fragment is hosted by any other
			// activity.
			TestCarNumAct valueOfCarNumAct = (TestCarNumAct) getActivity();
			valueOfCarNumAct.replaceNow(valueInfo);

			DisplayUtil.hideKeyBoard(getActivity());
			break;
		default:
			break;
		}
	}

	@Override
	public void resultError(int code, String m) {
		super.resultError(code, m);
		hideWaitDialog();
		NoticeUtil.showError(m);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The intent is read only for an OK result to request 110, and then a non-null data intent
		// is assumed.
		if (resultCode == Activity.RESULT_OK && requestCode == 110) {
			String place = data.getStringExtra("short");
			tvCarPlace.setText(place);
		}
	}

}
