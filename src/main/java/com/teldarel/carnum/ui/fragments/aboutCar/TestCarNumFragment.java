/*
 * Shows a test result: a score with a suffix and a list of description entries. newInstance puts
 * the TestCarInfo into the arguments, onCreate reads it into mParam1, and layoutInit fills the
 * score text and the RecyclerView. layoutInit relies on onCreate having found those arguments.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.TestResultAdapter;
import com.teldarel.carnum.model.TestCarInfo;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;

public class TestCarNumFragment extends BaseFragment {
	@BindView(R.id.tv_result_score)
	TextView tvResultScore;
	@BindView(R.id.ry_test_result)
	RecyclerView ry_test_result;
	private static final String ARG_PARAM1 = "param1";
	private TestCarInfo mParam1;

	/**
	 * Storing the value in the arguments lets the fragment get it back when Android recreates the
	 * fragment.
	 */
	public static TestCarNumFragment newInstance(TestCarInfo valueInfo) {
		TestCarNumFragment fragment = new TestCarNumFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, valueInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, mParam1 stays null.
		if (getArguments() != null) {
			mParam1 = (TestCarInfo) getArguments().getSerializable(ARG_PARAM1);
		}
	}

	@Override
	protected int inflateContentView() {
		return R.layout.fragment_test_result;
	}

	@Override
	protected void layoutInit(Bundle savedInstanceSate) {
		super.layoutInit(savedInstanceSate);
		// A score of 85 shows as "85分".
		tvResultScore.setText(mParam1.getScore() + "分");
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getActivity());
		ry_test_result.setLayoutManager(linearLayoutManager);
		// One row, using test_result_item, for each entry of the description array.
		TestResultAdapter testResultAdapter = new TestResultAdapter(
				R.layout.test_result_item, mParam1.getDesc_array());
		ry_test_result.setAdapter(testResultAdapter);
	}
}
