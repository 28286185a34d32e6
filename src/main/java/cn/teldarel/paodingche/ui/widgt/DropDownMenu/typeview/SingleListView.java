/*
 * Single-column list for a single filter choice: a click checks that row and passes the adapter's
 * item to the listener, while setList reloads the adapter and resets the check. The adapter must
 * be set before setList or any click.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import cn.teldarel.paodingche.ui.widgt.DropDownMenu.adapter.SimpleTextAdapter;
import cn.teldarel.paodingche.ui.widgt.DropDownMenu.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * 单列筛选列表：点一项即选中并回调该项。
 */
public class SingleListView<DATA> extends ListView {
    private SimpleTextAdapter<DATA> mAdapter;
    private OnFilterItemClickListener<DATA> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setDivider(new ColorDrawable(Color.parseColor("#ecebf1")));
        setDividerHeight(1);
        setOnItemClickListener((parent, view, position, id) -> {
            // Checking before the callback means the row is already marked when the listener runs.
            setItemChecked(position, true);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    public SingleListView<DATA> adapter(SimpleTextAdapter<DATA> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<DATA> onItemClick(OnFilterItemClickListener<DATA> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * checkedPosition 为 -1 时不选中任何项
     */
    public void setList(List<DATA> list, int checkedPosition) {
        mAdapter.setList(list);
        // Cleared first so that a checkedPosition of -1 leaves no row checked.
        clearChoices();
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }
}
