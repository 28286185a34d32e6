/*
 * Base list adapter for filter panels. It holds a list of items and renders each one as a
 * FilterCheckedTextView whose text comes from the subclass's provideText. A new row is created
 * only when the recycled view is not already of that type, and only then is initCheckedTextView
 * called, so styling set there carries over to recycled rows.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.teldarel.paodingche.ui.widgt.DropDownMenu.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选面板里的文字列表适配器：每项一个 FilterCheckedTextView，文字由 provideText 给出，
 * 样式（内边距、背景、对齐）在 initCheckedTextView 里定。
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> mList;

    public SimpleTextAdapter(List<T> list, Context context) {
        this.context = context;
        setList(list);
    }

    public void setList(List<T> list) {
        // A null list becomes an empty one, so getCount never fails; a non-null list is kept as
        // the same object, not copied.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public abstract String provideText(T t);

    /**
     * 新建每一项时调用一次
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView checkedTextView;
        if (convertView instanceof FilterCheckedTextView) {
            checkedTextView = (FilterCheckedTextView) convertView;
        } else {
            checkedTextView = new FilterCheckedTextView(context);
            checkedTextView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            initCheckedTextView(checkedTextView);
        }
        // Text is set on every call because recycled rows still show the previous item's text.
        checkedTextView.setText(provideText(getItem(position)));
        return checkedTextView;
    }
}
