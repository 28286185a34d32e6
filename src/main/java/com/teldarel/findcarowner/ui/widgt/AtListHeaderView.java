/*
 * A header view for entering a car plate from three parts: two values chosen in grid dialogs and a
 * typed suffix. onFinishInflate finds the child views, so setData must be called after inflation.
 * setData loads the two choice arrays and installs the click handlers. On confirm, the parts are
 * joined and checked against pa_tel. A match is returned as the "name" extra of the activity's
 * result and the activity finishes; otherwise a toast is shown.
 */
package com.teldarel.findcarowner.ui.widgt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtListHeaderView extends FrameLayout {
    private String[] items;
    private String[] cityItems;
    private FancyButton btn_sure_at;
    private EditText et_at_last_number;
    private TextView tv_at_car_place,tv_at_car_city;
    /**
     * Matches exactly seven characters: one CJK character, one Latin letter, four letters, digits
     * or underscores, then one letter, digit, underscore or CJK character.
     */
    Pattern pa_tel = Pattern.compile("^[\u4E00-\u9FA5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4E00-\u9FA5]$");

    public AtListHeaderView(Context context) {
        super(context);
    }

    public AtListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups fill the fields that setData's listeners use; before inflation finishes
        // they are still null.
        tv_at_car_place = (TextView) findViewById(R.id.tv_at_car_place);
        tv_at_car_city = (TextView) findViewById(R.id.tv_at_car_city);
        btn_sure_at = (FancyButton) findViewById(R.id.btn_sure_at);
        et_at_last_number = (EditText) findViewById(R.id.et_at_last_number);
    }

    /**
     * items (R.array.p_short) feeds the place picker and cityItems (R.array.p_str) the city
     * picker; both are read again on each call.
     */
    public void setData(Activity from) {
        items = from.getResources().getStringArray(R.array.p_short);
        cityItems = from.getResources().getStringArray(R.array.p_str);
        // Each tap builds a new dialog; picking a cell writes that entry into the text view and
        // dismisses the dialog.
        tv_at_car_city.setOnClickListener(v -> {
            MaterialDialog dialog = new MaterialDialog.Builder(from)
                    .title(R.string.dialog_move_city)
                    .customView(R.layout.dialog_cusview, true)
                    .build();
            GridView gvPlace = (GridView) dialog.getCustomView().findViewById(R.id.gv_car_p);
            PlaceShortAdapter adapter = new PlaceShortAdapter(from, cityItems);
            gvPlace.setAdapter(adapter);
            gvPlace.setSelector(android.R.color.transparent);
            gvPlace.setOnItemClickListener((parent, view, position, id) -> {
                tv_at_car_city.setText(cityItems[position]);
                dialog.dismiss();
            });
            dialog.show();
        });
        tv_at_car_place.setOnClickListener(v -> {
            MaterialDialog dialog = new MaterialDialog.Builder(from)
                    .title(R.string.dialog_move_place)
                    .customView(R.layout.dialog_cusview, true)
                    .build();
            GridView gvPlace = (GridView) dialog.getCustomView().findViewById(R.id.gv_car_p);
            PlaceShortAdapter adapter = new PlaceShortAdapter(from, items);
            gvPlace.setAdapter(adapter);
            gvPlace.setSelector(android.R.color.transparent);
            gvPlace.setOnItemClickListener((parent, view, position, id) -> {
                tv_at_car_place.setText(items[position]);
                dialog.dismiss();
            });
            dialog.show();
        });
        btn_sure_at.setOnClickListener(v -> {
            // Only the joined string is checked, so the split between the parts does not matter as
            // long as the whole matches the pattern.
            String str_car_num = tv_at_car_place.getText().toString() + tv_at_car_city.getText().toString() + et_at_last_number.getText().toString();
            Matcher matcher_tel = pa_tel.matcher(str_car_num);
            Boolean b_tel = matcher_tel.matches();
            if (str_car_num.length() != 0 && b_tel) {
                Intent intent = new Intent();
                intent.putExtra("name",str_car_num);
                // -1 equals Activity.RESULT_OK.
                from.setResult(-1,intent);
                from.finish();


            } else {
                // On mismatch nothing is changed and the activity stays open.
                Toast.makeText(from, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
