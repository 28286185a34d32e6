/*
 * Binds the required searchView of a SerachAct into its field, checking that it is a
 * ClearEditText, and clears that field on unbind.
 */
package com.teldarel.paodingche.ui.activity.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.teldarel.paodingche.ui.widgt.ClearEditText;
import com.teldarel.paodingche.R;

public class SerachAct_ViewBinding implements Unbinder {
  private SerachAct target;

  @UiThread
  public SerachAct_ViewBinding(SerachAct target) {
    // Uses the activity's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerachAct_ViewBinding(SerachAct target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachAct target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
  }
}
