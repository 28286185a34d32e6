/*
 * Binds one comment row of a list: avatar, shortened nickname, time and device, rich content, a
 * nine-image grid, and moderation controls whose visibility depends on the stored user role. Each
 * setData call sets every view in both branches of each condition and re-attaches click listeners
 * that capture the current Topic, so a reused row keeps nothing from its previous item. Delete and
 * bid actions raise a confirm dialog and then pass the topic to the DoSingleClick callback, which
 * must be set through setDoSingleClick before a dialog is confirmed. The recommend toggle instead
 * calls HttpUtil itself and updates the topic in place.
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicImage;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.ui.widgt.LabelView;
import com.teldarel.findcarowner.ui.widgt.PDCTextView;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;
import com.teldarel.findcarowner.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.findcarowner.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.findcarowner.utils.SysTools;
import com.teldarel.findcarowner.utils.emojUtils.WeiBoContentTextUtil;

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
	/**
	 * Receives confirmed delete (0) and bid (1) actions; it is read only when a dialog's confirm
	 * button is pressed.
	 */
	private DoSingleClick doSingleClick;

	/**
	 * Shared by every bind: images load center-cropped behind a placeholder, and a tap opens the
	 * photo viewer with the whole list and the tapped index.
	 */
	private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
		@Override
		protected void onDisplayImage(Context context, ImageView imageView, TopicImage image) {
			Glide.with(context).load(image.image).centerCrop().placeholder(R.mipmap.default_list_item).crossFade()
					.into(imageView);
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

	public CommentHolder(ViewGroup parent) {
		super(parent, R.layout.comment_item);
		this.mContext = parent.getContext();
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

	@Override
	public void setData(Topic topic) {
		super.setData(topic);
		// Theme colours are applied again on every bind. The recommend button is outlined, with a
		// transparent fill and theme-coloured text, and the bid button is filled with the theme
		// colour and has white text.
		btn_show_commend.setBorderColor(ThemeManager.getThemeColor());
		btn_show_commend.setBackgroundColor(0x00000000);
		btn_show_commend.setTextColor(ThemeManager.getThemeColor());

		btn_submit_bid.setBorderColor(ThemeManager.getThemeColor());
		btn_submit_bid.setBackgroundColor(ThemeManager.getThemeColor());
		btn_submit_bid.setTextColor(0xFFFFFFFF);

		Glide.with(mContext).load(topic.face_url).placeholder(R.mipmap.default_user_face)
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(topic_user_pic);

		layout_nine_grid.setAdapter(imgAdapter);
		layout_nine_grid.setImagesData(topic.image_list);

		// Nicknames wider than the measured width of this reference string are cut. The loop adds
		// characters while the prefix measures less than the limit, so it stops at the first
		// prefix that reaches or passes it, then appends an ellipsis. Shorter or equal names are
		// shown unchanged.
		String testStr = "一二三四五六七八九十一二三";
		int maxLength = SysTools.getStrLength(testStr);
		if (SysTools.getStrLength(topic.nickname) > maxLength) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; SysTools.getStrLength(sb.toString()) < maxLength
					&& i < topic.nickname.length(); i++) {
				sb.append(topic.nickname.charAt(i));
			}
			sb.append("...");
			tv_topic_username.setText(sb.toString());
		}
		else {
			tv_topic_username.setText(topic.nickname);
		}
		tv_home_item_time.setText(topic.dateline + "  " + "来自" + topic.fromdevice);
		// The plain text from Html.fromHtml is passed with the raw content to WeiBoContentTextUtil
		// to build the shown text; empty or null content hides the view.
		if (!TextUtils.isEmpty(topic.content)) {
			tv_home_item_content.setVisibility(View.VISIBLE);
			String orginal = Html.fromHtml(topic.content).toString();
			tv_home_item_content
					.setText(WeiBoContentTextUtil.getWeiBoContent(topic.content, orginal, mContext, tv_home_item_content));
		}
		else {
			tv_home_item_content.setVisibility(View.GONE);
		}

		// paystatus "3" disables the bid button and swaps its label. Any other value restores the
		// enabled button, which a reused row needs.
		if ("3".equals(topic.paystatus)) {
			btn_submit_bid.setText("已中标");
			btn_submit_bid.setEnabled(false);
		}
		else {
			btn_submit_bid.setText("中标");
			btn_submit_bid.setEnabled(true);
		}
		// The tag shows only when paystatus is "3" and the stored role is "2"; role "2" alone also
		// reveals the moderation row and delete icon below.
		if ("3".equals(topic.paystatus) && "2".equals(PdcSPUtils.getUserRole())) {
			tv_isBid_tag.setVisibility(View.VISIBLE);
		}
		else {
			tv_isBid_tag.setVisibility(View.GONE);
		}

		if ("2".equals(PdcSPUtils.getUserRole())) {
			rl_admin_cor.setVisibility(View.VISIBLE);
			iv_delete_comment.setVisibility(View.VISIBLE);
		}
		else {
			iv_delete_comment.setVisibility(View.GONE);
			rl_admin_cor.setVisibility(View.GONE);
		}

		if ("0".equals(topic.recommend)) {
			btn_show_commend.setText(mContext.getString(R.string.str_commend_disappear));
		}
		else {
			btn_show_commend.setText(mContext.getString(R.string.str_commend_undisappear));
		}

		// Deleting only confirms and then reports action 0 for this topic; the holder removes
		// nothing itself.
		iv_delete_comment.setOnClickListener(v -> {
			new MaterialDialog.Builder(mContext).title(R.string.dig_title_notice).content(R.string.str_sure_delete)
					.positiveText(R.string.confirm).negativeText(R.string.cancel)
					.onPositive((dialog1, which) -> {
				doSingleClick.doSth(topic, 0);
			}).show();
		});
		// Bidding likewise confirms first, then reports action 1.
		btn_submit_bid.setOnClickListener(v -> {
			new MaterialDialog.Builder(mContext).title(R.string.dig_title_notice).content(R.string.str_sure_draw)
					.positiveText(R.string.confirm).negativeText(R.string.cancel)
					.onPositive((dialog1, which) -> {
				doSingleClick.doSth(topic, 1);
			}).show();
		});
		// Flips recommend. "0" sends "1", and any other value, null included, sends "0". The new
		// value is also written into the bound Topic and the label, so a later tap flips it back.
		btn_show_commend.setOnClickListener(v -> {
			if ("0".equals(topic.recommend)) {
				HttpUtil.getInstance().showComment(topic.tid, "1");
				topic.recommend = "1";
				btn_show_commend.setText(mContext.getString(R.string.str_commend_undisappear));
			}
			else {
				HttpUtil.getInstance().showComment(topic.tid, "0");
				topic.recommend = "0";
				btn_show_commend.setText(mContext.getString(R.string.str_commend_disappear));
			}
		});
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
	 * doWhat is 0 for delete and 1 for bid as sent here, and the first argument is the whole
	 * Topic.
	 */
	public interface DoSingleClick {
		void doSth(Topic id, int doWhat);
	}
}
