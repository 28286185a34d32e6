/*
 * Shows car brands in a list grouped by first letter. Each CarParentInfo is bound to a row with an
 * optional letter header, a Glide-loaded picture and a name. onBindViewHolder gets the row's first
 * sort character from getSectionForPosition, then asks getPositionForSection for the first row
 * that starts with that character. The header appears only when the two positions match. Views are
 * bound through ButterKnife in AllCarHolder.
 */
package com.teldarel.carnum.adapter;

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
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CarParentInfo;

import java.util.ArrayList;

public class AllCarAdapter extends BaseHolderAdapter<AllCarAdapter.AllCarHolder,CarParentInfo> implements SectionIndexer {
    private Activity mContext;
    public AllCarAdapter(Activity context, ArrayList<CarParentInfo> list){
        super(context,list);
        mContext=context;
    }

    @Override
    public AllCarHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v=inflate(R.layout.car_parent_item,parent);
        return new AllCarHolder(v);
    }
    @Override
    public void onBindViewHolder(AllCarHolder holder, int position) {
        CarParentInfo allCarInfo=getDatas().get(position);
        int section = getSectionForPosition(position);


        // With sort letters "A","A","B", row 1 has section 65 and the first match is row 0, so its
        // header is hidden, while rows 0 and 2 show "A" and "B".
        if (position == getPositionForSection(section)) {
            // Both branches set visibility because a recycled holder keeps the state of the row it
            // showed before.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(allCarInfo.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(allCarInfo.pic)
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.car_img);
        holder.tv_car_name.setText(allCarInfo.name);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int sectionIndex) {
        // A linear scan on every call, so each bind costs time in proportion to the list length.
        // It returns -1 when no row's upper-cased first character matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getDatas().get(i).getSortLetters();
           int firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Every item needs a non-empty sort string because charAt(0) is read. The char widens to
        // its code, so 'B' gives 66.
        return getDatas().get(position).getSortLetters().charAt(0);
    }

     class AllCarHolder extends BaseHolderAdapter.ViewHolder {
         @BindView(R.id.tv_letter)
         TextView tvLetter;
         @BindView(R.id.car_img)
         ImageView car_img;
         @BindView(R.id.tv_car_name)
         TextView tv_car_name;
        public AllCarHolder(View view) {
            super(view);
            ButterKnife.bind(AllCarHolder.this, view);
        }
    }
}
