/*
 * Shows one row per CarInfo with the car image, wzcarnumber, unhandled violation count, fine total
 * and points. Clicks go to one VoilationClickLisnter, which must be set with setClicklistener
 * before rows are tapped: a row tap reports action 0, and the overflow button opens a two-entry
 * menu whose entries report 1 and 2.
 */
package com.teldarel.findcarowner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CarInfo;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.ArrayList;

public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list, held by reference; getItemCount, every bind and every click read it
     * directly.
     */
    private ArrayList<CarInfo> violations;
    private VoilationClickLisnter clickListenerInterface;

    /**
     * Receives the tapped CarInfo and an action code: 0 for the row itself, 1 for the first menu
     * entry, 2 for the second.
     */
    public interface VoilationClickLisnter {
        void click(CarInfo carInfo, int position);
    }

    public ViolationAdapter(Context ct, ArrayList<CarInfo> cars) {
        this.mContext = ct;
        this.violations = cars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_violation_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Glide.with(mContext).load(violations.get(position).face_url)
                .placeholder(R.mipmap.default_list_item)  //占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)  //设置硬盘存储策略为：存储原图和处理后的图片
                .into(holder.iv_violation_car_img);
        holder.tv_car_name.setText(violations.get(position).wzcarnumber);

        // Counts and totals are put into the text exactly as given, and the money is prefixed with
        // a minus sign.
        holder.tv_uncheck_number.setText("未处理违章" + violations.get(position).wzunhandlecount + "次");
        holder.tv_violation_main_money.setText("-" + violations.get(position).wztotalmoney);
        // Points get a minus sign unless the value is exactly "0", so zero shows as "0" rather
        // than "-0".
        if ("0".equals(violations.get(position).wzbntotalfen)) {
            holder.tv_violation_main_ponit.setText("0");
        } else {
            holder.tv_violation_main_ponit.setText("-" + violations.get(position).wzbntotalfen);
        }

        // The listener field is read at click time, not at bind time, so it may be set after
        // binding; position is the one captured when this row was bound.
        holder.v.setOnClickListener((v) -> {
            clickListenerInterface.click(violations.get(position), 0);
        });

        holder.btnMore.setOnClickListener((v) ->
                DisplayUtil.showMenuDialog(mContext, holder.btnMore, new String[]{"编辑", "删除"},
                        (dialog, which) -> {
                            // which is the menu index: 0 (the first entry) maps to action 1, and
                            // any other index maps to action 2.
                            if (which == 0) {
                                clickListenerInterface.click(violations.get(position), 1);
                            } else {
                                clickListenerInterface.click(violations.get(position), 2);
                            }
                        }));
    }

    public void setClicklistener(VoilationClickLisnter clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    @Override
    public int getItemCount() {
        return violations.size();
    }

    /**
     * Looks up the row's views once by id so that binding does not search the view tree again; v
     * keeps the whole row for the row click.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View v;
        ImageView iv_violation_car_img;
        TextView tv_car_name;
        TextView tv_uncheck_number;
        ImageButton btnMore;
        TextView tv_violation_main_money;
        TextView tv_violation_main_ponit;

        public ViewHolder(View itemView) {
            super(itemView);
            this.v = itemView;
            iv_violation_car_img = (ImageView) itemView.findViewById(R.id.iv_violation_car_img);
            tv_car_name = (TextView) itemView.findViewById(R.id.tv_car_name);
            tv_uncheck_number = (TextView) itemView.findViewById(R.id.tv_uncheck_number);
            btnMore = (ImageButton) itemView.findViewById(R.id.btnMore);
            tv_violation_main_money = (TextView) itemView.findViewById(R.id.tv_violation_main_money);
            tv_violation_main_ponit = (TextView) itemView.findViewById(R.id.tv_violation_main_ponit);
        }


    }
}
