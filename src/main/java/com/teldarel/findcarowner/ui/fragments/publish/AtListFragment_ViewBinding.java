/*
 * Binds AtListFragment's ryAtList field to the required ry_at_list view under the given root, and
 * clears that field again on unbind.
 */
package com.teldarel.findcarowner.ui.fragments.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.findcarowner.R;

public class AtListFragment_ViewBinding implements Unbinder {
  private AtListFragment target;

  @UiThread
  public AtListFragment_ViewBinding(AtListFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view is absent or is
    // not an EasyRecyclerView.
    target.ryAtList = Utils.findRequiredViewAsType(source, R.id.ry_at_list, "field 'ryAtList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtListFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryAtList = null;
  }
}
