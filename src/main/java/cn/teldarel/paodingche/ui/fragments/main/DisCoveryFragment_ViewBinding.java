/*
 * Binds discoveryPager and myIndicator to the views with ids discovery_pager and discovery_scroll
 * in source, checking each for presence and type. unbind nulls both fields and the target, and
 * calling it twice throws IllegalStateException.
 */
package cn.teldarel.paodingche.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.teldarel.paodingche.ui.widgt.tablayout.DachshundTabLayout;

import com.teldarel.carnum.R;

public class DisCoveryFragment_ViewBinding implements Unbinder {
  private DisCoveryFragment target;

  @UiThread
  public DisCoveryFragment_ViewBinding(DisCoveryFragment target, View source) {
    this.target = target;

    target.discoveryPager = Utils.findRequiredViewAsType(source, R.id.discovery_pager, "field 'discoveryPager'", ViewPager.class);
    target.myIndicator = Utils.findRequiredViewAsType(source, R.id.discovery_scroll, "field 'myIndicator'", DachshundTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisCoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.discoveryPager = null;
    target.myIndicator = null;
  }
}
