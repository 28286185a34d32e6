/*
 * Shows a pull-to-refresh, paged list of topics, fetched ten at a time from one of four endpoints
 * chosen by the "pos" argument. layoutInit wires the recycler view, adapter, footers and item
 * clicks, then calls onRefresh for the first page. onRefresh and onLoadMore both go through
 * getTopic, which wraps each request in its own reply Handler. That Handler forwards to the shared
 * handler only if no refresh happened since the request was sent. The shared handler then replaces
 * or appends topics and advances mPage, or shows the empty, error or paused states.
 */
package com.teldarel.findcarowner.ui.fragments.topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.findcarowner.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.findcarowner.ui.adapter.TopicListAdapter;
import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicItem;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.common.NetConfig;
import com.teldarel.findcarowner.support.klog.KLog;

import java.util.ArrayList;

public class TopicListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_topic_list)
    EasyRecyclerView ryTopicList;
    private TopicListAdapter topicListAdapter;
    /**
     * Next page to request; reset to 1 by onRefresh and advanced only after a successful response.
     */
    private int mPage = 1;
    /**
     * Goes up by 1 on each refresh. A response whose request was sent before the latest refresh
     * is dropped.
     */
    private int mRefreshGeneration = 0;
    /**
     * Chooses the endpoint in getTopic (0 to 3); kept across recreation through
     * onSaveInstanceState.
     */
    private int fromPos = 0;

    /**
     * The position is stored under "pos", which layoutInit reads on first creation.
     */
    public static TopicListFragment newInstance(int pos) {
        TopicListFragment topicListFragment = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        topicListFragment.setArguments(bundle);
        return topicListFragment;

    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_topic_list;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // On recreation the saved "pos" from onSaveInstanceState is used instead of the arguments.
        if (savedInstanceSate == null) fromPos = getArguments().getInt("pos");
        else fromPos = savedInstanceSate.getInt("pos");
        // The adapter is assigned inside the call, so the field is set before the following lines
        // use it.
        ryTopicList.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(getActivity()));
        ryTopicList.setErrorView(R.layout.view_error);
        ryTopicList.setEmptyView(R.layout.view_empty);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ryTopicList.setRefreshListener(this);
        ryTopicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryTopicList.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        // Opens the detail screen with the tapped topic's tid as the "topic" extra.
        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);
        });
        // Loads page 1 as soon as the view is set up.
        onRefresh();

    }

    /**
     * Shared result handler; getTopic's reply Handler calls handleMessage directly rather than
     * posting, so it runs on the reply's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000://动态列表
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Page 1 replaces the list and later pages append; e.g. refresh, success
                        // (page 2 next), load more, success appends (page 3 next).
                        if (mPage == 1) showContent(topicItem.topics);
                        else topicListAdapter.addAll(topicItem.topics);
                        mPage++;
                        break;
                    case 10001:
                        // A failed first page clears the list and shows the empty view; a failed
                        // later page keeps the loaded topics. mPage is left as it was.
                        if (mPage == 1) {
                            ryTopicList.clear();
                            ryTopicList.showEmpty();
                        } else {
                            topicListAdapter.pauseMore();
                        }
                        break;
                    case 500:
                        // A failed load stops the spinner and the footer; an empty list shows the
                        // error view.
                        ryTopicList.setRefreshing(false);
                        topicListAdapter.pauseMore();
                        if (topicListAdapter.getCount() == 0) ryTopicList.showError();
                        break;
                }
            } catch (Exception e) {
                KLog.e("latest", "error");
            }
        }
    };

    /**
     * Sends one request for the given page with a fixed count of 10; the result arrives through
     * the reply Handler built below.
     */
    private void getTopic(int page) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", "" + page);
        // Captures the generation when the request is sent; e.g. a load-more sent at generation 2
        // that returns after a refresh set it to 3 is dropped.
        final int generation = mRefreshGeneration;
        Handler reply = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mRefreshGeneration) {
                    handler.handleMessage(msg);
                }
            }
        };
        /***
         *  fromPos 的取值
         *   0 动车动图，调用的接口 GET_MOVE_RECORD_LIST;
         *   1 拍车有理，调用的接口 GET_TAKE_PIC_LIST;
         *   2 抢单记录，调用的接口 GET_ORDER_LIST;
         *   3 我的订单，调用的接口 GET_MY_ORDER.
         */

        if (fromPos == 0) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_MOVE_RECORD_LIST,  params,reply,getActivity());
        } else if (fromPos == 1) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_TAKE_PIC_LIST,  params,reply,getActivity());
        } else if (fromPos == 2) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_ORDER_LIST,  params,reply,getActivity());
        } else if (fromPos == 3) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_MY_ORDER,  params,reply,getActivity());
        }

    }


    /**
     * A null list leaves the current topics in place; otherwise the adapter is cleared and
     * refilled.
     */
    public void showContent(ArrayList<Topic> topics) {
        if (null != topics) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that layoutInit reads back.
        outState.putInt("pos", fromPos);
    }

    @Override
    public void onRefresh() {
        // The generation goes up before the page is reset, so any reply still in flight is
        // ignored.
        mRefreshGeneration += 1;
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        // mPage already points to the next page after a success; after a failure it is unchanged,
        // so the same page is requested again.
        getTopic(mPage);
    }
}
