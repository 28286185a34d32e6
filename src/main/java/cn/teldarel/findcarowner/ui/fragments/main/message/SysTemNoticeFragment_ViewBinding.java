/*
 * Connects the fragment's recycler-view field to the view with id ry_system_msg in the inflated
 * layout, and clears it again on unbind. After unbind the stored target is null, so a second
 * unbind throws instead of acting twice.
 */
package cn.teldarel.findcarowner.ui.fragments.main.message;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field is nulled, so any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.rySystemMsg = null;
  }
}
