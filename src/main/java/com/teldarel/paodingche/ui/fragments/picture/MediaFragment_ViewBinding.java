/*
 * Binds a MediaFragment to its layout. It fills the picture RecyclerView, folder ListView and
 * empty-state text. It also fills the folder selector and the done button, and routes clicks on
 * those two to the fragment's onClick. Each lookup throws if the id is missing or the view type
 * differs. unbind clears all five fields and both listeners and throws if called again.
 */
package com.teldarel.paodingche.ui.fragments.picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;

public class MediaFragment_ViewBinding implements Unbinder {
  private MediaFragment target;

  /**
   * Only the two clickable views are kept, for detaching their listeners in unbind.
   */
  private View tvSelectFolderView;
  private View btnChooseCompliteView;

  @UiThread
  public MediaFragment_ViewBinding(final MediaFragment target, View source) {
    this.target = target;

    View view;
    target.picList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'picList'", RecyclerView.class);
    target.listviewFolder = Utils.findRequiredViewAsType(source, R.id.listview_folder, "field 'listviewFolder'", ListView.class);
    // One lookup serves both the field and the click route; the cast fails if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_select_folder, "field 'tvSelectFolder' and method 'onClick'");
    target.tvSelectFolder = Utils.castView(view, R.id.tv_select_folder, "field 'tvSelectFolder'", TextView.class);
    tvSelectFolderView = view;
    // The debounced listener drops rapid repeated clicks across debounced views until the main
    // thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_complite, "field 'btnChooseComplite' and method 'onClick'");
    target.btnChooseComplite = Utils.castView(view, R.id.btn_choose_complite, "field 'btnChooseComplite'", FancyButton.class);
    btnChooseCompliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picList = null;
    target.listviewFolder = null;
    target.tvSelectFolder = null;
    target.btnChooseComplite = null;
    target.empty = null;

    // Removing listeners keeps surviving views from calling onClick on the unbound fragment.
    tvSelectFolderView.setOnClickListener(null);
    tvSelectFolderView = null;
    btnChooseCompliteView.setOnClickListener(null);
    btnChooseCompliteView = null;
  }
}
