/*
 * Connects NewMessageFragment's recyclerView_msg field to the view with that id inside the given
 * root, failing if that view is missing or of another type, and clears the field on unbind.
 */
package cn.teldarel.carnum.ui.fragments.main.message;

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

    target.recyclerView_msg = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg, "field 'recyclerView_msg'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageFragment target = this.target;
    // A second unbind throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_msg = null;
  }
}
