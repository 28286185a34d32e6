/*
 * Lets the user build a plate query from a province short name returned by SelectCarPlaceAct, a
 * city letter picked in a grid dialog, and five characters picked in spinners, then opens
 * ChooseResultAct with them as intent extras. init fills all five spinners from one string array,
 * onViewClicked dispatches the three clickable views, and onActivityResult writes the returned
 * province into its TextView. Each spinner shares its index space with carChar, so a spinner's
 * selected index is looked up directly in that array.
 */
package cn.teldarel.carnum.ui.activitys.choosecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.ui.widgt.spinner.MaterialSpinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

public class ChooseCardAct extends BaseActivity {

    private ArrayAdapter adapter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_card;
    }

    @BindView(R.id.sp_card1)
    MaterialSpinner sp_card1;

    @BindView(R.id.sp_card2)
    MaterialSpinner sp_card2;

    @BindView(R.id.sp_card3)
    MaterialSpinner sp_card3;

    @BindView(R.id.sp_card4)
    MaterialSpinner sp_card4;

    @BindView(R.id.sp_card5)
    MaterialSpinner sp_card5;

    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarPlace;

    @BindView(R.id.tv_choose_car_city)
    TextView tvChooseCarCity;

    private String[] cityItems;

    private String[] carChar;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("车主选牌");
        // The grid dialog is built from this array, so a clicked grid position indexes straight
        // back into it.
        cityItems = getResources().getStringArray(R.array.p_str);
        // The same array is set on all five spinners; the lookups under btn_choose depend on that.
        carChar = getResources().getStringArray(R.array.choose_card);
        sp_card1.setItems(carChar);
        sp_card2.setItems(carChar);
        sp_card3.setItems(carChar);
        sp_card4.setItems(carChar);
        sp_card5.setItems(carChar);
    }


    @OnClick({R.id.tv_choose_car_place, R.id.tv_choose_car_city, R.id.btn_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_car_place:
                Intent intent=new Intent(this, SelectCarPlaceAct.class);
                // Request code 110 must match the check in onActivityResult, or the picked
                // province is ignored.
                startActivityForResult(intent,110);
                break;
            case R.id.tv_choose_car_city:
                final MaterialDialog cityDialog = new MaterialDialog.Builder(this)
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((parent, itemView, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.btn_choose:
                Intent intent2=new Intent(this,ChooseResultAct.class);
                // These keys are the ones ChooseResultAct.init reads; province and char1 are
                // whatever text the two TextViews show, including the layout's initial text if the
                // user never picked one.
                intent2.putExtra("province",tvChooseCarPlace.getText().toString());
                intent2.putExtra("char1",tvChooseCarCity.getText().toString());
                // Spinner numbering is offset by one from the extras, because char1 is the city:
                // sp_card1 fills char2 through sp_card5 filling char6.
                intent2.putExtra("char2",carChar[sp_card1.getSelectedIndex()]);
                intent2.putExtra("char3",carChar[sp_card2.getSelectedIndex()]);
                intent2.putExtra("char4",carChar[sp_card3.getSelectedIndex()]);
                intent2.putExtra("char5",carChar[sp_card4.getSelectedIndex()]);
                intent2.putExtra("char6",carChar[sp_card5.getSelectedIndex()]);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The province is updated only for RESULT_OK, request code 110 and non-null data, using
        // the "short" extra.
        if (resultCode==RESULT_OK) {
            if (requestCode==110) {
                if (data!=null) {
                    String place=data.getStringExtra("short");
                    tvChooseCarPlace.setText(place);
                }
            }
        }
    }
}
