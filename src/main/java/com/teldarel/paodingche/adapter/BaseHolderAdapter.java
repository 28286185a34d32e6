/*
 * Base ListView adapter that creates a row's view holder only when no recycled row is offered,
 * stores the holder in the row's tag, and binds data on every getView. Subclasses supply
 * onCreateViewHolder and onBindViewHolder, and can use inflate to build rows with the list as
 * parent.
 */
package com.teldarel.paodingche.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView adapter with a view holder: the rows are made by onCreateViewHolder and kept in the
 * row's tag, and onBindViewHolder fills them. The list handed in is the adapter's data.
 */
public abstract class BaseHolderAdapter<VH extends BaseHolderAdapter.ViewHolder, T> extends BaseAdapter {
    private Activity mContext;
    private ArrayList<T> mDatas;

    public BaseHolderAdapter(Activity context, ArrayList<T> list) {
        mContext = context;
        // A null list becomes an empty one. Otherwise the caller's list is kept, so changes made
        // through getDatas appear after notifyDataSetChanged.
        mDatas = list == null ? new ArrayList<T>() : list;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int position);

    public abstract void onBindViewHolder(VH holder, int position);

    public ArrayList<T> getDatas() {
        return mDatas;
    }

    public Context getContext() {
        return mContext;
    }

    protected View inflate(int layoutId, ViewGroup parent) {
        // attachToRoot is false: the list adds the row itself, while the parent still supplies the
        // layout params.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay the same when the data changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A recycled row already holds its holder in its tag, so onCreateViewHolder runs only for
        // new rows; the cast assumes every row came from this adapter.
        if (convertView == null) {
            holder = onCreateViewHolder(parent, position);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so onBindViewHolder must set every field.
        onBindViewHolder(holder, position);
        return convertView;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }
    }
}
