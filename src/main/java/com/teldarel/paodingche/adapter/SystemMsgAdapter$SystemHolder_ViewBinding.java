/*
 * Connects the six views of a system message row to a SystemHolder: five TextViews and one
 * ImageView, each looked up by id in the given source view. unbind nulls the holder reference
 * first and then every field, so a second call throws.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class SystemMsgAdapter$SystemHolder_ViewBinding implements Unbinder {
    private SystemMsgAdapter.SystemHolder target;

    @UiThread
    public SystemMsgAdapter$SystemHolder_ViewBinding(SystemMsgAdapter.SystemHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or holds another view type, and it names
        // the field in the error message.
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
        // A null target means unbind already ran, and throwing here makes a double unbind visible.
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
