/*
 * Fills a topic's header with the author's avatar, name, time and device, place, car, body text,
 * an image grid, the first order's line, and two horizontal lists of users from a dig record.
 * onFinishInflate binds the child views, so setData and setDigList only work once the layout has
 * been inflated. setData fills the topic parts and uses the status from PermissionUtil to decide
 * whether the order row may appear. setDigList toggles the user rows and their divider and hands
 * each list to setDigData, which installs a new adapter. The shared imgAdapter draws grid images
 * with Glide and opens PhotoViewsActivity when an image is tapped.
 */
package com.teldarel.paodingche.ui.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldarel.paodingche.support.permission.PermissionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.DigAdapter;
import com.teldarel.paodingche.model.NewDigInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicImage;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.paodingche.ui.widgt.PDCTextView;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;
import com.teldarel.paodingche.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.paodingche.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.paodingche.utils.SysTools;
import com.teldarel.paodingche.utils.emojUtils.WeiBoContentTextUtil;

import java.util.ArrayList;

public class TopicHeaderView extends LinearLayout {

    @BindView(R.id.topic_user_pic)
    ShapedImageView topicUserPic;
    @BindView(R.id.tv_topic_username)
    PDCTextView tvTopicUsername;
    @BindView(R.id.iv_home_item_user_gender)
    ImageView ivHomeItemUserGender;
    @BindView(R.id.tv_home_item_time)
    TextView tvHomeItemTime;
    @BindView(R.id.tv_home_item_user_place)
    TextView tvHomeItemUserPlace;
    @BindView(R.id.tv_home_item_car)
    TextView tvHomeItemCar;
    @BindView(R.id.tv_home_item_content)
    TextView tvHomeItemContent;
    @BindView(R.id.layout_nine_detail_grid)
    NineGridImageView layoutNineGrid;
    @BindView(R.id.tv_find_matser_price_tips)
    TextView tvFindMatserPriceTips;
    @BindView(R.id.tv_find_matser_price_status)
    TextView tvFindMatserPriceStatus;
    @BindView(R.id.rl_find_master_content)
    RelativeLayout rlFindMasterContent;

    @BindView(R.id.rl_dig_content)
    LinearLayout rl_dig_content;
    @BindView(R.id.ll_dig_master)
    LinearLayout ll_dig_master;
    @BindView(R.id.ll_trash_car)
    LinearLayout ll_trash_car;
    @BindView(R.id.divider_dig1)
    View divider_dig1;
    @BindView(R.id.ry_dig_master)
    RecyclerView ry_dig_master;
    @BindView(R.id.ry_belittle_car)
    RecyclerView ry_belittle_car;

    private boolean isDig = false;

    /**
     * One adapter instance serves the grid on every setData call; each image is center-cropped,
     * with a placeholder shown while it loads.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage model) {
            Glide.with(context).load(model.image).centerCrop().placeholder(R.mipmap.default_list_item).crossFade().into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        // The whole list and the tapped position are sent, so the viewer opens on the tapped image
        // and can page through the rest; tapping the third of five images sends index 2 with all
        // five items.
        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> list) {
            super.onItemImageClick(context, index, list);
            Intent intent = new Intent(context, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            context.startActivity(intent);

        }
    };

    public TopicHeaderView(Context context) {
        super(context);
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * The whole dig block is hidden only when all three lists are empty. users_dig counts toward
     * that check but has no row of its own, so with only users_dig filled the block shows with
     * both rows gone. Example: with users_all at 3 and users_cai at 0, the master row shows and
     * the trash row and divider are hidden.
     */
    public void setDigList(Activity from, NewDigInfo data) {
        if (data.getUsers_all().size() == 0 && data.getUsers_cai().size() == 0 && data.getUsers_dig().size() == 0) {
            rl_dig_content.setVisibility(View.GONE);
        } else {
            if (data.getUsers_all().size() > 0) {
                ll_dig_master.setVisibility(VISIBLE);
                setDigData(from, ry_dig_master, data.getUsers_all());
            } else {
                ll_dig_master.setVisibility(GONE);
            }
            if (data.getUsers_cai().size() > 0) {
                ll_trash_car.setVisibility(VISIBLE);
                setDigData(from, ry_belittle_car, data.getUsers_cai());
            } else {
                ll_trash_car.setVisibility(GONE);
            }

            // The divider separates the two rows, so it appears only when both rows are visible.
            if (data.getUsers_all().size() > 0 && data.getUsers_cai().size() > 0) {
                divider_dig1.setVisibility(VISIBLE);
            } else {
                divider_dig1.setVisibility(GONE);
            }
            rl_dig_content.setVisibility(View.VISIBLE);
        }

    }

    public void setData(Activity from, Topic data) {
        PermissionUtil.getInstance().getFunction("PayFeeTip1", tvFindMatserPriceTips, 0, from);
        // getFunction is also given the view it applies to; the status it returns is kept for the
        // order-row checks below, where a status of 2 always hides the row.
        int status = PermissionUtil.getInstance().getFunction("PayFeeTip2", rlFindMasterContent, 0, from);
        if (status == 2) {
            rlFindMasterContent.setVisibility(View.GONE);
        } else {
            if (data.order_topics.size() > 0)
                rlFindMasterContent.setVisibility(View.VISIBLE);
            else
                rlFindMasterContent.setVisibility(View.GONE);
        }
        // With no images the grid is hidden, and no adapter or data is set on it.
        if (data.image_list.size() > 0) {
            layoutNineGrid.setVisibility(View.VISIBLE);
            layoutNineGrid.setAdapter(imgAdapter);
            layoutNineGrid.setImagesData(data.image_list);
        } else {
            layoutNineGrid.setVisibility(View.GONE);
        }

        // maxStr is the SysTools measure of a fixed 13-character sample string, the budget a
        // nickname may use before it is cut.
        int maxStr = SysTools.getStrLength("一二三四五六七八九十一二三");
        if (SysTools.getStrLength(data.nickname) > maxStr) {
            int countStr = 0;
            int i = 0;
            StringBuffer sb = new StringBuffer();
            // Characters are added one at a time and the prefix is measured again, stopping once
            // the budget is reached or the name runs out; the last character added may push the
            // measure past maxStr. If each character measured one unit, maxStr would be 13 and a
            // 20-character name would keep 13 characters plus "...".
            while (countStr < maxStr && i < data.nickname.length()) {
                sb.append(data.nickname.charAt(i));
                i++;
                countStr = SysTools.getStrLength(sb.toString());
            }
            sb.append("...");
            tvTopicUsername.setText(sb.toString());
        } else {
            tvTopicUsername.setText(data.nickname);
        }
        Glide.with(from).load(data.face_url).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(topicUserPic);
        tvHomeItemTime.setText(data.dateline + "  来自" + data.fromdevice);
        setVisible(data.baidupoicon, tvHomeItemUserPlace);
        tvHomeItemCar.setText(data.carname);
        // Html.fromHtml strips the markup to plain text; both the raw and the plain content go to
        // WeiBoContentTextUtil, which builds the text that is shown.
        String content = Html.fromHtml(data.content).toString();
        tvHomeItemContent.setText(WeiBoContentTextUtil.getWeiBoContent(data.content, content, from, tvHomeItemContent));
        // This block sets the order row's final visibility from the status and order_topics. It
        // shows only the first order.
        if (data.order_topics.size() > 0) {
            rlFindMasterContent.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
            tvFindMatserPriceTips.setText(data.order_topics.get(0).orderaction + "  " + data.order_topics.get(0).totalmoney);
            tvFindMatserPriceStatus.setText(data.order_topics.get(0).paystatustext);
        } else {
            rlFindMasterContent.setVisibility(GONE);
        }
    }

    /**
     * Hides the view for null or empty text; otherwise it shows the view with that text.
     */
    private void setVisible(String result, TextView textResult) {
        if (TextUtils.isEmpty(result)) {
            textResult.setVisibility(GONE);
        } else {
            textResult.setText(result);
            textResult.setVisibility(View.VISIBLE);
        }
    }

    //点赞删除车数据
    private void setDigData(Activity activity, RecyclerView container, ArrayList<UserInfo> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        container.setLayoutManager(layoutManager);
        DigAdapter adapter = new DigAdapter(R.layout.dig_item, list);
        container.setAdapter(adapter);

    }
}
