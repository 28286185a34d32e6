/*
 * Shows the province abbreviations from the p_short array in a grid, then returns the tapped entry
 * under short with RESULT_OK and finishes at once.
 */
package com.teldarel.paodingche.ui.activity.aboutCar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

/**
 * 选择车牌省份简称，以 "short" 返回 RESULT_OK
 */
public class SelectCarPlaceAct extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_place;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_title_select_place));

        String[] places = getResources().getStringArray(R.array.p_short);
        GridView gvPlace = (GridView) findViewById(R.id.gv_select_place);
        gvPlace.setAdapter(new PlaceShortAdapter(this, places));
        // The same places array backs both the adapter and the result, so position picks exactly
        // the tapped cell.
        gvPlace.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("short", places[position]);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
