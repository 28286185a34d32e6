/*
 * Provides a form for entering a licence plate in four parts: a province character picked in
 * another activity, a city character from a grid dialog, the remaining characters typed in, and a
 * plate type picked from a list. An optional plate passed to getInstance is split into these parts
 * when the layout is built. The plate type sets how many characters the typed part may hold. When
 * the submit row is visible, the joined plate and type label are sent to LaunchCheckAct.
 */
package cn.teldarel.findcarowner.ui.fragments.repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.ui.activitys.reapir.LaunchCheckAct;
import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;

public class NumFragment extends BaseFragment {


    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarPlace;
    @BindView(R.id.tv_choose_car_city)
    TextView tvChooseCarCity;
    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;
    @BindView(R.id.tv_choose_carshape)
    TextView tvChooseCarshape;
    @BindView(R.id.iv_check_car_color)
    ImageView ivCheckCarColor;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    private int type;
    /**
     * Holds the city choices from the p_str array resource. The grid dialog shows these, and a
     * click writes the entry at the same position into the city view.
     */
    private String[] cityItems;

    @Override
    protected int inflateContentView() {
        return R.layout.layout_have_carnum;
    }


    /**
     * Stores type and number as arguments so that layoutInit can read them back after the fragment
     * is created.
     */
    public static NumFragment getInstance(int type, String carNum) {
        NumFragment myFragment = new NumFragment();


        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("num", carNum);
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        type = getArguments().getInt("type");
        String carNum = getArguments().getString("num");
        // A non-empty number must have at least two characters, or the substrings below throw. For
        // "XY12345", place is "X", city is "Y" and the typed part is "12345".
        if(!TextUtils.isEmpty(carNum)){
            String place = carNum.substring(0, 1);
            String city = carNum.substring(1, 2);
            String num = carNum.substring(2, carNum.length());
            tvChooseCarPlace.setText(place);
            tvChooseCarCity.setText(city);
            etCarLastNumber.setText(num);
            // Puts the cursor after the prefilled characters so that further typing continues the
            // number.
            etCarLastNumber.setSelection(etCarLastNumber.length());
        }

        // Only type 0 shows the submit row. Other types hide it, leaving the form for display or
        // for a host to read.
        if(type==0){
            llSubmit.setVisibility(View.VISIBLE);
        }else{
            llSubmit.setVisibility(View.GONE);
        }
        cityItems = getResources().getStringArray(R.array.p_str);
    }

    @OnClick({R.id.ll_choose_cheType, R.id.tv_choose_car_city,R.id.tv_choose_car_place,R.id.tv_submit_nest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_cheType:
                // The index matches the order of the five items added below. Only the fourth item
                // allows 6 typed characters. The other four allow 5, as does any index past the
                // third that is not 3.
                MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter((dialog, index, item) -> {
                    if (index == 0) {
                        tvChooseCarshape.setText("蓝牌车");
                        tvChooseCarshape.setTextColor(Color.BLUE);
                        chanageEdit(5);
                        dialog.dismiss();
                    } else if (index == 1) {
                        tvChooseCarshape.setText("黄牌车");
                        tvChooseCarshape.setTextColor(Color.parseColor("#FFB14F"));
                        chanageEdit(5);
                        dialog.dismiss();
                    } else if (index == 2) {
                        tvChooseCarshape.setText("黑牌车");
                        tvChooseCarshape.setTextColor(Color.parseColor("#000000"));
                        chanageEdit(5);
                        dialog.dismiss();
                    } else if (index == 3) {
                        tvChooseCarshape.setText("绿牌车");
                        tvChooseCarshape.setTextColor(Color.parseColor("#01ED99"));
                        chanageEdit(6);
                        dialog.dismiss();
                    }else{
                        tvChooseCarshape.setText("摩托车");
                        tvChooseCarshape.setTextColor(Color.parseColor("#FFB14F"));
                        chanageEdit(5);
                        dialog.dismiss();
                    }
                });

                carTypeAdater.add(new MaterialSimpleListItem.Builder(getActivity())
                        .content("蓝牌车")
                        .backgroundColor(Color.WHITE)
                        .build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(getActivity())
                        .content("黄牌车")
                        .backgroundColor(Color.WHITE)
                        .build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(getActivity())
                        .content("黑牌车")
                        .backgroundColor(Color.WHITE)
                        .build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(getActivity())
                        .content("绿牌车")
                        .backgroundColor(Color.WHITE)
                        .build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(getActivity())
                        .content("摩托车")
                        .backgroundColor(Color.WHITE)
                        .build());
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_choose_card_color)
                        .adapter(carTypeAdater, null)
                        .show();
                break;
            case R.id.tv_choose_car_city:
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                // The grid comes from the dialog's custom view, so the dialog has to be built, not
                // just configured, before it can be looked up.
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                //去掉点击时的黄色背景
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((parent, view1, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is the one onActivityResult checks before it reads the chosen
                // province.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_submit_nest:
                Intent createCheckIntent = new Intent(getActivity(), LaunchCheckAct.class);
                createCheckIntent.putExtra("type",1);
                // The plate is the province, city and trimmed typed part joined with no separator,
                // then "|" and the plate-type label. Place "X", city "Y" and typed "12345" give
                // "XY12345|" followed by the label.
                createCheckIntent.putExtra("num",tvChooseCarPlace.getText().toString()+tvChooseCarCity.getText().toString()+""+etCarLastNumber.getText().toString().trim()+"|"+tvChooseCarshape.getText().toString());
                startActivity(createCheckIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the maximum length of the typed part. When the limit drops to 5, one trailing character
     * is cut first. For example, a trimmed length of 6 removes the range 5 to 6, leaving 5
     * characters. The new LengthFilter then stops further input past the limit.
     */
    private void chanageEdit(int length) {
        if (etCarLastNumber != null) {

            int etLengh = etCarLastNumber.getText().toString().trim().length();
            // Only one character is removed, which covers going from the 6-character limit back to
            // 5. The filter set below does not shorten text that is already present.
            if(length==5&&etLengh>5){
                etCarLastNumber.getText().delete(etLengh - 1, etLengh);
            }
            etCarLastNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the place picker is used. A missing "short" extra would
        // leave the province text empty.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            if (data != null) {
                String place = data.getStringExtra("short");
                tvChooseCarPlace.setText(place);
            }
        }
    }
}
