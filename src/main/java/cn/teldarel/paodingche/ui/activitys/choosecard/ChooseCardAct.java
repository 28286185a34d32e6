/*
 * Lets the user build a plate pattern and opens ChooseResultAct with it. The province field is
 * filled from the result of SelectCarPlaceAct, started with request code 110. The city field is
 * filled from a grid dialog over cityItems. Five spinners supply the remaining characters. All
 * five spinners share the carChar array, so each selected index maps straight back into it.
 * Pressing btn_choose sends the seven values as the extras "province" and "char1" through "char6".
 */
package cn.teldarel.paodingche.ui.activitys.choosecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.ui.widgt.spinner.MaterialSpinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

public class ChooseCardAct extends BaseActivity {


    /**
     * Bound to tv_choose_carshape; it shows the "short" value returned by SelectCarPlaceAct, and
     * its text becomes the "province" extra.
     */
    @BindView(R.id.tv_choose_carshape)
    TextView tvChooseCarPlace;
    /**
     * Bound to tv_choose_car_place; the grid dialog fills it, and its text is sent as "char1".
     */
    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarCity;
    /**
     * The five spinners are bound to sp_card2, sp_card3, sp_card4, sp_card5 and sp_user_img in
     * that order, and they supply char2 through char6.
     */
    @BindView(R.id.sp_card2)
    MaterialSpinner sp_card1;
    @BindView(R.id.sp_card3)
    MaterialSpinner sp_card2;
    @BindView(R.id.sp_card4)
    MaterialSpinner sp_card3;
    @BindView(R.id.sp_card5)
    MaterialSpinner sp_card4;
    @BindView(R.id.sp_user_img)
    MaterialSpinner sp_card5;

    private ArrayAdapter adapter = null;
    /**
     * Backs both the dialog grid's adapter and the item-click lookup, so a grid position is also
     * an index into this array.
     */
    private String[] cityItems;
    private String[] carChar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("车主选牌");
        // Both arrays are loaded here, before any click handler can index into them.
        cityItems = getResources().getStringArray(R.array.p_str);
        carChar = getResources().getStringArray(R.array.choose_card);

        sp_card1.setItems(carChar);
        sp_card2.setItems(carChar);
        sp_card3.setItems(carChar);
        sp_card4.setItems(carChar);
        sp_card5.setItems(carChar);
    }


    @OnClick({R.id.tv_choose_carshape, R.id.tv_choose_car_place, R.id.btn_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose:
                Intent intent = new Intent(ChooseCardAct.this, ChooseResultAct.class);
                // Whatever text the views hold at the time of the click is sent, so a field the
                // user never filled goes out as its current text.
                intent.putExtra("province", tvChooseCarPlace.getText().toString());
                intent.putExtra("char1", tvChooseCarCity.getText().toString());
                // The selected index is valid for carChar because that same array was passed to
                // setItems; for example, index 3 yields carChar[3].
                intent.putExtra("char2", carChar[sp_card1.getSelectedIndex()]);
                intent.putExtra("char3", carChar[sp_card2.getSelectedIndex()]);
                intent.putExtra("char4", carChar[sp_card3.getSelectedIndex()]);
                intent.putExtra("char5", carChar[sp_card4.getSelectedIndex()]);
                intent.putExtra("char6", carChar[sp_card5.getSelectedIndex()]);
                startActivity(intent);
                break;
            case R.id.tv_choose_car_place:
                MaterialDialog cityDialog = new MaterialDialog.Builder(this)
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                // The grid comes from the dialog's custom view, so it can only be looked up after
                // build() has inflated dialog_cusview.
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // The position indexes cityItems because the adapter was built from that same
                // array; the dialog closes after a single pick.
                gvCity.setOnItemClickListener((parent, childView, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });

                cityDialog.show();
                break;
            case R.id.tv_choose_carshape:
                Intent intent1 = new Intent(ChooseCardAct.this, SelectCarPlaceAct.class);
                // The request code 110 must match the check in onActivityResult, or the returned
                // value is ignored.
                startActivityForResult(intent1, 110);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, any other request, or a null intent leaves the province text
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 110) {
            if (null != data) {
                String place = data.getStringExtra("short");
                tvChooseCarPlace.setText(place);
            }
        }
    }

}
