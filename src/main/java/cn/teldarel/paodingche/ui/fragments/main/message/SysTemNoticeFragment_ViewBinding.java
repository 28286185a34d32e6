/*
 * Connects the system notice fragment's list field to the ry_test_result view in an inflated
 * layout, and unbind clears it again. The lookup fails with an error naming the field if the view
 * is missing or has the wrong type.
 */
package cn.teldarel.paodingche.ui.fragments.main.message;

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

    target.rySystemMsg = Utils.findRequiredViewAsType(source, R.id.ry_test_result, "field 'rySystemMsg'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysTemNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind throw at the null check above.
    this.target = null;

    target.rySystemMsg = null;
  }
}
