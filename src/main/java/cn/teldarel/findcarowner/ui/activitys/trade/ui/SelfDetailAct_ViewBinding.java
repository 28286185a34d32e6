/*
 * Connects SelfDetailAct's annotated fields and click method to its layout. The constructor finds
 * each view by id under source and assigns it to the matching field. It also puts a debouncing
 * listener on each of the three buttons, and each listener forwards to target.onClick. unbind
 * reverses all of this and may run only once.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.ui.widgt.FancyButton;

public class SelfDetailAct_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private SelfDetailAct target;

  /**
   * The button views are kept so that unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View view2131296483;
  private View view2131296485;
  private View view2131296484;

  @UiThread
  public SelfDetailAct_ViewBinding(SelfDetailAct target) {
    // Uses the activity window's decor view as the search root, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfDetailAct_ViewBinding(final SelfDetailAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, rather than leaving the field null.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tvCarNum'", TextView.class);
    target.tvOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_out_price, "field 'tvOutPrice'", TextView.class);
    target.tvPublishData = Utils.findRequiredViewAsType(source, R.id.tv_publish_data, "field 'tvPublishData'", TextView.class);
    target.tvTradeCarFollow = Utils.findRequiredViewAsType(source, R.id.tv_trade_car_follow, "field 'tvTradeCarFollow'", TextView.class);
    target.tvTradeArea = Utils.findRequiredViewAsType(source, R.id.tv_trade_area, "field 'tvTradeArea'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvTradeServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_trade_service_fee, "field 'tvTradeServiceFee'", TextView.class);
    target.tvTradeProfit = Utils.findRequiredViewAsType(source, R.id.tv_trade_profit, "field 'tvTradeProfit'", TextView.class);
    target.tvTradeOutTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_out_time, "field 'tvTradeOutTime'", TextView.class);
    target.tvTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_trade_status, "field 'tvTradeStatus'", TextView.class);
    target.ll_ranking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'll_ranking'", LinearLayout.class);
    // Each button is first found as a plain View, so the same reference can be cast into the field
    // and can also receive the listener.
    view = Utils.findRequiredView(source, R.id.fb_buy_flow, "field 'fbBuyFlow' and method 'onClick'");
    target.fbBuyFlow = Utils.castView(view, R.id.fb_buy_flow, "field 'fbBuyFlow'", FancyButton.class);
    view2131296483 = view;
    // All three listeners call the same onClick, which tells the buttons apart by view id.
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
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views.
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

    // Removing the listeners drops the views' references back to the activity, which the anonymous
    // listeners held through target.
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
