/*
 * Assigns the fragment's list view from the inflated layout and clears it again on unbind. The
 * constructor looks the view up by id. unbind nulls the field and the target, so a second unbind
 * throws.
 */
package com.teldarel.paodingche.ui.fragments.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.paodingche.R;

public class AtListFragment_ViewBinding implements Unbinder {
  private AtListFragment target;

  @UiThread
  public AtListFragment_ViewBinding(AtListFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type.
    target.ryAtList = Utils.findRequiredViewAsType(source, R.id.ry_at_list, "field 'ryAtList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryAtList = null;
  }
}
