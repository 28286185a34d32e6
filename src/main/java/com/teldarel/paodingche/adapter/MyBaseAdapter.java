/*
 * Base for ListView adapters backed by an ArrayList. It keeps the data, the context and a
 * LayoutInflater for subclasses, answers count and item lookups from the list, and leaves getView
 * to the subclasses.
 */
package com.teldarel.paodingche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected ArrayList<T> listData;// 数据列表
	protected Context context;
	protected LayoutInflater listContainer; // 视图容器
	protected int itemViewResource; // 自定义项视图源
	protected boolean isLinkViewClick = false;

	public MyBaseAdapter(Context context, ArrayList<T> data) {
		this.context=context;
		listContainer = LayoutInflater.from(context);
		// A null list is replaced by an empty one, so the other methods can use listData without
		// null checks. A non-null list is shared with the caller, not copied.
		if (data == null) {
			listData = new ArrayList<T>();
		} else {
			listData = data;
		}
	}
	
	/**
	 * Replaces the contents but does not call notifyDataSetChanged, so callers must do that for
	 * the list to redraw.
	 */
	public void addNews(ArrayList<T> newNewss){
		if (listData.size()>0) {
			listData.clear();
		}
		listData.addAll(newNewss);
	}	

	/**
	 * Returns the live backing list rather than a copy.
	 */
	public ArrayList<T> getNewss(){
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
		// Every item reports id 0.
		return 0;
	}

	public Filter getFilter() {
		return null;
	}

	public void clear() {
		if (listData != null || !listData.isEmpty()) {
			listData.clear();
			notifyDataSetChanged();
		}
	}
}
