/*
 * Shows car brands in an alphabetically grouped list, with an image, a name and a letter header on
 * each row. onBindViewHolder asks getSectionForPosition for the row's first sort letter. It shows
 * the header only when getPositionForSection finds that this row is the first one with that
 * letter. The data list comes from BaseHolderAdapter and must be sorted by sort letter, so that
 * each letter's rows sit together.
 */
package com.teldarel.paodingche.adapter;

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
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CarParentInfo;

import java.util.ArrayList;

public class AllCarAdapter extends BaseHolderAdapter<AllCarAdapter.AllCarHolder, CarParentInfo>
        implements SectionIndexer {


    private Activity mContext;


    public AllCarAdapter(Activity context, ArrayList<CarParentInfo> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public AllCarHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.car_parent_item, parent);
        return new AllCarHolder(v);
    }

    @Override
    public void onBindViewHolder(AllCarHolder holder, int position) {

        CarParentInfo allCarInfo = getDatas().get(position);

        int section = getSectionForPosition(position);
        // Example with sort letters A, A, B: position 1 gives section 65, whose first row is 0, so
        // its header is hidden. Position 2 gives section 66, which is first found at row 2, so its
        // header is shown.
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(allCarInfo.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        // While loading, Glide shows the placeholder, and it caches both the source image and the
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
        return null;
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top of the list, so each bind can cost up to one full pass over the list.
        // A result of -1 means that no row starts with that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getDatas().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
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
            ButterKnife.bind(this, view);
        }

    }
}
