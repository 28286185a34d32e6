/*
 * Shows one plate valuation from the ValueInfo passed to newInstance: plate, province and city,
 * value with unit, time, and a row of star icons. It also lets the user vote agree or disagree.
 * Each vote posts the plate, the user id and the vote type through HttpUtil, and passes handler
 * along. On a successful reply, handler rewrites both button counts from the returned data, so the
 * counts follow the server after each vote. The reply is ignored if the view is already gone.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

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

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.PdcSPUtils;

import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.ValueInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.ui.widgt.FancyButton;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ValueOfResultFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ValueOfResultFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_place)
    TextView tvCarPlace;
    @BindView(R.id.tv_car_value)
    TextView tvCarValue;
    @BindView(R.id.tv_value_time)
    TextView tvValueTime;
    @BindView(R.id.btn_agree_person)
    FancyButton btnAgreePerson;
    @BindView(R.id.btn_disagree_person)
    FancyButton btnDisagreePerson;
    @BindView(R.id.ll_car_star)
    LinearLayout llCarStar;
    private ValueInfo mParam1;

    public ValueOfResultFragment() {
        // Required empty public constructor
    }

    public static ValueOfResultFragment newInstance( ValueInfo valueInfo) {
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
        // The disagree button is restyled as an outline, with the theme colour on a white
        // background, to set it apart from the agree button.
        btnDisagreePerson.setBorderColor(ThemeManager.getThemeColor());
        btnDisagreePerson.setBackgroundColor(Color.WHITE);
        btnDisagreePerson.setTextColor(ThemeManager.getThemeColor());
        tvCarNum.setText(mParam1.getNickname());
        // Province and city are separated by two spaces.
        tvCarPlace.setText(mParam1.getCarprovince() + "  " + mParam1.getCarcity());
        // Value and unit are joined with no space, e.g. value "12" and unit "X" show as "12X".
        tvCarValue.setText(mParam1.getJiazhi() + mParam1.getJiazhiunit());
        tvValueTime.setText(mParam1.getDateline());
        // Counts are wrapped in the label text, e.g. digup "7" shows as 认同(7人).
        btnAgreePerson.setText("认同(" + mParam1.getDigup() + "人)");
        btnDisagreePerson.setText("不认同(" + mParam1.getDigdown() + "人)");
        // With an empty stars string the layout keeps its existing children. Otherwise they are
        // cleared and one icon is added per star, e.g. "3" adds three icons.
        if (!TextUtils.isEmpty(mParam1.getStars())) {
            llCarStar.removeAllViews();
            for (int i = 0; i < Integer.parseInt(mParam1.getStars()); i++) {
                ImageView star = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // setMargins takes pixels, so the 5 between stars does not scale with screen
                // density.
                params.setMargins(0, 0, 5, 0);
                star.setLayoutParams(params);
                star.setImageResource(R.mipmap.value_star);
                llCarStar.addView(star);
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 500:
                    // The warning text comes from the activity's resources, so it is skipped once
                    // the fragment is detached.
                    if (getActivity() == null) {
                        break;
                    }
                    NoticeUtil.showWarning(getActivity().getResources().getString(R.string.message_no_network));
                    break;
                case -103:
                    // The error text arrives as msg.obj.
                    String error = (String) msg.obj;
                    NoticeUtil.showError(error);
                    break;

                case 1003: {
                    // The buttons are unbound once the page is gone.
                    if (getView() == null) {
                        break;
                    }
                    // The reply is a list, and only the counts of its first entry are used.
                    ArrayList<ValueInfo> tmp = (ArrayList<ValueInfo>) msg.obj;
                    ValueInfo valueInfo = tmp.get(0);
                    btnAgreePerson.setText("认同(" + valueInfo.getDigup() + "人)");
                    btnDisagreePerson.setText("不认同(" + valueInfo.getDigdown() + "人)");
                }
                break;

            }
        }
    };

    @OnClick({R.id.btn_agree_person, R.id.btn_disagree_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree_person: {
                // The vote type is sent as a string: "1" for agree, "2" for disagree.
                digNum("1");
            }
            break;
            case R.id.btn_disagree_person: {
                digNum("2");
            }
            break;
        }
    }

    /**
     * Builds the vote request from the shown plate, the user id stored by PdcSPUtils and the given
     * type; the reply comes back to handler.
     */
    private void digNum(String pos) {
        RequestParams params = new RequestParams();
        params.put("carnumber", mParam1.getNickname());
        params.put("uid", PdcSPUtils.getUserId());
        params.put("digtypes", pos);
        HttpUtil.getInstance().digValueCarNum(params, handler, getActivity());
    }
}
