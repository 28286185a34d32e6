/*
 * Builds and shows a popup advertisement in one of three modes chosen by the constructor's mode
 * argument: a single rounded image loaded by Glide, a single web page, or a swipeable pager of
 * images with a page indicator. Builder-style setters store layout and animation options in
 * fields, so they must be called before showAdDialog. That method inflates the matching layout,
 * hands it to AnimDialogUtils, sizes the root container from the screen width and aspect ratio,
 * and starts the spring animation after a short delay. In pager mode, tapping an image reports its
 * ad to the registered listener and closes the dialog.
 */
package cn.teldarel.paodingche.support.addialog;

import android.annotation.SuppressLint;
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
import com.teldarel.paodingche.model.UpdateInfo;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.List;

/**
 * Description: 自定义广告弹窗,支持图片、网页和多图轮播(采用Glide加载)
 */
public class AdManager {
    /**
     * Horizontal margin in dp for each side; setRootContainerHeight doubles it before converting
     * to pixels.
     */
    private int padding = 44;
    /**
     * Container width divided by height; the default 0.75 makes the container taller than it is
     * wide.
     */
    private float widthPerHeight = (float) 0.75;
    private boolean isAnimBackViewTransparent = false;
    private boolean isDialogCloseable = true;
    private View.OnClickListener onCloseClickListener = null;
    private int backViewColor = Color.parseColor("#bf000000");
    private double bounciness = 8;
    private double speed = 2;
    private boolean isOverScreen = true;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Ads shown in pager mode; only the list constructor sets it, and the adapter and indicator
     * check read it directly, so it must be non-null in mode 2.
     */
    List<UpdateInfo.AdInfo> advInfoListList;
    private Activity context;
    private AnimDialogUtils animDialogUtils;
    private View contentView;
    private RelativeLayout adRootContent;
    /**
     * showAdDialog handles only the values 0, 1 and 2.
     */
    private int isWebView = 0;//0--图片/1---网页/2---多图轮播
    /**
     * Image or page address used by modes 0 and 1; only the single-URL constructor sets it.
     */
    private String singleUrl;

    /**
     * Holds the single image view that Glide fills in mode 0.
     */
    private ImageView viewPager;
    private ViewPager.PageTransformer pageTransformer = null;
    private OnImageClickListener onImageClickListener = null;

    private ViewPager adPager;
    private FlycoPageIndicaor mIndicator;//指示器

    private AdAdapter adAdapter;


    /**
     * Single-item constructor for mode 0 (image) or mode 1 (web page); the ad list stays null, so
     * mode 2 must not be used with it.
     */
    public AdManager(Activity context, String singleUrl, int isWebView) {
        this.context = context;
        this.isWebView = isWebView;
        this.singleUrl = singleUrl;
    }

    /**
     * List constructor for mode 2; singleUrl stays null here.
     */
    public AdManager(Activity context, List<UpdateInfo.AdInfo> advInfoListList, int isWebView) {
        this.context = context;
        this.advInfoListList = advInfoListList;
        this.isWebView = isWebView;
    }

    /**
     * anim is forwarded unchanged to AnimDialogUtils.show, together with the spring bounciness and
     * speed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void showAdDialog(int anim) {
        if (isWebView == 0) {
            contentView = LayoutInflater.from(context).inflate(R.layout.viewpager_item, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            viewPager = (ImageView) contentView.findViewById(R.id.slidable_content);
            // Glide caches on disk with DiskCacheStrategy.ALL and rounds the corners with
            // GlideRoundTransform.
            Glide.with(context).load(singleUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(context))
                    .into(viewPager);
        } else if (isWebView == 1) {
            contentView = LayoutInflater.from(context).inflate(R.layout.webview_item, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            WebView webView = (WebView) contentView.findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            // Zoom, wide viewport and overview mode let a page wider than the dialog scale down to
            // fit, and JavaScript is turned on for the loaded page.
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);//支持js
            webView.loadUrl(singleUrl);
        } else if (isWebView == 2) {
            contentView = LayoutInflater.from(context).inflate(R.layout.ad_viewpager, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            adPager = (ViewPager) contentView.findViewById(R.id.view_alpha);
            mIndicator = (FlycoPageIndicaor) contentView.findViewById(R.id.indicator);
            adAdapter = new AdAdapter();
            adPager.setAdapter(adAdapter);
            // A transformer is applied only when one has been set; the true argument makes the
            // pager draw pages in reverse order.
            if (pageTransformer != null) {
                adPager.setPageTransformer(true, pageTransformer);
            }
            mIndicator.setViewPager(adPager);
            isShowIndicator();
        }
        // The dialog is configured from this object's fields as they stand now, so setters called
        // after this point do not change the current dialog.
        animDialogUtils = AnimDialogUtils.getInstance(context)
                .setAnimBackViewTransparent(isAnimBackViewTransparent)
                .setDialogCloseable(isDialogCloseable)
                .setDialogBackViewColor(backViewColor)
                .setOnCloseClickListener(onCloseClickListener)
                .setOverScreen(isOverScreen)
                .initView(contentView);
        setRootContainerHeight();
        // The Handler binds to the calling thread's Looper, so this method must run on a thread
        // with a Looper. The show call runs 100 ms later and reads bounciness and speed at that
        // moment.
        new Handler().postDelayed(() -> animDialogUtils.show(anim, bounciness, speed), 100);
    }

    /**
     * Requires showAdDialog to have run first, because animDialogUtils is assigned only there; the
     * 1 is passed unchanged to AnimDialogUtils.dismiss.
     */
    public void dismissAdDialog() {
        animDialogUtils.dismiss(1);
    }

    private void setRootContainerHeight() {//设置控件高度
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int paddingPx = DisplayUtil.dpToPx(context, padding * 2);//控件左右padding
        int containerWidth = screenWidth - paddingPx;
        // With a 1080px-wide screen and the doubled 88dp margin converting to 264px, the width is
        // 816 and the height is 816 / 0.75 = 1088px.
        int height = (int) ((float) containerWidth / widthPerHeight);//根据宽高比计算控件高度
        ViewGroup.LayoutParams layoutParams = adRootContent.getLayoutParams();
        layoutParams.height = height;
    }

    /**
     * Pager adapter that creates one image page per ad and removes that page when the pager
     * discards it.
     */
    class AdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return advInfoListList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its root view, which instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final UpdateInfo.AdInfo advInfo = advInfoListList.get(position);

            View rootView = context.getLayoutInflater().inflate(R.layout.ad_viewpager_item,
                    null);
            ImageView simpleDraweeView = (ImageView) rootView.findViewById(R.id.slidable_content);

            // Each page fills the whole pager.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(rootView, params);

            // A tap is reported only when the ad is non-null and a listener is registered, and the
            // dialog then closes; without a listener a tap does nothing.
            simpleDraweeView.setOnClickListener((v) -> {
                if (advInfo != null && onImageClickListener != null) {
                    onImageClickListener.onImageClick(v, advInfo);
                    dismissAdDialog();
                }
            });

            // List entries must be non-null, since their imageurl is read here.
            Glide.with(context).load(advInfo.imageurl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(context))
                    .into(simpleDraweeView);
            return rootView;
        }

    }

    //***********************************设置属性*****************************

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        // The page click handlers read this field when a tap happens, so setting it after the
        // dialog is shown still takes effect.
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * A single ad hides the indicator with INVISIBLE, which keeps its layout space; two or more
     * ads show it.
     */
    private void isShowIndicator() {//根据滑动图片数量确定是否显示指示器
        if (advInfoListList.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置RootContainer的内间距
     *
     * @param padding 单位dp，默认44dp
     * @return
     */
    public AdManager setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * 设置宽高比，当gif或imageView的ScaleType为fitCenter时，最好与你的gif的宽高比一致
     *
     * @param widthPerHeight RootContainer的宽/高，默认3/4
     * @return
     */
    public AdManager setWidthPerHeight(float widthPerHeight) {
        // A zero ratio makes the height division infinite, and the int cast then clamps it to
        // Integer.MAX_VALUE.
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    /**
     * 设置动画过程中背景是否透明
     *
     * @param animBackViewTransparent 默认false，即背景一直显示
     * @return
     */
    public AdManager setAnimBackViewTransparent(boolean animBackViewTransparent) {
        this.isAnimBackViewTransparent = animBackViewTransparent;
        return this;
    }

    /**
     * 设置点击背景使弹窗消失
     *
     * @param dialogCloseable 默认true
     * @return
     */
    public AdManager setDialogCloseable(boolean dialogCloseable) {
        isDialogCloseable = dialogCloseable;
        return this;
    }

    /**
     * 设置关闭按钮点击事件
     *
     * @param onCloseClickListener
     * @return
     */
    public AdManager setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    /**
     * 设置背景色
     *
     * @param backViewColor 默认 #BF000000，半透明黑色
     * @return
     */
    public AdManager setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    /**
     * 设置弹簧效果的bounciness
     *
     * @param bounciness 值越大弹簧震动幅度越大，默认8。
     * @return
     */
    public AdManager setBounciness(double bounciness) {
        this.bounciness = bounciness;
        return this;
    }

    /**
     * 设置弹簧效果的speed
     *
     * @param speed 值越大，弹簧频率越大，默认2.
     * @return
     */
    public AdManager setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    /**
     * 设置dialog是否布满全屏，默认true。
     *
     * @param overScreen true - 如果padding太小可能导致绘制异常
     * @return
     */
    public AdManager setOverScreen(boolean overScreen) {
        isOverScreen = overScreen;
        return this;
    }


    public interface OnImageClickListener {

        /**
         * Receives the tapped view and its ad; the dialog is dismissed right after this returns.
         */
        void onImageClick(View view, UpdateInfo.AdInfo bean);
    }


}
