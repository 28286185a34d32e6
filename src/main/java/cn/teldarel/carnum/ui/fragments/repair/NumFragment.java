/*
 * Collects a vehicle plate in three parts (a place value returned by SelectCarPlaceAct, a city
 * entry picked from a grid dialog and the remaining characters typed into etCarLastNumber) plus a
 * plate type chosen from a five-item list. The plate type also sets the maximum length of the
 * typed part through chanageEdit. The type argument only decides whether the submit row is shown.
 * Submitting joins the parts and the type label and starts LaunchCheckAct.
 */
package cn.teldarel.carnum.ui.fragments.repair;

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

import cn.teldarel.carnum.ui.activitys.reapir.LaunchCheckAct;
import cn.teldarel.carnum.ui.fragments.base.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;

public class NumFragment extends BaseFragment
{

    /**
     * Read from the arguments in layoutInit; 0 shows the submit row and any other value hides it.
     */
    private int type;
    /**
     * Options shown in the city grid, loaded in layoutInit and indexed by grid position when an
     * item is tapped.
     */
    private String[] cityItems;

    /**
     * Puts type and an optional plate string into the arguments, which layoutInit reads back; a
     * null or empty plate leaves the inputs blank.
     */
    public static NumFragment getInstance(int type, String carNum)
    {
        NumFragment myFragment = new NumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("num", carNum);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected int inflateContentView()
    {
        return R.layout.layout_have_carnum;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate)
    {
        super.layoutInit(savedInstanceSate);
        type = getArguments().getInt("type");
        String carNum = getArguments().getString("num");
        // A non-empty plate is split by position and must hold at least two characters: for ABC123
        // the place gets A, the city B and the typed part C123.
        if (!TextUtils.isEmpty(carNum))
        {
            String place = carNum.substring(0, 1);
            String city = carNum.substring(1, 2);
            String num = carNum.substring(2, carNum.length());
            tvChooseCarPlace.setText(place);
            tvChooseCarCity.setText(city);
            etCarLastNumber.setText(num);
            // Puts the caret after the restored characters so further typing appends.
            etCarLastNumber.setSelection(etCarLastNumber.length());
        }
        if (type == 0)
        {

            llSubmit.setVisibility(View.VISIBLE);
        } else
        {
            llSubmit.setVisibility(View.GONE);
        }

        cityItems = getResources().getStringArray(R.array.p_str);
    }

    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarPlace;
    @BindView(R.id.tv_choose_car_city)
    TextView tvChooseCarCity;
    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;
    @BindView(R.id.iv_check_car_color)
    ImageView ivCheckCarColor;
    @BindView(R.id.tv_choose_carshape)
    TextView tvChooseCarshape;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    @OnClick({R.id.ll_choose_cheType, R.id.tv_choose_car_city, R.id.tv_choose_car_place, R.id.tv_submit_nest})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_choose_cheType:
                // The index branches must follow the order in which the five items are added
                // below: 0 blue, 1 yellow, 2 black, 3 green, any later index motorcycle. Only the
                // green choice allows six typed characters; the others allow five. Each branch
                // dismisses the dialog itself.
                MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter((dialog, index, item) -> {
                    if (index == 0)
                    {
                        tvChooseCarshape.setText("蓝牌车");
                        tvChooseCarshape.setTextColor(Color.BLUE);
                        chanageEdit(5);
                        dialog.dismiss();
                    } else
                    {
                        if (index == 1)
                        {
                            tvChooseCarshape.setText("黄牌车");
                            tvChooseCarshape.setTextColor(Color.parseColor("#FFB14F"));
                            chanageEdit(5);
                            dialog.dismiss();
                        } else
                        {
                            if (index == 2)
                            {
                                tvChooseCarshape.setText("黑牌车");
                                tvChooseCarshape.setTextColor(Color.parseColor("#000000"));
                                chanageEdit(5);
                                dialog.dismiss();
                            } else
                            {
                                if (index == 3)
                                {
                                    tvChooseCarshape.setText("绿牌车");
                                    tvChooseCarshape.setTextColor(Color.parseColor("#01ED99"));
                                    chanageEdit(6);
                                    dialog.dismiss();
                                } else
                                {
                                    tvChooseCarshape.setText("摩托车");
                                    tvChooseCarshape.setTextColor(Color.parseColor("#FFB14F"));
                                    chanageEdit(5);
                                    dialog.dismiss();
                                }
                            }
                        }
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
                final MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                // The grid lives in the dialog's custom layout, so the dialog is built first and
                // shown only after the grid is wired.
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // arg2 is the tapped position, used directly as an index into cityItems, so it
                // relies on the grid listing the same array it was given in the same order.
                gvCity.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                    tvChooseCarCity.setText(cityItems[arg2]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult, which writes the returned place
                // into tvChooseCarPlace.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_submit_nest:
                // Sends type 1 with the plate and the type label joined by a pipe. For place A,
                // city B, typed C123 and the blue choice, num is ABC123|蓝牌车. Only the typed part
                // is trimmed, and if no type was chosen, whatever tvChooseCarshape currently shows
                // is sent.
                Intent result = new Intent(getActivity(), LaunchCheckAct.class);
                result.putExtra("type", 1);
                result.putExtra("num", tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() +
                        etCarLastNumber.getText().toString().trim() + "|" + tvChooseCarshape.getText().toString());
                startActivity(result);
                break;
        }

    }

    /**
     * Sets the maximum length of the typed part and does nothing while etCarLastNumber is unbound.
     * A LengthFilter limits later edits, not text already present, so when the limit is five a
     * trimmed text longer than five first loses its last character. Switching from green with
     * 123456 to blue deletes the range 5 to 6, leaving 12345, and then installs the five-character
     * filter. setFilters replaces any filters already on the field.
     */
    private void chanageEdit(int length)
    {
        if (etCarLastNumber != null)
        {
            int etLengh = etCarLastNumber.getText().toString().trim().length();
            if (length ==5)
            {
                if (etLengh > 5)
                {
                    etCarLastNumber.getText().delete(etLengh - 1, etLengh);
                }
            }
            etCarLastNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 110 is used; a cancelled pick or null data leaves
        // the place unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 110)
        {
            if (data != null)
            {
                String place = data.getStringExtra("short");
                tvChooseCarPlace.setText(place);
            }
        }
    }
}
