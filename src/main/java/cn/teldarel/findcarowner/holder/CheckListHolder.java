/*
 * Binds a Topic into a feed row and wires up its actions. setData sets visibility from permission
 * checks and the user's role, truncates long nicknames, and fills the avatar, text, image grid and
 * counts. It then attaches click handlers for like, delete, recommend, comment and avatar. The
 * like and recommend handlers change the Topic object and the views first, then fire an HttpUtil
 * request, so a later rebind of the same Topic shows the new state. Delete confirmation reports
 * the topic to the DeleteTopicLisnter set by the owner.
 */
package cn.teldarel.findcarowner.holder;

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

import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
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

public class CheckListHolder extends BaseViewHolder<Topic> {

    TextView tvTopicUsername, tv_home_item_time, tv_home_item_user_place;
    TextView tv_home_item_car, tv_isSelf_delete, tv_home_item_dig, tv_home_comment;

    TextView tv_find_matser_price_tips, tv_find_matser_price_status;
    LinearLayout rl_find_master_content;
    NineGridImageView layout_nine_grid;
    RelativeLayout ll_btn_like, ll_action_comment, rl_recommend;
    ShapedImageView topic_user_pic;
    ImageView iv_home_item_user_gender, iv_recommend, iv_isLike;
    TextView tv_home_item_content, tv_home_item_recommend;
    /**
     * Cast in the constructor, so the parent's context must be an Activity or construction throws
     * ClassCastException.
     */
    private Activity mContext;


    /**
     * Mirrors topic.is_dig for the current bind and drives the like icon's selected state. The
     * click handler reads topic.isDig instead.
     */
    private boolean isDig = false;

    public CheckListHolder(ViewGroup parent) {
        super(parent, R.layout.layout_check_new_item);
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

    @Override
    public void setData(Topic topic) {
        super.setData(topic);
        //可见控制
        PermissionUtil.getInstance().getFunction("PayFeeTip1", tv_find_matser_price_tips, 0, mContext);
        // A result of 2 from the "PayFeeTip2" check always hides the order block. For any other
        // result the block shows only when the topic has at least one order topic.
        if (PermissionUtil.getInstance().getFunction("PayFeeTip2", rl_find_master_content, 0, mContext) != 2) {
            if (topic.order_topics.size() > 0) {
                rl_find_master_content.setVisibility(View.VISIBLE);
            } else {
                rl_find_master_content.setVisibility(View.GONE);
            }
        } else {
            rl_find_master_content.setVisibility(View.GONE);
        }


        // Any is_dig other than 0 counts as liked, which sets the boolean copy on the topic and
        // colours the count blue instead of grey.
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
        // One adapter instance per holder is reattached on each bind before the topic's images are
        // supplied.
        layout_nine_grid.setAdapter(imgAdapter);
        layout_nine_grid.setImagesData(topic.image_list);
        //长度控制
        int maxLength = SysTools.getStrLength("一二三四五六七八九十一二三");
        if (SysTools.getStrLength(topic.nickname) > maxLength) {
            StringBuffer sb = new StringBuffer();
            int index = 0;
            // Appends one character at a time until the measured length reaches the limit or the
            // nickname runs out. "..." is then added, so the shown text can slightly exceed the
            // limit.
            while (SysTools.getStrLength(sb.toString()) < maxLength) {
                if (index < topic.nickname.length()) {
                    sb.append(topic.nickname.charAt(index));
                    index++;
                } else {
                    break;
                }
            }
            sb.append("...");
            tvTopicUsername.setText(sb.toString());
        } else {
            tvTopicUsername.setText(topic.nickname);
        }
        /**
         * 用户状态
         */
        if ("1".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_male);
        } else if ("2".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_female);
        } else {
            iv_home_item_user_gender.setImageDrawable(null);
        }

        /**
         * 地址和车辆信息
         */
        Glide.with(mContext).load(topic.face_url).placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(topic_user_pic);

        tv_home_item_time.setText(topic.dateline + " 来自" + topic.fromdevice);
        setVisible(topic.baidupoicon, tv_home_item_user_place);
        tv_home_item_car.setText(topic.carname);
        // The plain-text form of the HTML content is passed along with the raw content to
        // WeiBoContentTextUtil, which produces the text actually shown.
        String content = Html.fromHtml(topic.content).toString();
        tv_home_item_content.setText(WeiBoContentTextUtil.
                getWeiBoContent(topic.content, content, mContext, tv_home_item_content));
        // The author always gets the delete action. Other users get delete and recommend only when
        // their stored role is "2". Everyone else has both hidden and disabled.
        if (topic.uid.equals(PdcSPUtils.getUserId())) {
            tv_isSelf_delete.setVisibility(View.VISIBLE);
            tv_isSelf_delete.setEnabled(true);
        } else {
            if ("2".equals(PdcSPUtils.getUserRole())) {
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
        }
        // A count of "0" shows the action label resource instead of a number. The reply count
        // further down follows the same rule.
        if ("0".equals(topic.digcounts)) {
            tv_home_item_dig.setText(R.string.action_home_dig);
        } else {
            tv_home_item_dig.setText(topic.digcounts);
        }

        // Only a recommend value of exactly "1" is shown as recommended, with the "取消推荐" text and
        // the icon selected.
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
        ll_btn_like.setOnClickListener(v -> {

            // The first tap updates the view and topic at once: count "4" becomes "5", is_dig
            // becomes 1 and the icon is selected. Only after that is the "plus" request sent.
            // Further taps just show the "已赞" toast, because topic.isDig is now true.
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
                HttpUtil.getInstance().diaTopic(topic.tid, "plus",
                        new Handler());
            } else {
                Toast.makeText(mContext, "已赞", Toast.LENGTH_SHORT).show();
            }

        });

        // Only the first order topic feeds the price and status texts. With no orders, the texts
        // keep whatever they held before.
        if (topic.order_topics.size() > 0) {
            tv_find_matser_price_tips.setText(topic.order_topics.get(0).orderaction + "  "
                    + topic.order_topics.get(0).totalmoney);
            tv_find_matser_price_status.setText(topic.order_topics.get(0).paystatustext);
        }
        tv_isSelf_delete.setOnClickListener(v -> {
            new MaterialDialog.Builder(mContext).title(R.string.dig_title_notice)
                    .content(R.string.str_sure_delete)
                    .positiveText(R.string.confirm).negativeText(R.string.cancel)
                    .onPositive((dialog1, which) -> {
                        // The listener is called with the topic right after the delete request is
                        // issued, without waiting for a response.
                        HttpUtil.getInstance().deleteTopic(topic.tid, new Handler());
                        commendLisnter.doCommend(topic);
                    }).show();
        });

        rl_recommend.setOnClickListener(v -> {
            String strRecamendTips;
            // The dialog wording follows the current state: "0" asks to recommend, any other value
            // asks to cancel.
            if ("0".equals(topic.recommend)) {
                strRecamendTips = "推荐";
            } else {
                strRecamendTips = "取消推荐";
            }
            new MaterialDialog.Builder(mContext).title(R.string.dig_title_notice)
                    .content("确认" + strRecamendTips + "？")
                    .positiveText(R.string.confirm).negativeText(R.string.cancel)
                    .onPositive((dialog1, which) -> {
                        // The local state and the views flip before recommendTopic is called. The
                        // same call is made in both directions, with only the topic id.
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

        // The comment screen receives "pos" 2 and the whole Topic object.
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
     * Field initialiser, so the adapter exists before the constructor body runs and before the
     * first setData.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage topicImage) {
            Glide.with(context)
                    .load(topicImage.image)
                    .centerCrop()
                    .placeholder(R.mipmap.default_list_item)
                    .crossFade().into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> imageList) {
            super.onItemImageClick(context, index, imageList);
            Intent intent = new Intent(mContext, PhotoViewsActivity.class);
            intent.putExtra("bean", imageList);
            intent.putExtra("index", index);
            mContext.startActivity(intent);
        }
    };


    /**
     * Set from outside through setDeleteTopicLisnter and called only from the delete confirmation.
     */
    private DeleteTopicLisnter commendLisnter;

    public void setDeleteTopicLisnter(DeleteTopicLisnter commenfLisnter) {
        this.commendLisnter = commenfLisnter;
    }

    public interface DeleteTopicLisnter {
        void doCommend(Topic topic);
    }

    /**
     * An empty or null text hides the view. Otherwise the text is set and the view shown, so
     * recycled rows do not keep a stale place.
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
