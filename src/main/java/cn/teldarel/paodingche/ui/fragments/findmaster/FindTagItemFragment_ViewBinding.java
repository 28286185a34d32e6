/*
 * Binds the fragment's ry_find_tag field to the EasyRecyclerView with id R.id.ry_flow_list in
 * source, failing if that view is missing or of another type; unbind clears the field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package cn.teldarel.paodingche.ui.fragments.findmaster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class FindTagItemFragment_ViewBinding implements Unbinder {
  private FindTagItemFragment target;

  @UiThread
  public FindTagItemFragment_ViewBinding(FindTagItemFragment target, View source) {
    this.target = target;

    target.ry_find_tag = Utils.findRequiredViewAsType(source, R.id.ry_flow_list, "field 'ry_find_tag'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTagItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_find_tag = null;
  }
}
