/*
 * Collects a vehicle plate number for a repair check in three parts: a prefix text view, a second
 * single-character view picked from a grid dialog, and an edit text for the remaining characters.
 * getInstance stores the mode and an optional plate in the arguments, and layoutInit splits that
 * plate across the three fields and shows the submit row only for mode 0. Clicks open one of three
 * things: a plate-type dialog that also sets the edit text's maximum length, the grid dialog, or
 * another activity whose result (request code 110) fills the prefix view. The submit click joins
 * all fields and starts LaunchCheckAct with type 1.
 */
package cn.teldarel.paodingche.ui.fragments.repair;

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

import cn.teldarel.paodingche.ui.activitys.reapir.LaunchCheckAct;
import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;

public class NumFragment extends BaseFragment {

    @BindView(R.id.tv_choose_number_str)
    TextView tvChooseCarshape;
    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;
    @BindView(R.id.ll_to_chat)
    LinearLayout llSubmit;
    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarCity;
    @BindView(R.id.iv_check_car_color)
    ImageView ivCheckCarColor;
    @BindView(R.id.tv_choose_carshape)
    TextView tvChooseCarPlace;

    /**
     * Items for the grid dialog, loaded from a string array resource in layoutInit; a grid tap
     * copies the item at that position into tvChooseCarCity.
     */
    private String[] cityItems;
    /**
     * Mode from the arguments; 0 shows llSubmit and any other value hides it.
     */
    private int type;

    /**
     * carNum may be null or empty, in which case layoutInit leaves all three fields as the layout
     * defines them.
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
    protected int inflateContentView() {
        return R.layout.layout_have_carnum;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        type = getArguments().getInt("type");
        String carNum = getArguments().getString("num");
        // A non-empty plate needs at least two characters, because the first two substring calls
        // take one character each; for "ABxyz" the prefix gets "A", the second view gets "B" and
        // the edit text gets "xyz".
        if (!TextUtils.isEmpty(carNum)) {
            String place = carNum.substring(0, 1);
            String city = carNum.substring(1, 2);
            String num = carNum.substring(2, carNum.length());
            tvChooseCarPlace.setText(place);
            tvChooseCarCity.setText(city);
            etCarLastNumber.setText(num);
            // Puts the cursor after the filled text so that further typing appends to it.
            etCarLastNumber.setSelection(etCarLastNumber.length());
        }
        if (type == 0) {
            llSubmit.setVisibility(View.VISIBLE);
        } else {
            llSubmit.setVisibility(View.GONE);
        }
        cityItems = getResources().getStringArray(R.array.p_str);
    }

    @OnClick({R.id.ll_container, R.id.tv_choose_car_place, R.id.tv_choose_carshape, R.id.tv_sum_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_container:
                // The dialog position decides the label, its text color and the edit text limit:
                // index 3 allows six characters and every other index allows five. Any index above
                // 3 falls to the last branch.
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
                    } else {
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
            case R.id.tv_choose_car_place:
                final MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();

                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                final PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                // The transparent selector hides the default highlight on the tapped cell.
                gvCity.setSelector(android.R.color.transparent);
                // The dialog is final so that this listener can dismiss it after copying the
                // chosen item.
                gvCity.setOnItemClickListener((parent, view1, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_choose_carshape:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // 110 is matched in onActivityResult, which writes the returned "short" extra into
                // tvChooseCarPlace.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_sum_count:
                Intent launchCheckAct = new Intent(getActivity(), LaunchCheckAct.class);
                launchCheckAct.putExtra("type", 1);
                // The extra is the prefix, then the second character, then the trimmed edit text,
                // then "|" and the plate-type label. For fields "A", "B" and " 12345 " with label
                // L, it is "AB12345|L". If the type dialog was never used, the label part is
                // whatever tvChooseCarshape already shows.
                launchCheckAct.putExtra("num", tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString().trim() + "|" + tvChooseCarshape.getText().toString());
                startActivity(launchCheckAct);
                break;
        }
    }

    /**
     * Applies a new maximum length to the edit text. When switching to 5 with more than five
     * characters, one character is deleted from the end, so the six-character "AB1234" becomes
     * "AB123". The LengthFilter then replaces any earlier filters and limits further input to
     * length characters.
     */
    private void chanageEdit(int length) {
        if (etCarLastNumber != null) {
            int etLengh = etCarLastNumber.getText().toString().trim().length();
            if (length == 5 && etLengh > 5) {
                etCarLastNumber.getText().delete(etLengh - 1, etLengh);
            }
            etCarLastNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 110 that carries data updates the prefix; cancelled
        // or empty results leave it as it was.
        if (resultCode == getActivity().RESULT_OK && requestCode == 110) {
            if (data != null) {
                String place = data.getStringExtra("short");
                tvChooseCarPlace.setText(place);
            }
        }
    }
}
