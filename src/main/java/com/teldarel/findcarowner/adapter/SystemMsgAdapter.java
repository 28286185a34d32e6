/*
 * Lists system messages (ListsEntity items) in rows inflated from system_msg_item, with
 * BaseHolderAdapter holding the list and context. onCreateViewHolder builds a SystemHolder whose
 * views ButterKnife fills, and onBindViewHolder copies one entry's title, contents, date and image
 * into it, marks it unread or read, and shows or hides the detail link.
 */
package com.teldarel.findcarowner.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.SystemMsgInfo.GzlistEntity.ListsEntity;
import com.teldarel.findcarowner.support.common.Constants;

import java.util.ArrayList;

public class SystemMsgAdapter extends BaseHolderAdapter<SystemMsgAdapter.SystemHolder, ListsEntity> {

    public SystemMsgAdapter(Activity context, ArrayList<ListsEntity> list) {
        super(context, list);
    }

    @Override
    public SystemHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.system_msg_item, parent);
        return new SystemHolder(v);
    }

    @Override
    public void onBindViewHolder(SystemHolder holder, int position) {
        ListsEntity listsEntity = getDatas().get(position);
        holder.tv_system_title.setText(listsEntity.getTitle());
        holder.tv_system_content.setText(listsEntity.getContents());
        // Rows are reused, so both branches set visibility: an entry whose image URL is null or
        // empty hides the ImageView; otherwise it is shown again and Glide loads into it with the
        // default placeholder, caching on disk.
        if (TextUtils.isEmpty(listsEntity.getImages())) {
            holder.iv_system_img.setVisibility(View.GONE);
        } else {
            holder.iv_system_img.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(listsEntity.getImages())
                    .placeholder(R.mipmap.default_squar)  //占位图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_system_img);
        }

        holder.tv_send_time.setText(listsEntity.getDateline());

        // Only an isnew value of exactly "1" counts as unread; any other value, null included,
        // gets the read label and background.
        if ("1".equals(listsEntity.getIsnew())) {
            holder.tv_system_msg_status.setText("未读");
            holder.tv_system_msg_status.setBackgroundResource(R.drawable.msg_status_shape);
        } else {
            holder.tv_system_msg_status.setText("已读");
            holder.tv_system_msg_status.setBackgroundResource(R.drawable.msg_status_checked_shape);
        }

        // When jurl contains Constants.PRO_SYSTEM_MSG the detail link is hidden, otherwise shown;
        // both branches run so that a reused row is reset.
        if (listsEntity.getJurl().contains(Constants.PRO_SYSTEM_MSG)) {
            holder.tv_to_detail.setVisibility(View.GONE);
        } else {
            holder.tv_to_detail.setVisibility(View.VISIBLE);
        }
    }


    static class SystemHolder extends BaseHolderAdapter.ViewHolder {
        @BindView(R.id.tv_system_title)
        TextView tv_system_title;
        @BindView(R.id.tv_system_msg_status)
        TextView tv_system_msg_status;
        @BindView(R.id.tv_system_content)
        TextView tv_system_content;
        @BindView(R.id.iv_system_img)
        ImageView iv_system_img;
        @BindView(R.id.tv_send_time)
        TextView tv_send_time;
        @BindView(R.id.tv_to_detail)
        TextView tv_to_detail;

        public SystemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
