/*
 * Shows the same letter-grouped car-brand list as a plain list adapter over listData. getView
 * inflates car_parent_item, looks up its three views, and decides the letter header with
 * getSectionForPosition and getPositionForSection. It then loads the picture through Glide and
 * sets the name. The ViewHolder is only a local bundle of views and is never attached to the row.
 * convertView is not used, so every call inflates a fresh row.
 */
package com.teldarel.carnum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CarParentInfo;

import java.util.ArrayList;

public class AllCarMyAdapter extends MyBaseAdapter<CarParentInfo> implements SectionIndexer {
    private Context mContext;
    public AllCarMyAdapter(Context context, ArrayList<CarParentInfo> data){
        super(context,data);
        mContext=context;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2){
        final ViewHolder holder=new ViewHolder();
        final CarParentInfo allCarInfo=listData.get(position);
        View view= listContainer.inflate(R.layout.car_parent_item, null);
        holder.tvLetter=(TextView)view.findViewById(R.id.tv_letter);
        holder.car_img=(ImageView)view.findViewById(R.id.car_img);
        holder.car_name=(TextView)view.findViewById(R.id.tv_car_name);
        int section = getSectionForPosition(position);


        // The header shows only on the first row whose upper-cased first sort character equals
        // this row's first character. For rows "A","A","B", headers appear at rows 0 and 2.
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(allCarInfo.sortLetters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(allCarInfo.pic)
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

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Each row's sort string must be non-empty for charAt(0). The char is compared with the
        // int section by its code, and -1 is returned when nothing matches.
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
        TextView car_name;
        ImageView car_img;
    }

}
