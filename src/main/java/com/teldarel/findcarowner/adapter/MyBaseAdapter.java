/*
 * A base class for ListView-style adapters that keeps their items in one ArrayList. It holds the
 * context and a LayoutInflater for subclasses to inflate rows in getView. getCount and getItem
 * read the list directly, and addNews and clear change it. The isLinkViewClick flag is only stored
 * and returned here, and subclasses decide what it means.
 */
package com.teldarel.findcarowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * 适配器基类
 */

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater listContainer;
    /**
     * Holds the caller's list by reference rather than a copy, so changes made through getNewss or
     * by the caller show up in getCount and getItem.
     */
    protected ArrayList<T> listData;
    protected int itemViewResource;
    protected boolean isLinkViewClick = false;

    public MyBaseAdapter(Context context, ArrayList<T> listData) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (listData == null) {
            this.listData = new ArrayList<>();
        } else {
            this.listData = listData;
        }
    }

    /**
     * Replaces the whole contents with newNewss but does not call notifyDataSetChanged, so the
     * caller must refresh the view. A null argument makes addAll throw.
     */
    public void addNews(ArrayList<T> newNewss) {
        if (listData.size() > 0) {
            listData.clear();
        }
        this.listData.addAll(newNewss);
    }

    /**
     * Returns the live list itself.
     */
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
        return this.listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    /**
     * 对于数据库表可以用该方法
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 清空列表并通知刷新
     */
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
