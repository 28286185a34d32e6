/*
 * Binds and unbinds the single ry_find_tag view of FindTagItemFragment: the constructor looks it
 * up by id in source as an EasyRecyclerView, and unbind clears both the target and the field,
 * throwing if it is called a second time.
 */
package cn.teldarel.findcarowner.ui.fragments.findmaster;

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

    target.ry_find_tag = Utils.findRequiredViewAsType(source, R.id.ry_find_tag, "field 'ry_find_tag'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTagItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    target.ry_find_tag = null;
  }
}
