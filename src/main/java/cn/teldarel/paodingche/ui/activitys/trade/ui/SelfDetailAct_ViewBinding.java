/*
 * Binds SelfDetailAct's annotated fields to views found under a root view, and sends clicks on the
 * three FancyButtons to its onClick. The constructor looks up each view by id and fails if a view
 * is missing or has the wrong type. It keeps the three clickable views so that unbind can remove
 * their listeners. unbind sets every bound field on the activity to null and can run only once.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;

public class SelfDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private SelfDetailAct target;

  /**
   * This field and the two after it are kept only so that unbind can remove each button's
   * listener.
   */
  private View view2131296483;

  private View view2131296485;

  private View view2131296484;

  @UiThread
  public SelfDetailAct_ViewBinding(SelfDetailAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfDetailAct_ViewBinding(final SelfDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_area, "field 'tvCarNum'", TextView.class);
    target.tvOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_outprice, "field 'tvOutPrice'", TextView.class);
    target.tvPublishData = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvPublishData'", TextView.class);
    target.tvTradeCarFollow = Utils.findRequiredViewAsType(source, R.id.tv_trade_car_type, "field 'tvTradeCarFollow'", TextView.class);
    target.tvTradeArea = Utils.findRequiredViewAsType(source, R.id.tv_trade_car_follow, "field 'tvTradeArea'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'tvWord'", TextView.class);
    target.tvTradeServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_trade_status, "field 'tvTradeServiceFee'", TextView.class);
    target.tvTradeProfit = Utils.findRequiredViewAsType(source, R.id.tv_trade_service_fee, "field 'tvTradeProfit'", TextView.class);
    target.tvTradeOutTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_place, "field 'tvTradeOutTime'", TextView.class);
    target.tvTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_truth_cash, "field 'tvTradeStatus'", TextView.class);
    target.ll_ranking = Utils.findRequiredViewAsType(source, R.id.ll_send_carNum, "field 'll_ranking'", LinearLayout.class);
    // Clickable views are found first and then cast, so the error text can name both the field and
    // the onClick method.
    view = Utils.findRequiredView(source, R.id.fb_buy_flow, "field 'fbBuyFlow' and method 'onClick'");
    target.fbBuyFlow = Utils.castView(view, R.id.fb_buy_flow, "field 'fbBuyFlow'", FancyButton.class);
    view2131296483 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_edit_trade, "field 'fbEditTrade' and method 'onClick'");
    target.fbEditTrade = Utils.castView(view, R.id.fb_edit_trade, "field 'fbEditTrade'", FancyButton.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_delete_trade, "field 'fbDeleteTrade' and method 'onClick'");
    target.fbDeleteTrade = Utils.castView(view, R.id.fb_delete_trade, "field 'fbDeleteTrade'", FancyButton.class);
    view2131296484 = view;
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
    SelfDetailAct target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.tvOutPrice = null;
    target.tvPublishData = null;
    target.tvTradeCarFollow = null;
    target.tvTradeArea = null;
    target.tvWord = null;
    target.tvTradeServiceFee = null;
    target.tvTradeProfit = null;
    target.tvTradeOutTime = null;
    target.tvTradeStatus = null;
    target.ll_ranking = null;
    target.fbBuyFlow = null;
    target.fbEditTrade = null;
    target.fbDeleteTrade = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
