/*
 * Connects SelfDetailAct's annotated fields to views in a layout and routes clicks on its three
 * buttons to the activity's onClick. The constructor looks up every view by id and keeps the
 * button views in its own fields so unbind can later remove their listeners. unbind then clears
 * the activity's view fields, and a second unbind call throws.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.FancyButton;

public class SelfDetailAct_ViewBinding implements Unbinder {
  private SelfDetailAct target;

  private View fbBuyFlowView;
  private View fbEditTradeView;
  private View fbDeleteTradeView;

  @UiThread
  public SelfDetailAct_ViewBinding(SelfDetailAct target) {
    // With no source view given, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfDetailAct_ViewBinding(final SelfDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain each of these ids.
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
    // Button views are found untyped first, kept for unbind, then cast to FancyButton for the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.fb_buy_flow, "field 'fbBuyFlow' and method 'onClick'");
    target.fbBuyFlow = Utils.castView(view, R.id.fb_buy_flow, "field 'fbBuyFlow'", FancyButton.class);
    fbBuyFlowView = view;
    // DebouncingOnClickListener drops further clicks on any debounced listener until its re-enable
    // task runs on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_edit_trade, "field 'fbEditTrade' and method 'onClick'");
    target.fbEditTrade = Utils.castView(view, R.id.fb_edit_trade, "field 'fbEditTrade'", FancyButton.class);
    fbEditTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_delete_trade, "field 'fbDeleteTrade' and method 'onClick'");
    target.fbDeleteTrade = Utils.castView(view, R.id.fb_delete_trade, "field 'fbDeleteTrade'", FancyButton.class);
    fbDeleteTradeView = view;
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
    // target is cleared before the fields, so a repeated call hits the null check and throws
    // instead of clearing twice.
    SelfDetailAct target = this.target;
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
    fbBuyFlowView.setOnClickListener(null);
    fbBuyFlowView = null;
    fbEditTradeView.setOnClickListener(null);
    fbEditTradeView = null;
    fbDeleteTradeView.setOnClickListener(null);
    fbDeleteTradeView = null;
  }
}
