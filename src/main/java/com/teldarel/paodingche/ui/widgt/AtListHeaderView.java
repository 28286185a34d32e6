/*
 * Lets the user assemble a licence plate from two dialog-picked parts and a typed tail, then
 * returns it to the calling Activity. onFinishInflate looks up the child views, so setData must be
 * called after inflation, because it attaches listeners to those views. On confirm, the place
 * text, city text and typed text are joined in that order, checked against pa_tel, and on a match
 * handed back as the activity result.
 */
package com.teldarel.paodingche.ui.widgt;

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
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtListHeaderView extends FrameLayout {
    private TextView tv_at_car_place;

    /**
     * The text must be exactly 7 characters: one CJK ideograph, one Latin letter, four letters,
     * digits or underscores, then one final character that may also be an ideograph.
     */
    Pattern pa_tel = Pattern.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$"); // 判断输入的车牌号码是否合法

    private TextView tv_at_car_city;
    private FancyButton btn_sure_at;
    private EditText et_at_last_number;
    private String[] items;
    private String[] cityItems;

    public AtListHeaderView(Context context) {
        super(context);
    }

    public AtListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_at_car_place = ((TextView) this.findViewById(R.id.tv_at_car_place));
        tv_at_car_city = ((TextView) this.findViewById(R.id.tv_at_car_city));
        btn_sure_at = (FancyButton) this.findViewById(R.id.btn_sure_at);
        et_at_last_number = (EditText) this.findViewById(R.id.et_at_last_number);
    }

    public void setData(Activity from) {
        // items fills the place dialog and cityItems fills the city dialog; a dialog click index
        // is read back from the same array that built its adapter.
        items = from.getResources().getStringArray(R.array.p_short);
        cityItems = from.getResources().getStringArray(R.array.p_str);
        // Each tap builds a fresh dialog; picking a grid cell writes that entry into the text view
        // and closes the dialog.
        tv_at_car_city.setOnClickListener(v -> {
            final MaterialDialog dialog = new MaterialDialog.Builder(from)
                    .title(R.string.dialog_move_city).customView(R.layout.dialog_cusview, true)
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
            final MaterialDialog dialog = new MaterialDialog.Builder(from)
                    .title(R.string.dialog_move_place).customView(R.layout.dialog_cusview, true)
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
            // The join order matters: the place text has to match the pattern's leading ideograph
            // and the city text the letter after it.
            String str_car_num = tv_at_car_place.getText().toString() + tv_at_car_city.getText().toString() + et_at_last_number.getText().toString();
            Matcher matcher_tel = pa_tel.matcher(str_car_num);
            Boolean b_tel = matcher_tel.matches();
            // Empty or non-matching input only shows a toast and keeps the activity open.
            if (str_car_num.length() == 0 || !b_tel) {
                Toast.makeText(from, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("name", str_car_num);
                // The plate goes back under the "name" extra with RESULT_OK, and then the host
                // activity finishes.
                from.setResult(Activity.RESULT_OK, intent);
                from.finish();
            }
        });
    }
}
