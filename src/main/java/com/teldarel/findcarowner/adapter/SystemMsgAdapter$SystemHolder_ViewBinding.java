/*
 * Connects a SystemMsgAdapter.SystemHolder to the views of one system-message row and later
 * releases them. The constructor looks up six views by id, five TextViews and one ImageView, and
 * stores them on the holder's fields; unbind drops the stored target and nulls the same six
 * fields.
 */
package com.teldarel.findcarowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class SystemMsgAdapter$SystemHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.SystemHolder target;

  @UiThread
  public SystemMsgAdapter$SystemHolder_ViewBinding(SystemMsgAdapter.SystemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent from the layout or the view has another
    // type, naming the quoted field in its error message.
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
    // A second unbind call lands here because target was already set to null.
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
