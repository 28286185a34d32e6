/*
 * Lists top-placement packages, each showing its price, its number of days and a recommended
 * badge, and can highlight one chosen row. setDefSelect stores the highlighted position and
 * rebinds every row. A row tap reports the view, its position and its package to the optional
 * OnItemListener.
 */
package cn.teldarel.carnum.ui.activitys.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teldarel.carnum.bean.FlowPckInfo;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.LabelView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FlowItemAdapter extends RecyclerView.Adapter<FlowItemAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<FlowPckInfo> list;
    private OnItemListener onItemListener;
    /**
     * Highlighted position; -1 means no highlight, and then onBindViewHolder leaves row
     * backgrounds as they are.
     */
    private int defItem=-1;

    public FlowItemAdapter(Context context, ArrayList<FlowPckInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * A position that matches no row gives every row the unselected background.
     */
    public void setDefSelect(int position){
        defItem=position;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_flow_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // spprice must parse as a number, otherwise binding throws. It is in hundredths, so "1999"
        // shows "19.99元" and "600" shows "6元".
        holder.tv_flow_days.setText(new BigDecimal(list.get(position).getSpprice()).movePointLeft(2).stripTrailingZeros().toPlainString()+"元");
        // Labels the package as top placement for its number of days.
        holder.tv_flow_dec.setText("置顶"+list.get(position).getDays()+"天");
        // The badge shows only when isrec is exactly "1".
        if ("1".equals(list.get(position).getIsrec())){
            holder.tv_recommend.setVisibility(View.VISIBLE);
        }else
            holder.tv_recommend.setVisibility(View.GONE);

        if (defItem!=-1){
            if (defItem==position){
                holder.rl_flow_item.setBackgroundResource(R.drawable.buttonstyle_ba_on);
            }else
                holder.rl_flow_item.setBackgroundResource(R.drawable.buttonstyle_ba);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_flow_days;
        TextView tv_flow_dec;
        RelativeLayout rl_flow_item;

        LabelView tv_recommend;

        public MyViewHolder(View view) {
            super(view);
            tv_flow_days = (TextView) view.findViewById(R.id.tv_flow_days);
            tv_flow_dec = (TextView) view.findViewById(R.id.tv_flow_dec);
            tv_recommend = (LabelView) view.findViewById(R.id.tv_recommend);
            rl_flow_item=(RelativeLayout)view.findViewById(R.id.rl_flow_item);
            // The position is read at tap time, so the reported position and package follow the
            // row's current place in the list.
            itemView.setOnClickListener(v -> {
               if (onItemListener!=null)
                   onItemListener.onClick(v,getLayoutPosition(),list.get(getLayoutPosition()));
            });
        }
    }

    public interface  OnItemListener{
        void onClick(View v, int position, FlowPckInfo flowPckInfo);
    }
}
