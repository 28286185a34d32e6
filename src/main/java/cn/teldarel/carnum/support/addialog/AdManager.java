/*
 * Builds an advertisement popup in one of three modes and hands the inflated view to
 * AnimDialogUtils for an animated show. The modes are a single rounded image loaded by Glide, a
 * WebView showing a URL, or a swipeable pager of ad images with a page indicator. The
 * configuration setters return this for chaining and only store values, and showAdDialog reads
 * every setting when it builds the dialog. showAdDialog sizes the root container from the screen
 * width, padding and aspect ratio, then schedules the animation. dismissAdDialog and pager image
 * clicks close the dialog through the same AnimDialogUtils instance.
 */
package cn.teldarel.carnum.support.addialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.UpdateInfo;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.List;

/**
 * 广告对话框管理类
 *
 */
public class AdManager {

    private Activity context;

    private AnimDialogUtils animDialogUtils;
    private View contentView;

    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private RelativeLayout adRootContent;
    /**
     * Padding in dp, counted once for each side when setRootContainerHeight computes the container
     * width.
     */
    private int padding = 44;       // dp 默认间距44dp
    /**
     * Width divided by height; the container height is width / this value, so 0.75 makes the ad
     * taller than it is wide.
     */
    private float widthPerHeight = 0.75f;     //图片宽高比 w:h

    private boolean isAnimBackViewTransparent = false;    //是否全透明
    private boolean isDialogCloseable = true;   //是否展示关闭
    private View.OnClickListener onCloseClickListener = null;
    private int backViewColor = Color.parseColor("#bf000000");

    /**
     * Bounciness and speed are handed to AnimDialogUtils.show together with the animation type.
     */
    private double bounciness = 8;
    private double speed = 2;
    private boolean isOverScreen = true;    //是否超出屏幕


    /**
     * Selects which layout showAdDialog inflates: 0 shows singleUrl as an image, 1 loads singleUrl
     * in a WebView, and 2 pages through advInfoListList.
     */
    private int isWebView = 0;//0 图片 1 webview 2 ViewPager

    private String singleUrl;

    /**
     * For modes 0 and 1, which read only singleUrl.
     */
    public AdManager(Activity context, String singleUrl, int isWebView) {
        this.context = context;
        this.isWebView = isWebView;
        this.singleUrl = singleUrl;
    }

    List<UpdateInfo.AdInfo> advInfoListList;

    /**
     * For mode 2; the list must be non-null, because the adapter and isShowIndicator read its
     * size.
     */
    public AdManager(Activity context, List<UpdateInfo.AdInfo> advInfoListList, int isWebView) {
        this.context = context;
        this.advInfoListList = advInfoListList;
        this.isWebView = isWebView;
    }

    private ViewPager adPager;
    private FlycoPageIndicaor mIndicator;
    private ViewPager.PageTransformer pageTransformer = null;
    private AdAdapter adAdapter;

    private ImageView viewPager;

    /**
     * Must be called on a thread with a Looper, such as the main thread, because the delayed show
     * uses a new Handler bound to the current thread. A mode other than 0, 1 or 2 inflates
     * nothing, which leaves contentView and adRootContent unset before the sizing step.
     */
    public void showAdDialog(int animType) {
        if (isWebView == 0) {//图片
            contentView = LayoutInflater.from(context).inflate(R.layout.viewpager_item, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            viewPager = (ImageView) contentView.findViewById(R.id.simpleDraweeView);

            // The load is asynchronous, so the dialog can appear before the image arrives;
            // DiskCacheStrategy.ALL keeps both the source and the rounded result on disk.
            Glide.with(context).load(singleUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(context)).into(viewPager);
        } else if (isWebView == 1) {//webview
            contentView = LayoutInflater.from(context).inflate(R.layout.webview_item, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            WebView webView = (WebView) contentView.findViewById(R.id.web_content);
            WebSettings webSettings = webView.getSettings();
            webSettings.setSupportZoom(true);// 设置可以支持缩放
            webSettings.setUseWideViewPort(true); // 扩大比例的缩放
            webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
            // With JavaScript enabled and overview-mode scaling on, a page built for a wide
            // viewport is shrunk to fit the dialog width.
            webSettings.setJavaScriptEnabled(true);

            webView.loadUrl(singleUrl);
        } else if (isWebView == 2) {//ViewPager  ,advInfoListList,
            contentView = LayoutInflater.from(context).inflate(R.layout.ad_viewpager, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            adPager = (ViewPager) contentView.findViewById(R.id.viewPager);
            mIndicator = (FlycoPageIndicaor) contentView.findViewById(R.id.indicator);

            adAdapter = new AdAdapter();
            adPager.setAdapter(adAdapter);
            if (pageTransformer != null) {
                adPager.setPageTransformer(true, pageTransformer);
            }
            // The indicator is bound after the adapter is set, so it can read the page count.
            mIndicator.setViewPager(adPager);

            isShowIndicator();
        }


        // The current field values are copied into the builder here, so setter calls made after
        // this point affect only a later showAdDialog.
        animDialogUtils = AnimDialogUtils.getInstance(context)
                .setAnimBackViewTransparent(isAnimBackViewTransparent)
                .setDialogCloseable(isDialogCloseable)
                .setDialogBackViewColor(backViewColor)
                .setOnCloseClickListener(onCloseClickListener)
                .setOverScreen(isOverScreen)
                .initView(contentView);

        setRootContainerHeight();

        // The animation is posted to the current thread's message queue 100 ms later instead of
        // running inside this call.
        new Handler().postDelayed(() -> animDialogUtils.show(animType, bounciness, speed), 100);
    }

    /**
     * Valid only after showAdDialog has assigned animDialogUtils.
     */
    public void dismissAdDialog() {
        animDialogUtils.dismiss(1);
    }

    /**
     * Worked example: with a screen 1080 px wide and DisplayUtil turning the 88 dp of total
     * padding into 264 px, width becomes 816 and height 816 / 0.75 = 1088 px. Only the height of
     * the existing layout params is changed.
     */
    private void setRootContainerHeight() {
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        width -= DisplayUtil.dpToPx(context, padding * 2);
        // An int divided by a float gives a float, so the fraction is kept until the cast below
        // truncates it.
        float height = width / widthPerHeight;
        ViewGroup.LayoutParams layoutParams = adRootContent.getLayoutParams();
        layoutParams.height = (int) height;
    }

    /**
     * Only pager items in mode 2 use this. When it is null, tapping a pager image neither reports
     * the click nor dismisses the dialog.
     */
    private OnImageClickListener onImageClickListener = null;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(View v, UpdateInfo.AdInfo advInfo);
    }

    /**
     * Makes one page per entry of advInfoListList. Each instantiateItem inflates a fresh view, and
     * destroyItem removes it again. The page object returned is the view itself, which
     * isViewFromObject compares by identity.
     */
    class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return advInfoListList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UpdateInfo.AdInfo advInfo = advInfoListList.get(position);

            View rootView = context.getLayoutInflater().inflate(R.layout.ad_viewpager_item, null);

            ImageView simpleDraweeView = (ImageView) rootView.findViewById(R.id.simpleDraweeView);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            container.addView(rootView, layoutParams);
            // A tap first reports the ad for this position and then dismisses the dialog; both
            // happen only when the entry and the listener are non-null.
            simpleDraweeView.setOnClickListener(v -> {
                if (advInfo != null) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(v, advInfo);
                        dismissAdDialog();
                    }
                }
            });

            Glide.with(context).load(advInfo.imageurl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(context)).into(simpleDraweeView);
            return rootView;
        }

    }

    /**
     * With one ad or an empty list the indicator is INVISIBLE, which hides it but, unlike GONE,
     * keeps its layout space.
     */
    private void isShowIndicator() {
        if (advInfoListList.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 屏幕不到边的距离 和 宽高比 设置，默认44dp
     */

    public AdManager setPadding(int padding) {
        // The value is in dp and is doubled in setRootContainerHeight to cover both sides.
        this.padding = padding;
        return this;
    }

    /**
     * Must be non-zero, because setRootContainerHeight divides the width by it.
     */
    public AdManager setWidthPerHeight(float widthPerHeight) {
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    /**
     * 弹出动画是否全透明
     */

    public AdManager setAnimBackViewTransparent(boolean animBackViewTransparent) {
        isAnimBackViewTransparent = animBackViewTransparent;
        return this;
    }

    /**
     * close按钮可点击
     */

    public AdManager setDialogCloseable(boolean dialogCloseable) {
        isDialogCloseable = dialogCloseable;
        return this;
    }

    public AdManager setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    /**
     * 背景色
     */

    public AdManager setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    /**
     * 弹跳性
     */

    public AdManager setBounciness(double bounciness) {
        this.bounciness = bounciness;
        return this;
    }

    /**
     * 速度
     */

    public AdManager setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    /**
     * 是否超出屏幕显示 （关闭按钮是否显示在屏幕内）
     */

    public AdManager setOverScreen(boolean overScreen) {
        isOverScreen = overScreen;
        return this;
    }
}
