/*
 * Shows the same car-brand list with letter headers through a ListView-style adapter built on the
 * inherited listData and listContainer. getView makes a new row and holder for every position,
 * shows the letter header only on the first row of its group, loads the picture with Glide and
 * sets the name. Grouping uses the first character of sortLetters, so each item's sortLetters must
 * be non-empty.
 */
package com.teldarel.findcarowner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CarParentInfo;

import java.util.ArrayList;

public class AllCarMyAdapter extends MyBaseAdapter<CarParentInfo> implements SectionIndexer {
    private Context mContext;

    public AllCarMyAdapter(Context context, ArrayList<CarParentInfo> data) {
        super(context, data);
        mContext = context;
    }

    public static final class ViewHolder {
        TextView tvLetter;
        ImageView car_img;
        TextView car_name;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates and looks up a new row and none are
        // reused; the holder only groups the lookups within this call.
        ViewHolder holder = new ViewHolder();

        CarParentInfo allCarInfo = listData.get(position);
        // With a null parent the root layout params from XML are not resolved against the list.
        View view = listContainer.inflate(R.layout.car_parent_item, null);
        holder.tvLetter = (TextView) view.findViewById(R.id.tv_letter);
        holder.car_img = (ImageView) view.findViewById(R.id.car_img);
        holder.car_name = (TextView) view.findViewById(R.id.tv_car_name);

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(allCarInfo.sortLetters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        Glide.with(mContext)
                .load(allCarInfo.pic)
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.car_img);
        holder.car_name.setText(allCarInfo.name);
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Raw first char code with no upper-casing, e.g. "Benz" gives 66.
        return listData.get(position).sortLetters.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan per call; the upper-cased first char must equal the section, so lower-case
        // sort letters never match and return -1, hiding the header.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = listData.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // Supplies no section objects; grouping relies only on the two position methods.
        return null;
    }
}
