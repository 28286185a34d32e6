/*
 * Binds one system-message entry into a list row with its title, content, optional image, send
 * time, a read/unread label and a detail hint. The hint is shown only when the entry's jump url is
 * non-empty and does not contain Constants.PRO_SYSTEM_MSG. Tapping the row marks it read on
 * screen. If the jump url is present, the tap also reports the read to the server with the entry's
 * pmid. It then opens a user, car or topic screen, taking the id from the entry's params, or from
 * the url when params is empty.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.paodingche.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.paodingche.ui.activitys.topic.TopicDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.SystemMsgInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.Constants;

public class SysMsgHolder extends BaseViewHolder<SystemMsgInfo.GzlistEntity.ListsEntity> {

    /**
     * Taken from the parent view group; Glide loads and the activity launches in the click handler
     * both use it.
     */
    private Context mContext;

    TextView tv_system_title;
    TextView tv_system_msg_status;
    TextView tv_system_content;
    ImageView iv_system_img;
    TextView tv_send_time;
    TextView tv_to_detail;
    LinearLayout ll_container;

    public SysMsgHolder(ViewGroup itemView) {
        super(itemView, R.layout.system_msg_item);
        mContext = itemView.getContext();
        tv_system_title = $(R.id.tv_test_bottom);
        tv_system_msg_status = $(R.id.tv_system_title);
        tv_system_content = $(R.id.tv_system_msg_status);
        iv_system_img = $(R.id.iv_take_pic);
        tv_send_time = $(R.id.tv_separator);
        tv_to_detail = $(R.id.tv_to_service);
        ll_container = $(R.id.ll_detail_bottom);
    }

    /**
     * Returns the piece after the first '=' and before any second one, e.g. "uid=42" gives "42"
     * and "a=1=2" gives "1". With no '=', or with nothing after it ("uid="), split yields one
     * element, so the result is null. Callers treat null as "nothing to open".
     */
    private static String idAfterEquals(String s) {
        String[] parts = s.split("=");
        return parts.length > 1 ? parts[1] : null;
    }

    @Override
    public void setData(SystemMsgInfo.GzlistEntity.ListsEntity listsEntity) {
        super.setData(listsEntity);
        // An exception while binding stops it at that step; the detail hint and the tap handler
        // are then cleared. The click handler runs later, outside this try.
        try {
            tv_system_title.setText(listsEntity.getTitle());
            tv_system_content.setText(listsEntity.getContents());
            // isEmpty treats null and "" alike. GONE also removes the image's space, so text-only
            // messages collapse.
            if (TextUtils.isEmpty(listsEntity.getImages())) {
                iv_system_img.setVisibility(View.GONE);
            } else {
                iv_system_img.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(listsEntity.getImages())
                        .placeholder(R.mipmap.default_squar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_system_img);
            }
            tv_send_time.setText(listsEntity.getDateline());

            // Only the exact string "1" counts as new; null or any other value is shown as read.
            // The selected state follows the read flag.
            if ("1".equals(listsEntity.getIsnew())) {
                tv_system_msg_status.setText("未读");
                tv_system_msg_status.setSelected(false);
            } else {
                tv_system_msg_status.setText("已读");
                tv_system_msg_status.setSelected(true);
            }
            // Messages that point back to the system-message page get no detail hint, since
            // tapping them would lead nowhere new.
            if (TextUtils.isEmpty(listsEntity.getJurl()) || listsEntity.getJurl().contains(Constants.PRO_SYSTEM_MSG)) {
                tv_to_detail.setVisibility(View.GONE);
            } else {
                tv_to_detail.setVisibility(View.VISIBLE);
            }
            // The lambda captures this bind's entry, and a later setData replaces the listener, so
            // a recycled row never acts on an old message.
            ll_container.setOnClickListener(view -> {
                tv_system_msg_status.setText("已读");
                tv_system_msg_status.setSelected(true);
                // The label turns read before this check, so rows without a jump url look read
                // locally but send nothing to the server.
                if (TextUtils.isEmpty(listsEntity.getJurl())) return;

                //设置消息已读
                HttpUtil.getInstance().isResdMsg(listsEntity.getPmid());

                // Checks run in this order, so a url that contains more than one marker is routed
                // by the first that matches. A url matching none of the markers only gets the read
                // request.
                if (listsEntity.getJurl().contains(Constants.PRO_PERSON_DETAIL)) {
                    String uid;
                    if (!TextUtils.isEmpty(listsEntity.getParams())) {
                        uid = idAfterEquals(listsEntity.getParams());
                    } else {
                        uid = idAfterEquals(listsEntity.getJurl());
                    }
                    // A missing id stops here with no screen opened, although the read request has
                    // already been sent.
                    if (uid == null) return;
                    Intent intent = new Intent(mContext, NewUserCenterAct.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);
                } else if (listsEntity.getJurl().contains(Constants.PRO_CAR_DETAIL)) {
                    String cid;
                    if (!TextUtils.isEmpty(listsEntity.getParams())) {
                        cid = idAfterEquals(listsEntity.getParams());
                    } else {
                        cid = idAfterEquals(listsEntity.getJurl());
                    }
                    if (cid == null) return;
                    Intent intent = new Intent(mContext, NewCarCenterAct.class);
                    intent.putExtra("carId", cid);
                    mContext.startActivity(intent);
                } else if (listsEntity.getJurl().contains(Constants.PRO_TOPIC_DETAIL)) {
                    String tid;
                    if (!TextUtils.isEmpty(listsEntity.getParams())) {
                        tid = idAfterEquals(listsEntity.getParams());
                    } else {
                        tid = idAfterEquals(listsEntity.getJurl());
                    }
                    if (tid == null) return;
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic", tid);
                    mContext.startActivity(intent);
                } else if (listsEntity.getJurl().contains(Constants.PRO_CAR_AUTH)) {

                }
            });
        } catch (Exception e) {
            tv_to_detail.setVisibility(View.GONE);
            ll_container.setOnClickListener(null);
        }
    }
}
