/*
 * Fills a GridView of square cells with the chosen local pictures, followed by one "+" cell while
 * fewer than mMaxSize are chosen. Picture cells and the add cell are two view types, so a recycled
 * view always matches the cast in getView. Picture cells load the file through Glide with center
 * crop.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldarel.paodingche.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片的 GridView 适配器：先显示已选图片，未满 mMaxSize 张时最后多一格 "+"，
 * 点击那一格（position == 已选数量）由调用方打开选图页。
 */
public class GriPicAdapter extends BaseAdapter {

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private Context mContext;
    private int mMaxSize;
    /**
     * Paths of the chosen pictures; the list passed to setData is kept as is.
     */
    private List<String> mPaths = new ArrayList<>();

    public GriPicAdapter(Context context, int maxSize) {
        this.mContext = context;
        this.mMaxSize = maxSize;
    }

    public void setData(List<String> paths) {
        // A null list leaves only the add cell in the grid.
        mPaths = paths == null ? new ArrayList<String>() : paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With mMaxSize 9, 3 paths give 4 cells (the last one is "+"), 9 paths give 9 cells with
        // no "+", and 12 paths still give 9, so the extra paths are not shown.
        return mPaths.size() < mMaxSize ? mPaths.size() + 1 : mMaxSize;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so this returns null for it.
        return position < mPaths.size() ? mPaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the path count is the add cell.
        return position < mPaths.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled view here is always of the add type, so the cast holds.
            TextView add = (TextView) convertView;
            if (add == null) {
                add = new SquareTextView(mContext);
                add.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                add.setGravity(Gravity.CENTER);
                add.setText("+");
                add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                add.setTextColor(Color.parseColor("#999999"));
                add.setBackgroundColor(Color.parseColor("#ecebf1"));
            }
            return add;
        }
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new SquareImageView(mContext);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loaded from the local file; the placeholder shows until Glide finishes.
        Glide.with(mContext).load(new File(mPaths.get(position))).centerCrop()
                .placeholder(R.mipmap.default_list_item).into(image);
        return image;
    }

    // 高度等于宽度的格子
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the cell as tall as it is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private static class SquareTextView extends TextView {
        SquareTextView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Same square measure for the add cell, so it lines up with the picture cells.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
