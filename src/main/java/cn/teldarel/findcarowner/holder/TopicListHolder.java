/*
 * Binds one Topic to a feed row and sets up its actions. setData fills in the author name
 * (shortened when too wide), gender, avatar, time, place, car, content, image grid, like and
 * comment counts, recommend state and the first order entry. It then sets listeners for like,
 * delete, recommend, comment and avatar. Like and recommend change the Topic object and the views
 * at once, then send a request through HttpUtil. Delete waits for the server reply and, on
 * success, passes the topic to the DeleteTopicLisnter. The stored user role and id decide which of
 * the delete and recommend controls are shown.
 */
package cn.teldarel.findcarowner.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.MoveCarResultInfo;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicImage;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.findcarowner.ui.activity.publish.PublishActivity;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;
import com.teldarel.findcarowner.ui.widgt.goodview.GoodView;
import com.teldarel.findcarowner.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.findcarowner.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.findcarowner.utils.SysTools;
import com.teldarel.findcarowner.utils.emojUtils.WeiBoContentTextUtil;

import java.util.ArrayList;

public class TopicListHolder extends BaseViewHolder<Topic> {
    /**
     * Cast from the parent's context in the constructor, so the list must be inflated in an
     * Activity, or the constructor throws ClassCastException.
     */
    private Activity mContext;
    /**
     * Mirrors topic.isDig for the last bound topic; it sets only the selected state of the like
     * icon.
     */
    private boolean isDig = false;
    /**
     * Called with the topic once the user acknowledges a successful delete, so it must be set
     * before the user confirms any delete.
     */
    private DeleteTopicLisnter commendLisnter;

    /**
     * There is one adapter per holder, set on the grid again at every bind. Images load
     * center-cropped with a placeholder. A tap opens PhotoViewsActivity with the whole image list
     * and the index that was tapped.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage topicImage) {
            Glide.with(context).load(topicImage.image).centerCrop().
                    placeholder(R.mipmap.default_list_item).crossFade().into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> list) {
            super.onItemImageClick(context, index, list);
            Intent intent = new Intent(mContext, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            mContext.startActivity(intent);
        }
    };

    public TopicListHolder(ViewGroup parent) {
        super(parent, R.layout.layout_topic_new_item);
        mContext = (Activity) parent.getContext();
        tvTopicUsername = $(R.id.tv_topic_username);
        topic_user_pic = $(R.id.topic_user_pic);
        tv_home_item_time = $(R.id.tv_home_item_time);
        tv_home_item_user_place = $(R.id.tv_home_item_user_place);
        tv_home_item_car = $(R.id.tv_home_item_car);
        tv_home_item_content = $(R.id.tv_home_item_content);
        tv_isSelf_delete = $(R.id.tv_isSelf_delete);
        ll_btn_like = $(R.id.ll_btn_like);
        iv_isLike = $(R.id.iv_isLike);
        tv_home_item_dig = $(R.id.tv_home_item_dig);
        tv_home_comment = $(R.id.tv_home_comment);
        rl_find_master_content = $(R.id.rl_find_master_content);
        tv_find_matser_price_tips = $(R.id.tv_find_matser_price_tips);
        tv_find_matser_price_status = $(R.id.tv_find_matser_price_status);
        layout_nine_grid = $(R.id.layout_nine_grid);
        ll_action_comment = $(R.id.ll_action_comment);
        iv_home_item_user_gender = $(R.id.iv_home_item_user_gender);
        tv_home_item_recommend = $(R.id.tv_home_item_recommend);
        iv_recommend = $(R.id.iv_recommend);
        rl_recommend = $(R.id.rl_recommend);
    }

    TextView tvTopicUsername;
    ShapedImageView topic_user_pic;
    TextView tv_home_item_time;
    TextView tv_home_item_user_place;
    TextView tv_home_item_car;
    TextView tv_home_item_content;
    TextView tv_isSelf_delete;
    RelativeLayout ll_btn_like;
    ImageView iv_isLike;
    TextView tv_home_item_dig;
    TextView tv_home_comment;
    LinearLayout rl_find_master_content;
    TextView tv_find_matser_price_tips;
    TextView tv_find_matser_price_status;
    NineGridImageView layout_nine_grid;
    RelativeLayout ll_action_comment;
    ImageView iv_home_item_user_gender;
    TextView tv_home_item_recommend;
    ImageView iv_recommend;
    RelativeLayout rl_recommend;

    @Override
    public void setData(Topic topic) {
        super.setData(topic);
      PermissionUtil.getInstance().getFunction("PayFeeTip1",tv_find_matser_price_tips,0,mContext);
      // The pay-fee block is hidden when getFunction for "PayFeeTip2" returns 2 or the topic has
      // no order entries. order_topics must be non-null here.
      if(PermissionUtil.getInstance().getFunction("PayFeeTip2",rl_find_master_content,0,mContext) ==2 || topic.order_topics.size()<=0){
          rl_find_master_content.setVisibility(View.GONE);
      }else{
          rl_find_master_content.setVisibility(View.VISIBLE);
      }

        // is_dig 0 means not liked, and any other value means liked. topic.isDig is set as well,
        // because the like listener reads the flag from the topic and not from this holder.
        if (topic.is_dig == 0) {
            topic.isDig = false;
            isDig = false;
            tv_home_item_dig.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            topic.isDig = true;
            isDig = true;
            tv_home_item_dig.setTextColor(Color.parseColor("#3d99fe"));
        }

        iv_isLike.setSelected(isDig);
        layout_nine_grid.setAdapter(imgAdapter);
        layout_nine_grid.setImagesData(topic.image_list);

        // The sample string sets the width limit in SysTools.getStrLength units. A wider nickname
        // is copied one character at a time until the copy is at least that wide, then "..." is
        // added. The name shown is therefore the shortest prefix that reaches the limit.
        int maxLength = SysTools.getStrLength("一二三四五六七八九十一二三");
        if (SysTools.getStrLength(topic.nickname) > maxLength) {
            StringBuffer sb = new StringBuffer();
            int index = 0;
            while (SysTools.getStrLength(sb.toString()) < maxLength && index < topic.nickname.length()) {
                sb.append(topic.nickname.charAt(index));
                index++;
            }
            sb.append("...");
            tvTopicUsername.setText(sb.toString());
        } else {
            tvTopicUsername.setText(topic.nickname);
        }

        // Only "1" and "2" set an icon; any other value clears the image view.
        if ("1".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_male);
        } else if ("2".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_female);
        } else {
            iv_home_item_user_gender.setImageDrawable(null);
        }

        // The avatar loads with a placeholder and is cached on disk.
        Glide.with(mContext).load(topic.face_url).placeholder(R.mipmap.default_user_face).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(topic_user_pic);
        // The time line is dateline followed by a fixed label and fromdevice.
        tv_home_item_time.setText(topic.dateline + " 来自" + topic.fromdevice);
        // The place line is hidden when baidupoicon is null or empty.
        setVisible(topic.baidupoicon, tv_home_item_user_place);
        tv_home_item_car.setText(topic.carname);
        // Html.fromHtml strips the markup down to plain text. Both the raw content and the plain
        // content go to WeiBoContentTextUtil, whose result is what the row shows.
        String content = Html.fromHtml(topic.content).toString();

        tv_home_item_content.setText(WeiBoContentTextUtil
                .getWeiBoContent(topic.content, content, mContext, tv_home_item_content));
        // Role "2" always sees delete and recommend. Other users see delete only on their own
        // topic, or when a non-"0" anonymous uid matches the current user. They never see recommend.
        if ("2".equals(PdcSPUtils.getUserRole())) {
            tv_isSelf_delete.setVisibility(View.VISIBLE);
            rl_recommend.setVisibility(View.VISIBLE);
            tv_isSelf_delete.setEnabled(true);
            rl_recommend.setEnabled(true);
        } else {

            // topic.uid must be non-null here; it is compared by exact string equality with the
            // stored user id.
            if (topic.uid.equals(PdcSPUtils.getUserId())) {
                tv_isSelf_delete.setVisibility(View.VISIBLE);
                tv_isSelf_delete.setEnabled(true);
            } else {
                if (topic.anonymous_data != null) {
                    if (!"0".equals(topic.anonymous_data.uid)) {
                        if (topic.anonymous_data.uid.equals(PdcSPUtils.getUserId())) {
                            tv_isSelf_delete.setVisibility(View.VISIBLE);
                            tv_isSelf_delete.setEnabled(true);
                        } else {
                            tv_isSelf_delete.setVisibility(View.GONE);
                            tv_isSelf_delete.setEnabled(false);
                        }
                    } else {
                        tv_isSelf_delete.setVisibility(View.GONE);
                        tv_isSelf_delete.setEnabled(false);
                    }
                } else {
                    tv_isSelf_delete.setVisibility(View.GONE);
                    tv_isSelf_delete.setEnabled(false);
                }
            }

            rl_recommend.setVisibility(View.GONE);
            rl_recommend.setEnabled(false);
        }
        // A count of "0" shows a string resource label instead of the number; replys is handled
        // the same way below.
        if ("0".equals(topic.digcounts)) {
            tv_home_item_dig.setText(R.string.action_home_dig);
        } else {
            tv_home_item_dig.setText(topic.digcounts);
        }

        // Only recommend "1" shows the selected icon and the cancel label.
        if ("1".equals(topic.recommend)) {
            tv_home_item_recommend.setText("取消推荐");
            iv_recommend.setSelected(true);
        } else {
            tv_home_item_recommend.setText("推荐");
            iv_recommend.setSelected(false);
        }
        if ("0".equals(topic.replys)) {
            tv_home_comment.setText(R.string.action_home_comment);
        } else {
            tv_home_comment.setText(topic.replys);
        }

        // Each bind replaces this listener, so it acts on the topic bound last. The first tap
        // shows a +1 animation, marks the topic liked and raises the count; later taps only show a
        // toast.
        ll_btn_like.setOnClickListener(v -> {
            if (!topic.isDig) {
                final GoodView goodView = new GoodView(mContext);
                goodView.setText("+1");
                goodView.show(iv_isLike);

                iv_isLike.setSelected(true);
                topic.is_dig = 1;
                topic.isDig = true;

                // digcounts must be numeric or parseInt throws; for example "12" becomes "13". The
                // stored digcounts string is updated too.
                int currentLikesCount = Integer.parseInt(topic.digcounts);
                currentLikesCount++;
                topic.digcounts = "" + currentLikesCount;
                tv_home_item_dig.setTextColor(Color.parseColor("#3d99fe"));
                tv_home_item_dig.setText("" + currentLikesCount);
                // The request goes out after the view already shows the new count. The plain
                // Handler passed here means this holder reads no reply.
                HttpUtil.getInstance().diaTopic(topic.tid, "plus", new Handler());
            } else {
                Toast.makeText(mContext, "已赞", Toast.LENGTH_SHORT).show();
            }
        });

        //展示查档信息
        if (topic.order_topics.size() > 0) {
            tv_find_matser_price_tips.setText(topic.order_topics.get(0).orderaction + "  " + topic.order_topics.get(0).totalmoney);
            tv_find_matser_price_status.setText(topic.order_topics.get(0).paystatustext);
        }

        // A delete happens only after the confirm dialog and a server reply. The Handler is
        // created on the click thread, so its messages are handled there. For -103 it shows
        // msg.obj as an error string. For 1005 it shows the MoveCarResultInfo message, and once
        // the user acknowledges it, calls doCommend with this topic. Any other code does nothing.
        tv_isSelf_delete.setOnClickListener(v -> {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.dig_title_notice)
                    .content(R.string.str_sure_delete)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((mdialog, which) ->

                            HttpUtil.getInstance().deleteTopic(topic.tid, new Handler() {
                                @Override
                                public void handleMessage(final Message msg) {
                                    super.handleMessage(msg);
                                    switch (msg.what) {
                                        case -103:
                                            String error = (String) msg.obj;
                                            NoticeUtil.showError(error);
                                            break;
                                        case 1005:
                                            MoveCarResultInfo mcontent = (MoveCarResultInfo) msg.obj;
                                            new MaterialDialog.Builder(mContext)
                                                    .title(R.string.dig_title_notice)
                                                    .content(mcontent.msg)
                                                    .positiveText(R.string.action_know)
                                                    .onPositive((dialog1, which1) -> commendLisnter.doCommend(topic))
                                                    .show();
                                            break;
                                    }
                                }
                            })
                    ).show();
        });

        // Recommend "0" offers to recommend; any other value offers to cancel, although the bound
        // label treats only "1" as recommended. On confirm the state flips locally, to "1" from
        // "0" and to "0" from anything else. recommendTopic is then sent with the same argument in
        // both directions.
        rl_recommend.setOnClickListener(v -> {
            String strRecamendTips;
            if ("0".equals(topic.recommend)) {
                strRecamendTips = "推荐";
            } else {
                strRecamendTips = "取消推荐";
            }
            new MaterialDialog.Builder(mContext).title(R.string
                    .dig_title_notice)
                    .content("确认" + strRecamendTips + "？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog1, which) -> {
                        if ("0".equals(topic.recommend)) {
                            topic.recommend = "1";
                            tv_home_item_recommend.setText("取消推荐");
                            iv_recommend.setSelected(true);
                        } else {
                            topic.recommend = "0";
                            tv_home_item_recommend.setText("推荐");
                            iv_recommend.setSelected(false);
                        }

                        HttpUtil.getInstance().recommendTopic(topic.tid);
                    })
                    .show();
        });

        // Opens PublishActivity with pos 2 and the topic itself as an extra, so Topic must be
        // Serializable or Parcelable for putExtra to accept it.
        ll_action_comment.setOnClickListener(v -> {
            Intent in = new Intent(mContext, PublishActivity.class);
            in.putExtra("pos", 2);
            in.putExtra("topic", topic);
            mContext.startActivity(in);
        });

        // Opens NewUserCenterAct with topic.uid, whatever anonymous_data holds.
        topic_user_pic.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewUserCenterAct.class);
            intent.putExtra("uid", topic.uid);
            mContext.startActivity(intent);
        });
    }

    /**
     * A later call replaces the stored listener; only the last one set receives doCommend.
     */
    public void setDeleteTopicLisnter(DeleteTopicLisnter commenfLisnter) {
        this.commendLisnter = commenfLisnter;
    }

    /**
     * 动态显示隐藏控件
     */
    private void setVisible(String result, TextView v) {
        // Null text is treated the same as empty text and hides the view.
        if (TextUtils.isEmpty(result)) {
            v.setVisibility(View.GONE);
        } else {
            v.setText(result);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the topic whose delete the server confirmed, after the user closes the notice
     * dialog.
     */
    public interface DeleteTopicLisnter {
        void doCommend(Topic mcontent);
    }
}
