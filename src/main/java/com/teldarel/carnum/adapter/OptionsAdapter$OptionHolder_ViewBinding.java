/*
 * Looks up the text view of an option row by id and stores it in the holder's item_text field,
 * then releases it again in unbind. findRequiredViewAsType throws if the row has no such view or
 * the view is of another type.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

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
    // The target is nulled before the field, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_text = null;
  }
}
