/*
 * Lets the user build a plate pattern from a province short name, a city letter and five spinner
 * characters, then opens ChooseResultAct with them as extras. The province comes back from
 * SelectCarPlaceAct through onActivityResult. The city is picked in a grid dialog over the p_str
 * array, and all five spinners draw from the choose_card array. init must fill cityItems and
 * carChar before any click, since both the dialog and the choose button index into them.
 */
package cn.teldarel.findcarowner.ui.activitys.choosecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.ui.widgt.spinner.MaterialSpinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

/**
 * 车主选牌
 */
public class ChooseCardAct extends BaseActivity {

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

    private ArrayAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("车主选牌");
        // Both arrays are read here rather than at declaration because the activity's resources
        // are not reachable while fields are being initialised; after this they serve as lookup
        // tables for the click handlers.
        cityItems = getResources().getStringArray(R.array.p_str);
        carChar = getResources().getStringArray(R.array.choose_card);
        // Every spinner gets the same carChar array, so a spinner's selected index maps straight
        // back into carChar when the extras are built.
        sp_card1.setItems(carChar);
        sp_card2.setItems(carChar);
        sp_card3.setItems(carChar);
        sp_card4.setItems(carChar);
        sp_card5.setItems(carChar);
    }

    /**
     * The click handlers index these by grid position or spinner index, so their order must match
     * what the dialog and spinners show.
     */
    private String[] cityItems;
    private String[] carChar;

    @OnClick({R.id.tv_choose_car_place, R.id.tv_choose_car_city, R.id.btn_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(this, SelectCarPlaceAct.class);
                // 110 is the request code that onActivityResult checks; changing one without the
                // other means the chosen province is ignored.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_car_city:
                MaterialDialog cityDialog = new MaterialDialog.Builder(this)
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                // The grid lives in the dialog's custom layout, so it can only be looked up after
                // build().
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new
                        PlaceShortAdapter(this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // Position indexes cityItems directly because PlaceShortAdapter was built on the
                // same array; for example, tapping the third cell writes cityItems[2] into the
                // city label and closes the dialog.
                gvCity.setOnItemClickListener((adapterView, itemView, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.btn_choose:
                Intent intentJump = new Intent(this, ChooseResultAct.class);
                // Values are read from whatever the labels show at the moment of the tap, so an
                // unpicked province or city sends the label's current text; the keys must match
                // the ones ChooseResultAct reads.
                intentJump.putExtra("province", tvChooseCarPlace.getText().toString());
                intentJump.putExtra("char1", tvChooseCarCity.getText().toString());
                // Spinners 1 to 5 fill char2 to char6, because char1 already holds the city
                // letter; each selected index is turned back into its character through carChar.
                intentJump.putExtra("char2", carChar[sp_card1.getSelectedIndex()]);
                intentJump.putExtra("char3", carChar[sp_card2.getSelectedIndex()]);
                intentJump.putExtra("char4", carChar[sp_card3.getSelectedIndex()]);
                intentJump.putExtra("char5", carChar[sp_card4.getSelectedIndex()]);
                intentJump.putExtra("char6", carChar[sp_card5.getSelectedIndex()]);
                startActivity(intentJump);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 110 that carries data updates the province; a cancelled
        // pick leaves the label as it was.
        if (Activity.RESULT_OK == resultCode && 110 == requestCode && data != null) {
            String place = data.getStringExtra("short");
            tvChooseCarPlace.setText(place);
        }
    }
}
