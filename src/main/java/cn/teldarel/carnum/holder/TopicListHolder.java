/*
 * Binds one Topic into a feed row and wires its actions. setData fills the author, a truncated
 * nickname, time and device, place, car, rich content, an image grid through imgAdapter, like and
 * comment counts, and a quote block from the first order. It shows the delete and recommend
 * controls according to the stored user role and id. Like and recommend taps change the Topic
 * object in place before sending the request, so a later rebind of the same object shows the new
 * state. Deletion runs a confirmation dialog, a server call and a result dialog, then hands the
 * topic to the DeleteTopicLisnter, which must be set beforehand.
 */
package cn.teldarel.carnum.holder;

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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.support.permission.PermissionUtil;
import cn.teldarel.carnum.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.MoveCarResultInfo;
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

public class TopicListHolder extends BaseViewHolder<Topic> {
    /**
     * The constructor casts the parent's context to Activity, so the holder can only be created in
     * a view hierarchy whose context is an Activity; any other context throws ClassCastException.
     */
    private Activity mContext;

    /**
     * Receives the topic after the server has reported a deletion and the user has acknowledged
     * the result dialog. It must be set before that dialog is confirmed.
     */
    private DeleteTopicLisnter commendLisnter;
    /**
     * Copy of the liked state taken at bind time. The like handler reads and writes topic.isDig
     * instead, so this field only selects the like icon.
     */
    private boolean isDig = false;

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


    public TopicListHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_topic_new_item);
        mContext = (Activity) itemView.getContext();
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
    public void setData(final Topic topic) {
        super.setData(topic);

        // The return value of this call is not used; only the next call's result decides the quote
        // block.
        PermissionUtil.getInstance().getFunction("PayFeeTip1", tv_find_matser_price_tips, 0, mContext);

        // A result of 2 hides the quote block outright. Any other result lets it show only when
        // the topic has at least one order.
        if (PermissionUtil.getInstance().getFunction("PayFeeTip2", rl_find_master_content, 0, mContext) == 2) {
            rl_find_master_content.setVisibility(View.GONE);
        } else {
            //如果有报价就显示，没有就去除了查看报价
            if (topic.order_topics.size() > 0) {
                rl_find_master_content.setVisibility(View.VISIBLE);
            } else {
                rl_find_master_content.setVisibility(View.GONE);
            }

        }
        // is_dig of 0 means not liked, and any other value means liked. The flag is copied to
        // topic.isDig, which the like handler checks, and the count text turns blue when liked or
        // gray otherwise.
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

        // The adapter is set before the images so the grid renders the new list with it.
        layout_nine_grid.setAdapter(imgAdapter);
        layout_nine_grid.setImagesData(topic.image_list);

        // Nicknames longer than the measure of a fixed 13-character sample are cut. The loop
        // appends one character at a time and stops as soon as the measured prefix reaches the
        // limit, so the kept prefix can pass the limit by the last character's measure, and "..."
        // is appended. Shorter names are shown unchanged.
        int maxLength = SysTools.getStrLength("一二三四五六七八九十一二三");
        if (SysTools.getStrLength(topic.nickname) > maxLength) {
            StringBuffer sb = new StringBuffer();
            int index = 0;
            while (true) {
                if (SysTools.getStrLength(sb.toString()) >= maxLength || index >= topic.nickname.length()) {
                    break;
                }
                sb.append(topic.nickname.charAt(index));
                index++;
            }
            sb.append("...");
            tvTopicUsername.setText(sb.toString());
        } else {
            tvTopicUsername.setText(topic.nickname);
        }

        // "1" shows male and "2" female. Any other value clears the icon.
        if ("1".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_male);

        } else if ("2".equals(topic.gender)) {
            iv_home_item_user_gender.setImageResource(R.mipmap.icon_female);
        } else {
            iv_home_item_user_gender.setImageDrawable(null);
        }


        Glide.with(mContext).load(topic.face_url)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(topic_user_pic);

        // The time line joins dateline, a fixed label and fromdevice; a null field becomes the
        // text "null" through string concatenation.
        tv_home_item_time.setText(topic.dateline + " 来自" + topic.fromdevice);


        // setVisible hides the place view when baidupoicon is empty, so recycled rows do not keep
        // an old place.
        setVisible(topic.baidupoicon, tv_home_item_user_place);
        tv_home_item_car.setText(topic.carname);

        // Html.fromHtml strips markup to give plain text. WeiBoContentTextUtil receives both the
        // raw and the plain content, plus the target view, to build the displayed text.
        String content = Html.fromHtml(topic.content).toString();
        tv_home_item_content.setText(WeiBoContentTextUtil.getWeiBoContent(topic.content, content, mContext, tv_home_item_content));

        // Role "2" may delete and recommend any topic. Others may delete only their own topic, or
        // one whose anonymous uid matches the current user, and never recommend.
        if ("2".equals(PdcSPUtils.getUserRole())) {
            tv_isSelf_delete.setVisibility(View.VISIBLE);
            rl_recommend.setVisibility(View.VISIBLE);
            tv_isSelf_delete.setEnabled(true);
            rl_recommend.setEnabled(true);
        } else {
            if (topic.uid.equals(PdcSPUtils.getUserId())) {
                tv_isSelf_delete.setVisibility(View.VISIBLE);
                tv_isSelf_delete.setEnabled(true);
            } else {

                // An anonymous uid of "0" counts as no owner, so the delete control stays hidden.
                // Otherwise the control shows only when that uid equals the stored user id.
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

        // A count of "0" shows the resource label instead of a number; any other string is shown
        // as is.
        if ("0".equals(topic.digcounts)) {
            tv_home_item_dig.setText(R.string.action_home_dig);
        } else {
            tv_home_item_dig.setText(topic.digcounts);
        }

        // Only "1" shows the cancel label with the icon selected; every other value shows the
        // recommend label.
        if ("1".equals(topic.recommend)) {
            tv_home_item_recommend.setText("取消推荐");
            iv_recommend.setSelected(true);

        } else {
            tv_home_item_recommend.setText("推荐");
            iv_recommend.setSelected(false);
        }

        // A reply count of "0" shows the comment label; other values are shown as text.
        if ("0".equals(topic.replys)) {
            tv_home_comment.setText(R.string.action_home_comment);
        } else {
            tv_home_comment.setText(topic.replys);
        }


        // A tap on an unliked topic plays the "+1" animation, marks the icon, sets both is_dig and
        // isDig, and bumps digcounts; for example "7" becomes "8". The count goes through
        // Integer.parseInt, so it must be a decimal integer string. diaTopic gets a bare Handler,
        // so its reply is not handled here. Tapping an already liked topic only shows a toast.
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
                HttpUtil.getInstance().diaTopic(topic.tid, "plus", new Handler());

            } else {
                Toast.makeText(mContext, "已赞", Toast.LENGTH_SHORT).show();
            }
        });

        // Only the first order feeds the quote texts, joined as orderaction, two spaces and
        // totalmoney. With no orders, the texts keep earlier values, but both branches above hide
        // the block.
        if (topic.order_topics.size() > 0) {
            tv_find_matser_price_tips.setText(topic.order_topics.get(0).orderaction + "  " + topic.order_topics.get(0).totalmoney);
            tv_find_matser_price_status.setText(topic.order_topics.get(0).paystatustext);
        }

        // The delete flow shows a confirmation dialog, then calls deleteTopic with a Handler
        // created on the UI thread during the tap, so handleMessage runs on that thread too.
        tv_isSelf_delete.setOnClickListener(v -> new MaterialDialog.Builder(mContext)
                .title(R.string.dig_title_notice)
                .content(R.string.str_sure_delete)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> HttpUtil.getInstance().deleteTopic(topic.tid, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Code -103 carries an error string shown through NoticeUtil. Code 1005
                        // carries a MoveCarResultInfo whose msg is shown in a dialog;
                        // acknowledging it hands the topic to commendLisnter. Other codes are
                        // ignored.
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
                                        .onPositive((dialog3, which1) -> {

                                            commendLisnter.doCommend(topic);

                                        }).show();

                                break;
                        }


                    }
                }))
                .show());

        // The prompt text is chosen from the current state: "0" asks to recommend, and anything
        // else asks to cancel.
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
                        // On confirm, the local state flips first: "0" becomes "1", any other
                        // value becomes "0", and the label and icon follow. recommendTopic gets
                        // only the tid, so the same call is sent in both directions.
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

        // Opens the publish screen with pos 2 and the whole Topic as an extra, which requires
        // Topic to be Serializable or Parcelable.
        ll_action_comment.setOnClickListener(v -> {
            Intent in = new Intent(mContext, PublishActivity.class);
            in.putExtra("pos", 2);
            in.putExtra("topic", topic);
            mContext.startActivity(in);
        });
        // Tapping the avatar opens the user center with topic.uid, including for topics that carry
        // anonymous data.
        topic_user_pic.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewUserCenterAct.class);
            intent.putExtra("uid", topic.uid);
            mContext.startActivity(intent);
        });
    }

    /**
     * Created once per holder and reused by every bind. It loads each grid image center-cropped
     * with a placeholder and a fade-in.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage img) {
            //使用Glide加载图片
            Glide.with(context)
                    .load(img.image)
                    .centerCrop()
                    .placeholder(R.mipmap.default_list_item)
                    .crossFade()
                    .into(imageView);

        }

        // Delegates unchanged to the base adapter's view creation.
        @Override
        protected ImageView generateImageView(Context context) {

            return super.generateImageView(context);
        }

        // After the base handling, opens the photo viewer with the full image list and the tapped
        // index, using the holder's Activity rather than the context passed in.
        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> list) {
            super.onItemImageClick(context, index, list);
            Intent intent = new Intent(mContext, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            mContext.startActivity(intent);
        }
    };

    public void setDeleteTopicLisnter(DeleteTopicLisnter commenfLisnter) {
        this.commendLisnter = commenfLisnter;
    }

    /**
     * Empty or null text hides the view; otherwise the text is set and the view shown, so both
     * states are reset on each bind.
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
     * Callback for a completed deletion; doCommend receives the topic that was deleted.
     */
    public interface DeleteTopicLisnter {
        void doCommend(Topic topic);
    }

}
