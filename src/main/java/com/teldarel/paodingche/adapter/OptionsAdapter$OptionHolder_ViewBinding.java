/*
 * Connects the option row's text view to OptionHolder. The constructor finds it by id and casts
 * it, and unbind releases it again.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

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
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.item_text = null;
  }
}
