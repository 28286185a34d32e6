/*
 * Connects the message fragment's list field to its view in an inflated layout, and later clears
 * it. The constructor looks up the recycler_view id in the source view as an EasyRecyclerView, and
 * unbind drops the field again.
 */
package cn.teldarel.paodingche.ui.fragments.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class NewMessageFragment_ViewBinding implements Unbinder {
  private NewMessageFragment target;

  @UiThread
  public NewMessageFragment_ViewBinding(NewMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming this field if the id is absent or the view
    // is not an EasyRecyclerView.
    target.recyclerView_msg = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView_msg'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled first, so a second unbind call hits the null check above and
    // throws instead of running twice.
    this.target = null;

    target.recyclerView_msg = null;
  }
}
