/*
 * Lists car models, one row per CarChildInfo, using the shared holder-adapter base. Each bind
 * loads the model's picture into the row image with Glide and sets the model name. The activity
 * passed in is kept both by the base and in mContext, which is used as Glide's context.
 */
package com.teldarel.carnum.adapter;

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
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CarChildInfo;

import java.util.ArrayList;

public class ChildCarAdapter extends BaseHolderAdapter<ChildCarAdapter.ChlidHolder, CarChildInfo> {

    /**
     * The same activity that the constructor gives the base; Glide.with uses it so image requests
     * follow that context.
     */
    private Context mContext;

    public ChildCarAdapter(Activity context, ArrayList<CarChildInfo> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    public ChlidHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.car_child_item, parent);
        return new ChlidHolder(v);
    }

    @Override
    public void onBindViewHolder(ChlidHolder holder, int position) {
        // The placeholder image shows until the picture at pic loads. DiskCacheStrategy.ALL keeps
        // both the downloaded source and the resized result on disk, so scrolling back to a row
        // does not fetch the image again.
        CarChildInfo carChildInfo = getDatas().get(position);
        // 车型图片
        Glide.with(mContext)
                .load(carChildInfo.pic)
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.car_img);
        // 车型名称
        holder.tv_car_name.setText(carChildInfo.name);
    }

    /**
     * Not static, unlike the other holders here, so each holder also holds a reference to its
     * enclosing adapter.
     */
    class ChlidHolder extends ViewHolder {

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
