/*
 * Shows one ad in a browser screen: launch packs the ad bean into the intent under the "bPath"
 * key, and init reads it back, titles the screen with the ad name and hosts the fragment built
 * from that bean.
 */
package com.teldarel.paodingche.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.ui.fragments.base.BrowserFrament;

public class BrowserActivity extends BaseActivity {
    private AdInfo.AdlistBean.AdBean adInfo;
    public static void launch(Context from,AdInfo.AdlistBean.AdBean adInfo){
        Intent intent = new Intent(from,BrowserActivity.class);
        // The key must match the one init reads back with getSerializableExtra.
        intent.putExtra("bPath",adInfo);
        from.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        this.adInfo = (AdInfo.AdlistBean.AdBean) getIntent().getSerializableExtra("bPath");

        // Precondition: the activity was started with the "bPath" extra, as launch does, since
        // adInfo is dereferenced here.
        setTitle(adInfo.getAdname());

        // After recreation the fragment manager has already restored the browser fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.browser_content,BrowserFrament.newInstance(adInfo)).commit();
        }
    }
}
