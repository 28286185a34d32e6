/*
 * Shows a paged list of topics from one of four endpoints, chosen by the "pos" argument, with
 * pull-to-refresh and load-more. onRefresh bumps a generation counter, resets the page to 1 and
 * calls getTopic. getTopic sends the request with a per-request Handler, which forwards the reply
 * to the shared handler only if no newer refresh has started. The shared handler replaces the list
 * for page 1, appends for later pages, and advances mPage. layoutInit must create the adapter
 * before its first onRefresh, because every handler branch uses it.
 */
package com.teldarel.paodingche.ui.fragments.topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.paodingche.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.paodingche.ui.adapter.TopicListAdapter;
import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicItem;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.NetConfig;
import com.teldarel.paodingche.support.klog.KLog;

import java.util.ArrayList;

public class TopicListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_topic_list)
    EasyRecyclerView ryTopicList;

    private TopicListAdapter topicListAdapter;
    /**
     * Next page to request; while it is 1, a successful reply replaces the list instead of
     * appending to it.
     */
    private int mPage = 1;//默认页码应该为1
    /**
     * Goes up by 1 on each refresh. A response whose request was sent before the latest refresh
     * is dropped.
     */
    private int mRefreshGeneration = 0;
    /**
     * Picks the endpoint in getTopic: 0 to 3 each map to one URL, and any other value sends no
     * request at all.
     */
    private int fromPos = 0;

    /**
     * Shared result handler, reached only through the generation-checked reply handler in
     * getTopic; any exception in a branch is caught and logged, so one bad message cannot crash
     * the screen.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Example: a refresh sets mPage to 1, this branch replaces the list and
                        // mPage becomes 2; the next onLoadMore asks for page 2, appends it, and
                        // mPage becomes 3.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage++;
                        break;

                    case 10001:
                        // A failed later page keeps the topics already loaded.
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
     * The position goes into the arguments so layoutInit can read it back, including after the
     * system recreates the fragment.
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
        // After recreation, the value comes from the state written in onSaveInstanceState instead
        // of the arguments.
        if (null == savedInstanceSate) {
            fromPos = getArguments().getInt("pos");
        } else {
            fromPos = savedInstanceSate.getInt("pos");
        }

        // The adapter is created and attached here, so the click listener, the load-more callback
        // and the handler all use this one instance.
        ryTopicList.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(getActivity()));
        ryTopicList.setErrorView(R.layout.view_error);
        ryTopicList.setEmptyView(R.layout.view_empty);
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ryTopicList.setRefreshListener(this);
        ryTopicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryTopicList.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);

        });
        // Starts the first load as a refresh, so the generation and page start from a known state.
        onRefresh();
    }

    private void getTopic(int page) {
        RequestParams params = new RequestParams();
        // Each request asks for 10 topics per page.
        params.put("count", "10");
        params.put("page", page+"");
        // Captured per request so the reply can tell whether a refresh came after it was sent.
        // Example: a page-2 load runs under generation 1, the user refreshes to generation 2, and
        // the late page-2 reply is dropped, so it neither appends to the new list nor advances
        // mPage.
        final int generation = mRefreshGeneration;
        Handler reply = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mRefreshGeneration) {
                    handler.handleMessage(msg);
                }
            }
        };
        if (fromPos == 0) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_MOVE_RECORD_LIST, params, reply, getActivity());
        } else if (fromPos == 1) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_TAKE_PIC_LIST, params, reply, getActivity());
        } else if (fromPos == 2) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_ORDER_LIST, params, reply, getActivity());
        }else if (fromPos == 3) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_MY_ORDER, params, reply, getActivity());
        }
    }

    /**
     * A null list leaves the current items on screen; otherwise the list is cleared and refilled.
     */
    public void showContent(ArrayList<Topic> topics) {
        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", fromPos);
    }

    public void onRefresh() {
        // Must come before getTopic so the new request captures the new generation and older
        // replies are ignored.
        mRefreshGeneration += 1;
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        // mPage already points past the last loaded page, because each success advances it.
        getTopic(mPage);
    }
}
