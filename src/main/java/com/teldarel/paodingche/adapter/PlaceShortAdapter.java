/*
 * Grid adapter that shows each string of a fixed array as one centered text cell, building the
 * TextView in code instead of inflating a layout. Cells are recycled: styling is applied once when
 * a view is created, and only the text changes on reuse.
 */
package com.teldarel.paodingche.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 车牌省份简称 / 城市字母选择格子，每格显示数组中的一项。
 */
public class PlaceShortAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mItems;

    public PlaceShortAdapter(Context context, String[] items) {
        this.mContext = context;
        // A null array becomes an empty one, so getCount returns 0 instead of throwing.
        this.mItems = items == null ? new String[0] : items;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever returns TextViews, so any recycled view it
        // gets back is one.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            // 10 dp converted to pixels for the current screen density, used as the top and bottom
            // padding.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    mContext.getResources().getDisplayMetrics());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setPadding(0, pad, 0, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.parseColor("#ecebf1"));
        }
        tv.setText(mItems[position]);
        return tv;
    }
}
