/*
 * Binds and unbinds the fragment's rySystemMsg field: the constructor finds R.id.ry_system_msg in
 * the source view and stores it as an EasyRecyclerView, and unbind clears the field and drops the
 * fragment reference.
 */
package cn.teldarel.carnum.ui.fragments.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class SysTemNoticeFragment_ViewBinding implements Unbinder {
  private SysTemNoticeFragment target;

  @UiThread
  public SysTemNoticeFragment_ViewBinding(SysTemNoticeFragment target, View source) {
    this.target = target;

    target.rySystemMsg = Utils.findRequiredViewAsType(source, R.id.ry_system_msg, "field 'rySystemMsg'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysTemNoticeFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rySystemMsg = null;
  }
}
