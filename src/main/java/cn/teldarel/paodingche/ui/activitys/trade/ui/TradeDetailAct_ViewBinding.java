/*
 * Connects TradeDetailAct's annotated fields to views found under a root view, sends clicks on
 * four views to its onClick, and undoes both in unbind. Each lookup is a required one, so a
 * missing or wrongly typed view throws during construction. The four view fields keep the click
 * targets so unbind can detach their listeners, and unbind clears target, so a second call throws.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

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
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class TradeDetailAct_ViewBinding implements Unbinder {
  private TradeDetailAct target;

  private View view2131296815;

  private View view2131296682;

  private View view2131296681;

  private View view2131296676;

  @UiThread
  public TradeDetailAct_ViewBinding(TradeDetailAct target) {
    // The activity's decor view is the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailAct_ViewBinding(final TradeDetailAct target, View source) {
    this.target = target;

    // Reused for each click target, with each one copied into its own field before the next
    // lookup.
    View view;
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_area, "field 'tvCarNum'", TextView.class);
    target.tvLookerCount = Utils.findRequiredViewAsType(source, R.id.tv_move_car, "field 'tvLookerCount'", TextView.class);
    target.tvIntrestCount = Utils.findRequiredViewAsType(source, R.id.tv_intrested_person, "field 'tvIntrestCount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_ack, "field 'tvAccountName'", TextView.class);
    target.ivUserSelfImg = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserSelfImg'", ShapedImageView.class);
    target.tvTradeDetailExtra = Utils.findRequiredViewAsType(source, R.id.tv_trade_extra_word, "field 'tvTradeDetailExtra'", TextView.class);
    target.tv_outprice = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_outprice'", TextView.class);
    target.tv_car_trade_type = Utils.findRequiredViewAsType(source, R.id.tv_car_trade_value, "field 'tv_car_trade_type'", TextView.class);
    target.tv_car_trade_area = Utils.findRequiredViewAsType(source, R.id.tv_car_trade_test, "field 'tv_car_trade_area'", TextView.class);
    target.tv_car_trade_value = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_trade_value'", TextView.class);
    target.tv_car_trade_test = Utils.findRequiredViewAsType(source, R.id.tv_car_trade_type, "field 'tv_car_trade_test'", TextView.class);
    target.ry_carnNum_stars = Utils.findRequiredViewAsType(source, R.id.ry_choose_result, "field 'ry_carnNum_stars'", LinearLayout.class);
    target.ry_test_result = Utils.findRequiredViewAsType(source, R.id.ry_topic_comment, "field 'ry_test_result'", LinearLayout.class);
    // recording_hint is both a bound field and a click target, so it is looked up once and then
    // cast to RadioButton.
    view = Utils.findRequiredView(source, R.id.recording_hint, "field 'rb_intrest' and method 'onClick'");
    target.rb_intrest = Utils.castView(view, R.id.recording_hint, "field 'rb_intrest'", RadioButton.class);
    view2131296815 = view;
    // DebouncingOnClickListener drops a repeat click until a reset posted to the main thread has
    // run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_auth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_traffic, "method 'onClick'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_user_center, "method 'onClick'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_detail, "method 'onClick'");
    view2131296676 = view;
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
    // Guards against a second unbind after target has already been cleared.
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

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous classes.
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
