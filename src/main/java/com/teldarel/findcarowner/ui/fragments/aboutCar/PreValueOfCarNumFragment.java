/*
 * Builds a licence plate from three parts: a place code picked in SelectCarPlaceAct, a leading
 * string picked from a grid dialog, and the typed remainder. It checks the plate and asks the
 * server to value it. The typed part is turned to upper case as it is entered. A wait dialog is
 * opened in start() and closed in onSuccess or resultError. On flag 1, onSuccess passes the first
 * ValueInfo to the host's replaceNow, so the fragment must be hosted by ValueOfCarNumAct.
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
import com.teldarel.findcarowner.model.ValueInfo;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class PreValueOfCarNumFragment extends BaseFragment {

    @BindView(R.id.tv_car_place)
    TextView tvCarPlace;
    @BindView(R.id.tv_choose_number_str)
    TextView tvChooseNumberStr;
    @BindView(R.id.et_mycar_num)
    EditText etMycarNum;
    @BindView(R.id.tv_value_text)
    TextView tv_value_text;


    /**
     * Choices for the leading string, loaded once in onCreate from R.array.p_str; the dialog's
     * click handler reads this array by grid position, so the grid adapter must be built from the
     * same array.
     */
    private String[] cityItems;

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
                // Blank or all-space text is left as typed; only text with content is rewritten.
                if (s.toString().trim().length() > 0) {
                    // setText would call afterTextChanged again and recurse without end, so the
                    // listener is removed first and added back afterwards.
                    etMycarNum.removeTextChangedListener(this);
                    // setText moves the cursor, so its position is saved first; upper-casing plate
                    // letters and digits keeps the length, so the saved index still fits the new
                    // text.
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
            case R.id.btn_to_value://估值

                //验证车牌是否合法
                String tmpNum = tvCarPlace.getText().toString() + tvChooseNumberStr.getText().toString() + etMycarNum.getText().toString();
                Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
                Boolean b_tel = matcher_tel.matches();

                // Only the typed part is checked for O and I, and this runs before the pattern
                // check so its more specific warning is the one shown.
                if (etMycarNum.getText().toString().trim().contains("O") || etMycarNum.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                    return;
                }


                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");
                    return;
                }

                // This fragment is passed as the callback, so start, onSuccess and resultError
                // below receive the outcome; the disposable is handed to the base class.
                addDisposable(RequestService.getInstance(getActivity()).valueCarNum(this, tmpNum));
                break;
            case R.id.tv_car_place://车牌归属地

                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult to read the chosen place back.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_number_str://车牌开头字母

                // The custom view must contain a GridView with id gv_car_p; tapping a cell writes
                // that item into the leading-string field and closes the dialog.
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((parent, itemView, position, id) -> {
                    tvChooseNumberStr.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;

        }
    }


    @Override
    public void start() {
        super.start();
        // Opened when the request starts; both onSuccess and resultError close it.
        showWaitDialog("请稍等...");
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        hideWaitDialog();
        switch (flag) {
            case 1:
                // Flag 1 carries a list of ValueInfo and only its first entry is used, so an empty
                // list throws at get(0).
                ArrayList<ValueInfo> valueInfoList = (ArrayList<ValueInfo>) res;
                ValueInfo valueInfo = valueInfoList.get(0);
                ValueOfCarNumAct valueOfCarNumAct = (ValueOfCarNumAct) getActivity();
                valueOfCarNumAct.replaceNow(valueInfo);
                DisplayUtil.hideKeyBoard(getActivity());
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
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            // The chosen place comes back in the extra "short"; a cancelled pick or another
            // request code leaves the field unchanged.
            String place = data.getStringExtra("short");
            tvCarPlace.setText(place);
        }
    }
}
