/*
 * Binds a Topic to a feed card: author, gender icon, avatar, time and device, place, car name,
 * rich content, a nine-image grid, like and reply counts, and an optional paid-order strip. Each
 * setData call refreshes the views from the topic, because the holder is recycled, and wires click
 * handlers that capture that topic. Likes and recommend toggles change the topic object and the
 * views first, then send a request through HttpUtil. A delete asks for confirmation, sends the
 * request and then calls the DeleteTopicLisnter given to setDeleteTopicLisnter. Image taps open
 * PhotoViewsActivity, the comment action opens PublishActivity and the avatar opens
 * NewUserCenterAct.
 */
package cn.teldarel.carnum.holder;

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

import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.support.permission.PermissionUtil;
import cn.teldarel.carnum.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicImage;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.carnum.ui.activity.publish.PublishActivity;
import com.teldarel.carnum.ui.widgt.ShapedImageView;
import com.teldarel.carnum.ui.widgt.goodview.GoodView;
import com.teldarel.carnum.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.carnum.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.carnum.utils.SysTools;
import com.teldarel.carnum.utils.emojUtils.WeiBoContentTextUtil;

import java.util.ArrayList;

public class CheckListHolder extends BaseViewHolder<Topic> {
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
    /**
     * Receives the topic after a delete is confirmed. It must be set before any confirmation,
     * because the dialog handler calls it directly.
     */
    private DeleteTopicLisnter commendLisnter;
    /**
     * Mirrors topic.is_dig from the last bind and only sets the like icon's selected state. The
     * click handler reads topic.isDig instead.
     */
    private boolean isDig = false;
    /**
     * 九宫格图片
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
            // mContext is read when the tap happens, after the constructor has set it, even though
            // the field is declared below this initializer.
            Intent intent = new Intent(CheckListHolder.this.mContext, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            CheckListHolder.this.mContext.startActivity(intent);
        }
    };
    /**
     * Cast from the parent's context in the constructor, so the list must be hosted in an Activity
     * context or the cast throws.
     */
    private Activity mContext;

    public CheckListHolder(ViewGroup parent) {
        super(parent, R.layout.layout_check_new_item);
        mContext = (Activity) parent.getContext();
        tvTopicUsername = (TextView) $(R.id.tv_topic_username);
        topic_user_pic = (ShapedImageView) $(R.id.topic_user_pic);
        tv_home_item_time = (TextView) $(R.id.tv_home_item_time);
        tv_home_item_user_place = (TextView) $(R.id.tv_home_item_user_place);
        tv_home_item_car = (TextView) $(R.id.tv_home_item_car);
        tv_home_item_content = (TextView) $(R.id.tv_home_item_content);
        tv_isSelf_delete = (TextView) $(R.id.tv_isSelf_delete);
        ll_btn_like = (RelativeLayout) $(R.id.ll_btn_like);
        iv_isLike = (ImageView) $(R.id.iv_isLike);
        tv_home_item_dig = (TextView) $(R.id.tv_home_item_dig);
        tv_home_comment = (TextView) $(R.id.tv_home_comment);
        rl_find_master_content = (LinearLayout) $(R.id.rl_find_master_content);
        tv_find_matser_price_tips = (TextView) $(R.id.tv_find_matser_price_tips);
        tv_find_matser_price_status = (TextView) $(R.id.tv_find_matser_price_status);
        layout_nine_grid = (NineGridImageView) $(R.id.layout_nine_grid);
        ll_action_comment = (RelativeLayout) $(R.id.ll_action_comment);
        iv_home_item_user_gender = (ImageView) $(R.id.iv_home_item_user_gender);
        tv_home_item_recommend = (TextView) $(R.id.tv_home_item_recommend);
        iv_recommend = (ImageView) $(R.id.iv_recommend);
        rl_recommend = (RelativeLayout) $(R.id.rl_recommend);
    }

    @Override
    public void setData(Topic topic) {
        super.setData(topic);
        PermissionUtil.getInstance().getFunction("PayFeeTip1", tv_find_matser_price_tips, 0, mContext);
        // The order strip is hidden when PermissionUtil returns 2 for the PayFeeTip2 key or the
        // topic has no order_topics. Otherwise it is shown.
        if (PermissionUtil.getInstance().getFunction("PayFeeTip2", rl_find_master_content, 0, mContext) == 2
                || topic.order_topics.size() <= 0) {
            rl_find_master_content.setVisibility(View.GONE);
        } else {
            rl_find_master_content.setVisibility(View.VISIBLE);
        }
        // is_dig 0 means not liked, and any other value counts as liked. The result is copied into
        // topic.isDig, which the like handler checks, and the count text turns grey or blue to
        // match.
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
        // The same adapter instance is set on every bind, and only the image data changes.
        layout_nine_grid.setAdapter(imgAdapter);
        layout_nine_grid.setImagesData(topic.image_list);
        // Nicknames longer than the measure of a fixed 13-character reference string are cut.
        // Characters are appended until the measured length reaches that limit or the name runs
        // out, and then "..." is added. The length is checked before each append, so the last
        // character may take the text to or past the limit.
        int maxLength = SysTools.getStrLength("一二三四五六七八九十一二三");
        if (SysTools.getStrLength(topic.nickname) > maxLength) {
            StringBuffer sb = new StringBuffer();
            for (int index = 0; SysTools.getStrLength(sb.toString()) < maxLength && index < topic.nickname.length(); index++) {
                sb.append(topic.nickname.charAt(index));
            }
            sb.append("...");
            tvTopicUsername.setText(sb.toString());
        } else {
            tvTopicUsername.setText(topic.nickname);
        }
        // "1" is male and "2" is female. Any other value clears the icon.
        if ("1".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_male);
        } else if ("2".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_female);
        } else {
            iv_home_item_user_gender.setImageDrawable(null);
        }
        Glide.with(mContext).load(topic.face_url).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(topic_user_pic);
        // A dateline D and a device X show as "D 来自X".
        tv_home_item_time.setText(topic.dateline + " 来自" + topic.fromdevice);
        setVisible(topic.baidupoicon, tv_home_item_user_place);
        tv_home_item_car.setText(topic.carname);
        // The HTML content is turned into plain text, and both the raw and plain forms go to
        // WeiBoContentTextUtil, whose result is what the view shows.
        String content = Html.fromHtml(topic.content).toString();
        tv_home_item_content.setText(WeiBoContentTextUtil.getWeiBoContent(topic.content, content, mContext, tv_home_item_content));
        // topic.uid must be non-null here. Own topics get the delete action, and users whose role
        // is "2" also get the recommend action. In the own-topic branch rl_recommend is not
        // touched, so it keeps the visibility the recycled view last had.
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
        // A count of exactly "0" shows the label string instead of the number. The reply count
        // below follows the same rule.
        if ("0".equals(topic.digcounts)) {
            tv_home_item_dig.setText(R.string.action_home_dig);//显示“点赞”
        } else {
            tv_home_item_dig.setText(topic.digcounts);
        }
        // recommend "1" means recommended, and any other value shows the plain 推荐 action.
        if ("1".equals(topic.recommend)) {
            tv_home_item_recommend.setText("取消推荐");
            iv_recommend.setSelected(true);
        } else {
            tv_home_item_recommend.setText("推荐");
            iv_recommend.setSelected(false);
        }
        if ("0".equals(topic.replys)) {
            tv_home_comment.setText(R.string.action_home_comment);//显示“评论”
        } else {
            tv_home_comment.setText(topic.replys);
        }
        //点赞
        ll_btn_like.setOnClickListener(v -> {
            // A topic already liked, from the server or earlier in this list, only shows a toast.
            // A like needs digcounts to parse as an int and bumps it by one, so "4" becomes "5".
            // The view updates before the request, which gets a plain new Handler, so its reply is
            // not acted on here.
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
                HttpUtil.getInstance().diaTopic(topic.tid, "plus", new Handler());
            } else {
                Toast.makeText(mContext, "已赞", Toast.LENGTH_SHORT).show();
            }
        });
        // Only the first order entry is shown: its action and total money joined by two spaces,
        // plus its pay status text.
        if (topic.order_topics.size() > 0) {
            tv_find_matser_price_tips.setText(topic.order_topics.get(0).orderaction + "  " + topic.order_topics.get(0).totalmoney);
            tv_find_matser_price_status.setText(topic.order_topics.get(0).paystatustext);
        }
        tv_isSelf_delete.setOnClickListener(v ->
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dig_title_notice)
                        .content(R.string.str_sure_delete)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .onPositive((dialog1, which) -> {
                            // The delete request is sent and the listener is told at once, without
                            // waiting for the server reply.
                            HttpUtil.getInstance().deleteTopic(topic.tid, new Handler());
                            commendLisnter.doCommend(topic);
                        }).show());
        rl_recommend.setOnClickListener(v -> {
            String strRecamendTips;
            // The dialog text follows the current state: "0" asks to recommend, and anything else
            // asks to cancel. On confirm the state flips locally first, and then recommendTopic is
            // called with only the topic id.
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
                    }).show();
        });
        ll_action_comment.setOnClickListener(v -> {
            Intent in = new Intent(mContext, PublishActivity.class);
            // pos 2 and the topic record go as extras, so Topic must be Serializable or Parcelable
            // for this putExtra call to compile.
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

    public void setDeleteTopicLisnter(DeleteTopicLisnter commenfLisnter) {
        this.commendLisnter = commenfLisnter;
    }

    /**
     * Hides the view for a null or empty text. Otherwise it sets the text and shows the view.
     */
    private void setVisible(String result, TextView v) {
        if (TextUtils.isEmpty(result)) {
            v.setVisibility(View.GONE);
        } else {
            v.setText(result);
            v.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Callback for a confirmed delete, called with the topic right after the delete request is
     * sent.
     */
    public interface DeleteTopicLisnter {
        void doCommend(Topic topic);
    }
}
