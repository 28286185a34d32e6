/*
 * Shows a paged list of topics for one tag id, requesting ten items per page. onRefresh and
 * refreash reset mPage to 1 and bump mRequestGen before calling getData. getData posts the page
 * request and wraps the reply so it reaches handler only if no refresh has happened since. On code
 * 1003, handler replaces the list on page 1 or appends on later pages, then advances mPage. Error
 * codes stop the refresh spinner or pause load-more.
 */
package cn.teldarel.carnum.ui.fragments.findmaster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.carnum.ui.adapter.TopicListAdapter;
import cn.teldarel.carnum.ui.fragments.base.BaseFragment;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicItem;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.klog.KLog;

import java.util.ArrayList;

public class FindTagItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_find_tag)
    EasyRecyclerView ry_find_tag;

    /**
     * Read from the "id" argument in layoutInit, saved in onSaveInstanceState, and replaced by
     * refreash.
     */
    private String tagId;

    /**
     * The next page to request; it only rises on a 1003 reply. After a refresh and one success it
     * is 2, so onLoadMore asks for page 2.
     */
    private int mPage = 1;
    private TopicListAdapter topicListAdapter;
    /**
     * Bumped on every refresh; replies to requests sent before the latest refresh are ignored.
     */
    private int mRequestGen;

    public static FindTagItemFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        FindTagItemFragment itemFragment = new FindTagItemFragment();
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_find_tag_item;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        tagId = getArguments().getString("id");
        // Assigned inside the call so the following lines can configure the same adapter.
        ry_find_tag.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(getActivity()));
        ry_find_tag.setErrorView(R.layout.view_error);
        // Registers this fragment as the load-more listener, so scrolling to the end calls
        // onLoadMore.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ry_find_tag.setRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ry_find_tag.getRecyclerView().setLayoutManager(linearLayoutManager);
        ry_find_tag.getRecyclerView().addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));

        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);
        });
        // The first page is requested as soon as the views are set up.
        onRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", tagId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onViewCreated, so the first request has already gone out with the
            // argument id.
            tagId = savedInstanceState.getString("id");
        }
    }

    public void getData(String id) {
        RequestParams params = new RequestParams();
        params.put("tagid", id);
        params.put("count", "10");
        params.put("page", mPage + "");
        // Captured per request. Example: a page-2 request is sent with gen 3, the user refreshes
        // and gen becomes 4; the late page-2 reply sees 3 != 4 and is dropped, so it cannot append
        // under the new page 1.
        final int gen = mRequestGen;
        Handler replyHandler = new Handler(msg -> {
            if (gen == mRequestGen) {
                // Forwarded synchronously on the reply's thread rather than re-posted.
                handler.handleMessage(msg);
            }
            // Returning true marks the message handled whether it was forwarded or dropped.
            return true;
        });
        HttpUtil.getInstance().getFindTagList(params, replyHandler, getActivity());
    }

    private void stopLoading() {
        // Page 1 means nothing has loaded since the last refresh, so the spinner is stopped and
        // the error view shown only if no items remain.
        if (mPage == 1) {
            ry_find_tag.setRefreshing(false);
            if (topicListAdapter.getCount() == 0) {
                ry_find_tag.showError();
            }
        } else {
            topicListAdapter.pauseMore();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case -103:
                        // The error text is expected as a String in obj; any other type throws
                        // into the catch.
                        String errinfo = (String) msg.obj;
                        NoticeUtil.showError(errinfo);
                        stopLoading();
                        break;
                    case 500:
                        NoticeUtil.showError("无网络或连接超时   ( &gt;﹏&lt;。)～");
                        stopLoading();
                        break;
                    case 1003:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Page 1 replaces the content through showContent; later pages are
                        // appended.
                        if (mPage == 1)
                            showContent(topicItem.topics);
                        else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage++;
                        break;
                }
            } catch (Exception e) {
                // Exceptions from any case are only logged.
                KLog.e("latest", "error");

            }
        }
    };

    public void showContent(ArrayList<Topic> topics) {
        // A null list leaves the current items in place.
        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mRequestGen++;
        getData(tagId);
    }

    /**
     * Loads page 1 for the given id and stores it as tagId, so later refresh and load-more calls
     * use the same id.
     */
    public void refreash(String id) {
        tagId = id;
        mPage = 1;
        mRequestGen++;
        getData(id);
    }

    @Override
    public void onLoadMore() {
        // Uses mPage as left by the last success and does not bump mRequestGen, so only a refresh
        // discards pending replies.
        getData(tagId);
    }
}
