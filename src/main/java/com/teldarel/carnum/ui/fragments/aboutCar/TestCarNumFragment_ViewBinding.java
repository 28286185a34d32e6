/*
 * Butter Knife binding: the constructor finds the score text and the result list in source and
 * stores them in the fragment's fields. unbind clears those fields and may run only once.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class TestCarNumFragment_ViewBinding implements Unbinder {
  private TestCarNumFragment target;

  @UiThread
  public TestCarNumFragment_ViewBinding(TestCarNumFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is of another type.
    target.tvResultScore = Utils.findRequiredViewAsType(source, R.id.tv_result_score, "field 'tvResultScore'", TextView.class);
    target.ry_test_result = Utils.findRequiredViewAsType(source, R.id.ry_test_result, "field 'ry_test_result'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCarNumFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultScore = null;
    target.ry_test_result = null;
  }
}
