/*
 * Row holder that finds child views by id and caches them in a SparseArray, so repeated binds of a
 * recycled row skip findViewById; setText returns the holder so calls can chain.
 */
package com.teldarel.paodingche.adapter.baseRecycleview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * BaseQuickAdapter 的通用 ViewHolder，按 id 缓存子 View。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 按 id 取子 View，第一次查找后缓存
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // An id with no view is stored as null and looked up again on every call, since the null
        // check never passes.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type decides, and a mismatch throws
        // ClassCastException where the result is used.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
