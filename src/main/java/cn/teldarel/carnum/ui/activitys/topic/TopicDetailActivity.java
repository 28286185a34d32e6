/*
 * Shows one topic with its comments: the topic fills a header view above a paged, pull-to-refresh
 * comment list, and the user can vote on the topic, comment on it, accept a comment or delete one.
 * Every network reply goes to the shared handler, which switches on msg.what to update the header,
 * the list, the reply button and the vote popup. The topic id tid, the page counter mPage and the
 * comment request counter are shared by all of these paths. Each refresh path resets mPage to 1
 * before calling getCommend and getDetail, so the first page replaces the list and later pages
 * append to it.
 */
package cn.teldarel.carnum.ui.activitys.topic;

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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.ui.adapter.CommentAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.ActionItem;
import com.teldarel.carnum.model.CommentInfo;
import com.teldarel.carnum.model.NewDigInfo;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.klog.KLog;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.activity.publish.PublishActivity;
import com.teldarel.carnum.ui.activity.topic.TopicHeaderView;
import com.teldarel.carnum.ui.widgt.DigPopWindows;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_topic_comment)
    EasyRecyclerView ry_topic_comment;
    @BindView(R.id.ll_dig_topic)
    LinearLayout ll_dig_topic;
    @BindView(R.id.tv_detail_commend)
    TextView tv_detail_commend;
    /**
     * Next comment page to request; page 1 replaces the list. Each refresh path resets it to 1 and
     * each successful page adds one, so once page 1 arrives a load-more asks for page 2.
     */
    private int mPage = 1;
    private String tid;
    private TopicHeaderView headerView;
    private CommentAdapter commentAdapter;
    private boolean isDig = false;
    /**
     * Last loaded topic, null until the detail reply (10005) arrives; commenting and voting wait
     * for it.
     */
    private Topic topicHeader;
    private DigPopWindows digPopWindows;
    /**
     * Counts comment requests, so that only the reply to the newest one is shown.
     */
    private int mCommentRequest = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail2;
    }

    /**
     * Reads the topic id from the intent extra "topic", or from the saved bundle when the screen
     * is recreated. It then wires the list, adapter and popup, and ends with onRefresh so the
     * first page and the detail start loading at once.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_topic_detail_title));
        if (savedInstanceState == null) {
            tid = getIntent().getStringExtra("topic");
        } else {
            tid = savedInstanceState.getString("topic");
        }
        // Inflated once with no parent and handed to the adapter as its header; its contents are
        // filled later by setData when the detail reply comes in.
        headerView = (TopicHeaderView) LayoutInflater.from(this).inflate(R.layout.topic_header_content, null);
        ry_topic_comment.setAdapterWithProgress(commentAdapter = new CommentAdapter(this));
        ry_topic_comment.setErrorView(R.layout.view_error);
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
                // The comment is removed from the list at once, without waiting for the delete
                // reply.
                HttpUtil.getInstance().deleteTopic(t.tid, handler);
                commentAdapter.remove(t);
            }
        });
        digPopWindows.setmItemClickListener(new PopupItemClickListener());
        // Adds the header only when there is none yet, so it is never added twice; onBindView
        // stays empty because the header is filled directly on message 10005.
        if(commentAdapter.getHeaderCount()==0) {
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

        onRefresh();
    }


    /**
     * Requests 10 comments of page mPage for topic tid, newest first.
     */
    private void getCommend() {
        RequestParams pa = new RequestParams();
        pa.put("count", "10");
        pa.put("page", "" + mPage);
        pa.put("orderby", "new");
        pa.put("id", tid);
        // Each call takes a new number, and the wrapping handler drops a success (10000) whose
        // number is no longer the latest. Example: a load-more sends request 1, then a refresh
        // sends request 2; the late reply to 1 is ignored instead of being added to the fresh
        // list. Errors pass through whatever their number.
        final int request = ++mCommentRequest;
        HttpUtil.getInstance().getCommends(pa, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10000 && request != mCommentRequest) {
                    return;
                }
                handler.handleMessage(msg);
            }
        }, this);
    }

    private void bdOrder(String id) {
        RequestParams params = new RequestParams();
        params.put("tid", id);
        params.put("status", "3");
        HttpUtil.getInstance().bidTopic(params, handler, this);
    }

    /**
     * Any exception while handling a message, such as an unexpected type in msg.obj or a null
     * comment list, is caught and only logged, so one bad reply leaves the screen running.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000: {
                        CommentInfo commentInfo = (CommentInfo) msg.obj;
                        // Page 1 replaces the list through showContent and later pages append; in
                        // both cases mPage then moves on to the next page.
                        if (mPage == 1) {
                            showContent(commentInfo.comments);
                        } else {
                            commentAdapter.addAll(commentInfo.comments);
                        }
                        mPage++;
                    }
                    break;
                    // Both 11111 and 1005 only reload the topic detail and the dig list.
                    case 11111:
                        getDetail();
                        break;
                    // Shows the error and, with no break, falls through into case 500, so the
                    // spinner and the load-more footer stop as well.
                    case 10001: {
                        String errorMsg = (String) msg.obj;
                        NoticeUtil.showError(errorMsg);
                    }
                    case 500: {
                        // A failed load stops the spinner and the footer; the header stays.
                        ry_topic_comment.setRefreshing(false);
                        commentAdapter.pauseMore();
                    }
                    break;
                    case 10005: {
                        Topic topic = (Topic) msg.obj;
                        topicHeader = topic;
                        headerView.setData(TopicDetailActivity.this, topic);
                        // A reply count of "0" shows the default comment label instead of the
                        // number.
                        if ("0".equals(topic.replys)) {
                            tv_detail_commend.setText(R.string.action_home_comment);
                        } else
                            tv_detail_commend.setText(topic.replys);
                        // 我是不是点过赞或者踩？
                        digPopWindows.getmActionItems().get(0).mTitle = "赞" + topic.digcarplus;
                        // The first popup item carries the plus count and the second the minus
                        // count, matching the plus/sub choice in PopupItemClickListener.
                        digPopWindows.getmActionItems().get(1).mTitle = "踩" + topic.digcarsub;
                        isDig = !"0".endsWith(topic.digcarplus);
                    }
                    break;
                    case 10007: {
                        // After a successful bid the comments restart from page 1 and the topic
                        // detail reloads.
                        mPage = 1;
                        getCommend();
                        getDetail();
                        NoticeUtil.showSuccess("中标成功");
                    }
                    break;
                    case 10008: {
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                    }
                    break;
                    case 1005:
                        getDetail();
                        break;
                    case 1003: {
                        NewDigInfo newDigInfo = (NewDigInfo) msg.obj;
                        headerView.setDigList(TopicDetailActivity.this, newDigInfo);
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception e) {
                KLog.e("latest", "error");
            }
        }
    };

    /**
     * Sends two separate requests, the topic detail and the dig list with typeid 0; each reply
     * updates the header on its own, and they may arrive in either order.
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
        // Stored under the same "topic" key that init and onRestoreInstanceState read back.
        outState.putSerializable("topic", tid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tid = savedInstanceState.getString("topic");
    }

    @OnClick({R.id.ll_dig_topic, R.id.tv_detail_commend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dig_topic:
                digPopWindows.showPopupWindow(view);
                break;
            case R.id.tv_detail_commend:
                // Commenting needs the loaded topic, so a tap before the detail arrives does
                // nothing; request code 120 is matched again in onActivityResult.
                if (topicHeader != null) {
                    Intent intent = new Intent(this, PublishActivity.class);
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
        // Only a successful return from the comment screen reloads comments from page 1 and
        // refreshes the detail with its reply count.
        if (resultCode == RESULT_OK && (requestCode == 120)) {
            mPage = 1;
            getCommend();
            getDetail();
        }
    }

    /**
     * Serves both pull-to-refresh and the first load: starts again at page 1 and reloads both the
     * comments and the detail.
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        getCommend();
        getDetail();
    }

    /**
     * Asks for page mPage, which the last successful load has already moved forward.
     */
    @Override
    public void onLoadMore() {
        getCommend();
    }

    /**
     * A null list leaves the current items in place; otherwise the list is cleared and refilled.
     */
    public void showContent(ArrayList<Topic> comments) {
        if (comments != null) {
            commentAdapter.clear();
            commentAdapter.addAll(comments);
        }
    }

    /**
     * 弹框里面元素的点击事件
     */
    private class PopupItemClickListener implements DigPopWindows.OnItemClickListener {
        /**
         * Position 0 sends a plus vote and any other position a minus vote, both for the loaded
         * topic.
         */
        @Override
        public void onItemClick(ActionItem item, int position) {
            // the topic detail may not have loaded yet
            if (topicHeader == null) {
                return;
            }
            if (position == 0) {
                HttpUtil.getInstance().diaTopic(topicHeader.tid, "plus", handler);
            } else {
                HttpUtil.getInstance().diaTopic(topicHeader.tid, "sub", handler);
            }
        }
    }
}
