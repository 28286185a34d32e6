/*
 * Binds views from a ReadilyFragment layout into the fragment's fields and sends clicks on seven
 * of them to the fragment's single onClick method. The constructor looks up each id under the
 * given root, casts it, stores it in the target, and keeps each clickable view here so unbind can
 * detach it later. Unbind may run only once per instance; it nulls the nine fragment fields and
 * removes all seven listeners, so the views stop holding the fragment.
 */
package com.teldarel.paodingche.ui.fragments.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class ReadilyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private ReadilyFragment target;

  /**
   * The seven click views are kept only so unbind can remove their listeners; layRoot and btnAt
   * have no fragment field at all.
   */
  private View editContentView;
  private View btnEmotionView;
  private View tvChooseCarPlaceView;
  private View tvChooseCarCityView;
  private View btnWordView;
  private View layRootView;
  private View btnAtView;

  @UiThread
  public ReadilyFragment_ViewBinding(final ReadilyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the description string when the id is absent, so
    // every id here must exist in the inflated view.
    view = Utils.findRequiredView(source, R.id.editContent, "field 'editContent' and method 'onClick'");
    // castView likewise throws if the view is not an EditText, rather than storing a wrong type.
    target.editContent = Utils.castView(view, R.id.editContent, "field 'editContent'", EditText.class);
    editContentView = view;
    // Every listener forwards to the same target.onClick, so that method must tell the views apart
    // by id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, like layEmotion, ll_send_carNum and et_car_last_number.
    target.gvEditUserImgs = Utils.findRequiredViewAsType(source, R.id.gv_edit_user_imgs, "field 'gvEditUserImgs'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnEmotion, "field 'btnEmotion' and method 'onClick'");
    target.btnEmotion = Utils.castView(view, R.id.btnEmotion, "field 'btnEmotion'", LinearLayout.class);
    btnEmotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layEmotion = Utils.findRequiredViewAsType(source, R.id.layEmotion, "field 'layEmotion'", LinearLayout.class);
    target.ll_send_carNum = Utils.findRequiredViewAsType(source, R.id.ll_send_carNum, "field 'll_send_carNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tv_choose_car_place' and method 'onClick'");
    target.tv_choose_car_place = Utils.castView(view, R.id.tv_choose_car_place, "field 'tv_choose_car_place'", TextView.class);
    tvChooseCarPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_car_last_number = Utils.findRequiredViewAsType(source, R.id.et_car_last_number, "field 'et_car_last_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_car_city, "field 'tv_choose_car_city' and method 'onClick'");
    target.tv_choose_car_city = Utils.castView(view, R.id.tv_choose_car_city, "field 'tv_choose_car_city'", TextView.class);
    tvChooseCarCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_word, "field 'btn_word' and method 'onClick'");
    target.btn_word = Utils.castView(view, R.id.btn_word, "field 'btn_word'", LinearLayout.class);
    btnWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; the fragment gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.layRoot, "method 'onClick'");
    layRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAt, "method 'onClick'");
    btnAtView = view;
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
    ReadilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.editContent = null;
    target.gvEditUserImgs = null;
    target.btnEmotion = null;
    target.layEmotion = null;
    target.ll_send_carNum = null;
    target.tv_choose_car_place = null;
    target.et_car_last_number = null;
    target.tv_choose_car_city = null;
    target.btn_word = null;

    // Each anonymous listener captures the fragment, so it must be removed or the views would keep
    // the fragment reachable.
    editContentView.setOnClickListener(null);
    editContentView = null;
    btnEmotionView.setOnClickListener(null);
    btnEmotionView = null;
    tvChooseCarPlaceView.setOnClickListener(null);
    tvChooseCarPlaceView = null;
    tvChooseCarCityView.setOnClickListener(null);
    tvChooseCarCityView = null;
    btnWordView.setOnClickListener(null);
    btnWordView = null;
    layRootView.setOnClickListener(null);
    layRootView = null;
    btnAtView.setOnClickListener(null);
    btnAtView = null;
  }
}
