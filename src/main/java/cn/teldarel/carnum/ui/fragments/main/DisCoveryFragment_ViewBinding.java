/*
 * Finds the pager and tab strip in the fragment's inflated layout and stores them in its fields.
 * unbind later nulls them, and it can run only once per binding.
 */
package cn.teldarel.carnum.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.teldarel.carnum.ui.widgt.tablayout.DachshundTabLayout;

import com.teldarel.carnum.R;

public class DisCoveryFragment_ViewBinding implements Unbinder {
  private DisCoveryFragment target;

  @UiThread
  public DisCoveryFragment_ViewBinding(DisCoveryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.discoveryPager = Utils.findRequiredViewAsType(source, R.id.discovery_pager, "field 'discoveryPager'", ViewPager.class);
    target.myIndicator = Utils.findRequiredViewAsType(source, R.id.discovery_scroll, "field 'myIndicator'", DachshundTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisCoveryFragment target = this.target;
    // A second unbind reaches here with target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment once unbind starts.
    this.target = null;

    target.discoveryPager = null;
    target.myIndicator = null;
  }
}
