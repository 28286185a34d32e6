/*
 * Shows car brands in a recycler list with picture and name, grouped under letter headers. Each
 * row's group is the char code of the first character of its sort letters. onBindViewHolder shows
 * the header only when the row is the first one found for that group by the linear scan in
 * getPositionForSection, so each letter shows its header once at its earliest row. Every item's
 * sort letters must be non-empty, or charAt(0) throws.
 */
package com.teldarel.findcarowner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CarParentInfo;

import java.util.ArrayList;

public class AllCarAdapter extends BaseHolderAdapter<AllCarAdapter.AllCarHolder, CarParentInfo> implements SectionIndexer {
    /**
     * Kept as the Activity so Glide ties each image load to this activity's lifecycle.
     */
    private Activity mContext;

    public AllCarAdapter(Activity context, ArrayList<CarParentInfo> list) {
        super(context, list);
        mContext = context;
    }


    @Override
    public AllCarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.car_parent_item, parent);
        return new AllCarHolder(v);
    }

    @Override
    public void onBindViewHolder(AllCarHolder holder, int position) {
        CarParentInfo allCarInfo = getDatas().get(position);
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(allCarInfo.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        // Shows the placeholder until the picture arrives and caches both the source and the
        // resized image on disk.
        Glide.with(mContext)
                .load(allCarInfo.pic)
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.car_img);
        holder.tv_car_name.setText(allCarInfo.name);
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; only the two position methods below carry the grouping.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top on every bind, so binding one row can cost a pass over the whole
        // list; -1 means no row matched and the header stays hidden.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getDatas().get(i).getSortLetters();
            // The upper-cased char is compared with the section, so a match needs an upper-case
            // code, e.g. "BMW" gives section 66 and matches 'B'; "bmw" gives 98, never equals 'B'
            // (66), and its header stays hidden.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char code without upper-casing, e.g. "Audi" gives 65.
        return getDatas().get(position).getSortLetters().charAt(0);
    }


    /**
     * ButterKnife.bind fills these fields by the ids in their annotations.
     */
    class AllCarHolder extends BaseHolderAdapter.ViewHolder {
        @BindView(R.id.car_img)
        ImageView car_img;
        @BindView(R.id.tv_car_name)
        TextView tv_car_name;
        @BindView(R.id.tv_letter)
        TextView tvLetter;

        public AllCarHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
