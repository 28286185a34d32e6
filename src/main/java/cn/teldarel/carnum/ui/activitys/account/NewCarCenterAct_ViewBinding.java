/*
 * Binds three view fields and the back-button click of a NewCarCenterAct to views found under a
 * root view. unbind clears the fields and the click listener, and may be called only once.
 */
package cn.teldarel.carnum.ui.activitys.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class NewCarCenterAct_ViewBinding implements Unbinder {
  private NewCarCenterAct target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131296548;

  @UiThread
  public NewCarCenterAct_ViewBinding(NewCarCenterAct target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarCenterAct_ViewBinding(final NewCarCenterAct target, View source) {
    this.target = target;

    View view;
    target.ryCarCanter = Utils.findRequiredViewAsType(source, R.id.ry_car_canter, "field 'ryCarCanter'", EasyRecyclerView.class);
    target.tvCarDetailName = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_name, "field 'tvCarDetailName'", TextView.class);
    target.rlCarCenterTitle = Utils.findRequiredViewAsType(source, R.id.rl_car_center_title, "field 'rlCarCenterTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_carDetail_back, "method 'onClick'");
    view2131296548 = view;
    // DebouncingOnClickListener ignores a second click that arrives in the same frame, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarCenterAct target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCarCanter = null;
    target.tvCarDetailName = null;
    target.rlCarCenterTitle = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
