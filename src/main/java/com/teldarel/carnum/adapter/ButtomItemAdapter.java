/*
 * Shows a list of roles in a RecyclerView, one row per role with its name and a check mark that is
 * visible only when the role's isChosen flag is set. Each holder keeps a reference to the adapter,
 * so a tap on a row can be passed on as that row's adapter position to whatever Callback was
 * registered through setCallback.
 */
package com.teldarel.carnum.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.RoleInfo;

import java.util.ArrayList;

public class ButtomItemAdapter extends RecyclerView.Adapter<ButtomItemAdapter.ButtonVH> {

    /**
     * Held as passed in and read directly by getItemCount and onBindViewHolder, so later changes
     * to the list or to isChosen flags show up on the next bind.
     */
    private ArrayList<RoleInfo.Role> roles;
    private Context mContext;
    /**
     * Stays null until setCallback is called; taps before then do nothing.
     */
    private Callback mCallback;

    public ButtomItemAdapter(Context context,ArrayList<RoleInfo.Role> ds) {
        this.roles = ds;
        this.mContext = context;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public ButtonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_customlistitem, parent, false);
        return new ButtonVH(vi, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ButtonVH holder, int index) {
        final RoleInfo.Role role = roles.get(index);
        holder.title.setText(role.name);
        // Both branches are needed because holders are recycled: without the GONE branch, a row
        // reused for an unchosen role would keep the check mark of an earlier chosen one.
        if (role.isChosen){
            holder.iv_checked.setVisibility(View.VISIBLE);
        }else {
            holder.iv_checked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    public interface Callback {
        /**
         * Receives the value of getAdapterPosition, which RecyclerView reports as -1 (NO_POSITION)
         * while the row is pending layout or has been removed.
         */
        void onItemClicked(int position);
    }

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
            // The whole row, not only the title, is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (adapter.mCallback != null)
                adapter.mCallback.onItemClicked(getAdapterPosition());
        }
    }
}
