package com.teldarel.paodingche.ui.fragments.aboutCar;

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

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.RequestService;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.model.ValueInfo;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;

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
     * Cells of the short-code dialog, loaded once per instance in onCreate from R.array.p_str; the
     * position of a tapped cell indexes straight into this array.
     */
    private String[] cityItems;

    public PreValueOfCarNumFragment() {
        // Required empty public constructor
    }

    public static PreValueOfCarNumFragment newInstance() {
        return new PreValueOfCarNumFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                // Blank or whitespace-only text is left alone, so clearing the field does not
                // trigger a rewrite.
                if (s.toString().trim().length() > 0) {
                    // The listener is detached first because setText fires afterTextChanged again;
                    // left attached, each upper-casing would call this method again without end.
                    etMycarNum.removeTextChangedListener(this);
                    // setText moves the caret, so its position is saved here and put back
                    // afterwards; typing in the middle of the plate keeps the caret where it was.
                    int index = etMycarNum.getSelectionStart();
                    etMycarNum.setText(s.toString().toUpperCase());
                    etMycarNum.setSelection(index);
                    etMycarNum.addTextChangedListener(this);
                }
            }
        });
    }

    @OnClick({R.id.tv_choose_number_str, R.id.tv_car_place, R.id.btn_to_value})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_to_value: {
                // The parts are joined with no separator, in the order place, code, typed text;
                // e.g. place "X", code "A" and typed "12345" give "XA12345".
                String tmpNum = tvCarPlace.getText().toString() + tvChooseNumberStr.getText().toString() + etMycarNum.getText().toString();
                Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
                // matches() requires the whole joined string to fit the pattern, not just a
                // substring of it.
                Boolean b_tel = matcher_tel.matches();
                // Runs before the pattern check, on the typed part only. Any "O" or "I" stops
                // here with its own warning. Typed text is already upper-cased,
                // so lowercase letters are caught too.
                if (etMycarNum.getText().toString().trim().contains("O") || etMycarNum.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                    return;
                }
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");

                } else {
                    // Sends the same joined string that passed the check, read again from the
                    // three views; this fragment is passed in as the callback target.
                    addDisposable(RequestService.getInstance(getActivity()).valueCarNum(this, tvCarPlace.getText().toString() + tvChooseNumberStr.getText().toString() + etMycarNum.getText().toString()));

                }
            }

            break;

            case R.id.tv_car_place: {
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult, which copies the chosen place
                // into tvCarPlace.
                startActivityForResult(intent, 110);
            }
            break;
            case R.id.tv_choose_number_str: {
                // A new dialog is built on every tap, and its grid is filled from cityItems.
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // Picking a cell copies cityItems[position] into the code view and closes the
                // dialog, so only the last pick is kept.
                gvCity.setOnItemClickListener((parent, view1, position, id) -> {
                    tvChooseNumberStr.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
            }
            break;
        }
    }

    @Override
    public void start() {
        super.start();
        // Both onSuccess and resultError hide this dialog, so it closes whether the request
        // succeeds or fails.
        showWaitDialog("请稍等...");
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        hideWaitDialog();
        switch (flag) {
            case 1: {
                // Only flag 1 is handled; the reply is read as a list of ValueInfo and only its
                // first entry is used.
                ValueInfo valueInfo = ((ArrayList<ValueInfo>) res).get(0);
                ValueOfCarNumAct valueOfCarNumAct = (ValueOfCarNumAct) getActivity();
                valueOfCarNumAct.replaceNow(valueInfo);
                // The keyboard is hidden after the result is handed to the activity, so it does
                // not stay open over the next screen.
                DisplayUtil.hideKeyBoard(getActivity());
            }
            break;
        }
    }

    @Override
    public void resultError(int code, String message) {
        super.resultError(code, message);
        hideWaitDialog();
        NoticeUtil.showError(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The place is read from the "short" extra only when the picker returns RESULT_OK under
        // request code 110.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            String place = data.getStringExtra("short");
            tvCarPlace.setText(place);
        }

    }
}
