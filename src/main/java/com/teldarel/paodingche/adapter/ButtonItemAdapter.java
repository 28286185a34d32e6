/*
 * Shows medals in a RecyclerView. Each row gets the medal name, its image loaded by Glide with a
 * placeholder, and a check mark when the medal is the user's own. The view holder listens for
 * clicks on the whole row and reports the current adapter position to the Callback. The callback
 * is looked up at click time, so one set after binding still works.
 */
package com.teldarel.paodingche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.MedalInfo;

import java.util.List;

/**
 * 勋章选择列表：显示勋章图标和名称，已拥有的打勾，点击通过 Callback 回报位置。
 */
public class ButtonItemAdapter extends RecyclerView.Adapter<ButtonItemAdapter.ButtonVH> {

    private List<MedalInfo.ListEntity> mMedals;
    private Callback mCallback;
    private Context mContext;

    public interface Callback {
        void onItemClicked(int pos);
    }

    public void setCallback(Callback cb) {
        mCallback = cb;
    }

    public ButtonItemAdapter(Context context, List<MedalInfo.ListEntity> medals) {
        mContext = context;
        // The list is kept as passed and may be null, which getItemCount reports as zero rows.
        mMedals = medals;
    }

    @Override
    public ButtonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_customlistitem, parent, false);
        // Each holder keeps a reference to the adapter so its click handler can reach the current
        // callback.
        return new ButtonVH(view, this);
    }

    @Override
    public void onBindViewHolder(ButtonVH holder, int position) {
        MedalInfo.ListEntity medal = mMedals.get(position);
        holder.title.setText(medal.getMedal_name());
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(mContext).load(medal.getMedal_img()).placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_medal_img);
        // holder 会复用，两种状态都要设置
        holder.iv_checked.setVisibility(medal.isSelf() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mMedals == null ? 0 : mMedals.size();
    }

    public static class ButtonVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView title;
        final ImageView iv_medal_img;
        final ImageView iv_checked;
        final ButtonItemAdapter adapter;

        public ButtonVH(View itemView, ButtonItemAdapter adapter) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.md_title);
            iv_medal_img = (ImageView) itemView.findViewById(R.id.iv_medal_img);
            iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row was removed or the data is being refreshed, so the click
            // is dropped instead of reporting a stale index.
            if (adapter.mCallback != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                adapter.mCallback.onItemClicked(getAdapterPosition());
        }
    }
}
