/*
 * Binds NewCarCenterAct's views: the constructor looks up three fields and the back button in the
 * source view and routes back-button clicks to onClick. unbind clears them all.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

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

  private View ivCarDetailBack;

  @UiThread
  public NewCarCenterAct_ViewBinding(NewCarCenterAct target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarCenterAct_ViewBinding(NewCarCenterAct target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is missing or the view has another type.
    target.ryCarCanter = Utils.findRequiredViewAsType(source, R.id.ry_car_canter, "field 'ryCarCanter'", EasyRecyclerView.class);
    target.tvCarDetailName = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_name, "field 'tvCarDetailName'", TextView.class);
    target.rlCarCenterTitle = Utils.findRequiredViewAsType(source, R.id.rl_car_center_title, "field 'rlCarCenterTitle'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_carDetail_back, "method 'onClick'");
    ivCarDetailBack = view;
    // The debouncing listener drops clicks that come too soon after one already handled.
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
    // Clearing target first makes a second call throw here; the view fields and the listener are
    // then released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCarCanter = null;
    target.tvCarDetailName = null;
    target.rlCarCenterTitle = null;

    ivCarDetailBack.setOnClickListener(null);
    ivCarDetailBack = null;
  }
}
