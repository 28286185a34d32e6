/*
 * Binds the fragment's ryTopicList field to the EasyRecyclerView with id ry_topic_list in the
 * given root view, and unbind sets that field back to null.
 */
package com.teldarel.carnum.ui.fragments.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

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
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryTopicList = null;
  }
}
