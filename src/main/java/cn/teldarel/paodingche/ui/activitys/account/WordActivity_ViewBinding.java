/*
 * Fills WordActivity's ry_word field with the EasyRecyclerView from the activity's layout, and
 * clears it again on unbind.
 */
package cn.teldarel.paodingche.ui.activitys.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class WordActivity_ViewBinding implements Unbinder {
  private WordActivity target;

  @UiThread
  public WordActivity_ViewBinding(WordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordActivity_ViewBinding(WordActivity target, View source) {
    this.target = target;

    // The type check throws if the view with that id is not an EasyRecyclerView.
    target.ry_word = Utils.findRequiredViewAsType(source, R.id.save, "field 'ry_word'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's reference so the view is no longer held after unbinding.
    target.ry_word = null;
  }
}
