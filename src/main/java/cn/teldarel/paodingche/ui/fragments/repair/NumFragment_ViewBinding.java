/*
 * Binds NumFragment to its layout. Six views are looked up by id and cast into fragment fields,
 * and four views get a debouncing click listener that forwards to onViewClicked; two of those four
 * have no field at all. The binding keeps its own references to the four clickable views so unbind
 * can remove their listeners after it has nulled the fragment's fields. Construct it on the UI
 * thread; unbind may run only once.
 */
package cn.teldarel.paodingche.ui.fragments.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class NumFragment_ViewBinding implements Unbinder {
  private NumFragment target;

  private View tvChooseCarPlaceView;
  private View tvChooseCarshapeView;
  private View llContainerView;
  private View tvSumCountView;

  @UiThread
  public NumFragment_ViewBinding(final NumFragment target, View source) {
    this.target = target;

    View view;
    // tvChooseCarshape is filled from the view with id tv_choose_number_str; throughout this
    // binding the id, not the field name, decides which view a field receives.
    target.tvChooseCarshape = Utils.findRequiredViewAsType(source, R.id.tv_choose_number_str, "field 'tvChooseCarshape'", TextView.class);
    target.etCarLastNumber = Utils.findRequiredViewAsType(source, R.id.et_car_last_number, "field 'etCarLastNumber'", EditText.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_to_chat, "field 'llSubmit'", LinearLayout.class);
    // tvChooseCarCity gets tv_choose_car_place, while tvChooseCarPlace below gets
    // tv_choose_carshape.
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarCity' and method 'onViewClicked'");
    target.tvChooseCarCity = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarCity'", TextView.class);
    tvChooseCarPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Four views share onViewClicked, which must branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivCheckCarColor = Utils.findRequiredViewAsType(source, R.id.iv_check_car_color, "field 'ivCheckCarColor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_carshape, "field 'tvChooseCarPlace' and method 'onViewClicked'");
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_carshape, "field 'tvChooseCarPlace'", TextView.class);
    tvChooseCarshapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up only to receive a click listener; the fragment holds no field for it,
    // so this binding holds its only reference.
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onViewClicked'");
    llContainerView = view;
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
    NumFragment target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseCarshape = null;
    target.etCarLastNumber = null;
    target.llSubmit = null;
    target.tvChooseCarCity = null;
    target.ivCheckCarColor = null;
    target.tvChooseCarPlace = null;

    // The listener views are released through the binding's own fields, because two of them never
    // had a fragment field.
    tvChooseCarPlaceView.setOnClickListener(null);
    tvChooseCarPlaceView = null;
    tvChooseCarshapeView.setOnClickListener(null);
    tvChooseCarshapeView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
    tvSumCountView.setOnClickListener(null);
    tvSumCountView = null;
  }
}
