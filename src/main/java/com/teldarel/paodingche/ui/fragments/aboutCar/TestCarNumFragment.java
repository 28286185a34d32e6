/*
 * Shows a car test result. The TestCarInfo given to newInstance is stored in the fragment
 * arguments and read back in onCreate. In layoutInit its score fills the header, and its
 * description array feeds a vertical RecyclerView list.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.TestResultAdapter;
import com.teldarel.paodingche.model.TestCarInfo;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TestCarNumFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TestCarNumFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the result and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_result_score)
    TextView tvResultScore;
    @BindView(R.id.ry_test_result)
    RecyclerView ry_test_result;
    private TestCarInfo mParam1;

    public TestCarNumFragment() {
        // Required empty public constructor
    }

    /**
     * The result is kept in the arguments rather than only in a field, so it is still there when
     * the system recreates the fragment.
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
        // The score is shown with the unit 分 appended, e.g. 85 shows as "85分".
        tvResultScore.setText(mParam1.getScore() + "分");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ry_test_result.setLayoutManager(linearLayoutManager);
        // Each entry of desc_array becomes one row drawn with test_result_item.
        TestResultAdapter testResultAdapter = new TestResultAdapter(R.layout.test_result_item, mParam1.getDesc_array());
        ry_test_result.setAdapter(testResultAdapter);
    }
}
