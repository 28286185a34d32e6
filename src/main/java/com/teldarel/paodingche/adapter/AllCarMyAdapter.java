/*
 * Builds the same grouped car-brand list as AllCarAdapter, but for a ListView, on top of
 * MyBaseAdapter. Each row has an image, a name and a letter header. getView builds each row and
 * uses the two SectionIndexer methods to show a letter header only on the first row for each
 * letter.
 */
package com.teldarel.paodingche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CarParentInfo;

import java.util.ArrayList;

public class AllCarMyAdapter extends MyBaseAdapter<CarParentInfo> implements SectionIndexer {

    private Context mContext;

    public AllCarMyAdapter(Context context, ArrayList<CarParentInfo> data) {
        super(context,data);
        mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Makes a new row and a new holder on every call. convertView is not reused, and the
        // holder is never attached to the view.
        ViewHolder holder=new ViewHolder();
        CarParentInfo allCarInfo= listData.get(position);
        View view=listContainer.inflate(R.layout.car_parent_item,null);
        holder.tvLetter= (TextView) view.findViewById(R.id.tv_letter);
        holder.car_img= (ImageView) view.findViewById(R.id.car_img);
        holder.car_name= (TextView) view.findViewById(R.id.tv_car_name);

        int section = getSectionForPosition(position);
        // The header is visible only when this row is the first index whose sort letter matches.
        // For example, with rows B, B the second B row has no header.
        if(position == getPositionForSection(section)){
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(allCarInfo.sortLetters);
        }else{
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
        return listData.get(position).sortLetters.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the index of the first row whose upper-cased first sort letter equals the
        // section code, or -1 if there is none.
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
        return null;
    }

    public final static class ViewHolder{

        TextView tvLetter;
        ImageView car_img;
        TextView car_name ;
    }
}
