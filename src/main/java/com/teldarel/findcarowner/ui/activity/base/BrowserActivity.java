/*
 * Shows an ad in a single-fragment screen: launch packs the ad entry into the intent under the key
 * "bPath", and init reads it back under that same key, uses its name as the title and hosts a
 * BrowserFrament built from it in browser_content.
 */
package com.teldarel.findcarowner.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.ui.fragments.base.BrowserFrament;

public class BrowserActivity extends BaseActivity {

    private AdInfo.AdlistBean.AdBean adInfo;

    public static void launch(Context from, AdInfo.AdlistBean.AdBean adInfo) {
        Intent intent = new Intent(from, BrowserActivity.class);
        intent.putExtra("bPath", adInfo);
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
        adInfo = (AdInfo.AdlistBean.AdBean) getIntent().getSerializableExtra("bPath");
        setTitle(adInfo.getAdname());
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy in browser_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.browser_content,
                    BrowserFrament.newInstance(adInfo)).commit();
        }
    }
}
