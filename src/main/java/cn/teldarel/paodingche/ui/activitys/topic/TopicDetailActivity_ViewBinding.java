/*
 * Binds TopicDetailActivity's comment list and two clickable views, and sends their clicks to
 * onClick. The clickable views are stored both in the activity's fields and here. unbind clears
 * the activity fields and the listeners, and calling it twice throws.
 */
package cn.teldarel.paodingche.ui.activitys.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View tvDigCarView;
  private View llEditPwdView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ry_topic_comment = Utils.findRequiredViewAsType(source, R.id.ry_topic_list, "field 'ry_topic_comment'", EasyRecyclerView.class);
    // One lookup serves two purposes: the view is cast into the activity field and also given the
    // click listener. The description names both, so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_dig_car, "field 'tv_detail_commend' and method 'onClick'");
    // castView throws if the view is not a TextView.
    target.tv_detail_commend = Utils.castView(view, R.id.tv_dig_car, "field 'tv_detail_commend'", TextView.class);
    tvDigCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_pwd, "field 'll_dig_topic' and method 'onClick'");
    // The view with id ll_edit_pwd fills ll_dig_topic and must be a LinearLayout.
    target.ll_dig_topic = Utils.castView(view, R.id.ll_edit_pwd, "field 'll_dig_topic'", LinearLayout.class);
    llEditPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_topic_comment = null;
    target.tv_detail_commend = null;
    target.ll_dig_topic = null;

    // Removing each listener releases the anonymous listener, which holds the activity as target.
    tvDigCarView.setOnClickListener(null);
    tvDigCarView = null;
    llEditPwdView.setOnClickListener(null);
    llEditPwdView = null;
  }
}
