/*
 * Shows one topic with its comments in a paged list below a header view. It also lets the user
 * send plus or sub on the topic, bid on or delete list items, and reply through PublishActivity.
 * init wires up the list, header and popup, then calls onRefresh, which resets mPage to 1 and
 * sends the comment request and the two detail requests. Every reply reaches the shared handler,
 * which switches on msg.what to fill the header, replace or append comments, show errors or reload
 * after a change. mPage and mCommentRequest hold the paging state: each applied comment reply
 * advances mPage, and only the newest comment request's page reply is applied.
 */
package cn.teldarel.paodingche.ui.activitys.topic;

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

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.ui.adapter.CommentAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.ActionItem;
import com.teldarel.paodingche.model.CommentInfo;
import com.teldarel.paodingche.model.NewDigInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.publish.PublishActivity;
import com.teldarel.paodingche.ui.activity.topic.TopicHeaderView;
import com.teldarel.paodingche.ui.widgt.DigPopWindows;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_topic_list)
    EasyRecyclerView ry_topic_comment;

    /**
     * Id of the shown topic, taken from the "topic" extra on a fresh start or from the saved
     * bundle after recreation; every request here sends it.
     */
    private String tid;
    private CommentAdapter commentAdapter;
    private TopicHeaderView headerView;
    /**
     * Set only when a 10005 message arrives and null until then, so the reply button does nothing
     * before the detail has loaded.
     */
    private Topic topicHeader;
    /**
     * Next comment page to request. On page 1 the reply replaces the list, and on any higher page
     * it appends. It is reset to 1 before each full reload and advanced after each applied comment
     * reply.
     */
    private int mPage = 1;
    /**
     * Counts comment requests, so that only the reply to the newest one is shown.
     */
    private int mCommentRequest = 0;
    private boolean isDig = false;
    @BindView(R.id.tv_dig_car)
    TextView tv_detail_commend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_topic_detail_title));
        // On a fresh start the id comes from the launching intent; after recreation it comes from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            tid = getIntent().getStringExtra("topic");
        } else {
            tid = savedInstanceState.getString("topic");
        }
        // Inflated without a parent, then handed to the adapter below as its header view.
        headerView = (TopicHeaderView) LayoutInflater.from(this).inflate(R.layout.topic_header_content, null);
        ry_topic_comment.setAdapterWithProgress(commentAdapter = new CommentAdapter(this));
        ry_topic_comment.setErrorView(R.layout.view_error);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        commentAdapter.setMore(R.layout.view_more, this);
        commentAdapter.setNoMore(R.layout.view_nomore);
        ry_topic_comment.setRefreshListener(this);
        ry_topic_comment.setLayoutManager(new LinearLayoutManager(this));
        ry_topic_comment.addItemDecoration(
                new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        digPopWindows = new DigPopWindows(this);
        commentAdapter.setBidOrder(new CommentAdapter.BidOrder() {
            @Override
            public void bid(Topic t) {
                bdOrder(t.tid);
            }

            @Override
            public void delete(Topic t) {
                // The item is removed from the adapter at once, without waiting for the server's
                // reply to the delete.
                HttpUtil.getInstance().deleteTopic(t.tid, handler);
                commentAdapter.remove(t);
            }
        });

        digPopWindows.setmItemClickListener(new PopupItemClickListener());
        // The guard keeps the adapter at a single header.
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
        // Starts the first load: page 1 of the comments plus the topic detail and dig list.
        onRefresh();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception while handling a message, such as an obj of an unexpected type, is
            // caught and only logged, so that message is dropped.
            try {
                switch (msg.what) {
                    case 1003:

                        NewDigInfo newDigInfo = (NewDigInfo) msg.obj;
                        headerView.setDigList(TopicDetailActivity.this, newDigInfo);

                        break;
                    case 1005:

                        // Fetches both the topic detail and the dig list again.
                        getDetail();
                        break;
                    case 10000:

                        CommentInfo commentInfo = (CommentInfo) msg.obj;
                        // Page 1 replaces the list and later pages are appended, then mPage moves
                        // on. For example, a refresh shows page 1 and leaves mPage at 2, so the
                        // next onLoadMore asks for page 2.
                        if (mPage == 1) {
                            showContent(commentInfo.comments);
                        } else {
                            commentAdapter.addAll(commentInfo.comments);
                        }
                        mPage++;
                        break;
                    case 10001:

                        // Shows the error text, then falls through into case 500 so the spinner
                        // and load-more footer stop as well.
                        String errorMsg = (String) msg.obj;
                        NoticeUtil.showError(errorMsg);
                    case 500:
                        // A failed load stops the spinner and the footer; the header stays.
                        ry_topic_comment.setRefreshing(false);
                        commentAdapter.pauseMore();

                        break;
                    case 10007:

                        // Reloads the comments from page 1 together with the detail, so both the
                        // list and the header show the new state.
                        mPage = 1;
                        getCommend();
                        getDetail();
                        NoticeUtil.showSuccess("中标成功");
                        break;
                    case 10008:

                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                        break;
                    case 10005:

                        Topic topic = (Topic) msg.obj;
                        topicHeader = topic;
                        headerView.setData(TopicDetailActivity.this, topic);
                        // A reply count of "0" shows the default comment label instead of the
                        // number.
                        if ("0".equals(topic.replys)) {
                            tv_detail_commend.setText(R.string.action_home_comment);
                        } else {
                            tv_detail_commend.setText(topic.replys);
                        }
                        // Puts the current plus and sub counts into the titles of popup items 0
                        // and 1, so the popup must hold at least two items.
                        digPopWindows.getmActionItems().get(0).mTitle = "赞" + topic.digcarplus;
                        digPopWindows.getmActionItems().get(1).mTitle = "踩" + topic.digcarsub;
                        isDig = !"0".endsWith(topic.digcarplus);
                        break;
                    case 11111:
                        getDetail();
                        break;
                }
            } catch (Exception e) {
                KLog.e("latest", "error");
            }

        }
    };

    /**
     * Requests one page of 10 comments, newest first, for page mPage. Each request takes the next
     * number from mCommentRequest. Its reply passes through a wrapper handler that drops a 10000
     * message if a newer request has been sent since: with requests 1 and 2 in flight, the page
     * reply to 1 is ignored. Every other message, errors included, is passed on to the shared
     * handler.
     */
    private void getCommend() {
        RequestParams pa = new RequestParams();
        pa.put("count", 10 + "");
        pa.put("page", mPage + "");
        pa.put("orderby", "new");
        pa.put("id", tid);
        final int request = ++mCommentRequest;
        HttpUtil.getInstance().getCommends(pa, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10000 && request != mCommentRequest) {
                    return;
                }
                handler.handleMessage(msg);
            }
        }, TopicDetailActivity.this);
    }

    private DigPopWindows digPopWindows;

    /**
     * Sends a bid for the given item's tid with status "3"; the reply goes to the shared handler.
     */
    private void bdOrder(String id) {
        RequestParams params = new RequestParams();
        params.put("tid", id);
        params.put("status", "3");
        HttpUtil.getInstance().bidTopic(params, handler, TopicDetailActivity.this);
    }

    /**
     * Sends two requests, the topic detail and its dig list with typeid "0"; both replies go to
     * the shared handler.
     */
    private void getDetail() {
        HttpUtil.getInstance().getTopicDetail(tid, handler, TopicDetailActivity.this);

        RequestParams params = new RequestParams();
        params.put("id", tid);
        params.put("typeid", "0");
        HttpUtil.getInstance().getDigList(params, handler, TopicDetailActivity.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written with putSerializable and read back with getString, which works because tid is a
        // String.
        outState.putSerializable("topic", tid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the id from the same key that init reads when savedInstanceState is non-null.
        tid = savedInstanceState.getString("topic");
    }

    @BindView(R.id.ll_edit_pwd)
    LinearLayout ll_dig_topic;

    @OnClick({R.id.ll_edit_pwd, R.id.tv_dig_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_edit_pwd:

                // Opens the plus/sub popup anchored to the tapped layout.
                digPopWindows.showPopupWindow(view);

                break;
            case R.id.tv_dig_car:

                // Replying needs the loaded topic, which is passed to PublishActivity with pos 2;
                // request code 120 is matched in onActivityResult.
                if (topicHeader != null) {
                    Intent intent = new Intent(TopicDetailActivity.this, PublishActivity.class);
                    intent.putExtra("pos", 2);
                    intent.putExtra("topic", topicHeader);
                    startActivityForResult(intent, 120);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the reply screen reloads the comments from page 1 and the
        // detail.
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
        // Uses the current mPage, which the last applied comment reply has already advanced.
        getCommend();
    }

    public void showContent(ArrayList<Topic> comments) {
        // A null list leaves the current items in place; otherwise the adapter is cleared and
        // refilled.
        if (comments != null) {
            commentAdapter.clear();
            commentAdapter.addAll(comments);
        }
    }

    private class PopupItemClickListener implements DigPopWindows.OnItemClickListener{

        @Override
        public void onItemClick(ActionItem item, int position) {
            // the topic detail may not have loaded yet
            if (topicHeader == null) {
                return;
            }
            // Item 0 sends "plus"; any other position sends "sub".
            if (position == 0) {
                HttpUtil.getInstance().diaTopic(topicHeader.tid, "plus", handler);
            } else {
                HttpUtil.getInstance().diaTopic(topicHeader.tid, "sub", handler);
            }
        }
    }
}
