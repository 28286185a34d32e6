/*
 * Header view for entering a car plate: the first two parts are chosen from grid dialogs of
 * string-array entries, the rest is typed, and the confirm button checks the joined text against
 * pa_tel. onFinishInflate finds the child views, and setData, which must come after it, loads both
 * arrays and attaches every click listener. On a valid plate the given activity finishes with
 * RESULT_OK and the plate under "name".
 */
package com.teldarel.carnum.ui.widgt;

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
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.PlaceShortAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtListHeaderView extends FrameLayout {
    /**
     * Matches exactly seven characters: one CJK ideograph in U+4E00 to U+9FA5, one ASCII letter,
     * four letters, digits or underscores, then a final letter, digit, underscore or ideograph.
     */
    Pattern pa_tel = Pattern.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$");
    /**
     * Filled in setData from R.array.p_short; the place dialog's grid position indexes it
     * directly.
     */
    private String[] items;
    /**
     * Filled in setData from R.array.p_str and indexed by the city dialog's grid position.
     */
    private String[] cityItems;
    private TextView tv_at_car_place;
    private TextView tv_at_car_city;
    private FancyButton btn_sure_at;
    private EditText et_at_last_number;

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
        // setData uses these fields, so it has to be called only after inflation has finished.
        tv_at_car_place = (TextView) findViewById(R.id.tv_at_car_place);
        tv_at_car_city = (TextView) findViewById(R.id.tv_at_car_city);
        btn_sure_at = (FancyButton) findViewById(R.id.btn_sure_at);
        et_at_last_number = (EditText) findViewById(R.id.et_at_last_number);
    }

    public void setData(Activity from) {
//        初始化地区简称
        items = from.getResources().getStringArray(R.array.p_short);
//        初始化城市
        cityItems = from.getResources().getStringArray(R.array.p_str);

        // Each tap builds a new dialog whose grid adapter uses cityItems, so the clicked position
        // picks the same entry that was shown.
        tv_at_car_city.setOnClickListener(v -> {
            MaterialDialog dialog = new MaterialDialog.Builder(from).title(R.string.dialog_move_city).customView(R.layout.dialog_cusview, true).build();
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
            MaterialDialog dialog = new MaterialDialog.Builder(from).title(R.string.dialog_move_place).customView(R.layout.dialog_cusview, true).build();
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
            String str_car_num;
            // Joined in display order: place text, city text, then typed text. For example, a
            // one-ideograph place, city "A" and typed "12345" give seven characters and match;
            // typing "1234" gives six and fails.
            str_car_num = tv_at_car_place.getText().toString() + tv_at_car_city.getText().toString() + et_at_last_number.getText().toString();
            Matcher matcher_tel = pa_tel.matcher(str_car_num);
            Boolean b_tel = matcher_tel.matches();
            // An invalid plate only shows a toast and keeps the activity open.
            if (str_car_num.length() == 0 || !b_tel) {
                Toast.makeText(from, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("name", str_car_num);
                from.setResult(Activity.RESULT_OK, intent);
                from.finish();
            }
        });
    }
}
