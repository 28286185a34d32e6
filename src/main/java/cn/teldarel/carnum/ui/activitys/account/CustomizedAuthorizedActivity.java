/*
 * Replaces the authorization base activity's screen with a white FrameLayout stacking a loading
 * view, the base class's WebView and a retry label. The base class drives the progress and error
 * callbacks, which only toggle the loader and the retry label. Children added later draw on top,
 * so the retry label sits above the WebView.
 */
package cn.teldarel.carnum.ui.activitys.account;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
        // Inflated without a parent because it is added to the frame by hand below.
        loadView = LayoutInflater.from(this).inflate(R.layout.view_more, null);

        FrameLayout frameLayout = new FrameLayout(this);

        frameLayout.setBackgroundColor(Color.WHITE);
        frameLayout.addView(loadView);

        // Taken from the base class after super.onCreate, so the base activity's own WebView is
        // the one shown.
        WebView mWebView = super.getWebView();
        frameLayout.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tv_refresh = new TextView(this);
        tv_refresh.setText("点击重试");
        tv_refresh.setTextColor(Color.GRAY);
        tv_refresh.setGravity(Gravity.CENTER);
        tv_refresh.setTextSize(15);
        // Tapping the label asks the base class to reload the page.
        tv_refresh.setOnClickListener(v -> refreshWebView());
        frameLayout.addView(tv_refresh);

        setContentView(frameLayout);
    }

    @Override
    protected void onShowProgress() {
        loadView.setVisibility(View.VISIBLE);
    }

    /**
     * The progress value is ignored; only the show and hide callbacks change the screen.
     */
    @Override
    protected void onUpdateProgress(int progress) {

    }

    @Override
    protected void onHideProgress() {
        loadView.setVisibility(View.GONE);
    }

    @Override
    protected void onShowErrorUI() {
        tv_refresh.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHideErrorUI() {
        tv_refresh.setVisibility(View.GONE);
    }
}
