/*
 * Builds a plate number from three parts and has it checked remotely: a place short returned by
 * SelectCarPlaceAct under request 110, a letter picked from a grid dialog of the R.array.p_str
 * items, and typed text that the watcher keeps uppercase. The start button checks the typed part
 * and the joined string, then calls RequestService.testCarNum with this fragment as the callback,
 * so start, onSuccess and resultError show and hide the wait dialog around the request. On success
 * flag 0 the first TestCarInfo goes to the host, which must be a TestCarNumAct.
 */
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
import com.teldarel.paodingche.model.TestCarInfo;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class PreTestCarNumFragment extends BaseFragment{
    @BindView(R.id.tv_car_place)
    TextView tvCarPlace;
    @BindView(R.id.tv_choose_number_str)
    TextView tvChooseNumberStr;
    @BindView(R.id.et_mycar_num)
    EditText etMycarNum;

    @BindView(R.id.tv_test_text)
    TextView tv_test_text;


    /**
     * Loaded in onCreate; the dialog adapter shows these items and the grid click uses its
     * position to index them.
     */
    private String[] cityItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                // 转为大写时先移除监听，避免 setText 再次触发回调
                if (s.toString().trim().length() > 0) {
                    etMycarNum.removeTextChangedListener(this);

                    // setText moves the cursor, so its position is saved first and restored
                    // afterwards; text that is blank after trim is left as typed.
                    int index = etMycarNum.getSelectionStart();
                    etMycarNum.setText(s.toString().toUpperCase());
                    etMycarNum.setSelection(index);

                    etMycarNum.addTextChangedListener(this);
                }
            }
        });
    }

    @OnClick({R.id.btn_start_test,
            R.id.tv_car_place,
            R.id.tv_choose_number_str})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_start_test:
                // Joins place, letter and typed text in that order, so "A", "B" and "12345" become
                // "AB12345" before being matched against Constants.car_numer_pa.
                String tmpNum = tvCarPlace.getText().toString()+tvChooseNumberStr.getText().toString()+etMycarNum.getText().toString();
                Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
                Boolean b_tel = matcher_tel.matches();

                // Only the typed part is checked for O and I, and it runs before the pattern
                // check; since the watcher uppercases input, a typed "o" or "i" is caught too.
                if(etMycarNum.getText().toString().trim().contains("O") || etMycarNum.getText().toString().trim().contains("I")){
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");

                }else if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");
                }  else {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("carnumber", tmpNum);
                    // The disposable is handed to addDisposable, and the response comes back to
                    // onSuccess or resultError on this fragment.
                    addDisposable(RequestService.getInstance(getActivity()).testCarNum(this, params));
				}
                break;
            case R.id.tv_car_place:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is the one onActivityResult checks before reading the "short"
                // extra.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_number_str:
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview , true)
                        .build();

                // The dialog is built before it is shown so that its custom view already exists
                // and the grid can be found and filled.
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // A tap writes the chosen item into the letter field and closes the dialog.
                gvCity.setOnItemClickListener((p, v, pos, id) -> {
                    tvChooseNumberStr.setText(cityItems[pos]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
        }
    }


    @Override
    public void start() {
        super.start();
        // Paired with hideWaitDialog in both onSuccess and resultError, so each finished request
        // closes the dialog.
        showWaitDialog("请稍等...");
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        hideWaitDialog();
        switch (flag) {
            case 0://试查车牌号
                ArrayList<TestCarInfo> datas = (ArrayList<TestCarInfo>) res;
                // Only the first result is used; an empty list makes get(0) throw.
                TestCarInfo valueInfo = datas.get(0);
                // The cast fails unless the host activity is a TestCarNumAct.
                TestCarNumAct valueOfCarNumAct = (TestCarNumAct) getActivity();
                valueOfCarNumAct.replaceNow(valueInfo);
                DisplayUtil.hideKeyBoard(getActivity());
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
        // A cancelled pick or another request code leaves the place text as it was.
        if(resultCode == Activity.RESULT_OK && requestCode == 110){
            String place = data.getStringExtra("short");
            tvCarPlace.setText(place);
        }
    }
}
