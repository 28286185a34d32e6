/*
 * Shows a car-number valuation taken from the ValueInfo argument: plate, region, value with unit,
 * time, a row of stars, and agree and disagree counts. Tapping either button sends a vote through
 * digNum. The handler then updates both counts from the reply, or shows an error or a no-network
 * warning. layoutInit needs mParam1, which onCreate reads from the arguments set by newInstance.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.PdcSPUtils;

import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.ValueInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.ui.widgt.FancyButton;

import java.util.ArrayList;

public class ValueOfResultFragment extends BaseFragment {
	@BindView(R.id.tv_car_num)
	TextView tvCarNum;
	@BindView(R.id.tv_car_place)
	TextView tvCarPlace;
	@BindView(R.id.tv_car_value)
	TextView tvCarValue;
	@BindView(R.id.ll_car_star)
	LinearLayout llCarStar;
	@BindView(R.id.tv_value_time)
	TextView tvValueTime;
	@BindView(R.id.btn_agree_person)
	FancyButton btnAgreePerson;
	@BindView(R.id.btn_disagree_person)
	FancyButton btnDisagreePerson;
	private static final String ARG_PARAM1 = "param1";
	private ValueInfo mParam1;

	public static ValueOfResultFragment newInstance(ValueInfo valueInfo) {
		ValueOfResultFragment fragment = new ValueOfResultFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, valueInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = (ValueInfo) getArguments().getSerializable(ARG_PARAM1);
		}
	}

	@Override
	protected int inflateContentView() {
		return R.layout.fragment_value_of_result;
	}

	@Override
	protected void layoutInit(Bundle savedInstanceSate) {
		super.layoutInit(savedInstanceSate);
		// The disagree button is drawn outlined, with theme-colour border and text on white, to
		// set it apart from the agree button.
		btnDisagreePerson.setBorderColor(ThemeManager.getThemeColor());
		btnDisagreePerson.setBackgroundColor(Color.WHITE);
		btnDisagreePerson.setTextColor(ThemeManager.getThemeColor());
		tvCarNum.setText(mParam1.getNickname());
		// Province and city are joined by two spaces.
		tvCarPlace.setText(mParam1.getCarprovince() + "  "
				+ mParam1.getCarcity());
		// Value and unit are joined with no space between them.
		tvCarValue.setText(mParam1.getJiazhi() + mParam1.getJiazhiunit());
		tvValueTime.setText(mParam1.getDateline());
		btnAgreePerson.setText("认同(" + mParam1.getDigup() + "人)");
		btnDisagreePerson.setText("不认同(" + mParam1.getDigdown() + "人)");
		// Stars "3" adds three star images, each with a 5 px right margin. Clearing first stops
		// repeated init from stacking stars, and empty stars leaves the row as laid out.
		if (!TextUtils.isEmpty(mParam1.getStars())) {
			llCarStar.removeAllViews();
			for (int i = 0; i < Integer.parseInt(mParam1.getStars()); i++) {
				ImageView star = new ImageView(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 5, 0);
				star.setLayoutParams(params);
				star.setImageResource(R.mipmap.value_star);
				llCarStar.addView(star);
			}
		}
	}

	@OnClick({ R.id.btn_agree_person, R.id.btn_disagree_person })
	public void onClick(View view) {
		switch (view.getId()) {
		// Vote type "1" is agree and "2" is disagree.
		case R.id.btn_agree_person:
			digNum("1");
			break;
		case R.id.btn_disagree_person:
			digNum("2");
			break;
		}
	}

	/**
	 * Code -103 carries an error string, 1003 a list of ValueInfo whose first entry holds the
	 * updated counts, and 500 means no network.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case -103:
				String error = (String) msg.obj;
				NoticeUtil.showError(error);
				break;
			case 1003:
				// If the view is gone, the buttons can no longer be updated, so the reply is
				// dropped.
				if (getView() == null) {
					break;
				}
				@SuppressWarnings("unchecked")
				ValueInfo valueInfo = ((ArrayList<ValueInfo>) msg.obj).get(0);
				btnAgreePerson.setText("认同(" + valueInfo.getDigup() + "人)");
				btnDisagreePerson.setText("不认同(" + valueInfo.getDigdown()
						+ "人)");
				break;
			case 500:
				if (getActivity() == null) {
					break;
				}
				NoticeUtil
						.showWarning(getActivity().getResources().getString(
								R.string.message_no_network));
				break;

			}
		}
	};

	/**
	 * Sends the plate number, the stored user id and the vote type; the reply goes to the handler.
	 */
	private void digNum(String pos) {
		RequestParams params = new RequestParams();
		params.put("carnumber", mParam1.getNickname());
		params.put("uid", PdcSPUtils.getUserId());
		params.put("digtypes", pos);
		HttpUtil.getInstance().digValueCarNum(params, handler, getActivity());
	}

}
