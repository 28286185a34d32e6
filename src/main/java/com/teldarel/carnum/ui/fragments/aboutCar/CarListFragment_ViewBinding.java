/*
 * Looks up the five views that CarListFragment uses by id under the given source view and assigns
 * them to its fields; unbind clears them all. Each lookup is required, so a missing id or a view
 * of another class throws with a message that names the field.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.SideBar;

public class CarListFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second call is detected.
   */
  private CarListFragment target;

  @UiThread
  public CarListFragment_ViewBinding(CarListFragment target, View source) {
    this.target = target;

    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.list_main_car = Utils.findRequiredViewAsType(source, R.id.list_main_car, "field 'list_main_car'", ListView.class);
    target.list_detail_car = Utils.findRequiredViewAsType(source, R.id.list_detail_car, "field 'list_detail_car'", ListView.class);
    target.car_sidebar = Utils.findRequiredViewAsType(source, R.id.car_sidebar, "field 'car_sidebar'", SideBar.class);
    target.book_dialog = Utils.findRequiredViewAsType(source, R.id.book_dialog, "field 'book_dialog'", TextView.class);
  }

  /**
   * Nulls the view fields so the fragment no longer holds its view tree once the views are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarListFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_layout = null;
    target.list_main_car = null;
    target.list_detail_car = null;
    target.car_sidebar = null;
    target.book_dialog = null;
  }
}
