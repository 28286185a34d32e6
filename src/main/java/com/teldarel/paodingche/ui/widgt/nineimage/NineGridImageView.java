/*
 * Lays out up to nine thumbnails as square cells. setImagesData picks column and row counts from
 * the item count, adds one ImageView per shown item (created once per position through the
 * adapter, then reused), and has the adapter display each one. onMeasure then derives a single
 * cell size from the available width, and onLayout places children row by row. The adapter must be
 * set before the data, or no children are created.
 */
package com.teldarel.paodingche.ui.widgt.nineimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最多九张的图片网格：1 张时显示一张大图，4 张时 2x2，其余 3 列；超过 9 张只显示前 9 张。
 * 用法：setAdapter(adapter) 后 setImagesData(list)；数据为空时隐藏自己。
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private NineGridImageViewAdapter<T> mAdapter;
    private ArrayList<T> mImgDataList = new ArrayList<>();
    /**
     * Cache of ImageViews indexed by grid position; it only grows, so each slot's view and click
     * listener are created once and reused for later data.
     */
    private final List<ImageView> mImageViewList = new ArrayList<>();
    private int mGap;
    private int mSingleImgSize;
    private int mColumnCount;
    private int mRowCount;
    private int mGridSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The gap between cells is 4dp and a lone image is capped at 180dp; at density 3 these
        // become 12px and 540px.
        mGap = (int) (4 * density);
        mSingleImgSize = (int) (180 * density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(List<T> lists) {
        if (lists == null || lists.isEmpty()) {
            mImgDataList = new ArrayList<>();
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(lists.size(), MAX_SIZE);
        // 点击回调给出全部数据
        mImgDataList = new ArrayList<>(lists);
        // Examples: 4 items give 2x2; 1 gives one column and one row; 5 gives 3 columns and
        // (5+2)/3 = 2 rows; 9 gives 3 rows.
        if (count == 4) {
            mRowCount = 2;
            mColumnCount = 2;
        } else {
            mColumnCount = count == 1 ? 1 : 3;
            mRowCount = (count + mColumnCount - 1) / mColumnCount;
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = getImageView(i);
            if (iv != null) {
                addView(iv, generateDefaultLayoutParams());
                mAdapter.onDisplayImage(getContext(), iv, mImgDataList.get(i));
            }
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        if (mAdapter == null) {
            return null;
        }
        ImageView imageView;
        if (position < mImageViewList.size()) {
            imageView = mImageViewList.get(position);
        } else {
            imageView = mAdapter.generateImageView(getContext());
            // The listener fixes the position but reads mImgDataList and mAdapter at tap time, so
            // it reports the current list after later setImagesData calls.
            imageView.setOnClickListener(v -> mAdapter.onItemImageClick(getContext(), position, mImgDataList));
            mImageViewList.add(imageView);
        }
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        int childCount = getChildCount();
        if (childCount > 0) {
            // The single-image size applies only to a one-column grid holding one item; at density
            // 3 with 1000px of content width the cell is min(540, 1000) = 540.
            if (childCount == 1 && mColumnCount == 1) {
                mGridSize = Math.min(mSingleImgSize, totalWidth);
            } else {
                // 一律按 3 列的格子大小，2x2 时也保持同样大小
                mGridSize = (totalWidth - mGap * 2) / 3;
            }
            // Example: a content width of 1000 and a gap of 12 give a cell of (1000-24)/3 = 325,
            // so two rows need 325*2 + 12 = 662 plus vertical padding. With no children the height
            // stays 0.
            height = mGridSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
            int spec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Index maps to row and column using the count chosen in setImagesData, so in the 2x2
            // case the cells keep the three-column size and the right third stays empty.
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = (mGridSize + mGap) * column + getPaddingLeft();
            int top = (mGridSize + mGap) * row + getPaddingTop();
            child.layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
