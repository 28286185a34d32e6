/*
 * Shows a list of child car entries, each as a picture and a name, on top of BaseHolderAdapter.
 * onCreateViewHolder inflates one car_child_item row and wraps it in a ChlidHolder.
 * onBindViewHolder then fills that holder from the CarChildInfo at the given position.
 */
package com.teldarel.paodingche.adapter;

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
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CarChildInfo;

import java.util.ArrayList;

public class ChildCarAdapter extends BaseHolderAdapter<ChildCarAdapter.ChlidHolder,CarChildInfo>{

    private Context mContext;
    public ChildCarAdapter(Activity context, ArrayList<CarChildInfo> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public ChlidHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflate(R.layout.car_child_item,parent);
        return new ChlidHolder(view);
    }

    @Override
    public void onBindViewHolder(ChlidHolder holder, int position) {
        CarChildInfo allCarInfo = getDatas().get(position);
        // Glide shows the default list image until the picture arrives. DiskCacheStrategy.ALL
        // keeps both the source and the resized image on disk, so scrolling back to a row can be
        // served from disk.
        Glide.with(mContext).load(allCarInfo.pic).placeholder(R.mipmap.default_list_item).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.car_img);
        holder.tv_car_name.setText(allCarInfo.name);
    }

    class ChlidHolder extends ViewHolder{

        @BindView(R.id.car_img)
        ImageView car_img;
        @BindView(R.id.tv_car_name)
        TextView tv_car_name;
        public ChlidHolder(View view) {
            super(view);
            // ButterKnife.bind fills car_img and tv_car_name through
            // ChildCarAdapter$ChlidHolder_ViewBinding. The returned Unbinder is not kept, so the
            // fields stay set for the holder's whole life.
            ButterKnife.bind(this,view);
        }
    }
}
