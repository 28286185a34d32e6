/*
 * Binds one Topic into a comment row: avatar, shortened nickname, time and device line, rich
 * content, a nine-image grid, and admin controls for bidding, hiding and deleting. The constructor
 * looks up every view once. setData then restyles the two FancyButtons from ThemeManager, fills
 * the views and attaches fresh click listeners for the current topic, so a reused holder never
 * acts on an earlier item. Confirmed delete and bid dialogs are passed to the DoSingleClick
 * callback with codes 0 and 1, and the owner supplies that callback through setDoSingleClick.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicImage;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.LabelView;
import com.teldarel.paodingche.ui.widgt.PDCTextView;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;
import com.teldarel.paodingche.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.paodingche.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.paodingche.utils.SysTools;
import com.teldarel.paodingche.utils.emojUtils.WeiBoContentTextUtil;

import java.util.ArrayList;

public class CommentHolder extends BaseViewHolder<Topic> {
    private Context mContext;
    ShapedImageView topic_user_pic;
    PDCTextView tv_topic_username;
    TextView tv_home_item_time;
    TextView tv_home_item_content;
    NineGridImageView layout_nine_grid;
    LabelView tv_isBid_tag;
    LinearLayout rl_admin_cor;
    FancyButton btn_submit_bid;
    FancyButton btn_show_commend;
    ImageView iv_delete_comment;

    private DoSingleClick doSingleClick;

    /**
     * Every bind of this holder uses this one adapter. onDisplayImage loads each TopicImage's
     * image center-cropped with a placeholder. A tap opens PhotoViewsActivity with the whole list
     * under "bean" and the tapped position under "index".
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
            // Starts the activity from the holder's mContext rather than the callback's context
            // argument. The constructor assigns mContext before any tap can happen.
            Intent intent = new Intent(mContext, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            mContext.startActivity(intent);
        }
    };

    public CommentHolder(ViewGroup parent) {
        super(parent, R.layout.comment_item);
        mContext = parent.getContext();
        topic_user_pic = (ShapedImageView) $(R.id.touch_outside);
        tv_topic_username = (PDCTextView) $(R.id.tv_total_pay_cash);
        tv_home_item_time = (TextView) $(R.id.tv_home_item_user_place);
        tv_home_item_content = (TextView) $(R.id.tv_home_item_dig);
        layout_nine_grid = (NineGridImageView) $(R.id.layout_nine_detail_grid);
        tv_isBid_tag = (LabelView) $(R.id.tv_isSelf_delete);
        rl_admin_cor = (LinearLayout) $(R.id.rl_bottom);
        btn_submit_bid = (FancyButton) $(R.id.btn_submit_bid);
        btn_show_commend = (FancyButton) $(R.id.btn_show_commend);
        iv_delete_comment = (ImageView) $(R.id.iv_delete_comment);

    }


    @Override
    public void setData(final Topic topic) {
        super.setData(topic);
        // Styling is applied again on every bind so the buttons follow the current theme color.
        // The recommend button is outlined (transparent fill, theme border and text). The bid
        // button is filled with the theme color and has white text.
        btn_show_commend.setBorderColor(ThemeManager.getThemeColor());
        btn_show_commend.setBackgroundColor(Color.TRANSPARENT);
        btn_show_commend.setTextColor(ThemeManager.getThemeColor());
        btn_submit_bid.setBorderColor(ThemeManager.getThemeColor());
        btn_submit_bid.setBackgroundColor(ThemeManager.getThemeColor());
        btn_submit_bid.setTextColor(Color.WHITE);
        // The default avatar shows until the load from face_url finishes. DiskCacheStrategy.ALL
        // keeps both the source and the resized image on disk.
        Glide.with(mContext)
                .load(topic.face_url)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(topic_user_pic);
        layout_nine_grid.setAdapter(imgAdapter);
        layout_nine_grid.setImagesData(topic.image_list);
        //处理字数多的问题
        int textLength = SysTools.getStrLength("一二三四五六七八九十一二三");
        if (SysTools.getStrLength(topic.nickname) > textLength) {
            // Characters are copied one at a time until the prefix measures at least the limit, so
            // the last character appended can carry it past the limit. If the nickname runs out
            // first, charAt throws and the loop stops. This branch always ends with "..." added.
            StringBuffer sb = new StringBuffer();
            int j = 0;
            while (SysTools.getStrLength(sb.toString()) < textLength) {
                try {
                    sb.append(topic.nickname.charAt(j));
                    j++;
                } catch (StringIndexOutOfBoundsException e) {
                    break;
                }
            }
            sb.append("...");
            tv_topic_username.setText(sb.toString());
        } else {
            tv_topic_username.setText(topic.nickname);

        }
        // Joins dateline and fromdevice with two spaces and a fixed label. By Java string
        // concatenation, a null field shows as "null".
        tv_home_item_time.setText(topic.dateline + "  来自" + topic.fromdevice);
        // Null or empty content hides the view. Otherwise the view is made visible again, because
        // a reused row may have been hidden.
        if (TextUtils.isEmpty(topic.content)) {
            tv_home_item_content.setVisibility(View.GONE);
        } else {
            tv_home_item_content.setVisibility(View.VISIBLE);
            // Html.fromHtml strips the markup to plain text. Both the raw and the plain forms go
            // to WeiBoContentTextUtil, which builds the text shown in this view.
            String content = Html.fromHtml(topic.content).toString();
            tv_home_item_content.setText(WeiBoContentTextUtil.getWeiBoContent(topic.content, content, mContext, tv_home_item_content));
        }
        // A paystatus of "3" locks the bid button and gives it the done label. Any other value,
        // null included, enables it again. Both branches set the text and the enabled state, so a
        // reused row keeps nothing from the previous topic.
        if ("3".equals(topic.paystatus)) {
            btn_submit_bid.setText("已中标");
            btn_submit_bid.setEnabled(false);
        } else {
            btn_submit_bid.setText("中标");
            btn_submit_bid.setEnabled(true);
        }
        // The bid tag needs both paystatus "3" and user role "2" from PdcSPUtils. The admin row
        // and delete icon below depend on the role alone.
        if ("3".equals(topic.paystatus) && ("2".equals(PdcSPUtils.getUserRole()))) {
            tv_isBid_tag.setVisibility(View.VISIBLE);
        } else {
            tv_isBid_tag.setVisibility(View.GONE);
        }
        if ("2".equals(PdcSPUtils.getUserRole())) {
            rl_admin_cor.setVisibility(View.VISIBLE);
            iv_delete_comment.setVisibility(View.VISIBLE);
        } else {
            iv_delete_comment.setVisibility(View.GONE);
            rl_admin_cor.setVisibility(View.GONE);
        }
        // Only recommend "0" selects the first label; null or any other value selects the second.
        if ("0".equals(topic.recommend)) {
            btn_show_commend.setText(mContext.getString(R.string.str_commend_disappear));
        } else {
            btn_show_commend.setText(mContext.getString(R.string.str_commend_undisappear));
        }
        // Each listener is replaced on every bind and captures this topic. Confirming either
        // dialog calls doSingleClick directly, so setDoSingleClick must be called first. The
        // delete dialog passes code 0 and the bid dialog passes code 1.
        iv_delete_comment.setOnClickListener(v -> {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.dig_title_notice)
                    .content(R.string.str_sure_delete)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> doSingleClick.doSth(topic, 0)).show();
        });
        btn_submit_bid.setOnClickListener(v -> {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.dig_title_notice)
                    .content(R.string.str_sure_draw)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> doSingleClick.doSth(topic, 1)).show();
        });
        // Toggles recommend between "0" and "1". It sends the new value for topic.tid through
        // HttpUtil, then updates the model and the label at once, without checking any result. Any
        // value other than "0" is treated as shown and sends "0".
        btn_show_commend.setOnClickListener(v -> {
            if ("0".equals(topic.recommend)) {
                HttpUtil.getInstance().showComment(topic.tid, "1");
                topic.recommend = "1";
                btn_show_commend.setText(mContext.getString(R.string.str_commend_undisappear));
            } else {
                HttpUtil.getInstance().showComment(topic.tid, "0");
                topic.recommend = "0";
                btn_show_commend.setText(mContext.getString(R.string.str_commend_disappear));
            }
        });
        // Tapping the avatar opens NewUserCenterAct with the topic's uid under "uid".
        topic_user_pic.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewUserCenterAct.class);
            intent.putExtra("uid", topic.uid);
            mContext.startActivity(intent);
        });

    }

    public void setDoSingleClick(DoSingleClick doSingleClick) {
        this.doSingleClick = doSingleClick;
    }

    /**
     * The list owner implements this to act on a confirmed dialog. id is 0 from the delete dialog
     * and 1 from the bid dialog.
     */
    public interface DoSingleClick {
        void doSth(Topic topicDetail, int id);
    }
}
