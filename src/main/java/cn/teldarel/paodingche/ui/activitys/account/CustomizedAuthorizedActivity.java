/*
 * Login authorization screen built on AuthorizeActivityBase from the account SDK. onCreate swaps
 * the base layout for a white FrameLayout that stacks, from bottom to top, a loading view, the
 * base class's WebView and a "点击重试" text. The base class's progress and error callbacks then
 * toggle the loading view and the retry text. Tapping the text calls refreshWebView.
 */
package cn.teldarel.paodingche.ui.activitys.account;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldarel.carnum.R;
import com.xiaomi.account.openauth.AuthorizeActivityBase;

/*
* 自定义授权界面
 */
public class CustomizedAuthorizedActivity extends AuthorizeActivityBase {
    private View loadView;
    private TextView tv_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置自定义的内容
        loadView = LayoutInflater.from(this).inflate(R.layout.view_more, null);

        //修改全屏的Web View布局
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.WHITE);
        frameLayout.addView(loadView);

        // The base class's WebView is reused and placed above the loading view, filling the frame.
        WebView mWebView = super.getWebView();
        frameLayout.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        tv_refresh = new TextView(this);
        tv_refresh.setText("点击重试");
        tv_refresh.setTextColor(Color.GRAY);
        tv_refresh.setGravity(Gravity.CENTER);
        tv_refresh.setTextSize(15);
        tv_refresh.setOnClickListener(v -> refreshWebView());
        // Added last, so it draws on top of the WebView. A new TextView is visible by default, so
        // it stays shown until onHideErrorUI runs.
        frameLayout.addView(tv_refresh);
        setContentView(frameLayout);


    }

    /**
     * 显示加载中
     */
    @Override
    protected void onShowProgress() {
        loadView.setVisibility(View.VISIBLE);
    }

    /**
     * 更新进度
     */
    @Override
    protected void onUpdateProgress(int progress) {

    }

    /**
     * 页面显示
     */
    @Override
    protected void onHideProgress() {
        loadView.setVisibility(View.GONE);
    }

    /**
     * 显示错误的UI
     */
    @Override
    protected void onShowErrorUI() {
        tv_refresh.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏错误的UI
     */
    @Override
    protected void onHideErrorUI() {
        tv_refresh.setVisibility(View.GONE);
    }


}
