/*
 * Opens a page for one ad entry. launch packs the AdBean into the Intent under the "bPath" key.
 * init reads it back, uses its getAdname() as the title and hosts a BrowserFrament built from it
 * in the browser_content container.
 */
package com.teldarel.carnum.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.ui.fragments.base.BrowserFrament;

public class BrowserActivity extends BaseActivity {

    private AdInfo.AdlistBean.AdBean adInfo;

    public static void launch(Context from, AdInfo.AdlistBean.AdBean adInfo) {
        Intent intent = new Intent(from, BrowserActivity.class);
        // This key must match the one read in init; the bean is carried as a Serializable extra.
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
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.browser_content, BrowserFrament.newInstance(adInfo)).commit();
        }

    }
}
