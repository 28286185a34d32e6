// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter (com.jude:easyrecyclerview):
// a list adapter with header views, a "more" footer that asks for the next page when it is shown,
// a "no more" footer once a page adds nothing, and item clicks by data position.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // header 的 viewType 为 TYPE_HEADER - index，footer 为 TYPE_FOOTER
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;

    private List<T> mObjects = new ArrayList<>();
    private List<ItemView> mHeaders = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    // 加载更多：footer 里放 more / noMore 两个布局，按状态显示其一
    private boolean mHasFooter = false;
    private int mMoreRes = 0;
    private int mNoMoreRes = 0;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mStatus = STATUS_INITIAL;
    private boolean mIsLoadingMore = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 数据项的 viewType，position 不含 header
     */
    public int getViewType(int position) {
        return 0;
    }

    public void addHeader(ItemView view) {
        if (view == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        mHeaders.add(view);
        notifyItemInserted(mHeaders.size() - 1);
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    /**
     * 列表底部的"加载更多"，显示出来时回调 listener
     */
    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        mMoreRes = res;
        mOnLoadMoreListener = listener;
        ensureFooter();
    }

    /**
     * 某一页没有新数据时显示在底部
     */
    public void setNoMore(@LayoutRes int res) {
        mNoMoreRes = res;
        ensureFooter();
    }

    /**
     * 暂停加载更多（如某页出错）：收起底部的"加载更多"，下次刷新 clear / addAll 后恢复
     */
    public void pauseMore() {
        // The library switches the footer to its error view here. This stub has no error view, so
        // pausing only hides both footer layouts until a later clear or addAll sets the status
        // again.
        if (mHasFooter) {
            mIsLoadingMore = false;
            setStatus(STATUS_INITIAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void addAll(Collection<? extends T> collection) {
        int dataCount = collection == null ? 0 : collection.size();
        if (mHasFooter) {
            if (dataCount == 0) {
                // 添加 0 条，认为已到底
                if (mStatus != STATUS_NOMORE) {
                    setStatus(STATUS_NOMORE);
                }
            } else {
                setStatus(mMoreRes != 0 ? STATUS_MORE : STATUS_NOMORE);
            }
            mIsLoadingMore = false;
        }
        boolean wasEmpty = mObjects.isEmpty();
        if (dataCount != 0) {
            mObjects.addAll(collection);
        }
        // The library only calls notifyItemRangeInserted here. This stub redraws the whole list
        // when a page of items lands in an empty list.
        if (wasEmpty && dataCount != 0) {
            // 空列表填入第一页：整体重排，从第一项显示（插入会让列表停在原来顶部的 footer 上）
            notifyDataSetChanged();
            return;
        }
        // 0 条也通知，EasyRecyclerView 据此从进度切到空白页
        notifyItemRangeInserted(mHeaders.size() + mObjects.size() - dataCount, dataCount);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            mObjects.remove(position);
            notifyItemRemoved(mHeaders.size() + position);
        }
    }

    public void clear() {
        if (mHasFooter) {
            mIsLoadingMore = false;
            setStatus(STATUS_INITIAL);
        }
        mObjects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /**
     * 数据条数，不含 header 和 footer
     */
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public final int getItemCount() {
        return mHeaders.size() + mObjects.size() + (mHasFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            // The library takes each header's view type from its ItemView's hashCode. This stub
            // takes it from the header's index instead, so only indexes 0 to 999 get types that
            // stay above TYPE_FOOTER: index 1000 would give -2000, the footer's type.
            return TYPE_HEADER - position;
        }
        int dataPosition = position - mHeaders.size();
        if (dataPosition >= mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(dataPosition);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(createFooter());
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            View headerView = mHeaders.get(TYPE_HEADER - viewType).onCreateView(parent);
            // 没有布局参数的 header 占满列表宽度（同原库）
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(detach(headerView));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - mHeaders.size();
            if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                mItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mHeaders.size()) {
            mHeaders.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - mHeaders.size();
        if (dataPosition >= mObjects.size()) {
            bindFooter(holder.itemView);
            // footer 显示出来：即列表滑到了底部
            if (mStatus == STATUS_MORE && !mIsLoadingMore && mOnLoadMoreListener != null) {
                // The library calls onLoadMore directly while binding the footer. This stub posts
                // the call to the main looper and drops it if pauseMore, clear or addAll has
                // changed the status or loading flag before it runs.
                mIsLoadingMore = true;
                // 不在 RecyclerView 布局过程中回调，回调里可能直接 addAll
                mHandler.post(() -> {
                    if (mStatus == STATUS_MORE && mIsLoadingMore) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                });
            }
            return;
        }
        holder.setData(getItem(dataPosition));
    }

    private void ensureFooter() {
        if (!mHasFooter) {
            mHasFooter = true;
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    // 状态变了或又加了一页，都重新绑定 footer：仍在屏幕上时会再次触发加载更多
    private void setStatus(int status) {
        mStatus = status;
        notifyItemChanged(getItemCount() - 1);
    }

    private View createFooter() {
        FrameLayout footer = new FrameLayout(mContext);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        footer.addView(mMoreRes != 0 ? inflater.inflate(mMoreRes, footer, false) : new View(mContext));
        footer.addView(mNoMoreRes != 0 ? inflater.inflate(mNoMoreRes, footer, false) : new View(mContext));
        return footer;
    }

    private void bindFooter(View footerView) {
        ViewGroup footer = (ViewGroup) footerView;
        footer.getChildAt(0).setVisibility(mStatus == STATUS_MORE ? View.VISIBLE : View.GONE);
        footer.getChildAt(1).setVisibility(mStatus == STATUS_NOMORE ? View.VISIBLE : View.GONE);
    }

    // 同一个 View 重新建 holder 时（如重新 setAdapter），先从旧的父 View 上取下
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
