/*
 * Connects DisCoveryFragment's pager and tab-layout fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package cn.teldarel.findcarowner.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.teldarel.findcarowner.ui.widgt.tablayout.DachshundTabLayout;

import com.teldarel.carnum.R;

public class DisCoveryFragment_ViewBinding implements Unbinder {
  private DisCoveryFragment target;

  @UiThread
  public DisCoveryFragment_ViewBinding(DisCoveryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.discoveryPager = Utils.findRequiredViewAsType(source, R.id.discovery_pager, "field 'discoveryPager'", ViewPager.class);
    target.myIndicator = Utils.findRequiredViewAsType(source, R.id.discovery_scroll, "field 'myIndicator'", DachshundTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisCoveryFragment target = this.target;
    // Because target is cleared first, a second unbind fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoveryPager = null;
    target.myIndicator = null;
  }
}
