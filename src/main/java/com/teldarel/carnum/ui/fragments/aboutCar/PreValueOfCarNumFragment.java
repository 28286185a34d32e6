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
import com.teldarel.carnum.model.ValueInfo;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.carnum.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * 车牌估值输入界面 Fragment
 */
public class PreValueOfCarNumFragment extends BaseFragment {

    @BindView(R.id.tv_value_text)
    TextView tv_value_text;
    @BindView(R.id.tv_car_place)
    TextView tvCarPlace;
    @BindView(R.id.tv_choose_number_str)
    TextView tvChooseNumberStr;
    @BindView(R.id.et_mycar_num)
    EditText etMycarNum;


    /**
     * Choices for the letter dialog from R.array.p_str; the grid adapter and the grid's click
     * handler index the same array.
     */
    private String[] cityItems;

    public PreValueOfCarNumFragment() {
    }

    /**
     * Takes no arguments, so the fragment needs no bundle to start.
     */
    public static PreValueOfCarNumFragment newInstance() {
        return new PreValueOfCarNumFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the view is built, so it is ready before the dialog can open.
        cityItems = getResources().getStringArray(R.array.p_str);

    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_pre_value_of_car_num;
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
                // Blank or whitespace-only text is left unchanged.
                if (s.toString().trim().length() > 0) {
                    // Removing the watcher before setText stops afterTextChanged from firing again
                    // on its own change and looping.
                    etMycarNum.removeTextChangedListener(this);
                    // The cursor is saved because setText moves it. Typing "b" after "AB" gives
                    // index 3, and "ABb" becomes "ABB" with the cursor restored to 3.
                    int index = etMycarNum.getSelectionStart();
                    etMycarNum.setText(s.toString().toUpperCase());
                    etMycarNum.setSelection(index);
                    etMycarNum.addTextChangedListener(this);

                }
            }
        });
    }


    @OnClick({R.id.btn_to_value, R.id.tv_car_place, R.id.tv_choose_number_str})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_value:
                // Joined in the order region, letter, typed part, and the whole string is what the
                // pattern and the request both receive.
                String tmpNum = tvCarPlace.getText().toString()+tvChooseNumberStr.getText().toString()+etMycarNum.getText().toString();
                //车牌号
                Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
                Boolean b_tel = matcher_tel.matches();
                // Runs before the pattern check, so its message takes precedence. It tests only
                // the typed part, for any O or I.
                if (etMycarNum.getText().toString().trim().contains("O") || etMycarNum.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                } else if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");
                } else {
                    // The joined plate is passed as a plain string, not in a parameter map as on
                    // the test screen. The result is registered with addDisposable.
                    addDisposable(RequestService.getInstance(getActivity()).valueCarNum(this, tmpNum));
                }
                break;
            case R.id.tv_car_place:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult to read the chosen region.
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
                // arg2 is the grid position and indexes cityItems, the array the adapter was built
                // from.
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
     * Shows the wait dialog that onSuccess and resultError hide.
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
            case 1:
                // Unchecked cast for flag 1. Only the first element is used, so an empty list
                // throws here.
                ArrayList<ValueInfo> valueCars = (ArrayList<ValueInfo>) res;
                ValueInfo valueInfo = valueCars.get(0);
                // The cast requires this fragment to be hosted by ValueOfCarNumAct, whose
                // replaceNow takes the result.
                ValueOfCarNumAct valueOfCarNumAct = (ValueOfCarNumAct) getActivity();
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
        // The wait dialog is hidden before the server message is shown.
        hideWaitDialog();
        NoticeUtil.showError(m);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK; the region is read from the extra named short.
        if (resultCode == -1 && requestCode == 110) {
            String place = data.getStringExtra("short");
            tvCarPlace.setText(place);
        }
    }

}
