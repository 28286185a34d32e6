/*
 * Fills a topic detail header from a Topic and a NewDigInfo. Once inflation has bound the view
 * fields, the host calls setData to show the author, time, place, car, rich content, image grid
 * and order strip. It calls setDigList to show the rows of users who reacted. The image grid uses
 * the shared imgAdapter field, which loads thumbnails with Glide and opens PhotoViewsActivity on a
 * tap, while each reaction row gets a fresh horizontal DigAdapter from setDigData. Both setters
 * assume onFinishInflate has already run, since every widget they touch is a bound field.
 */
package com.teldarel.carnum.ui.activity.topic;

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

import cn.teldarel.carnum.support.permission.PermissionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.DigAdapter;
import com.teldarel.carnum.model.NewDigInfo;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicImage;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.carnum.ui.widgt.PDCTextView;
import com.teldarel.carnum.ui.widgt.ShapedImageView;
import com.teldarel.carnum.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.carnum.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.carnum.utils.SysTools;
import com.teldarel.carnum.utils.emojUtils.WeiBoContentTextUtil;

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
        // Binding must happen here, after the children exist; before it every view field is null
        // and both setters would fail.
        ButterKnife.bind(this);
    }

    /**
     * Shows up to two rows: users_all in ry_dig_master and users_cai in ry_belittle_car. users_dig
     * only counts toward the all-empty test, so if it alone has entries the container shows with
     * both rows hidden. Example: all=3 and cai=0 shows the first row only and hides the divider.
     */
    public void setDigList(Activity mActivity, NewDigInfo datas) {
        if (datas.getUsers_all().size() == 0 && datas.getUsers_cai().size() == 0 && datas.getUsers_dig().size() == 0) {
            rl_dig_content.setVisibility(View.GONE);
        } else {
            if (datas.getUsers_all().size() > 0) {
                ll_dig_master.setVisibility(View.VISIBLE);
                setDigData(mActivity, ry_dig_master, datas.getUsers_all());
            } else {
                ll_dig_master.setVisibility(View.GONE);
            }
            if (datas.getUsers_cai().size() > 0) {
                ll_trash_car.setVisibility(View.VISIBLE);
                setDigData(mActivity, ry_belittle_car, datas.getUsers_cai());
            } else {
                ll_trash_car.setVisibility(View.GONE);
            }
            // The divider sits between the two rows, so it shows only when both rows are visible.
            if (datas.getUsers_all().size() > 0 && datas.getUsers_cai().size() > 0) {
                divider_dig1.setVisibility(View.VISIBLE);
            } else {
                divider_dig1.setVisibility(View.GONE);
            }
            rl_dig_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects order_topics and image_list to be non-null, because their sizes are read without a
     * check.
     */
    public void setData(Activity activity, Topic topicsBean) {
        PermissionUtil.getInstance().getFunction("PayFeeTip1", tvFindMatserPriceTips, 0, activity);
        // A returned role of 2 hides the order strip in both visibility checks in this method.
        int role = PermissionUtil.getInstance().getFunction("PayFeeTip2", rlFindMasterContent, 0, activity);
        if (role == 2 || topicsBean.order_topics.size() <= 0)
            rlFindMasterContent.setVisibility(View.GONE);
        else
            rlFindMasterContent.setVisibility(View.VISIBLE);

        // An empty image list only hides the grid and leaves its adapter and data as they were.
        if (topicsBean.image_list.size() > 0) {
            layoutNineGrid.setVisibility(VISIBLE);
            layoutNineGrid.setAdapter(imgAdapter);
            layoutNineGrid.setImagesData(topicsBean.image_list);
        } else {
            layoutNineGrid.setVisibility(GONE);
        }
        // A name whose length, as measured by SysTools.getStrLength, exceeds that of the fixed
        // 13-character reference is cut. Characters are copied one at a time until the copy's
        // measured length reaches the reference's, or the name runs out, and then "..." is
        // appended.
        if (SysTools.getStrLength(topicsBean.nickname) > SysTools.getStrLength("一二三四五六七八九十一二三")) {
            StringBuffer topicName = new StringBuffer();
            int i = 0;
            while (SysTools.getStrLength(topicName.toString()) < SysTools.getStrLength("一二三四五六七八九十一二三") && i < topicsBean.nickname.length()) {
                topicName.append(topicsBean.nickname.charAt(i));
                i++;
            }
            topicName.append("...");
            tvTopicUsername.setText(topicName.toString());
        } else {
            tvTopicUsername.setText(topicsBean.nickname);
        }
        Glide.with(activity).load(topicsBean.face_url).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(topicUserPic);
        // The time line joins the dateline, two spaces, a fixed label and the device name; a null
        // field prints as "null".
        tvHomeItemTime.setText(topicsBean.dateline + "  " + "来自" + topicsBean.fromdevice);
        setVisible(topicsBean.baidupoicon, tvHomeItemUserPlace);
        tvHomeItemCar.setText(topicsBean.carname);
        // The HTML is reduced to plain text, and both the raw and the plain form go to
        // WeiBoContentTextUtil, which builds the text this TextView displays.
        String content = Html.fromHtml(topicsBean.content).toString();
        tvHomeItemContent.setText(WeiBoContentTextUtil.getWeiBoContent(
                topicsBean.content, content, activity, tvHomeItemContent));
        // This sets the strip's visibility again from the role and the order list, and it runs
        // after the check above, so this result is the one that stays. Only the first order is displayed.
        if (topicsBean.order_topics.size() > 0) {
            rlFindMasterContent.setVisibility(role == 2 ? View.GONE : View.VISIBLE);
            tvFindMatserPriceTips.setText(topicsBean.order_topics.get(0).orderaction + "  " + topicsBean.order_topics.get(0).totalmoney);
            tvFindMatserPriceStatus.setText(topicsBean.order_topics.get(0).paystatustext);

        } else {
            rlFindMasterContent.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the view for null or empty text; otherwise it sets the text and makes the view
     * visible.
     */
    private void setVisible(String result, TextView tv) {
        if (TextUtils.isEmpty(result)) {
            tv.setVisibility(GONE);
        } else {
            tv.setText(result);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every setData call shares this adapter through layoutNineGrid.setAdapter. Each cell loads
     * its image with Glide, center-cropped, with a list placeholder and a cross-fade.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage topicImage) {
            Glide.with(context).load(topicImage.image).centerCrop().placeholder(R.mipmap.default_list_item).crossFade().into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            // Keeps the base image view creation; only loading and tapping are customized.
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> list) {
            // A tap opens PhotoViewsActivity with the whole image list under "bean" and the tapped
            // position under "index", so the viewer can start at that image and page through the
            // rest.
            super.onItemImageClick(context, index, list);
            Intent intent = new Intent(context, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    };

    /**
     * Each call installs a new horizontal layout manager and a new DigAdapter over the given list,
     * which replaces whatever the RecyclerView showed before.
     */
    private void setDigData(Activity context, RecyclerView dig, ArrayList<UserInfo> usersAll) {
        LinearLayoutManager layout_manager = new LinearLayoutManager(context);
        layout_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dig.setLayoutManager(layout_manager);
        DigAdapter mRecyclerViewAdapter = new DigAdapter(R.layout.dig_item, usersAll);
        dig.setAdapter(mRecyclerViewAdapter);

    }
}
