/*
 * Shows a plate test result from a TestCarInfo passed through newInstance: the score with the 分
 * suffix and a list of description rows.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.TestResultAdapter;
import com.teldarel.findcarowner.model.TestCarInfo;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;

public class TestCarNumFragment extends BaseFragment {

    @BindView(R.id.tv_result_score)
    TextView tvResultScore;
    @BindView(R.id.ry_test_result)
    RecyclerView ry_test_result;

    private static final String ARG_PARAM1 = "param1";
    /**
     * Read from the arguments in onCreate; layoutInit uses it without a check, so the fragment
     * must be created through newInstance.
     */
    private TestCarInfo mParam1;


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
        tvResultScore.setText(mParam1.getScore() + "分");

        // A vertical linear layout manager is set before the adapter so the rows are laid out as a
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ry_test_result.setLayoutManager(linearLayoutManager);


        // Each entry of getDesc_array becomes one row, drawn with the test_result_item layout.
        TestResultAdapter testResultAdapter = new TestResultAdapter(R.layout.test_result_item, mParam1.getDesc_array());
        ry_test_result.setAdapter(testResultAdapter);
    }

}
