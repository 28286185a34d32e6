/*
 * Base RecyclerView adapter for lists with a single row layout: it inflates mLayoutResId for every
 * row, wraps it in a BaseViewHolder, and on bind passes the row's element and position to the
 * subclass's convert. The list is kept by reference, so callers that change it must notify the
 * adapter themselves.
 */
package com.teldarel.paodingche.adapter.baseRecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器基类：子类只需实现 convert 绑定一行数据。
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        // 传入 null 时按空列表处理
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is only set when the first holder is created, so it is null before any row has
        // been laid out.
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 把 item 的数据绑定到 helper 持有的 View 上
     */
    protected abstract void convert(BaseViewHolder helper, T item, int pos);
}
