/*
 * Connects an OptionsAdapter.OptionHolder to the text view of one option row, and later releases
 * it. The constructor finds item_text in source. unbind() nulls the holder reference and the
 * field, and a second call throws IllegalStateException.
 */
package com.teldarel.findcarowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class OptionsAdapter$OptionHolder_ViewBinding implements Unbinder {
  private OptionsAdapter.OptionHolder target;

  @UiThread
  public OptionsAdapter$OptionHolder_ViewBinding(OptionsAdapter.OptionHolder target, View source) {
    this.target = target;

    target.item_text = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'item_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsAdapter.OptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_text = null;
  }
}
