/*
 * Shows a list of roles to pick from; each row has a name and a check mark on the chosen role. A
 * row click goes from ButtonVH to the adapter's Callback, together with the clicked position. The
 * adapter never changes isChosen itself, so a new choice appears only after the list has been
 * changed and the adapter notified.
 */
package com.teldarel.paodingche.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.RoleInfo;

import java.util.ArrayList;

public class ButtomItemAdapter extends RecyclerView.Adapter<ButtomItemAdapter.ButtonVH> {

    private ArrayList<RoleInfo.Role> roles;
    private Callback mCallback;
    private Context mContext;


    public interface Callback {
        void onItemClicked(int pos);
    }

    public void setCallback(Callback cb) {
        mCallback = cb;
    }

    public ButtomItemAdapter(Context context, ArrayList<RoleInfo.Role> roleArrayList) {
        // The list is kept by reference, so changes made to it from outside are seen on the next
        // bind.
        roles = roleArrayList;
        mContext = context;
    }

    @Override
    public ButtonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_customlistitem, parent, false);
        return new ButtonVH(view, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ButtonVH holder, int position) {
        RoleInfo.Role role = roles.get(position);
        holder.title.setText(role.name);
        if (role.isChosen) {
            holder.iv_checked.setVisibility(View.VISIBLE);
        } else {
            holder.iv_checked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    public static class ButtonVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView title;
        final ImageView iv_medal_img;
        final ImageView iv_checked;

        final ButtomItemAdapter adapter;

        /**
         * The adapter is passed in so that the static holder can reach mCallback at click time. A
         * callback set after the rows exist therefore still takes effect.
         */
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
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is being
            // removed, so the callback may receive -1.
            if (adapter.mCallback != null)
                adapter.mCallback.onItemClicked(getAdapterPosition());
        }
    }
}
