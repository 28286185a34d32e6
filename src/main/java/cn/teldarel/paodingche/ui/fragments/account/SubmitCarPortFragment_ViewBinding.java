/*
 * Binds SubmitCarPortFragment's two image views under a given root view and sends taps on the car
 * port image to the fragment's no-argument onClick. unbind clears both fields and that listener,
 * and fails if called a second time.
 */
package cn.teldarel.paodingche.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class SubmitCarPortFragment_ViewBinding implements Unbinder {
  private SubmitCarPortFragment target;

  private View carPortImgView;

  @UiThread
  public SubmitCarPortFragment_ViewBinding(final SubmitCarPortFragment target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is fetched once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.car_port_img, "field 'carPortImg' and method 'onClick'");
    target.carPortImg = Utils.castView(view, R.id.car_port_img, "field 'carPortImg'", ImageView.class);
    carPortImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The field gets the view with id iv_switch_close. Binding follows the id, not the field name.
    target.ivSubmitStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_close, "field 'ivSubmitStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitCarPortFragment target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carPortImg = null;
    target.ivSubmitStatus = null;

    carPortImgView.setOnClickListener(null);
    carPortImgView = null;
  }
}
