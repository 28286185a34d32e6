/*
 * Binds a Topic into a feed card: pay-order summary, like state and count, a nine-image grid,
 * truncated nickname, gender icon, avatar, time and device, place, plate, rich content, recommend
 * state and reply count. Each bind also installs click handlers on the card. The like button
 * updates the topic in place and sends one "plus" request per topic. Delete asks for confirmation,
 * calls the server and, on success, hands the topic to the registered DeleteTopicLisnter.
 * Recommend flips the topic's flag after confirmation, and the comment button and avatar open
 * other screens. The topic object itself holds the like, count and recommend state, so rebinding
 * it shows what was changed.
 */
package cn.teldarel.paodingche.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.MoveCarResultInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicImage;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.paodingche.ui.activity.publish.PublishActivity;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;
import com.teldarel.paodingche.ui.widgt.goodview.GoodView;
import com.teldarel.paodingche.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.paodingche.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.paodingche.utils.SysTools;
import com.teldarel.paodingche.utils.emojUtils.WeiBoContentTextUtil;

import java.util.ArrayList;

public class TopicListHolder extends BaseViewHolder<Topic> {

    /**
     * Mirrors topic.isDig for the last bound topic; the like handler reads the topic field, not
     * this one.
     */
    private boolean isDig = false;
    /**
     * The constructor casts the parent's context, so this holder must be created under an Activity
     * or it throws ClassCastException.
     */
    private Activity mContext;
    /**
     * Must be set before a delete succeeds; the success dialog calls it without a null check.
     */
    private DeleteTopicLisnter commendLisnter;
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
    // 添加 推荐
    TextView tv_home_item_recommend;
    ImageView iv_recommend;
    RelativeLayout rl_recommend;

    /**
     * One adapter per holder, reused across binds; the grid asks it to draw each image and to
     * handle taps.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage topicImage) {
            Glide.with(context).load(topicImage.image)
                    .centerCrop()
                    .placeholder(R.mipmap.default_list_item)
                    .crossFade()
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        // Opens the photo viewer with the whole image list and the tapped index, so the viewer can
        // page through the rest.
        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> list) {
            super.onItemImageClick(context, index, list);
            Intent intent = new Intent(mContext, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            mContext.startActivity(intent);
        }
    };

    public TopicListHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_topic_new_item);
        mContext = (Activity) itemView.getContext();
        tvTopicUsername = $(R.id.tv_total_pay_cash);
        topic_user_pic = $(R.id.touch_outside);
        tv_home_item_time = $(R.id.tv_home_item_user_place);
        tv_home_item_user_place = $(R.id.tv_intrest_count);
        tv_home_item_car = $(R.id.tv_home_item_content);
        tv_home_item_content = $(R.id.tv_home_item_dig);
        tv_isSelf_delete = $(R.id.tv_item_filter);
        ll_btn_like = $(R.id.ll_carNum_dig);
        iv_isLike = $(R.id.iv_isLike);
        tv_home_item_dig = $(R.id.tv_home_item_recommend);
        tv_home_comment = $(R.id.tv_home_item_car);
        rl_find_master_content = $(R.id.rl_flow_item);
        tv_find_matser_price_tips = $(R.id.tv_find_total_fee);
        tv_find_matser_price_status = $(R.id.tv_find_matser_price_tips);
        layout_nine_grid = $(R.id.left);
        ll_action_comment = $(R.id.ll_add);
        iv_home_item_user_gender = $(R.id.iv_home_item_user_gender);
        // 添加 推荐
        tv_home_item_recommend = $(R.id.tv_home_item_time);
        iv_recommend = $(R.id.iv_save);
        rl_recommend = $(R.id.rl_ro_send);
    }

    @Override
    public void setData(Topic topic) {
        super.setData(topic);

        // The value this call returns is not used, unlike the next call's.
        PermissionUtil.getInstance().getFunction("PayFeeTip1", tv_find_matser_price_tips, 0, mContext);
        // A result of 2 hides the pay block even when orders exist. Otherwise the block is shown
        // only when the topic has at least one order, so order_topics must not be null.
        int payFeeTip2 = PermissionUtil.getInstance().getFunction("PayFeeTip2", rl_find_master_content, 0, mContext);
        if (payFeeTip2 != 2 && topic.order_topics.size() > 0) {
            rl_find_master_content.setVisibility(View.VISIBLE);
        } else {
            rl_find_master_content.setVisibility(View.GONE);
        }
        // 判断有没有被点赞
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
        //九宫格图片地址
        layout_nine_grid.setAdapter(imgAdapter);
        layout_nine_grid.setImagesData(topic.image_list);
        //用户名
        // 限制名字的最大显示长度
        int maxLength = SysTools.getStrLength("一二三四五六七八九十一二三");
        if (SysTools.getStrLength(topic.nickname) > maxLength) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; (SysTools.getStrLength(sb.toString()) < maxLength && i < topic.nickname.length()); i++) {
                sb.append(topic.nickname.charAt(i));
            }
            sb.append("...");
            tvTopicUsername.setText(sb.toString());
        } else {
            tvTopicUsername.setText(topic.nickname);
        }
        // 设置性别
        if ("1".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_male);
        } else if ("2".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_female);
        } else {
            iv_home_item_user_gender.setImageDrawable(null);
        }
        //头像地址
        Glide.with(mContext).load(topic.face_url)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(topic_user_pic);
        //时间 地点
        tv_home_item_time.setText(topic.dateline + " 来自" + topic.fromdevice);
        // Null or empty place text hides the view instead of showing a blank line.
        setVisible(topic.baidupoicon, tv_home_item_user_place);
        //车牌
        tv_home_item_car.setText(topic.carname);
        //内容
        Spanned spanned = Html.fromHtml(topic.content);
        String sub = spanned.toString();
        tv_home_item_content.setText(WeiBoContentTextUtil.getWeiBoContent(topic.content, sub, mContext, tv_home_item_content));
        // Role "2" gets delete and recommend on every topic. Other users never see recommend. They
        // see delete on their own topics, or when the anonymous uid is not "0" and equals the
        // current user. With no anonymous data on someone else's topic, the delete view is hidden.
        if ("2".equals(PdcSPUtils.getUserRole())) {
            tv_isSelf_delete.setVisibility(View.VISIBLE);
            rl_recommend.setVisibility(View.VISIBLE);
            tv_isSelf_delete.setEnabled(true);
            rl_recommend.setEnabled(true);
        } else {
            // topic.uid must not be null here. On someone else's topic, only a non-"0" anonymous
            // uid matching the current user shows delete.
            if (topic.uid.equals(PdcSPUtils.getUserId())) {
                tv_isSelf_delete.setVisibility(View.VISIBLE);
                tv_isSelf_delete.setEnabled(true);
            } else if (topic.anonymous_data != null) {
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
            rl_recommend.setVisibility(View.GONE);
            rl_recommend.setEnabled(false);
        }
        //点赞
        if ("0".equals(topic.digcounts)) {
            tv_home_item_dig.setText(R.string.action_home_dig);
        } else {
            tv_home_item_dig.setText(topic.digcounts);
        }
        // 是否推荐
        if ("1".equals(topic.recommend)) {
            tv_home_item_recommend.setText("取消推荐");
            iv_recommend.setSelected(true);
        } else {
            tv_home_item_recommend.setText("推荐");
            iv_recommend.setSelected(false);
        }
        //评论
        if ("0".equals(topic.replys)) {
            tv_home_comment.setText(R.string.action_home_comment);
        } else {
            tv_home_comment.setText(topic.replys);
        }
        // Works only once per topic. Clicking while not liked plays the "+1" animation, then
        // updates is_dig, isDig and digcounts on the topic so a rebind keeps the new state. For
        // example, "5" becomes "6" in both the topic and the label. Integer.parseInt throws if
        // digcounts is not a plain integer. Clicking while already liked only shows a toast.
        ll_btn_like.setOnClickListener(v -> {
            if (!topic.isDig) {
                GoodView goodView = new GoodView(mContext);
                goodView.setText("+1");
                goodView.show(iv_isLike);
                iv_isLike.setSelected(true);
                topic.is_dig = 1;
                topic.isDig = true;
                int currentLikesCount = Integer.parseInt(topic.digcounts);
                currentLikesCount++;
                topic.digcounts = String.valueOf(currentLikesCount);
                tv_home_item_dig.setTextColor(Color.parseColor("#3d99fe"));
                tv_home_item_dig.setText("" + currentLikesCount);
                // 发送点赞请求
                HttpUtil.getInstance().diaTopic(topic.tid, "plus", new Handler());
            } else {
                Toast.makeText(mContext, "已赞", Toast.LENGTH_SHORT).show();
            }
        });
        // Only the first order is summarised: action and total amount in the tips view, payment
        // status text in the status view.
        if (topic.order_topics.size() > 0) {
            tv_find_matser_price_tips.setText(topic.order_topics.get(0).orderaction + "  " + topic.order_topics.get(0).totalmoney);
            tv_find_matser_price_status.setText(topic.order_topics.get(0).paystatustext);
        }
        // 删除
        tv_isSelf_delete.setOnClickListener(v -> {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.dig_title_notice)
                    .content(R.string.str_sure_delete)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        HttpUtil.getInstance().deleteTopic(topic.tid, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    // Code 1005 carries a MoveCarResultInfo; after the user
                                    // acknowledges its message the listener is told to drop this
                                    // topic.
                                    case 1005:
                                        MoveCarResultInfo mcontent = (MoveCarResultInfo) msg.obj;
                                        new MaterialDialog.Builder(mContext)
                                                .title(R.string.dig_title_notice)
                                                .content(mcontent.msg)
                                                .positiveText(R.string.action_know)
                                                .onPositive((dialog, which) -> commendLisnter.doCommend(topic))
                                                .show();
                                        break;
                                    // Code -103 carries an error string, which is shown; other
                                    // codes are ignored.
                                    case -103:
                                        String error = (String) msg.obj;
                                        NoticeUtil.showError(error);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }).show();
        });
        // 设置推荐
        rl_recommend.setOnClickListener(v -> {
            String strRecamendTips;
            if ("0".equals(topic.recommend)) {
                strRecamendTips = "推荐";
            } else {
                strRecamendTips = "取消推荐";
            }
            new MaterialDialog.Builder(mContext)
                    .title(R.string.dig_title_notice)
                    .content("确认" + strRecamendTips + "？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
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
                    }).show();
        });
        // Opens the publish screen with pos 2 and the topic, for writing a reply.
        ll_action_comment.setOnClickListener(v -> {
            Intent in = new Intent(mContext, PublishActivity.class);
            in.putExtra("pos", 2);
            in.putExtra("topic", topic);
            mContext.startActivity(in);
        });
        // Opens the author's profile by topic.uid, even for anonymous posts.
        topic_user_pic.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewUserCenterAct.class);
            intent.putExtra("uid", topic.uid);
            mContext.startActivity(intent);
        });
    }

    /**
     * Registers the callback for successful deletes; it must be called before the delete flow
     * finishes.
     */
    public void setDeleteTopicLisnter(DeleteTopicLisnter commenfLisnter) {
        commendLisnter = commenfLisnter;
    }

    /**
     * Receives the topic once the server has confirmed its deletion and the user has acknowledged
     * it.
     */
    public interface DeleteTopicLisnter {
        void doCommend(Topic topic);
    }

    /**
     * Null or empty text hides the view; otherwise the text is set and the view shown.
     */
    private void setVisible(String result, TextView v) {
        if (TextUtils.isEmpty(result)) {
            v.setVisibility(View.GONE);
        } else {
            v.setText(result);
            v.setVisibility(View.VISIBLE);
        }
    }
}
