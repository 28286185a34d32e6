/*
 * A header layout for a topic detail screen that fills itself from a Topic and a NewDigInfo. Both
 * setters read the view fields that onFinishInflate binds, so they must run after inflation
 * finishes. setData fills in the author row, the rich content, the nine-image grid and the first
 * order entry. The order entry is shown or hidden by a PermissionUtil result. setDigList shows up
 * to two horizontal user lists and a divider, depending on which lists have entries. Tapping a
 * grid image opens PhotoViewsActivity with the whole image list and the tapped index.
 */
package com.teldarel.findcarowner.ui.activity.topic;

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

import cn.teldarel.findcarowner.support.permission.PermissionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.DigAdapter;
import com.teldarel.findcarowner.model.NewDigInfo;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicImage;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.findcarowner.ui.widgt.PDCTextView;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;
import com.teldarel.findcarowner.ui.widgt.nineimage.NineGridImageView;
import com.teldarel.findcarowner.ui.widgt.nineimage.NineGridImageViewAdapter;
import com.teldarel.findcarowner.utils.SysTools;
import com.teldarel.findcarowner.utils.emojUtils.WeiBoContentTextUtil;

import java.util.ArrayList;

/**
 * 自定义头部view
 */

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
        // Fills every @BindView field through TopicHeaderView_ViewBinding. Until this runs, those
        // fields are null and both setters would fail.
        ButterKnife.bind(this);
    }

    /**
     * The whole dig block is hidden only when all three lists are empty. users_dig only counts
     * toward that check and is never shown. For example, all=3, cai=0, dig=0 gives a visible
     * block, a visible master row, a hidden trash row and no divider.
     */
    public void setDigList(Activity mActivity, NewDigInfo digList) {
        if (digList.getUsers_all().size() == 0 && digList.getUsers_cai().size() == 0 && digList.getUsers_dig().size() == 0) {
            rl_dig_content.setVisibility(GONE);
        } else {
            if (digList.getUsers_all().size() > 0) {
                ll_dig_master.setVisibility(VISIBLE);
                setDigData(mActivity, ry_dig_master, digList.getUsers_all());
            } else {
                ll_dig_master.setVisibility(GONE);
            }

            if (digList.getUsers_cai().size() > 0) {
                ll_trash_car.setVisibility(VISIBLE);
                setDigData(mActivity, ry_belittle_car, digList.getUsers_cai());
            } else {
                ll_trash_car.setVisibility(GONE);
            }
            //只有在内容都存在并且都有数据才展示横线
            if (digList.getUsers_all().size() > 0 && digList.getUsers_cai().size() > 0) {
                divider_dig1.setVisibility(VISIBLE);
            } else {
                divider_dig1.setVisibility(GONE);
            }
            // The outer block is made visible only after each row and the divider have been set,
            // so it never shows a half-configured state.
            rl_dig_content.setVisibility(VISIBLE);
        }
    }

    public void setData(Activity mActivity, Topic topic) {
        // The return value for the tips view is not used. Only the second call's result decides
        // whether the order block is shown.
        PermissionUtil.getInstance().getFunction("PayFeeTip1", tvFindMatserPriceTips,0, mActivity);

        // permissionFind is kept for the visibility check just below and for the second check at
        // the end of setData.
        int permissionFind = PermissionUtil.getInstance().getFunction("PayFeeTip2", rlFindMasterContent,0, mActivity);
        // A result of 2 hides the order block here, and the end of setData keeps it hidden.
        if (permissionFind == 2 || topic.order_topics.size() <= 0) {
            rlFindMasterContent.setVisibility(GONE);
        } else {
            rlFindMasterContent.setVisibility(VISIBLE);
        }

        // The adapter is set before the image data so that the grid has onDisplayImage ready for
        // every item it lays out.
        if (topic.image_list.size() > 0) {
            layoutNineGrid.setVisibility(VISIBLE);
            layoutNineGrid.setAdapter(imgAdapter);
            layoutNineGrid.setImagesData(topic.image_list);
        } else {
            layoutNineGrid.setVisibility(GONE);
        }

        // maxLength is the SysTools.getStrLength measure of this fixed 13-character string, and it
        // is the cap for the displayed nickname.
        String limit = "一二三四五六七八九十一二三";
        int maxLength = SysTools.getStrLength(limit);
        if (SysTools.getStrLength(topic.nickname) > maxLength) {
            // 截断过长的昵称并追加省略号
            StringBuffer buffer = new StringBuffer();
            // The length check runs before each append, so the loop stops at the first prefix
            // whose measure reaches maxLength, or when the nickname runs out. The cut text can
            // therefore equal the cap but not go past it by more than one character.
            for (int i = 0; ; i++) {
                if (SysTools.getStrLength(buffer.toString()) >= maxLength || i >= topic.nickname.length())
                    break;
                buffer.append(topic.nickname.charAt(i));
            }
            buffer.append("...");

            tvTopicUsername.setText(buffer.toString());
        } else {
            tvTopicUsername.setText(topic.nickname);

        }

        // The avatar shows the default face while loading or on failure, and both source and
        // resized images are cached on disk.
        Glide.with(mActivity)
                .load(topic.face_url)
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(topicUserPic);
        // The two spaces and the literal prefix separate the posting time from the device name in
        // a single TextView.
        tvHomeItemTime.setText(topic.dateline + "  来自" + topic.fromdevice);
        // The place line is hidden when baidupoicon is null or empty; otherwise it shows that
        // text.
        setVisible(topic.baidupoicon, tvHomeItemUserPlace);
        tvHomeItemCar.setText(topic.carname);
        // temp holds the plain-text form of the HTML content. The raw and plain forms are both
        // passed to WeiBoContentTextUtil, which builds the displayed text.
        String temp = Html.fromHtml(topic.content).toString();

        tvHomeItemContent.setText(WeiBoContentTextUtil.getWeiBoContent(topic.content, temp, mActivity, tvHomeItemContent));
        // This repeats the earlier visibility rule and fills in the texts. Only
        // order_topics.get(0) is read, so any later orders are ignored.
        if (permissionFind != 2 && topic.order_topics.size() > 0) {
            rlFindMasterContent.setVisibility(View.VISIBLE);
            tvFindMatserPriceTips.setText(topic.order_topics.get(0).orderaction + "  " + topic.order_topics.get(0).totalmoney);
            tvFindMatserPriceStatus.setText(topic.order_topics.get(0).paystatustext);
        } else {
            rlFindMasterContent.setVisibility(View.GONE);
        }
    }


    /**
     * This is created once per header as a field initializer, and the grid keeps reusing it. Each
     * image is center-cropped and cross-faded in over a list placeholder.
     */
    private NineGridImageViewAdapter<TopicImage> imgAdapter = new NineGridImageViewAdapter<TopicImage>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, TopicImage t) {
            Glide.with(context)
                    .load(t.image)
                    .centerCrop()
                    .placeholder(R.mipmap.default_list_item)
                    .crossFade()
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        // The list is passed through the Serializable overload of putExtra, because ArrayList is
        // Serializable. Each TopicImage must therefore be serializable for the intent to be
        // delivered.
        @Override
        protected void onItemImageClick(Context context, int index, ArrayList<TopicImage> list) {
            super.onItemImageClick(context, index, list);
            Intent intent = new Intent(context, PhotoViewsActivity.class);
            intent.putExtra("bean", list);
            intent.putExtra("index",index);
            context.startActivity(intent);
        }
    };

    /**
     * A null or empty result hides the view. Otherwise the view gets the text and is made visible.
     */
    private void setVisible(String result, TextView v) {
        if (TextUtils.isEmpty(result)) {
            v.setVisibility(GONE);
        } else {
            v.setText(result);
            v.setVisibility(VISIBLE);
        }
    }

    /**
     * Each call installs a new horizontal LinearLayoutManager and a new DigAdapter. This replaces
     * whatever the RecyclerView showed before, so calling setDigList again does not stack old
     * data.
     */
    private void setDigData(Activity mActivity, RecyclerView contianer, ArrayList<UserInfo> data) {
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contianer.setLayoutManager(layoutManager);
        DigAdapter adapter = new DigAdapter(R.layout.dig_item, data);
        // 设置适配器
        contianer.setAdapter(adapter);
    }
}
