/*
 * Binds the fragment's ryTopicList field to the required recycler view in the given source view,
 * and clears that field again on unbind.
 */
package com.teldarel.findcarowner.ui.fragments.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.findcarowner.R;

public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  @UiThread
  public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type.
    target.ryTopicList = Utils.findRequiredViewAsType(source, R.id.ry_topic_list, "field 'ryTopicList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryTopicList = null;
  }
}
