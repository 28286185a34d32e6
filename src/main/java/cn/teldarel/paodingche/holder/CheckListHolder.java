/*
 * Binds a Topic to a feed row and wires each of its actions. The row shows the author, a
 * nine-image grid, highlighted content, like and comment counts, a recommend toggle and a
 * paid-order block. The like and recommend handlers change the bound Topic itself, so rebinding
 * the same object keeps the new like state, count and recommend flag. Deleting asks for
 * confirmation, sends the request and then calls the listener passed to setDeleteTopicLisnter,
 * which must be set before any delete is confirmed. PermissionUtil results and the stored user id
 * and role decide which blocks and buttons appear.
 */
package cn.teldarel.paodingche.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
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

public class CheckListHolder extends BaseViewHolder<Topic> {
    TextView tvTopicUsername, tv_home_item_time, tv_home_item_user_place, tv_home_item_car, tv_home_item_content, tv_isSelf_delete, tv_home_item_dig, tv_home_comment, tv_find_matser_price_tips, tv_find_matser_price_status, tv_home_item_recommend;
    ShapedImageView topic_user_pic;
    ImageView iv_home_item_user_gender, iv_recommend;
    RelativeLayout ll_btn_like, rl_recommend;
    NineGridImageView layout_nine_grid;
    RelativeLayout ll_action_comment;
    LinearLayout rl_find_master_content;
    ImageView iv_isLike;
    /**
     * Cast from the parent's context, so the list must live in a view whose context is an
     * Activity; any other context throws ClassCastException in the constructor.
     */
    private Activity mContext;
    /**
     * Mirrors topic.is_dig for the current bind and only drives the heart icon's selected state.
     */
    private boolean isDig = false;
    /**
     * One adapter per holder, reused on every bind. It loads each image center-cropped with Glide,
     * and a tap opens PhotoViewsActivity at the tapped index with the whole image list.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage topicImage) {
            Glide.with(context).load(topicImage.image).centerCrop().placeholder(R.mipmap.default_list_item).crossFade().into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> list) {
            super.onItemImageClick(context, index, list);
            Intent intent = new Intent(CheckListHolder.this.mContext, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            CheckListHolder.this.mContext.startActivity(intent);
        }
    };
    /**
     * Called with no null check when a delete is confirmed.
     */
    private DeleteTopicLisnter commendLisnter;

    public CheckListHolder(ViewGroup parent) {
        super(parent, R.layout.layout_check_new_item);
        mContext = (Activity) parent.getContext();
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
        tv_home_item_recommend = $(R.id.tv_home_item_time);
        iv_recommend = $(R.id.iv_save);
        rl_recommend = $(R.id.rl_ro_send);
    }

    @Override
    public void setData(Topic topic) {
        super.setData(topic);
        PermissionUtil.getInstance().getFunction("PayFeeTip1", tv_find_matser_price_tips, 0, mContext);
        // The fee block is hidden when getFunction returns 2 for PayFeeTip2 or when the topic has
        // no orders; otherwise it is shown.
        if (PermissionUtil.getInstance().getFunction("PayFeeTip2", rl_find_master_content, 0, mContext) == 2 || topic.order_topics.size() <= 0) {
            rl_find_master_content.setVisibility(View.GONE);
        } else {
            rl_find_master_content.setVisibility(View.VISIBLE);
        }
        //初始化点赞的状态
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

        //加载九宫格图片
        layout_nine_grid.setAdapter(imgAdapter);
        layout_nine_grid.setImagesData(topic.image_list);
        // The limit is whatever SysTools reports for thirteen Chinese characters. Longer nicknames
        // gain one character at a time until the measured length reaches that limit, and then
        // "..." is appended.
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

        // Only "1" and "2" set an icon. Any other value clears the image.
        if ("1".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_male);
        } else if ("2".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_female);
        } else {
            iv_home_item_user_gender.setImageDrawable(null);
        }
        Glide.with(mContext).load(topic.face_url).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(topic_user_pic);
        tv_home_item_time.setText(topic.dateline + " 来自" + topic.fromdevice);
        // A null or empty place hides the row, so a recycled row never keeps the previous item's
        // place text.
        setVisible(topic.baidupoicon, tv_home_item_user_place);
        tv_home_item_car.setText(topic.carname);

        //处理微博内容:高亮
        String content = Html.fromHtml(topic.content).toString();


        // content is topic.content with its HTML removed; getWeiBoContent gets both forms along
        // with the target view to build the displayed text.
        tv_home_item_content.setText(WeiBoContentTextUtil.getWeiBoContent(topic.content, content, mContext, tv_home_item_content));

        //处理删除按钮 - 自己的微博 可以删除
        if (topic.uid.equals(PdcSPUtils.getUserId())) {
            tv_isSelf_delete.setVisibility(View.VISIBLE);
            tv_isSelf_delete.setEnabled(true);
        } else if ("2".equals(PdcSPUtils.getUserRole())) {
            tv_isSelf_delete.setVisibility(View.VISIBLE);
            rl_recommend.setVisibility(View.VISIBLE);
            tv_isSelf_delete.setEnabled(true);
            rl_recommend.setEnabled(true);
        } else {
            tv_isSelf_delete.setVisibility(View.GONE);
            rl_recommend.setVisibility(View.GONE);
            tv_isSelf_delete.setEnabled(false);
            rl_recommend.setEnabled(false);
        }
        // A count of "0" shows the label string in place of the number; any other value is shown
        // as it is.
        if ("0".equals(topic.digcounts)) {
            tv_home_item_dig.setText(R.string.action_home_dig);
        } else {
            tv_home_item_dig.setText(topic.digcounts);
        }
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

        // The like is applied locally before the request is sent. The topic is marked liked, and
        // the count is parsed, increased and stored back, so "4" becomes "5". digcounts must hold
        // an integer or parseInt throws. A second tap only shows a toast.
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
                topic.digcounts = currentLikesCount + "";
                tv_home_item_dig.setTextColor(Color.parseColor("#3d99fe"));
                tv_home_item_dig.setText(currentLikesCount + "");
                // new Handler() takes the main looper because click listeners run on the main
                // thread.
                HttpUtil.getInstance().diaTopic(topic.tid, "plus", new Handler());
            } else {
                Toast.makeText(mContext, "已赞", Toast.LENGTH_SHORT).show();
            }
        });
        // Only the first order is shown, and the size check keeps get(0) from failing on an empty
        // list.
        if (topic.order_topics.size() > 0) {
            tv_find_matser_price_tips.setText(topic.order_topics.get(0).orderaction + "  " + topic.order_topics.get(0).totalmoney);
            tv_find_matser_price_status.setText(topic.order_topics.get(0).paystatustext);
        }
        // Confirming sends the delete request and then passes the topic to the stored listener.
        tv_isSelf_delete.setOnClickListener(v -> new MaterialDialog.Builder(mContext)
                .title(R.string.dig_title_notice)
                .content(R.string.str_sure_delete)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog1, which) -> {
                    HttpUtil.getInstance().deleteTopic(topic.tid, new Handler());
                    commendLisnter.doCommend(topic);
                })
                .show());
        // The dialog text is chosen from topic.recommend at tap time. On confirm, the flag flips
        // between "0" and "1" and the label and icon update before recommendTopic is sent with
        // only the tid.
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
        // The comment screen gets pos 2 and the whole topic, which putExtra accepts only because
        // Topic is Serializable or Parcelable.
        ll_action_comment.setOnClickListener(v -> {
            Intent in = new Intent(mContext, PublishActivity.class);
            in.putExtra("pos", 2);
            in.putExtra("topic", topic);
            mContext.startActivity(in);
        });
        topic_user_pic.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewUserCenterAct.class);
            intent.putExtra("uid", topic.uid);
            mContext.startActivity(intent);
        });
    }

    /**
     * Stores the listener that the delete confirmation calls; a later call replaces it.
     */
    public void setDeleteTopicLisnter(DeleteTopicLisnter commenfLisnter) {
        this.commendLisnter = commenfLisnter;
    }

    /**
     * Hides v when result is null or empty; otherwise writes the text and makes v visible again,
     * so a GONE state from an earlier bind does not stay.
     */
    private void setVisible(String result, TextView v) {
        if (TextUtils.isEmpty(result)) {
            v.setVisibility(View.GONE);
        } else {
            v.setText(result);
            v.setVisibility(View.VISIBLE);
        }
    }

    public interface DeleteTopicLisnter {
        void doCommend(Topic topic);
    }

}
