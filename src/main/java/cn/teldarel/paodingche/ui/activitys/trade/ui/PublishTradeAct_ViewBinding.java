/*
 * Binds fourteen of PublishTradeAct's view fields and sets click listeners on nine views. All nine
 * listeners call the activity's single onClick, which must branch on the clicked view's id. Four
 * of the clickable views are also stored in activity fields. unbind clears all fourteen fields and
 * all nine listeners, and a second call throws. Every lookup throws if its id is missing or the
 * view has the wrong type, so the layout and these bindings must change together.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;

public class PublishTradeAct_ViewBinding implements Unbinder {
  private PublishTradeAct target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  private View tvChooseCarPlaceView;
  private View tvChooseCarshapeView;
  private View btnFindSubmitView;
  private View tvChooseNumberStrView;
  private View tvResultContentView;
  private View tvCheckTypeView;
  private View tvShareQqView;
  private View tvDetailCommendView;
  private View tvCheckVersionView;

  @UiThread
  public PublishTradeAct_ViewBinding(PublishTradeAct target) {
    // Binds against the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTradeAct_ViewBinding(final PublishTradeAct target, View source) {
    this.target = target;

    View view;
    // The view with id tv_choose_car_place fills tvChooseCarCity. Ids and field names do not match
    // one to one, so change the layout by id, not by field name.
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarCity' and method 'onClick'");
    target.tvChooseCarCity = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarCity'", TextView.class);
    tvChooseCarPlaceView = view;
    // Each listener is a DebouncingOnClickListener. After one click, further clicks on any
    // debounced view are dropped until a runnable it posts re-enables them, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id tv_choose_carshape fills tvChooseCarPlace, while the view with id
    // tv_choose_number_str later fills tv_choose_carshape. That field name and that id therefore
    // belong to different views.
    view = Utils.findRequiredView(source, R.id.tv_choose_carshape, "field 'tvChooseCarPlace' and method 'onClick'");
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_carshape, "field 'tvChooseCarPlace'", TextView.class);
    tvChooseCarshapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener; each throws if the id is missing or the view is not
    // an EditText.
    target.etCarLastNumber = Utils.findRequiredViewAsType(source, R.id.et_car_last_number, "field 'etCarLastNumber'", EditText.class);
    target.editTradePrice = Utils.findRequiredViewAsType(source, R.id.edit_trade_price, "field 'editTradePrice'", EditText.class);
    target.editExtra = Utils.findRequiredViewAsType(source, R.id.edit_extra, "field 'editExtra'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_submit, "field 'btnFindSubmit' and method 'onClick'");
    // The cast throws if the view with id btn_find_submit is not a FancyButton.
    target.btnFindSubmit = Utils.castView(view, R.id.btn_find_submit, "field 'btnFindSubmit'", FancyButton.class);
    btnFindSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any lookup throws, the constructor stops there, leaving the fields after it unset and the
    // activity only partly bound.
    target.llChooseCheType = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llChooseCheType'", LinearLayout.class);
    target.tvCouponCash = Utils.findRequiredViewAsType(source, R.id.tv_cur_position, "field 'tvCouponCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_number_str, "field 'tv_choose_carshape' and method 'onClick'");
    target.tv_choose_carshape = Utils.castView(view, R.id.tv_choose_number_str, "field 'tv_choose_carshape'", TextView.class);
    tvChooseNumberStrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four amount labels and ll_pay_detail are display-only fields; nothing here sets their
    // text.
    target.tvDepositCash = Utils.findRequiredViewAsType(source, R.id.tv_despoit, "field 'tvDepositCash'", TextView.class);
    target.tvPreCash = Utils.findRequiredViewAsType(source, R.id.tv_price_item, "field 'tvPreCash'", TextView.class);
    target.tvTruthCash = Utils.findRequiredViewAsType(source, R.id.tv_uncheck_number, "field 'tvTruthCash'", TextView.class);
    target.tvTotalPayCash = Utils.findRequiredViewAsType(source, R.id.tv_trade_area, "field 'tvTotalPayCash'", TextView.class);
    target.ll_pay_detail = Utils.findRequiredViewAsType(source, R.id.ll_professor, "field 'll_pay_detail'", LinearLayout.class);
    // From here on, views get listeners but no activity field, so the activity reaches them only
    // through the view passed to onClick or its own lookups.
    view = Utils.findRequiredView(source, R.id.tv_result_content, "method 'onClick'");
    tvResultContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_type, "method 'onClick'");
    tvCheckTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_commend, "method 'onClick'");
    tvDetailCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onClick'");
    tvCheckVersionView = view;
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
    // Copying target to a local lets the field be nulled first, so a second unbind fails at once
    // with the exception instead of running again.
    PublishTradeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from reaching views after unbinding; any later use of
    // them throws NullPointerException.
    target.tvChooseCarCity = null;
    target.tvChooseCarPlace = null;
    target.etCarLastNumber = null;
    target.editTradePrice = null;
    target.editExtra = null;
    target.btnFindSubmit = null;
    target.llChooseCheType = null;
    target.tvCouponCash = null;
    target.tv_choose_carshape = null;
    target.tvDepositCash = null;
    target.tvPreCash = null;
    target.tvTruthCash = null;
    target.tvTotalPayCash = null;
    target.ll_pay_detail = null;

    // Removing each listener releases the anonymous listener, which holds the activity, from its
    // view.
    tvChooseCarPlaceView.setOnClickListener(null);
    tvChooseCarPlaceView = null;
    tvChooseCarshapeView.setOnClickListener(null);
    tvChooseCarshapeView = null;
    btnFindSubmitView.setOnClickListener(null);
    btnFindSubmitView = null;
    tvChooseNumberStrView.setOnClickListener(null);
    tvChooseNumberStrView = null;
    tvResultContentView.setOnClickListener(null);
    tvResultContentView = null;
    tvCheckTypeView.setOnClickListener(null);
    tvCheckTypeView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvDetailCommendView.setOnClickListener(null);
    tvDetailCommendView = null;
    tvCheckVersionView.setOnClickListener(null);
    tvCheckVersionView = null;
  }
}
