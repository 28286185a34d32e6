/*
 * Binds one system-message entry to a list row: title, body, optional image, send time, a read or
 * unread badge and a detail link. It then sets a row click that marks the message read and opens
 * the user, car or topic screen that its jump URL points to. The id for that screen comes from the
 * params string when params is non-empty, otherwise from the jump URL, and is the text after the
 * first "=". If any exception is thrown during binding, the detail link is hidden and the row
 * click is removed.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.findcarowner.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.findcarowner.ui.activitys.topic.TopicDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.SystemMsgInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.common.Constants;

public class SysMsgHolder extends BaseViewHolder<SystemMsgInfo.GzlistEntity.ListsEntity> {
    private Context mContext;

    TextView tv_system_title;
    TextView tv_system_msg_status;
    TextView tv_system_content;
    ImageView iv_system_img;
    TextView tv_send_time;
    TextView tv_to_detail;
    LinearLayout ll_container;

    public SysMsgHolder(ViewGroup parent) {
        super(parent, R.layout.system_msg_item);
        mContext = parent.getContext();
        tv_system_title = $(R.id.tv_system_title);
        tv_system_msg_status = $(R.id.tv_system_msg_status);
        tv_system_content = $(R.id.tv_system_content);
        iv_system_img = $(R.id.iv_system_img);
        tv_send_time = $(R.id.tv_send_time);
        tv_to_detail = $(R.id.tv_to_detail);
        ll_container=$(R.id.ll_container);
    }

    /**
     * Returns the piece after the first "=" and before any second one, or null when there is none.
     * For "uid=42" it gives "42", and for "a=1=2" it gives "1". For "uid=" the split drops the
     * trailing empty piece, so the result is null, the same as for text with no "=".
     */
    private static String idAfterEquals(String s) {
        String[] parts = s.split("=");
        return parts.length > 1 ? parts[1] : null;
    }

    @Override
    public void setData(SystemMsgInfo.GzlistEntity.ListsEntity listsEntity) {
        super.setData(listsEntity);
        try {
            tv_system_title.setText(listsEntity.getTitle());
            tv_system_content.setText(listsEntity.getContents());
            // A null or empty image URL hides the image. Otherwise Glide loads it with a
            // placeholder and caches it on disk.
            if (TextUtils.isEmpty(listsEntity.getImages())) {
                iv_system_img.setVisibility(View.GONE);
            } else {
                iv_system_img.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(listsEntity.getImages()).placeholder(R.mipmap.default_squar).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_system_img);
            }
            tv_send_time.setText(listsEntity.getDateline());

            // Only isnew "1" counts as unread, with the badge not selected. Any other value, null
            // included, shows the read label with the badge selected.
            if ("1".equals(listsEntity.getIsnew())) {
                tv_system_msg_status.setText("未读");
                tv_system_msg_status.setSelected(false);
            } else {
                tv_system_msg_status.setText("已读");
                tv_system_msg_status.setSelected(true);
            }

            // The detail link shows only for a non-empty jump URL that does not contain
            // PRO_SYSTEM_MSG.
            if (TextUtils.isEmpty(listsEntity.getJurl()) || (listsEntity.getJurl().contains(Constants.PRO_SYSTEM_MSG))) {
                tv_to_detail.setVisibility(View.GONE);
            } else {
                tv_to_detail.setVisibility(View.VISIBLE);
            }

            // The badge switches to read at once, before the URL is checked, so any tapped row
            // looks read. The server is told only when the jump URL is non-empty.
            ll_container.setOnClickListener(view -> {
                tv_system_msg_status.setText("已读");
                tv_system_msg_status.setSelected(true);
                if (!TextUtils.isEmpty(listsEntity.getJurl())) {
                    HttpUtil.getInstance().isResdMsg(listsEntity.getPmid());
                    // The markers are tested in order with contains, so a URL matching several of
                    // them opens the first one: person, then car, then topic.
                    if (listsEntity.getJurl().contains(Constants.PRO_PERSON_DETAIL)) {
                        String uid;
                        if(!TextUtils.isEmpty(listsEntity.getParams())){
                            uid = idAfterEquals(listsEntity.getParams());
                        }else {
                            uid = idAfterEquals(listsEntity.getJurl());
                        }

                        // A missing id ends the click after the read call has already been sent,
                        // without opening any screen.
                        if (uid == null) return;
                        Intent intent = new Intent(mContext, NewUserCenterAct.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    } else if (listsEntity.getJurl().contains(Constants.PRO_CAR_DETAIL)) {
                        String cid;
                        if(!TextUtils.isEmpty(listsEntity.getParams())){
                            cid = idAfterEquals(listsEntity.getParams());
                        }else {
                            cid = idAfterEquals(listsEntity.getJurl());
                        }

                        if (cid == null) return;
                        Intent intent = new Intent(mContext, NewCarCenterAct.class);
                        intent.putExtra("carId", cid);
                        mContext.startActivity(intent);
                    } else if (listsEntity.getJurl().contains(Constants.PRO_TOPIC_DETAIL)) {
                        String tid;
                        if(!TextUtils.isEmpty(listsEntity.getParams())){
                            tid = idAfterEquals(listsEntity.getParams());
                        }else {
                            tid = idAfterEquals(listsEntity.getJurl());
                        }

                        if (tid == null) return;
                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        intent.putExtra("topic", tid);
                        mContext.startActivity(intent);
                    } else if (listsEntity.getJurl().contains(Constants.PRO_CAR_AUTH)) {

                    }
                }
            });
        } catch (Exception e) {
            // Views set before the exception keep their new values, but the row is left with no
            // click handler.
            tv_to_detail.setVisibility(View.GONE);
            ll_container.setOnClickListener(null);
        }
    }
}
