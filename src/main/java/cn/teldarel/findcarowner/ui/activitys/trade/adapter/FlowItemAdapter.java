/*
 * Lists flow packages, each row showing its price, its top-up days and an optional recommend
 * label, and highlights the row at defItem. setDefSelect stores the chosen position and rebinds
 * every row. A row click hands its position and package to the OnItemListener the caller set.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teldarel.findcarowner.bean.FlowPckInfo;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.ui.widgt.LabelView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FlowItemAdapter extends RecyclerView.Adapter<FlowItemAdapter.MyViewHolder> {

    private OnItemListener onItemListener;
    private Context context;
    private ArrayList<FlowPckInfo> list;
    /**
     * Selected position, or -1 before any selection; while it is -1, rows keep the background
     * their layout gives them.
     */
    private int defItem = -1;

    public FlowItemAdapter(Context context, ArrayList<FlowPckInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_flow_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Spprice is in hundredths, so "1999" shows "19.99元" and "600" shows "6元". A non-numeric
        // value throws NumberFormatException.
        holder.tv_flow_days.setText(new BigDecimal(list.get(position).getSpprice()).movePointLeft(2).stripTrailingZeros().toPlainString() + "元");
        holder.tv_flow_dec.setText("置顶" + list.get(position).getDays() + "天");
        // Only the exact string "1" shows the recommend label; any other value, null included,
        // hides it.
        if ("1".equals(list.get(position).getIsrec())) {
            holder.tv_recommend.setVisibility(View.VISIBLE);
        } else {
            holder.tv_recommend.setVisibility(View.GONE);
        }
        // Once a selection exists, both branches set a background, so a recycled row that was
        // highlighted is reset.
        if (defItem != -1) {
            if (defItem == position) {
                holder.rl_flow_item.setBackgroundResource(R.drawable.buttonstyle_ba_on);
            } else {
                holder.rl_flow_item.setBackgroundResource(R.drawable.buttonstyle_ba);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemListener {
        void onClick(View v, int position, FlowPckInfo dataInfo);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_flow_days;
        TextView tv_flow_dec;
        LabelView tv_recommend;
        RelativeLayout rl_flow_item;

        public MyViewHolder(View view) {
            super(view);
            tv_flow_days = (TextView) view.findViewById(R.id.tv_flow_days);
            tv_flow_dec = (TextView) view.findViewById(R.id.tv_flow_dec);
            tv_recommend = (LabelView) view.findViewById(R.id.tv_recommend);
            rl_flow_item = (RelativeLayout) view.findViewById(R.id.rl_flow_item);
            // The listener is read at click time, so setting it after rows exist still works; the
            // position is the current layout position, not the one used at binding.
            itemView.setOnClickListener(v -> {
                if (onItemListener != null) {
                    onItemListener.onClick(v, getLayoutPosition(), list.get(getLayoutPosition()));
                }
            });
        }
    }
}
