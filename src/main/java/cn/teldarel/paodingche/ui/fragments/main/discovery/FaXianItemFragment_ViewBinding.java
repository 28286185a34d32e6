/*
 * Binds the fragment's mRecyclerView to the view with id refresh under the given root, and fails
 * if that view is missing or of another type. unbind clears the field and the target; calling it a
 * second time throws IllegalStateException.
 */
package cn.teldarel.paodingche.ui.fragments.main.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class FaXianItemFragment_ViewBinding implements Unbinder {
  private FaXianItemFragment target;

  @UiThread
  public FaXianItemFragment_ViewBinding(FaXianItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaXianItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
