/*
 * Binds MineFragment's profile views under a root view and sends taps on eleven views to the
 * fragment's single onClick, which receives the tapped view. Each clickable view is stored here so
 * unbind can remove its listener. Only ll_num is also a field on the fragment. unbind clears the
 * eight view fields and all eleven listeners, and it may be called once.
 */
package cn.teldarel.paodingche.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.MyListView;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null here tells unbind it has already run.
   */
  private MineFragment target;

  /**
   * One reference per clickable view. Most have no field on the fragment, so these are unbind's
   * only handles to them.
   */
  private View llNumView;
  private View tabOrderRecordView;
  private View tabSelfTradeView;
  private View tabTakePicRecordView;
  private View tabMoveCarRecordView;
  private View tabMyCashAccountView;
  private View llToPublishTradeView;
  private View tvToValueCarView;
  private View ivCheckSelectedView;
  private View llToFollowsView;
  private View tertiaryView;

  /**
   * Every lookup is required, so the layout under source must contain each id below with the
   * expected view type. Otherwise construction throws, and views after the missing one stay
   * unbound.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Field names and ids differ here and below, and the binding follows the id. For example,
    // tvUserName gets the view with id tv_user_place.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_place, "field 'tvUserName'", TextView.class);
    target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tvUserIntro'", TextView.class);
    target.list_mycar = Utils.findRequiredViewAsType(source, R.id.list_user, "field 'list_mycar'", MyListView.class);
    // Fetched once as a plain view, then cast to RelativeLayout for the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_num, "field 'llMineHead' and method 'onClick'");
    target.llMineHead = Utils.castView(view, R.id.ll_num, "field 'llMineHead'", RelativeLayout.class);
    llNumView = view;
    // Taps are debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'tv_attention_count'", TextView.class);
    target.tv_my_account = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_account, "field 'tv_my_account'", TextView.class);
    target.tv_fens_count = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_fens_count'", TextView.class);
    // This id comes from the cn.beecloud R class rather than the app's R, so the image in the
    // layout must carry that id.
    target.spUserImg = Utils.findRequiredViewAsType(source, cn.beecloud.R.id.spacer, "field 'spUserImg'", ShapedImageView.class);
    // From here on, each view is bound only for its click. onClick tells them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.tab_order_record, "method 'onClick'");
    tabOrderRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_self_trade, "method 'onClick'");
    tabSelfTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_take_pic_record, "method 'onClick'");
    tabTakePicRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_move_car_record, "method 'onClick'");
    tabMoveCarRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_my_cash_account, "method 'onClick'");
    tabMyCashAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_publish_trade, "method 'onClick'");
    llToPublishTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_value_car, "method 'onClick'");
    tvToValueCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_selected, "method 'onClick'");
    ivCheckSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_follows, "method 'onClick'");
    llToFollowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tertiary, "method 'onClick'");
    tertiaryView = view;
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
    // Kept in a local so the fields can still be cleared after this.target is nulled.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of a layout that is going away.
    target.tvUserName = null;
    target.tvUserIntro = null;
    target.list_mycar = null;
    target.llMineHead = null;
    target.tv_attention_count = null;
    target.tv_my_account = null;
    target.tv_fens_count = null;
    target.spUserImg = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment.
    llNumView.setOnClickListener(null);
    llNumView = null;
    tabOrderRecordView.setOnClickListener(null);
    tabOrderRecordView = null;
    tabSelfTradeView.setOnClickListener(null);
    tabSelfTradeView = null;
    tabTakePicRecordView.setOnClickListener(null);
    tabTakePicRecordView = null;
    tabMoveCarRecordView.setOnClickListener(null);
    tabMoveCarRecordView = null;
    tabMyCashAccountView.setOnClickListener(null);
    tabMyCashAccountView = null;
    llToPublishTradeView.setOnClickListener(null);
    llToPublishTradeView = null;
    tvToValueCarView.setOnClickListener(null);
    tvToValueCarView = null;
    ivCheckSelectedView.setOnClickListener(null);
    ivCheckSelectedView = null;
    llToFollowsView.setOnClickListener(null);
    llToFollowsView = null;
    tertiaryView.setOnClickListener(null);
    tertiaryView = null;
  }
}
