/*
 * Binds FindTagItemFragment's ry_find_tag field: the constructor looks the view up in source and
 * assigns it, and unbind clears both that field and the stored target.
 */
package cn.teldarel.carnum.ui.fragments.findmaster;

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

    // Fails if the view is absent or not an EasyRecyclerView.
    target.ry_find_tag = Utils.findRequiredViewAsType(source, R.id.ry_find_tag, "field 'ry_find_tag'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTagItemFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_find_tag = null;
  }
}
