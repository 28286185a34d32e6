/*
 * Shows roles as chips in the role dialog. The row whose index equals mDefItem is drawn as
 * selected, and a tap reports the row index and role id to the listener. The highlight moves only
 * when the caller calls setDefSelect, which rebinds every row so the old selection is repainted
 * too.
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
import com.teldarel.paodingche.model.RoleInfo;

import java.util.ArrayList;

/**
 * 用户角色管理 dialog 的角色格子。defItem 那一格显示为选中，点击回报位置和角色 id。
 */
public class UserBottomDialogItemAdapter extends RecyclerView.Adapter<UserBottomDialogItemAdapter.RoleHolder> {
    private Context mContext;
    private ArrayList<RoleInfo.Role> mRoles;
    private OnItemListener mOnItemListener;
    /**
     * -1 表示没有选中
     */
    private int mDefItem = -1;

    public UserBottomDialogItemAdapter(Context context, ArrayList<RoleInfo.Role> roles) {
        this.mContext = context;
        this.mRoles = roles;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * An index outside the list, such as -1, leaves no chip selected.
     */
    public void setDefSelect(int position) {
        this.mDefItem = position;
        notifyDataSetChanged();
    }

    @Override
    public RoleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(RoleHolder holder, int position) {
        holder.tvName.setText(mRoles.get(position).name);
        // For example, with four roles and setDefSelect(1), row 1 gets the selected text and
        // background colors and rows 0, 2 and 3 the normal ones.
        boolean selected = position == mDefItem;
        holder.tvName.setSelected(selected);
        holder.tvName.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.chip_text_selected : R.color.chip_text_normal));
        holder.tvName.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.chip_bg_selected : R.color.chip_bg_normal));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing.
        return mRoles == null ? 0 : mRoles.size();
    }

    class RoleHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        RoleHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_chip_text);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition can be NO_POSITION while rows are being reset. Such taps are
                // ignored before the list is indexed, so a stale tap never reports a role.
                int pos = getAdapterPosition();
                if (mOnItemListener != null && pos != RecyclerView.NO_POSITION) {
                    // The role id, not the name, is reported.
                    mOnItemListener.onClick(v, pos, mRoles.get(pos).id);
                }
            });
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position, String roleId);
    }
}
