/*
 * Shows one plate valuation from a ValueInfo argument: plate, place, value with unit, time, stars,
 * and agree and disagree counts. The user can cast an agree or disagree vote. digNum sends the
 * vote with the plate and the stored user id through HttpUtil, and the handler applies the reply.
 * Message 1003 refreshes both counts from the first returned ValueInfo, -103 shows its error
 * string, and 500 shows the no-network warning.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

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

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;

import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.ValueInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.ui.widgt.FancyButton;

import java.util.ArrayList;

public class ValueOfResultFragment extends BaseFragment {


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


    private static final String ARG_PARAM1 = "param1";
    /**
     * Read from the arguments in onCreate; layoutInit and digNum use it without a check, so the
     * fragment must be created through newInstance.
     */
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

        // The disagree button is drawn with a white fill and the theme colour as border and text.
        btnDisagreePerson.setBorderColor(ThemeManager.getThemeColor());
        btnDisagreePerson.setBackgroundColor(Color.WHITE);
        btnDisagreePerson.setTextColor(ThemeManager.getThemeColor());

        tvCarNum.setText(mParam1.getNickname());
        // Province and city are separated by two spaces.
        tvCarPlace.setText(mParam1.getCarprovince() + "  " + mParam1.getCarcity());
        tvCarValue.setText(mParam1.getJiazhi() + mParam1.getJiazhiunit());
        tvValueTime.setText(mParam1.getDateline());
        // Counts go inside the label, e.g. digup 12 shows as 认同(12人).
        btnAgreePerson.setText("认同(" + mParam1.getDigup() + "人)");
        btnDisagreePerson.setText("不认同(" + mParam1.getDigdown() + "人)");
        // An empty stars value leaves the star row as it was laid out. Otherwise the row is
        // cleared and one star is added per unit, e.g. "3" gives three stars and "0" an empty row.
        // Text that is not an integer makes parseInt throw.
        if (!TextUtils.isEmpty(mParam1.getStars())) {
            llCarStar.removeAllViews();
            for (int i = 0; i < Integer.parseInt(mParam1.getStars()); i++) {
                ImageView star = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 5 px right margin spaces the stars apart.
                params.setMargins(0, 0, 5, 0);
                star.setLayoutParams(params);
                star.setImageResource(R.mipmap.value_star);
                llCarStar.addView(star);
            }
        }
    }


    @OnClick({R.id.btn_agree_person, R.id.btn_disagree_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree_person://认同
                // digNum sends digtypes "1" for agree and "2" for disagree.
                digNum("1");
                break;
            case R.id.btn_disagree_person://不认同
                digNum("2");
                break;
        }
    }

    private void digNum(String pos) {
        RequestParams params = new RequestParams();
        params.put("carnumber", mParam1.getNickname());
        params.put("uid", PdcSPUtils.getUserId());
        params.put("digtypes", pos);
        // The reply comes back on handler below; the activity is passed along with it.
        HttpUtil.getInstance().digValueCarNum(params, handler, getActivity());
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    // The buttons are unbound once the page is gone.
                    if (getView() == null) {
                        break;
                    }
                    ArrayList<ValueInfo> valueInfos = (ArrayList<ValueInfo>) msg.obj;
                    // Only the first ValueInfo of the reply is read.
                    ValueInfo valueInfo = valueInfos.get(0);
                    btnAgreePerson.setText("认同(" + valueInfo.getDigup() + "人)");
                    btnDisagreePerson.setText("不认同(" + valueInfo.getDigdown() + "人)");

                    break;
                case -103:
                    String error = (String) msg.obj;
                    NoticeUtil.showError(error);
                    break;
                case 500:
                    // Skipped when the fragment is detached, since the warning text comes from the
                    // activity's resources.
                    if (getActivity() == null) {
                        break;
                    }
                    NoticeUtil.showWarning(getActivity().getResources().getString(R.string.message_no_network));
                    break;
            }
        }
    };
}
