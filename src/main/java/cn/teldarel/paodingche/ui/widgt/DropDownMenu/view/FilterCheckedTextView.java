/*
 * Text row for filter lists whose text colour follows its checked state, so a list in
 * single-choice mode highlights the checked row with no extra code.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.teldarel.carnum.R;

/**
 * 筛选列表的一项：选中（checked）时文字变成高亮色。
 */
public class FilterCheckedTextView extends AppCompatCheckedTextView {

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The first matching state set wins, so the checked entry must come before the empty set,
        // which matches every state.
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{ContextCompat.getColor(context, R.color.filter_text_checked),
                        ContextCompat.getColor(context, R.color.filter_text_normal)}));
    }
}
