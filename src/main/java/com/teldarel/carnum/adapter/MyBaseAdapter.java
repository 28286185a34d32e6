/*
 * Holds a list of items of any type for a list view and answers the count and item lookups that
 * BaseAdapter needs, while subclasses build the row views. A list passed to the constructor is
 * kept by reference, not copied, so addNews and clear also change the caller's list. A null list
 * is replaced by a new empty one, so later calls always have a list to work on.
 */
package com.teldarel.carnum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected int itemViewResource;
    protected ArrayList<T> listData;
    protected LayoutInflater listContainer;
    protected boolean isLinkViewClick = false;


    public MyBaseAdapter(Context context, ArrayList<T> Data) {
        this.context = context;
        listContainer = LayoutInflater.from(context);
        if (Data == null) {
            listData = new ArrayList<T>();
        } else {
            listData = Data;
        }
    }

    /**
     * Replaces the whole contents with newNewss instead of appending. It does not call
     * notifyDataSetChanged, so the caller must do that before the view shows the change. A null
     * argument throws from addAll.
     */
    public void addNews(ArrayList<T> newNewss) {
        if (listData.size() > 0)
            listData.clear();
        listData.addAll(newNewss);
    }

    public ArrayList<T> getNewss() {
        return listData;
    }

    public boolean isLinkViewClick() {
        return isLinkViewClick;
    }

    public void setLinkViewClick(boolean isLinkViewClick) {
        this.isLinkViewClick = isLinkViewClick;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    public void clear() {
        if (listData != null || !listData.isEmpty()) {
            listData.clear();
            notifyDataSetChanged();
        }
    }

    public Filter getFilter() {
        return null;
    }
}
