/*
 * Shows a list of cars, each as a picture loaded by URL with a name beneath it. onCreateViewHolder
 * inflates car_child_item and wraps it in a ChlidHolder, and ButterKnife fills that holder's two
 * views. onBindViewHolder reads the CarChildInfo at the row's position from the base adapter's
 * list and fills that holder. Glide needs the context kept here.
 */
package com.teldarel.findcarowner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CarChildInfo;

import java.util.ArrayList;

public class ChildCarAdapter extends BaseHolderAdapter<ChildCarAdapter.ChlidHolder, CarChildInfo> {
    /**
     * Holds the same Activity handed to the base class; Glide takes it for each image load.
     */
    private Context mContext;
    public ChildCarAdapter(Activity context, ArrayList<CarChildInfo> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public ChlidHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.car_child_item, parent);
        return new ChlidHolder(v);
    }
    @Override
    public void onBindViewHolder(ChlidHolder holder, int position) {

        CarChildInfo allCarInfo = getDatas().get(position);

        // The default list image shows until pic arrives, and DiskCacheStrategy.ALL caches both
        // the source and the resized image, so rows scrolled back into view load from disk.
        Glide.with(mContext)
                .load(allCarInfo.pic)
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.car_img);

        holder.tv_car_name.setText(allCarInfo.name);

    }

    /**
     * An inner class that is not static, so each holder keeps a reference to its adapter;
     * ButterKnife.bind needs its matching binding class to set the two package-visible fields.
     */
    class ChlidHolder extends BaseHolderAdapter.ViewHolder {
        @BindView(R.id.car_img)
         ImageView car_img;
        @BindView(R.id.tv_car_name)
         TextView tv_car_name;

        public ChlidHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
