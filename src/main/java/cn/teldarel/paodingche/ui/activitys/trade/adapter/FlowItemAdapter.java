/*
 * Binds a list of FlowPckInfo packages into RecyclerView rows and tracks one highlighted row. Each
 * row shows the price, the number of days and an optional recommend label. The owner supplies the
 * list in the constructor and may call setDefSelect to highlight a position. Taps are reported
 * through OnItemListener with the row's position and item. The list is kept by reference, so
 * changes the owner makes to it show up at the next bind.
 */
package cn.teldarel.paodingche.ui.activitys.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teldarel.paodingche.bean.FlowPckInfo;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.LabelView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FlowItemAdapter extends RecyclerView.Adapter<FlowItemAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<FlowPckInfo> list;
    private OnItemListener onItemListener;
    /**
     * Highlighted position; at -1, which means none, onBindViewHolder leaves the row background
     * untouched.
     */
    private int defItem = -1;

    public FlowItemAdapter(Context context, ArrayList<FlowPckInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Rebinds every row, so the old highlight is cleared and the new one is drawn.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_flow_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // spprice must parse as a number or binding throws. It is in hundredths, e.g. "1999" shows
        // as 19.99元 and "600" as 6元.
        holder.tv_flow_days.setText(new BigDecimal(list.get(position).getSpprice()).movePointLeft(2).stripTrailingZeros().toPlainString() + "元");
        // tv_flow_days holds the price and tv_flow_dec holds the days text, as the holder binds
        // them.
        holder.tv_flow_dec.setText("置顶" + list.get(position).getDays() + "天");
        // Only an isrec of exactly "1" shows the label; any other value, null included, hides it.
        if ("1".equals(list.get(position).getIsrec())) {
            holder.tv_recommend.setVisibility(View.VISIBLE);
        } else {
            holder.tv_recommend.setVisibility(View.GONE);
        }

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

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_flow_days;
        TextView tv_flow_dec;
        LabelView tv_recommend;
        RelativeLayout rl_flow_item;

        public MyViewHolder(View view) {
            super(view);
            tv_flow_days = (TextView) view.findViewById(R.id.tv_flow_dec);
            tv_flow_dec = (TextView) view.findViewById(R.id.tv_get_identify_code);
            tv_recommend = (LabelView) view.findViewById(R.id.tv_regist_deal);
            rl_flow_item = (RelativeLayout) view.findViewById(R.id.rl_give_medal);

            // The listener is read at click time, so it can be set after rows are built; the item
            // is looked up by the row's current layout position.
            itemView.setOnClickListener(v -> {
                if (onItemListener != null) {
                    onItemListener.onClick(v, getLayoutPosition(), list.get(getLayoutPosition()));
                }
            });
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position, FlowPckInfo flowPckInfo);
    }
}
