/*
 * Binds the trade screen's views to TradeMainAct's fields and sends taps on two of them to its
 * onClick. unbind undoes both. The constructor looks up each view by id under a root view and
 * assigns it to the activity. It keeps the two clickable views so unbind can detach their
 * listeners. unbind may run once, and afterwards every bound field on the activity is null.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.teldarel.paodingche.ui.widgt.DropDownMenu.DropDownMenu;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class TradeMainAct_ViewBinding implements Unbinder {
  private TradeMainAct target;

  private View llToServiceView;
  private View ivBackView;

  @UiThread
  public TradeMainAct_ViewBinding(TradeMainAct target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMainAct_ViewBinding(final TradeMainAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error. The field gets the view with id iv_recommend.
    target.iv_pre_org_trade = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'iv_pre_org_trade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_service, "field 'llToPublishTrade' and method 'onClick'");
    target.llToPublishTrade = Utils.castView(view, R.id.ll_to_service, "field 'llToPublishTrade'", LinearLayout.class);
    llToServiceView = view;
    // Taps arrive debounced, so a second tap before the first is dispatched is dropped. onClick
    // receives the tapped view and must tell ll_to_service from iv_back by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", RadioButton.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.ryTradeList = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'ryTradeList'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The back button has no field on the activity, so this reference is the only way unbind can
    // reach it.
    ivBackView = view;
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
    TradeMainAct target = this.target;
    // target is cleared first, so a repeat call stops here instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pre_org_trade = null;
    target.llToPublishTrade = null;
    target.item1 = null;
    target.item2 = null;
    target.group = null;
    target.dropDownMenu = null;
    target.ryTradeList = null;

    // Removing each listener drops the anonymous class that holds the activity before the view
    // reference goes.
    llToServiceView.setOnClickListener(null);
    llToServiceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
