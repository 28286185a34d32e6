/*
 * Authorization screen built on AuthorizeActivityBase that replaces the base layout with its own
 * FrameLayout, stacking a loading view, the base class's WebView and a retry label. The base class
 * drives the progress and error callbacks below, which only toggle the loading view and the retry
 * label.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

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

public class CustomizedAuthorizedActivity extends AuthorizeActivityBase {

    private View loadView;
    private TextView tv_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadView = LayoutInflater.from(this).inflate(R.layout.view_more, null);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.WHITE);
        // Children go in the order loading view, WebView, retry label, so later ones draw above
        // earlier ones in the FrameLayout.
        frameLayout.addView(loadView);
        WebView mWebView = super.getWebView();
        frameLayout.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tv_refresh = new TextView(this);
        tv_refresh.setText("点击重试");
        tv_refresh.setTextColor(Color.GRAY);
        tv_refresh.setGravity(Gravity.CENTER);
        tv_refresh.setTextSize(15);
        // Tapping the label asks the base class to reload the page.
        tv_refresh.setOnClickListener(v -> refreshWebView());
        frameLayout.addView(tv_refresh);
        // The retry label stays visible until onHideErrorUI hides it.
        setContentView(frameLayout);
    }

    @Override
    protected void onShowProgress() {//在显示进度前会被回调
        loadView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onUpdateProgress(int i) {
    }
    @Override
    protected void onHideProgress() {//在页面加载完成后隐藏进度条时被回调
        loadView.setVisibility(View.GONE);
    }
    @Override
    protected void onShowErrorUI() {//显示错误的提示
        tv_refresh.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onHideErrorUI() {//隐藏错误提示
        tv_refresh.setVisibility(View.GONE);
    }
}
