/*
 * Builds a plate number from a chosen region, a letter picked in a grid dialog and the typed
 * characters, checks it, and sends it to the plate test request. The typed field is forced to
 * upper case as the user types. The region comes back from SelectCarPlaceAct through
 * onActivityResult under request code 110, and the letter comes from cityItems, which onCreate
 * loads. start shows a wait dialog that onSuccess and resultError both hide. On success, the first
 * TestCarInfo goes to the hosting TestCarNumAct.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.RequestService;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.model.TestCarInfo;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.carnum.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class PreTestCarNumFragment extends BaseFragment {

    @BindView(R.id.tv_test_text)
    TextView tv_test_text;
    @BindView(R.id.tv_car_place)
    TextView tvCarPlace;
    @BindView(R.id.tv_choose_number_str)
    TextView tvChooseNumberStr;
    @BindView(R.id.et_mycar_num)
    EditText etMycarNum;

    /**
     * Choices for the letter dialog, read from R.array.p_str. The grid adapter and the grid's
     * click handler both index this same array.
     */
    private String[] cityItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here, before the view exists, so the array is ready before the dialog can open.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text is left as it is.
                if (s.toString().trim().length() > 0) {
                    // The watcher removes itself before setText, because setText would otherwise
                    // call afterTextChanged again and loop. It is added back after the cursor is
                    // restored.
                    etMycarNum.removeTextChangedListener(this);
                    // The cursor is read first because setText moves it. Typing "a" after "AB"
                    // gives index 3, and "ABa" becomes "ABA" with the cursor still at 3.
                    int index = etMycarNum.getSelectionStart();
                    etMycarNum.setText(s.toString().toUpperCase());
                    etMycarNum.setSelection(index);
                    etMycarNum.addTextChangedListener(this);

                }
            }
        });
    }

    @OnClick({R.id.btn_start_test, R.id.tv_car_place, R.id.tv_choose_number_str})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_test:
                // Joined in the order region, letter, typed part; for example region text, then
                // "A", then "12345", and the whole string is matched against car_numer_pa.
                String tmpNum = tvCarPlace.getText().toString()+tvChooseNumberStr.getText().toString()+etMycarNum.getText().toString();
                //车牌号
                Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
                Boolean b_tel = matcher_tel.matches();
                if (etMycarNum.getText().toString().trim().contains("O") || etMycarNum.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                } else if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");
                } else {
                    // The request receives the full joined plate under the key carnumber.
                    Map<String, Object> params = new HashMap<>();
                    params.put("carnumber", tmpNum);
                    addDisposable(RequestService.getInstance(getActivity()).testCarNum(this, params));
                }
                break;
            case R.id.tv_car_place:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is the one onActivityResult checks to read the region back.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_number_str:
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);

                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // arg2 is the grid position; it indexes cityItems because the adapter was built
                // from that array.
                gvCity.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                      tvChooseNumberStr.setText(cityItems[arg2]);
                      cityDialog.dismiss();
                  });
                cityDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the wait dialog that the two result callbacks below hide.
     */
    @Override
    public void start() {
        super.start();
        showWaitDialog("请稍等...");

    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        hideWaitDialog();
        switch (flag) {
            case 0:
                // Unchecked cast for flag 0. Only the first element is used, so an empty list
                // throws here.
                ArrayList<TestCarInfo> testCar = (ArrayList<TestCarInfo>) res;
                TestCarInfo valueInfo = testCar.get(0);
                // The cast requires this fragment to be hosted by TestCarNumAct, whose replaceNow
                // receives the result.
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
        // -1 is the value of Activity.RESULT_OK; the region arrives in the extra named short.
        if (resultCode == -1 && requestCode == 110) {
            String place = data.getStringExtra("short");
            tvCarPlace.setText(place);
        }
    }
}
