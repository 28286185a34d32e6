// Stand-in for com.jude.easyrecyclerview.EasyRecyclerView (com.jude:easyrecyclerview): a FrameLayout
// holding a pull-to-refresh RecyclerView plus progress, empty and error views, showing one of them
// as the adapter's data changes.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    private SwipeRefreshLayout mPtrLayout;
    private RecyclerView mRecycler;
    private FrameLayout mProgressView;
    private FrameLayout mEmptyView;
    private FrameLayout mErrorView;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private RecyclerView.Adapter mObservedAdapter;

    // 数据变化时在列表 / 空白页之间切换
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            RecyclerView.Adapter adapter = mRecycler.getAdapter();
            if (adapter instanceof RecyclerArrayAdapter) {
                // 只看数据的插入，加 header / footer 不算数据到达
                RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
                int dataStart = arrayAdapter.getHeaderCount();
                if (positionStart < dataStart || positionStart + itemCount > dataStart + arrayAdapter.getCount()) {
                    return;
                }
            }
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to FrameLayout here, so layout_empty, layout_progress and
     * layout_error set in a layout file have no effect and those pages must be set in code; the
     * library's EasyRecyclerView reads them from XML.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrLayout = new SwipeRefreshLayout(context);
        // 没有 setRefreshListener 时不能下拉
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = addStateView();
        ProgressBar progressBar = new ProgressBar(context);
        mProgressView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = addStateView();
        mErrorView = addStateView();
    }

    private FrameLayout addStateView() {
        FrameLayout view = new FrameLayout(getContext());
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mOnScrollListener != null) {
            mRecycler.removeOnScrollListener(mOnScrollListener);
        }
        mOnScrollListener = listener;
        if (listener != null) {
            mRecycler.addOnScrollListener(listener);
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    /**
     * 显示或停止下拉刷新的转圈
     */
    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    public void setEmptyView(@LayoutRes int emptyView) {
        mEmptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(emptyView, mEmptyView);
    }

    public void setErrorView(@LayoutRes int errorView) {
        mErrorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(errorView, mErrorView);
    }

    /**
     * 设置 adapter 并显示列表
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        observe(adapter);
        mRecycler.setAdapter(adapter);
        showRecycler();
    }

    /**
     * 设置 adapter，没有数据时先显示进度，数据到了再显示列表
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        observe(adapter);
        mRecycler.setAdapter(adapter);
        if (dataCount(adapter) == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    /**
     * 清空列表中的数据
     */
    public void clear() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter) adapter).clear();
        } else {
            mRecycler.setAdapter(null);
        }
    }

    public void showError() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showEmpty() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    /**
     * Private in this stub, like showRecycler, whereas the library's EasyRecyclerView exposes
     * showProgress and showRecycler as public methods.
     */
    private void showProgress() {
        hideAll();
        mProgressView.setVisibility(View.VISIBLE);
    }

    private void showRecycler() {
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }

    private void hideAll() {
        mEmptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mPtrLayout.setRefreshing(false);
        mRecycler.setVisibility(View.INVISIBLE);
    }

    private void observe(RecyclerView.Adapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter == null) {
            return;
        }
        // 有 header 时列表不算空
        boolean hasHeader = adapter instanceof RecyclerArrayAdapter
                && ((RecyclerArrayAdapter) adapter).getHeaderCount() > 0;
        if (dataCount(adapter) == 0 && !hasHeader) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    private static int dataCount(RecyclerView.Adapter adapter) {
        if (adapter instanceof RecyclerArrayAdapter) {
            return ((RecyclerArrayAdapter) adapter).getCount();
        }
        return adapter.getItemCount();
    }
}
