/*
 * Shows system messages as rows of the system_msg_item layout, filling each SystemHolder from the
 * ListsEntity at the row position. A row shows title, content, send time, an optional image loaded
 * by Glide, a read or unread badge, and a detail link whose visibility depends on jurl.
 * onBindViewHolder sets every changing view on each call, so recycled rows carry no state over.
 */
package com.teldarel.paodingche.adapter;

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
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.SystemMsgInfo;
import com.teldarel.paodingche.support.common.Constants;

import java.util.ArrayList;

public class SystemMsgAdapter extends BaseHolderAdapter<SystemMsgAdapter.SystemHolder,SystemMsgInfo.GzlistEntity.ListsEntity> {


    public SystemMsgAdapter(Activity context, ArrayList<SystemMsgInfo.GzlistEntity.ListsEntity> list) {
        super(context, list);
    }

    @Override
    public SystemHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v=inflate(R.layout.system_msg_item,parent);
        return new SystemHolder(v);
    }

    @Override
    public void onBindViewHolder(SystemHolder holder, int position) {
        SystemMsgInfo.GzlistEntity.ListsEntity listsEntity=getDatas().get(position);
        holder.tv_system_title.setText(listsEntity.getTitle());
        holder.tv_system_content.setText(listsEntity.getContents());
        // A null or empty image address hides the image view. Otherwise the view is made visible
        // again, since a recycled row may have hidden it, and Glide loads the image with a square
        // placeholder and caches both source and resized images.
        if(TextUtils.isEmpty(listsEntity.getImages())){
            holder.iv_system_img.setVisibility(View.GONE);
        }
        else{
            holder.iv_system_img.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(listsEntity.getImages()).placeholder(R.mipmap.default_squar).diskCacheStrategy( DiskCacheStrategy.ALL ).into(holder.iv_system_img);
        }
        holder.tv_send_time.setText(listsEntity.getDateline());
        // Only an isnew value of exactly "1" counts as unread; any other value, null included,
        // gets the read label and the checked shape.
        if("1".equals(listsEntity.getIsnew())){
            holder.tv_system_msg_status.setText("未读");
            holder.tv_system_msg_status.setBackgroundResource(R.drawable.msg_status_shape);
        }else {
            holder.tv_system_msg_status.setText("已读");
            holder.tv_system_msg_status.setBackgroundResource(R.drawable.msg_status_checked_shape);
        }
        // When jurl contains Constants.PRO_SYSTEM_MSG the row hides its detail link; every other
        // row shows it.
        if(listsEntity.getJurl().contains(Constants.PRO_SYSTEM_MSG)){
            holder.tv_to_detail.setVisibility(View.GONE);
        }else{
            holder.tv_to_detail.setVisibility(View.VISIBLE);
        }
    }

    static class SystemHolder extends BaseHolderAdapter.ViewHolder
    {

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
            ButterKnife.bind(this,view);
        }
    }
}
