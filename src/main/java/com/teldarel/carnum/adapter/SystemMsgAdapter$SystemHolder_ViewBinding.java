/*
 * Binds the six views of a system message row (title, read status, content, image, send time and
 * detail link) into the matching SystemHolder fields by id. findRequiredViewAsType checks each
 * view for presence and type and throws when one is absent. unbind nulls all six fields, so the
 * holder stops referencing the row's views.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class SystemMsgAdapter$SystemHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.SystemHolder target;

  @UiThread
  public SystemMsgAdapter$SystemHolder_ViewBinding(SystemMsgAdapter.SystemHolder target,
      View source) {
    this.target = target;

    target.tv_system_title = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'tv_system_title'", TextView.class);
    target.tv_system_msg_status = Utils.findRequiredViewAsType(source, R.id.tv_system_msg_status, "field 'tv_system_msg_status'", TextView.class);
    target.tv_system_content = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'tv_system_content'", TextView.class);
    target.iv_system_img = Utils.findRequiredViewAsType(source, R.id.iv_system_img, "field 'iv_system_img'", ImageView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.tv_to_detail = Utils.findRequiredViewAsType(source, R.id.tv_to_detail, "field 'tv_to_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.SystemHolder target = this.target;
    // The target is nulled before the fields, so a repeated unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_system_title = null;
    target.tv_system_msg_status = null;
    target.tv_system_content = null;
    target.iv_system_img = null;
    target.tv_send_time = null;
    target.tv_to_detail = null;
  }
}
