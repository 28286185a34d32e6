/*
 * Shows the clickurl of an AdBean passed as the "bPath" argument in a WebView with JavaScript and
 * DOM storage enabled. layoutInit reads the argument and onViewCreated loads the page. If the ad
 * or its URL is null, the page stays blank.
 */
package com.teldarel.paodingche.ui.fragments.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.AdInfo;

/**
 * BrowserActivity 的网页：在本页内打开广告/协议等的 clickurl
 */
public class BrowserFrament extends BaseFragment {

    private AdInfo.AdlistBean.AdBean mAdInfo;

    public static BrowserFrament newInstance(AdInfo.AdlistBean.AdBean adInfo) {
        BrowserFrament fragment = new BrowserFrament();
        Bundle args = new Bundle();
        args.putSerializable("bPath", adInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_browser;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Stored for onViewCreated, which loads the URL only after the WebView has been found.
        mAdInfo = (AdInfo.AdlistBean.AdBean) getArguments().getSerializable("bPath");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = (WebView) view.findViewById(R.id.wv_browser);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设了 WebViewClient，链接就在本页内打开，不跳到外部浏览器
        webView.setWebViewClient(new WebViewClient());
        if (mAdInfo != null && mAdInfo.getClickurl() != null) {
            webView.loadUrl(mAdInfo.getClickurl());
        }
    }
}
