/*
 * Binds NewHomeFragment's home screen under a root view. Seven views become fields on the
 * fragment, and taps on thirteen others go to its single onClick, which receives the tapped view.
 * Every clickable view is stored here, since the fragment has no field for any of them and unbind
 * needs them to detach listeners. unbind clears the seven fields and thirteen listeners and may be
 * called once.
 */
package cn.teldarel.paodingche.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.GradationScrollView;
import com.teldarel.paodingche.ui.widgt.NoScrollListview;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. unbind uses null here to detect a second call.
   */
  private NewHomeFragment target;

  /**
   * One reference per clickable view. These are the only handles unbind has to them.
   */
  private View ivCheckRepairView;
  private View tvToCarnumTestView;
  private View tvToChooseCardView;
  private View tvToCarnumPropertyView;
  private View tvToSettingView;
  private View tvToVoilationView;
  private View tvToDetailView;
  private View ivMoveCarPicView;
  private View ivFindMasterView;
  private View ivPreOrgTradeView;
  private View tvTopicUsernameView;
  private View ivCheckIllegalView;
  private View rlUserCenterTitleView;

  /**
   * Every lookup is required, so the layout under source must contain each id below with the
   * matching type. A missing one throws and leaves later views unbound.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // Binding follows the id, not the field name. Here scrollView is the view with id system_main
    // and listview the one with id listview_folder.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.system_main, "field 'scrollView'", GradationScrollView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview_folder, "field 'listview'", NoScrollListview.class);
    // The two RelativeLayout fields take crossed-looking ids: rl_home_banner is the view with id
    // rl_home_title, and rl_home_title the one with id rl_indicator. Keep this pairing when
    // editing the layout.
    target.rl_home_banner = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'rl_home_banner'", RelativeLayout.class);
    target.rl_home_title = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rl_home_title'", RelativeLayout.class);
    target.ry_home_traffic_police = Utils.findRequiredViewAsType(source, R.id.ry_place, "field 'ry_home_traffic_police'", EasyRecyclerView.class);
    // loop_view_pager is the RollPagerView with id lv_left, and ll_traffic the layout with id
    // ll_trash_car.
    target.loop_view_pager = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'loop_view_pager'", RollPagerView.class);
    target.ll_traffic = Utils.findRequiredViewAsType(source, R.id.ll_trash_car, "field 'll_traffic'", LinearLayout.class);
    // From here on, each view is bound only for its click. No field is assigned, so the fragment
    // reaches these views only through onClick's argument.
    view = Utils.findRequiredView(source, R.id.iv_check_repair, "method 'onClick'");
    ivCheckRepairView = view;
    // Taps are debounced, so a quick double tap reaches onClick once. onClick must tell the
    // thirteen sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_carnum_test, "method 'onClick'");
    tvToCarnumTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_choose_card, "method 'onClick'");
    tvToChooseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_carnum_property, "method 'onClick'");
    tvToCarnumPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_setting, "method 'onClick'");
    tvToSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_voilation, "method 'onClick'");
    tvToVoilationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_detail, "method 'onClick'");
    tvToDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_move_car_pic, "method 'onClick'");
    ivMoveCarPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_findMaster, "method 'onClick'");
    ivFindMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id iv_pre_org_trade is only a click source here, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_pre_org_trade, "method 'onClick'");
    ivPreOrgTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_username, "method 'onClick'");
    tvTopicUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_checkIllegal, "method 'onClick'");
    ivCheckIllegalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last clickable view. If it is missing, the earlier twelve already have listeners
    // when construction throws.
    view = Utils.findRequiredView(source, R.id.rl_user_center_title, "method 'onClick'");
    rlUserCenterTitleView = view;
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
    NewHomeFragment target = this.target;
    // A second call throws here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old layout's views.
    target.scrollView = null;
    target.listview = null;
    target.rl_home_banner = null;
    target.rl_home_title = null;
    target.ry_home_traffic_police = null;
    target.loop_view_pager = null;
    target.ll_traffic = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the fragment.
    ivCheckRepairView.setOnClickListener(null);
    ivCheckRepairView = null;
    tvToCarnumTestView.setOnClickListener(null);
    tvToCarnumTestView = null;
    tvToChooseCardView.setOnClickListener(null);
    tvToChooseCardView = null;
    tvToCarnumPropertyView.setOnClickListener(null);
    tvToCarnumPropertyView = null;
    tvToSettingView.setOnClickListener(null);
    tvToSettingView = null;
    tvToVoilationView.setOnClickListener(null);
    tvToVoilationView = null;
    tvToDetailView.setOnClickListener(null);
    tvToDetailView = null;
    ivMoveCarPicView.setOnClickListener(null);
    ivMoveCarPicView = null;
    ivFindMasterView.setOnClickListener(null);
    ivFindMasterView = null;
    ivPreOrgTradeView.setOnClickListener(null);
    ivPreOrgTradeView = null;
    tvTopicUsernameView.setOnClickListener(null);
    tvTopicUsernameView = null;
    ivCheckIllegalView.setOnClickListener(null);
    ivCheckIllegalView = null;
    rlUserCenterTitleView.setOnClickListener(null);
    rlUserCenterTitleView = null;
  }
}
