/*
 * Shows reason tags as chips. The row whose index equals mDefItem is drawn as selected, and a tap
 * reports the row index and tag name to the listener. A tap does not move the highlight itself.
 * The caller decides and calls setDefSelect, which rebinds every row.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.FindPriceInfo;

import java.util.List;

/**
 * 找车主原因标签（movetags）。defItem 那一格显示为选中，点击回报位置和标签文字。
 */
public class FindReasonItemAdapter extends RecyclerView.Adapter<FindReasonItemAdapter.ReasonHolder> {
    private Context mContext;
    private List<FindPriceInfo.FindTag> mTags;
    private OnItemListener mOnItemListener;
    /**
     * -1 表示没有选中
     */
    private int mDefItem = -1;

    public FindReasonItemAdapter(Context context, List<FindPriceInfo.FindTag> tags) {
        this.mContext = context;
        this.mTags = tags;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * An index outside the list, such as -1, leaves every chip unselected. notifyDataSetChanged
     * redraws all rows, so the old highlight is cleared as well.
     */
    public void setDefSelect(int position) {
        this.mDefItem = position;
        notifyDataSetChanged();
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(ReasonHolder holder, int position) {
        holder.tvReason.setText(mTags.get(position).name);
        // For example, after setDefSelect(2) row 2 gets the selected text and background colors,
        // and rows 0, 1 and 3 get the normal ones.
        boolean selected = position == mDefItem;
        holder.tvReason.setSelected(selected);
        holder.tvReason.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.chip_text_selected : R.color.chip_text_normal));
        holder.tvReason.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.chip_bg_selected : R.color.chip_bg_normal));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown.
        return mTags == null ? 0 : mTags.size();
    }

    class ReasonHolder extends RecyclerView.ViewHolder {
        TextView tvReason;

        ReasonHolder(View view) {
            super(view);
            tvReason = (TextView) view.findViewById(R.id.tv_chip_text);
            itemView.setOnClickListener(v -> {
                // Taps that come while the position is NO_POSITION, as during a data reset, are
                // dropped before the list is indexed.
                int pos = getAdapterPosition();
                if (mOnItemListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemListener.onClick(v, pos, mTags.get(pos).name);
                }
            });
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position, String reason);
    }
}
