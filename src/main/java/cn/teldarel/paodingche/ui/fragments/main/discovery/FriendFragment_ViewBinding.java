/*
 * Binds FriendFragment to its inflated layout. The constructor finds each required view in source
 * by id, casts it into a field of the fragment, and gives four of those views a debouncing click
 * listener that forwards to the fragment's onClick. The binding keeps its own references to the
 * four clickable views, because unbind nulls the fragment's fields first and still needs the views
 * to remove their listeners. Create it on the UI thread once the layout exists, and call unbind at
 * most once.
 */
package cn.teldarel.paodingche.ui.fragments.main.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.MyGridView;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FriendFragment target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View etSerachContactView;
  private View tvCouponCashView;
  private View tvIntroduceTipsView;
  private View tvNoViolationView;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming this description when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.et_serach_contact, "field 'etSerachContact' and method 'onClick'");
    target.etSerachContact = Utils.castView(view, R.id.et_serach_contact, "field 'etSerachContact'", TextView.class);
    etSerachContactView = view;
    // The debouncing listener drops further clicks that arrive while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onClick, so the fragment must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_cash, "field 'tvCommonCar' and method 'onClick'");
    target.tvCommonCar = Utils.castView(view, R.id.tv_coupon_cash, "field 'tvCommonCar'", TextView.class);
    tvCouponCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce_tips, "field 'tvIntrestedPerson' and method 'onClick'");
    target.tvIntrestedPerson = Utils.castView(view, R.id.tv_introduce_tips, "field 'tvIntrestedPerson'", TextView.class);
    tvIntroduceTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_violation, "field 'tvNearByPerson' and method 'onClick'");
    target.tvNearByPerson = Utils.castView(view, R.id.tv_no_violation, "field 'tvNearByPerson'", TextView.class);
    tvNoViolationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound as fields only, with no click listener.
    target.llProfessor = Utils.findRequiredViewAsType(source, R.id.ll_professor_detail, "field 'llProfessor'", LinearLayout.class);
    target.gvFriendHotLable = Utils.findRequiredViewAsType(source, R.id.gv_friend_hot_lable, "field 'gvFriendHotLable'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSerachContact = null;
    target.tvCommonCar = null;
    target.tvIntrestedPerson = null;
    target.tvNearByPerson = null;
    target.llProfessor = null;
    target.gvFriendHotLable = null;

    etSerachContactView.setOnClickListener(null);
    etSerachContactView = null;
    tvCouponCashView.setOnClickListener(null);
    tvCouponCashView = null;
    tvIntroduceTipsView.setOnClickListener(null);
    tvIntroduceTipsView = null;
    tvNoViolationView.setOnClickListener(null);
    tvNoViolationView = null;
  }
}
