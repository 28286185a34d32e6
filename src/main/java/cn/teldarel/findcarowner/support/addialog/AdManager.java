/*
 * Builds and shows an animated ad dialog in one of three modes: a single image loaded with Glide,
 * a JavaScript-enabled WebView, or a swipeable pager of ad images with a page indicator. Callers
 * set options through chainable setters and then call showAdDialog. That call inflates the layout
 * for the mode and hands it, with the stored options, to AnimDialogUtils. It then sizes the root
 * container from the screen width and starts the show animation 100 ms later. Tapping a pager
 * image reports that ad to the OnImageClickListener and closes the dialog.
 */
package cn.teldarel.findcarowner.support.addialog;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.UpdateInfo;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.List;

/**
 * 广告管理类
 */
public class AdManager {

    /**
     * An Activity is needed for its window manager, which supplies screen metrics, and for its
     * layout inflater. It is also the context for Glide and the dialog.
     */
    private Activity context;
    private ViewPager adPager;
    private FlycoPageIndicaor mIndicator;
    /**
     * Ad list for pager mode, set only by the list constructor. The adapter and isShowIndicator
     * read it, so it must be non-null when mode 2 is shown.
     */
    List<UpdateInfo.AdInfo> advInfoListList;
    private AdAdapter adAdapter;
    private AnimDialogUtils animDialogUtils;
    /**
     * Reused buffer that is refilled with the current screen metrics each time the container is
     * sized.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private RelativeLayout adRootContent;
    private View contentView;
    /**
     * Address loaded in image and web modes, set only by the single-URL constructor.
     */
    private String singleUrl;
    private ImageView viewPager;
    /**
     * 父视图左右两边的padding
     */
    private int padding = 44;
    /**
     * 父视图的宽高比
     */
    private float widthPerHeight = 0.75f;
    /**
     * 背后的内容view是否透明动画展示
     */
    private boolean isAnimBackViewTransparent = false;
    /**
     * dialog是否可关闭
     */
    private boolean isDialogCloseable = true;
    /**
     * 关闭按钮点击事件
     */
    private View.OnClickListener onCloseClickListener = null;

    /**
     * 背景view的颜色
     */
    private int backViewColor = Color.parseColor("#bf000000");
    /**
     * 弹性动画系数
     */
    private double bounciness = 8d;
    /**
     * 动画执行速度
     */
    private double speed = 2d;
    /**
     * 内容是否覆盖顶部状态栏
     */
    private boolean isOverScreen = true;

    /**
     * 0:图片 1:网页 2:ViewPager
     */
    private int isWebView=0;


    private ViewPager.PageTransformer pageTransformer = null;

    /**
     * Use this for modes 0 and 1, which load singleUrl; the ad list stays null.
     */
    public AdManager(Activity context, String url, int isWeb){
        this.context = context;
        this.isWebView = isWeb;
        singleUrl = url;
    }

    /**
     * Use this for mode 2, which pages through the list; singleUrl stays null.
     */
    public AdManager(Activity context,List<UpdateInfo.AdInfo> advInfoListList, int isWeb){
        this.context = context;
        this.advInfoListList = advInfoListList;
        this.isWebView = isWeb;
    }

    /**
     * Only pager images report clicks. While this is null, tapping a pager image does nothing and
     * the dialog stays open.
     */
    private OnImageClickListener onImageClickListener=null;

    /**
     * 显示dialog
     */
    public void showAdDialog(int animType) {

        // Call every setter before this method, because their values are handed to AnimDialogUtils
        // here. Bounciness and speed are read later, when the delayed task runs. Every branch
        // inflates a layout with ad_root_content, which setRootContainerHeight resizes below.
        if (isWebView==0){
            contentView = LayoutInflater.from(context).inflate(R.layout.viewpager_item, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            viewPager =  (ImageView) contentView.findViewById(R.id.simpleDraweeView);
            // GlideRoundTransform rounds the image, and DiskCacheStrategy.ALL lets a repeated URL
            // load from the disk cache.
            Glide.with(context).load(singleUrl).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(context)).into(viewPager);

        }else if (isWebView==1){
            contentView = LayoutInflater.from(context).inflate(R.layout.webview_item, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            WebView webView = (WebView) contentView.findViewById(R.id.web_content);
            WebSettings webSettings = webView.getSettings();
            webSettings.setSupportZoom(true); //支持缩放
            // Wide viewport together with overview mode makes the page scale down to fit the
            // view's width.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl(singleUrl);
        }else if (isWebView==2){
            contentView = LayoutInflater.from(context).inflate(R.layout.ad_viewpager, null);
            adRootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
            adPager = (ViewPager) contentView.findViewById(R.id.viewPager);
            mIndicator = (FlycoPageIndicaor) contentView.findViewById(R.id.indicator);
            adAdapter = new AdAdapter();
            adPager.setAdapter(adAdapter);
            //ViewPager加动画
            if (pageTransformer != null) {
                adPager.setPageTransformer(true, pageTransformer);
            }
            mIndicator.setViewPager(adPager);//viewPager包含Indicator
            isShowIndicator();

        }

        animDialogUtils = AnimDialogUtils.getInstance(context)
                .setAnimBackViewTransparent(isAnimBackViewTransparent)
                .setDialogCloseable(isDialogCloseable)
                .setDialogBackViewColor(backViewColor)
                .setOnCloseClickListener(onCloseClickListener)
                .setOverScreen(isOverScreen)
                .initView(contentView);

        // Runs after inflation so that adRootContent is already set.
        setRootContainerHeight();

        // new Handler() binds to the calling thread's Looper, so showAdDialog must be called on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(() -> animDialogUtils.show(animType,bounciness,speed),100);
    }

    /**
     * dismiss dialog
     */
    public void dismissAdDialog() {
        // Works only after showAdDialog, because animDialogUtils is created there and is null
        // before.
        animDialogUtils.dismiss(1);
    }

    /**
     * 根据父容器的宽高比，设置广告的高度
     */
    private void setRootContainerHeight() {
        // Example: with a 1080 px wide screen and padding 44, the 88 dp total becomes 264 px if
        // dpToPx uses a density of 3. Width is then 816 and height is 816 / 0.75 = 1088, so the
        // container is taller than it is wide.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;

        int totalPadding = DisplayUtil.dpToPx(context, padding * 2);

        int width = widthPixels - totalPadding;
        int height = (int) (width / widthPerHeight);

        ViewGroup.LayoutParams params = adRootContent.getLayoutParams();
        // The height is written into the existing layout params; the width stays as the layout
        // declares it.
        params.height = height;
    }


    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener{
        void onImageClick(View view, UpdateInfo.AdInfo advInfo);
    }

    /**
     * Gives one image page per ad. Each page's root view also serves as its key object, which is
     * why isViewFromObject compares identity and destroyItem removes the object as a view.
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
        public Object instantiateItem(ViewGroup container, final int position) {
            UpdateInfo.AdInfo advInfo = advInfoListList.get(position);
            View rootView = context.getLayoutInflater().inflate(R.layout.ad_viewpager_item,null);
            ImageView simpleDraweeView = (ImageView) rootView.findViewById(R.id.simpleDraweeView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(rootView,params);
            // The listener is called first and the dialog is dismissed after it, so every reported
            // tap closes the dialog.
            simpleDraweeView.setOnClickListener(v -> {
                if (advInfo!=null&&onImageClickListener!=null) {
                    onImageClickListener.onImageClick(v, advInfo);
                    dismissAdDialog();
                }
            });
            Glide.with(context).load(advInfo.imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(context)).into(simpleDraweeView);

            return rootView;
        }
    }


    /**
     * The indicator shows only for two or more ads. With zero or one ad it is INVISIBLE rather
     * than GONE, so it still takes up its space in the layout.
     */
    private void isShowIndicator() {
        if(advInfoListList.size()>1){
            mIndicator.setVisibility(View.VISIBLE);
        }else{
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置广告dialog的左右padding值
     * @param padding dp单位的int值
     * @return AdManager实例
     */
    public AdManager setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * 设置广告的宽高比
     * @param widthPerHeight
     * @return
     */
    public AdManager setWidthPerHeight(float widthPerHeight) {
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    /**
     * 设置背后内容view是否透明动画展示
     * @param animBackViewTransparent
     * @return AdManager实例
     */
    public AdManager setAnimBackViewTransparent(boolean animBackViewTransparent) {
        isAnimBackViewTransparent = animBackViewTransparent;
        return this;
    }

    /**
     * 设置dialog是否可关闭
     * @param dialogCloseable
     * @return AdManager实例
     */
    public AdManager setDialogCloseable(boolean dialogCloseable) {
        isDialogCloseable = dialogCloseable;
        return this;
    }

    /**
     * 设置关闭按钮的点击事件
     * @param onCloseClickListener
     * @return AdManager实例
     */
    public AdManager setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    /**
     * 设置背后内容view的颜色
     * @param backViewColor 背后内容view的颜色
     * @return AdManager实例
     */
    public AdManager setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    /**
     * 设置动画的弹性系数
     * @param bounciness 弹性系数
     * @return AdManager实例
     */
    public AdManager setBounciness(double bounciness) {
        this.bounciness = bounciness;
        return this;
    }

    /**
     * 设置动画的弹性速度(可理解为执行动画的速度)
     * @param speed 速度
     * @return AdManager实例
     */
    public AdManager setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    /**
     * 内容view是否覆盖到系统状态栏
     * @param overScreen true-内容view覆盖系统状态栏,false-内容view不覆盖系统状态栏
     * @return AdManager实例
     */
    public AdManager setOverScreen(boolean overScreen) {
        isOverScreen = overScreen;
        return this;
    }


}
