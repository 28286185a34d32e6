/*
 * ButterKnife view binding for NewCarCenterAct. The constructor looks up the three @BindView
 * fields in source and checks their types, then wires iv_carDetail_back to target.onClick through
 * a debouncing listener. unbind clears those fields and the listener; a second call throws.
 */
package cn.teldarel.paodingche.ui.activitys.account;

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
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296548;

  @UiThread
  public NewCarCenterAct_ViewBinding(NewCarCenterAct target) {
    // Binds against the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarCenterAct_ViewBinding(final NewCarCenterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the message
    // names the field.
    target.ryCarCanter = Utils.findRequiredViewAsType(source, R.id.ry_carnNum_stars, "field 'ryCarCanter'", EasyRecyclerView.class);
    target.tvCarDetailName = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_test, "field 'tvCarDetailName'", TextView.class);
    target.rlCarCenterTitle = Utils.findRequiredViewAsType(source, R.id.rl_car_engine, "field 'rlCarCenterTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_carDetail_back, "method 'onClick'");
    view2131296548 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of clicks calls onClick
    // only once.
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
    // target doubles as the bound flag; it is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCarCanter = null;
    target.tvCarDetailName = null;
    target.rlCarCenterTitle = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
