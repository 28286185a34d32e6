/*
 * Four-column grid for a single filter choice: clicking a cell marks it checked in single-choice
 * mode and passes the adapter's item to the listener. Call adapter before setList or any click,
 * since both read mAdapter.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu.typeview;

import android.content.Context;
import android.graphics.Color;
import android.widget.GridView;

import cn.teldarel.paodingche.ui.widgt.DropDownMenu.adapter.SimpleTextAdapter;
import cn.teldarel.paodingche.ui.widgt.DropDownMenu.interfaces.OnFilterItemClickListener;
import cn.teldarel.paodingche.ui.widgt.DropDownMenu.util.UIUtil;

import java.util.List;

/**
 * 四列网格筛选：点一格即选中并回调该项。
 */
public class SingleGridView<DATA> extends GridView {
    private SimpleTextAdapter<DATA> mAdapter;
    private OnFilterItemClickListener<DATA> mOnItemClickListener;

    public SingleGridView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setNumColumns(4);
        // The selector is transparent, so the checked look comes from each cell's text colour
        // instead.
        setSelector(android.R.color.transparent);
        // Gives 10 dp of spacing and padding, for example 20 px at density 2.
        int space = UIUtil.dp(context, 10);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        setPadding(space, space, space, space);
        setOnItemClickListener((parent, view, position, id) -> {
            setItemChecked(position, true);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    public SingleGridView<DATA> adapter(SimpleTextAdapter<DATA> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleGridView<DATA> onItemClick(OnFilterItemClickListener<DATA> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * checkedPosition 为 -1 时不选中任何格
     */
    public void setList(List<DATA> list, int checkedPosition) {
        mAdapter.setList(list);
        // Cleared first so that a checkedPosition of -1 leaves no cell checked after the new list
        // loads.
        clearChoices();
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }
}
