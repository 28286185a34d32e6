/*
 * Binds the views of TradeDetailAct for ButterKnife. The constructor looks up each view by id,
 * casts it to its field's type and stores it in the activity, and attaches click listeners to four
 * views that all forward to the activity's onClick. unbind reverses this by clearing the view
 * fields and detaching those listeners. It may run once per binding, and a second call throws.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

/**
 * Keeps the target and the four clicked views so that unbind can detach exactly the listeners it
 * added.
 */
public class TradeDetailAct_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private TradeDetailAct target;

  private View viewRbIntrest;
  private View viewLlToUserCenter;
  private View viewLlToService;
  private View viewLlToChat;

  @UiThread
  public TradeDetailAct_ViewBinding(TradeDetailAct target) {
    // Binds against the window's decor view, so every id is searched for across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailAct_ViewBinding(final TradeDetailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type. A layout that drops one of these ids therefore fails at bind time, not on
    // first use.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tvCarNum'", TextView.class);
    target.tvLookerCount = Utils.findRequiredViewAsType(source, R.id.tv_looker_count, "field 'tvLookerCount'", TextView.class);
    target.tvIntrestCount = Utils.findRequiredViewAsType(source, R.id.tv_intrest_count, "field 'tvIntrestCount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.ivUserSelfImg = Utils.findRequiredViewAsType(source, R.id.iv_user_self_img, "field 'ivUserSelfImg'", ShapedImageView.class);
    target.tvTradeDetailExtra = Utils.findRequiredViewAsType(source, R.id.tv_trade_detail_extra, "field 'tvTradeDetailExtra'", TextView.class);
    target.tv_outprice = Utils.findRequiredViewAsType(source, R.id.tv_outprice, "field 'tv_outprice'", TextView.class);
    target.tv_car_trade_type = Utils.findRequiredViewAsType(source, R.id.tv_car_trade_type, "field 'tv_car_trade_type'", TextView.class);
    target.tv_car_trade_area = Utils.findRequiredViewAsType(source, R.id.tv_car_trade_area, "field 'tv_car_trade_area'", TextView.class);
    target.tv_car_trade_value = Utils.findRequiredViewAsType(source, R.id.tv_car_trade_value, "field 'tv_car_trade_value'", TextView.class);
    target.tv_car_trade_test = Utils.findRequiredViewAsType(source, R.id.tv_car_trade_test, "field 'tv_car_trade_test'", TextView.class);
    target.ry_carnNum_stars = Utils.findRequiredViewAsType(source, R.id.ry_carnNum_stars, "field 'ry_carnNum_stars'", LinearLayout.class);
    target.ry_test_result = Utils.findRequiredViewAsType(source, R.id.ry_test_result, "field 'ry_test_result'", LinearLayout.class);
    // rb_intrest is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and kept for its listener.
    View view = Utils.findRequiredView(source, R.id.rb_intrest, "field 'rb_intrest' and method 'onClick'");
    target.rb_intrest = Utils.castView(view, R.id.rb_intrest, "field 'rb_intrest'", RadioButton.class);
    viewRbIntrest = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_auth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
    // The three layout areas are only click targets, so they get no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_to_user_center, "method 'onClick'");
    viewLlToUserCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_service, "method 'onClick'");
    viewLlToService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_chat, "method 'onClick'");
    viewLlToChat = view;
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
    TradeDetailAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.tvLookerCount = null;
    target.tvIntrestCount = null;
    target.tvAccountName = null;
    target.ivUserSelfImg = null;
    target.tvTradeDetailExtra = null;
    target.tv_outprice = null;
    target.tv_car_trade_type = null;
    target.tv_car_trade_area = null;
    target.tv_car_trade_value = null;
    target.tv_car_trade_test = null;
    target.ry_carnNum_stars = null;
    target.ry_test_result = null;
    target.rb_intrest = null;
    target.iv_auth = null;

    // Detaching each listener stops the views from keeping the activity reachable through their
    // onClick forwarding.
    viewRbIntrest.setOnClickListener(null);
    viewRbIntrest = null;
    viewLlToUserCenter.setOnClickListener(null);
    viewLlToUserCenter = null;
    viewLlToService.setOnClickListener(null);
    viewLlToService = null;
    viewLlToChat.setOnClickListener(null);
    viewLlToChat = null;
  }
}
