/*
 * Connects TradeDetailAct's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The constructor looks up each bound id under the given root view and
 * assigns the typed view to the activity field. On the four clickable views it attaches a
 * debouncing listener that forwards to target.onClick. unbind reverses this by clearing every
 * field and listener, and it may be called only once.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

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
import com.teldarel.carnum.ui.widgt.ShapedImageView;

public class TradeDetailAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks the binding as cleared.
   */
  private TradeDetailAct target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewRbIntrest;
  private View viewLlToUserCenter;
  private View viewLlToService;
  private View viewLlToChat;

  @UiThread
  public TradeDetailAct_ViewBinding(TradeDetailAct target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailAct_ViewBinding(final TradeDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that error.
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
    // rb_intrest is both a field and a click source, so the view is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rb_intrest, "field 'rb_intrest' and method 'onClick'");
    target.rb_intrest = Utils.castView(view, R.id.rb_intrest, "field 'rb_intrest'", RadioButton.class);
    viewRbIntrest = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_auth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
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

    // The fields are set to null so the activity no longer holds the views.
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

    // The listeners are removed because each one captures target and would otherwise keep the
    // activity reachable from the views.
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
