/*
 * Recycler adapter for a list of roles. Each row shows the role name and a check mark when
 * isChosen is set. Row clicks pass the adapter position to an optional Callback. The adapter only
 * reads isChosen, so a change shows only after the adapter is notified.
 */
package com.teldarel.findcarowner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.RoleInfo;

import java.util.ArrayList;

public class ButtomItemAdapter extends RecyclerView.Adapter<ButtomItemAdapter.ButtonVH> {

    /**
     * Stays null until setCallback; clicks are dropped while it is unset.
     */
    private Callback mCallback;
    /**
     * The caller's list is kept by reference, so outside changes to it are what this adapter
     * shows.
     */
    private ArrayList<RoleInfo.Role> roles;
    private Context mContext;

    public ButtomItemAdapter(Context context, ArrayList<RoleInfo.Role> role) {
        roles = role;
        mContext = context;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public ButtonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot false lets RecyclerView attach the row itself while still using parent
        // layout params.
        View view = li.inflate(R.layout.dialog_customlistitem, parent, false);
        return new ButtonVH(view, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ButtonVH holder, int index) {
        RoleInfo.Role item = roles.get(index);
        holder.title.setText(item.name);
        // Both branches are set because a recycled holder keeps the check mark of its previous
        // row.
        if (item.isChosen) {
            holder.iv_checked.setVisibility(View.VISIBLE);
        } else {
            holder.iv_checked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }


    /**
     * Static, so it reaches the callback through the adapter passed in rather than an enclosing
     * instance.
     */
    public static class ButtonVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final ImageView iv_medal_img;
        final ImageView iv_checked;
        final ButtomItemAdapter adapter;

        public ButtonVH(View itemView, ButtomItemAdapter adapter) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.md_title);
            iv_medal_img = (ImageView) itemView.findViewById(R.id.iv_medal_img);
            iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The callback is read at click time, so one set after binding still gets clicks;
            // getAdapterPosition can return NO_POSITION (-1) while the row is removed or data is
            // pending layout, and that value is passed on as is.
            if (adapter.mCallback != null) adapter.mCallback.onItemClicked(getAdapterPosition());
        }


    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface Callback {
        void onItemClicked(int position);
    }

}
