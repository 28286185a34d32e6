/*
 * Lists cars with their violation summary in a RecyclerView: car image, plate, unhandled count,
 * fine total and points. The adapter reads the CarInfo list it was given on every count and bind.
 * Row taps and the overflow menu are reported through one VoilationClickLisnter set by
 * setClicklistener, with an action code telling which event happened.
 */
package com.teldarel.carnum.adapter;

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
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CarInfo;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.ArrayList;

public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.ViewHolder> {
   private Context mContext;
    private VoilationClickLisnter clickListenerInterface;

    /**
     * This is the same list the constructor received. Changes made to it appear only after a
     * notify call on this adapter.
     */
    private ArrayList<CarInfo> violations;

    public ViolationAdapter(Context ct, ArrayList<CarInfo> cars) {
        mContext = ct;
        violations = cars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_violation_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(mContext)
                .load(violations.get(position).face_url)
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_violation_car_img);
        holder.tv_car_name.setText(violations.get(position).wzcarnumber);
        // For example, a wzunhandlecount of 3 shows "未处理违章3次", meaning 3 unhandled violations.
        holder.tv_uncheck_number.setText("未处理违章"+violations.get(position).wzunhandlecount+"次");
        // Money is always prefixed with a minus, so "120" shows as "-120".
        holder.tv_violation_main_money.setText("-"+violations.get(position).wztotalmoney);
        // Points of exactly "0" show without a sign so the row never reads "-0". Any other value,
        // for example "6", shows as "-6".
        if("0".equals(violations.get(position).wzbntotalfen)){
            holder.tv_violation_main_ponit.setText("0");
        }else{
            holder.tv_violation_main_ponit.setText("-"+violations.get(position).wzbntotalfen);
        }
        // A tap on the row reports action 0. The listener is called without a null check, so
        // setClicklistener must run before rows can be tapped. The position used is the one
        // captured at bind time.
        holder.v.setOnClickListener(v -> clickListenerInterface.click(violations.get(position),0));
        // The more button opens a two-entry menu. Choice 0 (edit) reports action 1, and any other
        // choice (delete) reports action 2.
        holder.btnMore.setOnClickListener(v -> DisplayUtil.showMenuDialog(mContext, holder.btnMore,
                new String[]{"编辑", "删除"}, (dialog, which) -> {
                    if (which == 0) {
                        clickListenerInterface.click(violations.get(position),1);
                    } else {
                        clickListenerInterface.click(violations.get(position),2);
                    }
                }));
    }

    @Override
    public int getItemCount() {
        return violations.size();
    }

    /**
     * Finds each child view by id once per holder, so binding a row does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View v;
        ImageView iv_violation_car_img;
        TextView tv_car_name;
        TextView tv_uncheck_number;
        TextView tv_violation_main_money;
        TextView tv_violation_main_ponit;
        ImageButton btnMore;
        public ViewHolder( View itemView) {
            super(itemView);
            v = itemView;
            iv_violation_car_img = (ImageView) itemView.findViewById(R.id.iv_violation_car_img);
            tv_car_name = (TextView) itemView.findViewById(R.id.tv_car_name);
            tv_uncheck_number = (TextView) itemView.findViewById(R.id.tv_uncheck_number);
            btnMore = (ImageButton) itemView.findViewById(R.id.btnMore);
            tv_violation_main_money = (TextView) itemView.findViewById(R.id.tv_violation_main_money);
            tv_violation_main_ponit = (TextView) itemView.findViewById(R.id.tv_violation_main_ponit);
        }
    }
    /**
     * Holds only one listener, so a later call replaces the earlier one for all rows.
     */
    public void setClicklistener(VoilationClickLisnter clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * 设置一个item点击事件的回调
     *
     */
    public interface VoilationClickLisnter {
        /**
         * action is 0 for a row tap, 1 for the menu's first entry and 2 for its second.
         */
        public void click(CarInfo carInfo, int action);
    }
}
