/*
 * Binds one Topic to a comment_item row and routes its buttons. Glide loads the avatar and a
 * nine-grid of images, and the nickname is cut to a length limit. Content is rendered through
 * WeiBoContentTextUtil, and the bid, recommend and delete controls are set from the topic's
 * paystatus and recommend fields and from the stored user role. Delete and bid taps first ask for
 * confirmation, then pass the topic to the DoSingleClick callback with type 0 or 1. The recommend
 * toggle calls HttpUtil directly and flips the model's field in place.
 */
package cn.teldarel.carnum.holder;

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

import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicImage;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.ui.widgt.LabelView;
import com.teldarel.carnum.ui.widgt.PDCTextView;
import com.teldarel.carnum.ui.widgt.ShapedImageView;
import com.teldarel.carnum.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.carnum.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.carnum.utils.SysTools;
import com.teldarel.carnum.utils.emojUtils.WeiBoContentTextUtil;

import java.util.ArrayList;

/**
 * 帖子/评论的holder
 */
public class CommentHolder extends BaseViewHolder<Topic> {
    /**
     * Taken from the parent, this context is used for Glide, the dialogs, string lookups and every
     * activity launch.
     */
    private Context mContext;
    ShapedImageView topic_user_pic;
    PDCTextView tv_topic_username;
    TextView tv_home_item_time, tv_home_item_content;
    NineGridImageView layout_nine_grid;
    FancyButton btn_submit_bid, btn_show_commend;
    LabelView tv_isBid_tag;
    LinearLayout rl_admin_cor;
    ImageView iv_delete_comment;
    /**
     * Receives confirmed deletes (type 0) and bids (type 1); it is set from outside through
     * setDoSingleClick.
     */
    private DoSingleClick doSingleClick;
    /**
     * One adapter per holder, handed to the grid again on every bind.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage t) {
            // Each image is center-cropped, with default_list_item shown until the URL finishes
            // loading.
            Glide.with(context).load(t.image).
                    centerCrop().
                    placeholder(R.mipmap.default_list_item).
                    crossFade().into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        // A tap opens PhotoViewsActivity with the whole image list under "bean" and the tapped
        // position under "index", so the viewer can start on that image; it launches from
        // mContext, not from the context argument.
        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> list) {
            super.onItemImageClick(context, index, list);
            Intent intent = new Intent(mContext, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            mContext.startActivity(intent);
        }
    };

    /**
     * Inflates comment_item once and looks each view up once; later binds reuse these references.
     */
    public CommentHolder(ViewGroup parent) {
        super(parent, R.layout.comment_item);
        mContext = parent.getContext();
        topic_user_pic = $(R.id.topic_user_pic);
        tv_topic_username = $(R.id.tv_topic_username);
        tv_home_item_time = $(R.id.tv_home_item_time);
        tv_home_item_content = $(R.id.tv_home_item_content);
        layout_nine_grid = $(R.id.layout_nine_comend_item_grid);
        tv_isBid_tag = $(R.id.tv_isBid_tag);
        rl_admin_cor = $(R.id.rl_admin_cor);
        btn_submit_bid = $(R.id.btn_submit_bid);
        btn_show_commend = $(R.id.btn_show_commend);
        iv_delete_comment = $(R.id.iv_delete_comment);
    }

    /**
     * Button colours are reapplied on each bind because the theme colour is read at bind time.
     * Every listener is set here so its lambda captures the topic now being bound, replacing the
     * one from the row's previous use.
     */
    public void setData(final Topic object) {
        super.setData(object);
        btn_show_commend.setBorderColor(ThemeManager.getThemeColor());
        btn_show_commend.setBackgroundColor(Color.TRANSPARENT);
        btn_show_commend.setTextColor(ThemeManager.getThemeColor());

        btn_submit_bid.setBorderColor(ThemeManager.getThemeColor());
        btn_submit_bid.setBackgroundColor(ThemeManager.getThemeColor());
        btn_submit_bid.setTextColor(Color.WHITE);

        Glide.with(mContext).load(object.face_url)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(topic_user_pic);
        // The adapter is set before the image list so setImagesData can draw through imgAdapter.
        layout_nine_grid.setAdapter(imgAdapter);
        layout_nine_grid.setImagesData(object.image_list);
        /**
         * 昵称最多显示十三个汉字的长度
         */
        int letterNum = SysTools.getStrLength("一二三四五六七八九十一二三");
        if (SysTools.getStrLength(object.nickname) > letterNum) {
            StringBuffer sb = new StringBuffer();
            int i = 0;
            // Characters are added one at a time until the measured prefix reaches the limit; the
            // last one can push it past the limit. The i bound ends the loop at the end of the
            // name, and "..." is always appended in this branch.
            while (SysTools.getStrLength(sb.toString()) < letterNum && i < object.nickname.length()) {
                sb.append(object.nickname.charAt(i));
                i++;
            }
            sb.append("...");
            tv_topic_username.setText(sb.toString());
        } else {
            tv_topic_username.setText(object.nickname);
        }
        // The date is followed by two spaces, "来自" and the device name.
        tv_home_item_time.setText(object.dateline + "  来自" + object.fromdevice);
        // Null or empty content hides the text view. The else branch makes it visible again,
        // because a recycled row may have been hidden.
        if (TextUtils.isEmpty(object.content)) {
            tv_home_item_content.setVisibility(View.GONE);
        } else {
            tv_home_item_content.setVisibility(View.VISIBLE);
            // Html.fromHtml strips the markup, and both the raw and the plain text go to
            // WeiBoContentTextUtil, whose result becomes the shown text.
            String content = Html.fromHtml(object.content).toString();
            tv_home_item_content.setText(WeiBoContentTextUtil.getWeiBoContent(object.content, content,
                    mContext, tv_home_item_content));
        }
        // A paystatus of "3" shows "已中标" and disables the bid button. Any other value restores the
        // "中标" label and the enabled state, which a recycled row may have lost.
        if ("3".equals(object.paystatus)) {
            btn_submit_bid.setText("已中标");
            btn_submit_bid.setEnabled(false);
        } else {
            btn_submit_bid.setText("中标");
            btn_submit_bid.setEnabled(true);
        }
        // The won tag needs both paystatus "3" and user role "2".
        if ("3".equals(object.paystatus) && "2".equals(PdcSPUtils.getUserRole())) {
            tv_isBid_tag.setVisibility(View.VISIBLE);
        } else {
            tv_isBid_tag.setVisibility(View.GONE);
        }
        // Role "2" shows the admin row and the delete icon; every other role hides both.
        if ("2".equals(PdcSPUtils.getUserRole())) {
            rl_admin_cor.setVisibility(View.VISIBLE);
            iv_delete_comment.setVisibility(View.VISIBLE);
        } else {
            iv_delete_comment.setVisibility(View.GONE);
            rl_admin_cor.setVisibility(View.GONE);
        }
        // A recommend of "0" shows the str_commend_disappear label; any other value, null
        // included, shows str_commend_undisappear.
        if ("0".equals(object.recommend)) {
            btn_show_commend.setText(mContext.getString(R.string.str_commend_disappear));
        } else {
            btn_show_commend.setText(mContext.getString(R.string.str_commend_undisappear));
        }
        // Nothing is deleted here: confirming the dialog only calls doSth(object, 0).
        iv_delete_comment.setOnClickListener(view -> new MaterialDialog.Builder(mContext)
                .title(R.string.dig_title_notice)
                .content(R.string.str_sure_delete)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> doSingleClick.doSth(object, 0))
                .show());
        // Confirming calls doSth(object, 1); cancelling does nothing.
        btn_submit_bid.setOnClickListener(view -> {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.dig_title_notice)
                    .content(R.string.str_sure_draw)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> doSingleClick.doSth(object, 1))
                    .show();
        });
        // The opposite value is sent with showComment(tid, value), then object.recommend and the
        // label are changed in the same click. Because the model itself is updated, a later rebind
        // of this topic shows the new state. For example, "0" sends "1", stores "1" and shows
        // str_commend_undisappear.
        btn_show_commend.setOnClickListener(view -> {
            if ("0".equals(object.recommend)) {
                HttpUtil.getInstance().showComment(object.tid, "1");
                object.recommend = "1";
                btn_show_commend.setText(mContext.getString(R.string.str_commend_undisappear));
            } else {
                HttpUtil.getInstance().showComment(object.tid, "0");
                object.recommend = "0";
                btn_show_commend.setText(mContext.getString(R.string.str_commend_disappear));
            }
        });
        // Tapping the avatar opens NewUserCenterAct with the topic's uid under "uid".
        topic_user_pic.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewUserCenterAct.class);
            intent.putExtra("uid", object.uid);
            mContext.startActivity(intent);
        });
    }

    /**
     * Must be called before the user can confirm a delete or bid, since the dialogs' positive
     * handlers call this field.
     */
    public void setDoSingleClick(DoSingleClick doSingleClick) {
        this.doSingleClick = doSingleClick;
    }

    /**
     * The type argument is 0 for delete and 1 for bid, matching the two dialogs in setData.
     */
    public interface DoSingleClick {
        void doSth(Topic topic, int type);
    }
}
