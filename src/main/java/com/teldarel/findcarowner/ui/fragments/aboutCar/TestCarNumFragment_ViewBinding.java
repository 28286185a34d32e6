/*
 * Binds TestCarNumFragment's score text and result list to views found by id under the given root
 * view, and clears both fields again in unbind.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class TestCarNumFragment_ViewBinding implements Unbinder {
  private TestCarNumFragment target;

  @UiThread
  public TestCarNumFragment_ViewBinding(TestCarNumFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or its view is of another type; the quoted field name is used
    // in that error.
    target.tvResultScore = Utils.findRequiredViewAsType(source, R.id.tv_result_score, "field 'tvResultScore'", TextView.class);
    target.ry_test_result = Utils.findRequiredViewAsType(source, R.id.ry_test_result, "field 'ry_test_result'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCarNumFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultScore = null;
    target.ry_test_result = null;
  }
}
