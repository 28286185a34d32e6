/*
 * Binds UserCarListFragment's three view fields from the inflated layout and sends clicks on the
 * add button to target.onClick through a debouncing listener. Each lookup throws if the id is
 * missing from the layout or has another type. unbind clears the fields and the listener.
 */
package cn.teldarel.paodingche.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;

public class UserCarListFragment_ViewBinding implements Unbinder {
  private UserCarListFragment target;

  private View viewFbAddCar;

  @UiThread
  public UserCarListFragment_ViewBinding(final UserCarListFragment target, View source) {
    this.target = target;

    View view;
    target.listMycar = Utils.findRequiredViewAsType(source, R.id.list_user, "field 'listMycar'", ListView.class);
    view = Utils.findRequiredView(source, R.id.fb_add_car, "field 'fbAddCar' and method 'onClick'");
    target.fbAddCar = Utils.castView(view, R.id.fb_add_car, "field 'fbAddCar'", FancyButton.class);
    // The view is kept so unbind can remove its click listener.
    viewFbAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add_drive_car, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final UserCarListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMycar = null;
    target.fbAddCar = null;
    target.llAdd = null;

    viewFbAddCar.setOnClickListener(null);
    viewFbAddCar = null;
  }
}
