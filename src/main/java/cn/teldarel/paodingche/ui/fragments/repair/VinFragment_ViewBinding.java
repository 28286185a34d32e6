/*
 * Binds VinFragment to its layout. Two views are cast into fragment fields, and two other views
 * get only a debouncing click listener that forwards to onViewClicked. The references to those two
 * views live in this binding so unbind can remove their listeners; unbind may run only once.
 */
package cn.teldarel.paodingche.ui.fragments.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class VinFragment_ViewBinding implements Unbinder {
  private VinFragment target;

  private View ivCheckCarColorView;
  private View tvSumCountView;

  @UiThread
  public VinFragment_ViewBinding(final VinFragment target, View source) {
    this.target = target;

    View view;
    target.etCarLastNumber = Utils.findRequiredViewAsType(source, R.id.et_car_last_number, "field 'etCarLastNumber'", EditText.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_to_chat, "field 'llSubmit'", LinearLayout.class);
    // No field is filled here; the image view only routes clicks to onViewClicked, which must tell
    // it apart from tv_sum_count by id.
    view = Utils.findRequiredView(source, R.id.iv_check_car_color, "method 'onViewClicked'");
    ivCheckCarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sum_count, "method 'onViewClicked'");
    tvSumCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VinFragment target = this.target;
    // Calling unbind again after target was cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarLastNumber = null;
    target.llSubmit = null;

    // Removing the listeners lets the views drop the listener that holds a reference to the
    // fragment.
    ivCheckCarColorView.setOnClickListener(null);
    ivCheckCarColorView = null;
    tvSumCountView.setOnClickListener(null);
    tvSumCountView = null;
  }
}
