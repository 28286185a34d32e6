/*
 * Shows one topic with its comment list. The topic id comes from the launching intent or from
 * saved state, and onRefresh starts both a paged comment request and a detail-plus-dig-list
 * request. Every network reply arrives as a Message on the shared handler, whose what code picks
 * the UI update: loaded comments replace or extend the adapter, topic detail fills the header view
 * and the bottom bar, and error codes stop refreshing and the load-more footer. mPage is the
 * shared paging cursor: refresh, a publish result and a successful bid reset it to 1, and each
 * delivered comment page advances it.
 */
package cn.teldarel.findcarowner.ui.activitys.topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.ui.adapter.CommentAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.ActionItem;
import com.teldarel.findcarowner.model.CommentInfo;
import com.teldarel.findcarowner.model.NewDigInfo;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.klog.KLog;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.publish.PublishActivity;
import com.teldarel.findcarowner.ui.activity.topic.TopicHeaderView;
import com.teldarel.findcarowner.ui.widgt.DigPopWindows;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_topic_comment)
    EasyRecyclerView ry_topic_comment;
    @BindView(R.id.tv_detail_commend)
    TextView tv_detail_commend;
    @BindView(R.id.ll_dig_topic)
    LinearLayout ll_dig_topic;
    private CommentAdapter commentAdapter;
    /**
     * Inflated once in init and handed out by the adapter's header item, so detail replies update
     * the same view the list shows.
     */
    private TopicHeaderView headerView;
    /**
     * Id of the shown topic; every request is keyed by it, and it is saved across recreation under
     * the key "topic".
     */
    private String tid;
    /**
     * Next comment page to request, starting at 1; page 1 replaces the list and later pages append
     * to it.
     */
    private int mPage = 1;
    /**
     * Receives the response of the most recent comment request only.
     */
    private Handler commentHandler;
    /**
     * Latest topic detail; it is null until the first detail reply, and the comment button and the
     * dig popup both check for that.
     */
    private Topic topicHeader;
    private DigPopWindows digPopWindows;
    private boolean isDig = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so the
     * UI calls in handleMessage run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Any exception in a case, such as a wrong obj type or a null field, is caught and
            // only logged, so a bad reply leaves the screen as it was.
            try {
                switch (msg.what) {
                    case 10008:
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                        break;
                    case 10007:
                        mPage = 1;
                        getCommend();
                        getDetail();
                        NoticeUtil.showSuccess("中标成功");
                        break;
                    // Shows the error and then falls through into the next case, so this failure
                    // also ends refreshing and pauses load-more.
                    case 10001:
                        String errorMsg = (String) msg.obj;
                        NoticeUtil.showError(errorMsg);
                    case 500:
                        // A failed load stops the spinner and the footer; the header stays.
                        ry_topic_comment.setRefreshing(false);
                        commentAdapter.pauseMore();
                        break;
                    case 10000:
                        CommentInfo commentInfo = (CommentInfo) msg.obj;
                        // Example: after a refresh mPage is 1, so the reply replaces all comments
                        // and mPage becomes 2; the next load-more asks for page 2, appends it and
                        // sets mPage to 3.
                        if (mPage == 1) {
                            showContent(commentInfo.comments);
                        } else {
                            commentAdapter.addAll(commentInfo.comments);
                        }
                        mPage++;
                        break;
                    case 1003:
                        NewDigInfo newDigInfo = (NewDigInfo) msg.obj;
                        headerView.setDigList(TopicDetailActivity.this, newDigInfo);
                        break;
                    case 1005:
                        getDetail();
                        break;
                    case 10005:
                        Topic topic = (Topic) msg.obj;
                        topicHeader = topic;
                        headerView.setData(TopicDetailActivity.this, topic);
                        // A reply count of "0" shows the plain comment label; any other value is
                        // shown as the count itself.
                        if ("0".equals(topic.replys)) {
                            tv_detail_commend.setText(R.string.action_home_comment);
                        } else {
                            tv_detail_commend.setText(topic.replys);
                        }
                        // Puts the like and dislike counts into the popup titles; this needs the
                        // popup to hold at least two action items.
                        digPopWindows.getmActionItems().get(0).mTitle = "赞" + topic.digcarplus;
                        digPopWindows.getmActionItems().get(1).mTitle = "踩" + topic.digcarsub;
                        isDig = !("0".endsWith(topic.digcarplus));
                        break;
                    case 11111:
                        getDetail();
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                KLog.e("latest", "error");
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail2;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_topic_detail_title));
        // On recreation the id is read from the saved bundle instead of the intent.
        if (savedInstanceState == null) {
            tid = getIntent().getStringExtra("topic");
        } else {
            tid = savedInstanceState.getString("topic");
        }

        // Inflated with no parent, so it is not attached here; the adapter header below returns
        // this same instance.
        headerView = (TopicHeaderView) LayoutInflater.from(this).inflate(R.layout.topic_header_content, null);
        ry_topic_comment.setAdapterWithProgress(commentAdapter = new CommentAdapter(this));
        ry_topic_comment.setErrorView(R.layout.view_error);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        commentAdapter.setMore(R.layout.view_more, this);
        commentAdapter.setNoMore(R.layout.view_nomore);
        ry_topic_comment.setRefreshListener(this);
        ry_topic_comment.setLayoutManager(new LinearLayoutManager(this));
        ry_topic_comment.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        digPopWindows = new DigPopWindows(this);
        commentAdapter.setBidOrder(new CommentAdapter.BidOrder() {
            @Override
            public void bid(Topic t) {
                bdOrder(t.tid);
            }

            @Override
            public void delete(Topic t) {
                // The item is removed from the list at once, before the delete reply comes back.
                HttpUtil.getInstance().deleteTopic(t.tid, handler);
                commentAdapter.remove(t);
            }
        });
        digPopWindows.setmItemClickListener(new PopupItemClickListener());
        if (commentAdapter.getHeaderCount() == 0) {
            commentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
        // Starts the first load through the same path as a pull-to-refresh.
        onRefresh();
    }


    /**
     * Requests 10 comments for tid at page mPage, ordered newest first, through a fresh
     * commentHandler.
     */
    private void getCommend() {
        RequestParams pa = new RequestParams();
        pa.put("count", "10");
        pa.put("page", mPage + "");
        pa.put("orderby", "new");
        pa.put("id", tid);
        // Only the latest comment request is delivered, so an older page cannot land after a refresh.
        commentHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (this == commentHandler) {
                    handler.handleMessage(msg);
                }
            }
        };
        HttpUtil.getInstance().getCommends(pa, commentHandler, this);
    }

    /**
     * Sends a bid for the given topic id with a fixed status value; the reply goes to the shared
     * handler.
     */
    private void bdOrder(String id) {
        RequestParams params = new RequestParams();
        params.put("tid", id);
        params.put("status", "3");
        HttpUtil.getInstance().bidTopic(params, handler, this);
    }

    /**
     * Fires two independent requests, topic detail and its dig list; either reply may arrive
     * first, since each updates a different part of the header.
     */
    private void getDetail() {
        HttpUtil.getInstance().getTopicDetail(tid, handler, this);
        RequestParams params = new RequestParams();
        params.put("id", tid);
        params.put("typeid", "0");
        HttpUtil.getInstance().getDigList(params, handler, this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("topic", tid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tid = savedInstanceState.getString("topic");
    }

    @OnClick({R.id.tv_detail_commend, R.id.ll_dig_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_commend:
                // Publishing needs the loaded topic, so the button does nothing before the first
                // detail reply; request code 120 is checked in onActivityResult.
                if (topicHeader != null) {
                    Intent intent = new Intent(this, PublishActivity.class);
                    intent.putExtra("pos", 2);
                    intent.putExtra("topic", topicHeader);
                    startActivityForResult(intent, 120);
                }
                break;
            case R.id.ll_dig_topic:
                digPopWindows.showPopupWindow(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish started from the comment button reloads comments from page 1
        // along with the topic detail.
        if (resultCode == RESULT_OK && requestCode == 120) {
            mPage = 1;
            getCommend();
            getDetail();
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getCommend();
        getDetail();
    }

    @Override
    public void onLoadMore() {
        // Leaves mPage alone, because it already points at the next page after the last successful
        // reply.
        getCommend();
    }

    public void showContent(ArrayList<Topic> comments) {
        // A null list keeps the current items; an empty list clears them.
        if (comments != null) {
            commentAdapter.clear();
            commentAdapter.addAll(comments);
        }


    }

    private class PopupItemClickListener implements DigPopWindows.OnItemClickListener {
        @Override
        public void onItemClick(ActionItem item, int position) {
            // the topic detail may not have loaded yet
            if (topicHeader == null) {
                return;
            }
            // Item 0 sends a plus dig and any other position a sub dig, both for the loaded topic.
            if (position == 0) {
                HttpUtil.getInstance().diaTopic(topicHeader.tid, "plus", handler);

            } else {
                HttpUtil.getInstance().diaTopic(topicHeader.tid, "sub", handler);
            }
        }
    }
}
