/*
 * Binds TopicListFragment's ryTopicList to the view with id ry_topic_list when constructed, and
 * nulls that field on unbind. Utils.findRequiredViewAsType fails if the view is missing or has
 * another type.
 */
package com.teldarel.paodingche.ui.fragments.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.paodingche.R;

public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  @UiThread
  public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
    this.target = target;

    target.ryTopicList = Utils.findRequiredViewAsType(source, R.id.ry_topic_list, "field 'ryTopicList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryTopicList = null;
  }
}
