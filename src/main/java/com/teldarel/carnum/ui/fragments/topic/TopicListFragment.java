/*
 * Shows a swipe-to-refresh, load-more list of topics, fetched ten per page from one of four
 * endpoints picked by the "pos" value. onRefresh and onLoadMore both go through getTopic, which
 * sends the request with its own reply Handler. That reply Handler passes the message on to the
 * shared handler only if no refresh has happened since the request was sent. The shared handler
 * fills or extends the adapter and advances mPage, so mPage and mRefreshGeneration together decide
 * which page is asked for next and which responses count. layoutInit must build the adapter before
 * its first onRefresh call.
 */
package com.teldarel.carnum.ui.fragments.topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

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
import com.teldarel.carnum.support.common.NetConfig;
import com.teldarel.carnum.support.klog.KLog;

import java.util.ArrayList;

public class TopicListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Stores pos in the arguments, where layoutInit reads it when there is no saved state.
     */
    public static TopicListFragment newInstance(int pos) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;

    }



    @BindView(R.id.ry_topic_list)
    EasyRecyclerView ryTopicList;
    private TopicListAdapter topicListAdapter;
    /**
     * Next page to request; while it is 1, a successful response replaces the list instead of
     * appending. It is reset to 1 on each refresh and goes up only on success, so a failed page is
     * requested again on the next load-more.
     */
    private int mPage = 1;
    /**
     * Goes up by 1 on each refresh. A response whose request was sent before the latest refresh
     * is dropped.
     */
    private int mRefreshGeneration = 0;
    /**
     * Picks the endpoint in getTopic: 0 to 3 each map to one list, and any other value sends no
     * request.
     */
    private int fromPos = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // msg.what selects the outcome: 10000 carries a TopicItem in msg.obj, while 10001
                // and 500 are handled as failures.
                switch (msg.what) {

                    // request succeeded
                    case 10000:
                        TopicItem topicItem=(TopicItem) msg.obj;
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);

                        }
                        // Only a success moves to the next page; for example, after page 1 loads,
                        // mPage is 2 and the next load-more asks for page 2.
                        mPage++;
                        break;
                    // request failed
                    case 10001:
                        // A failed first page clears the list and shows the empty view; a failed
                        // later page keeps the topics already loaded.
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
                // Any exception thrown while handling, such as msg.obj not being a TopicItem, is
                // logged here instead of propagating.
                KLog.e("latest", "error");
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_topic_list;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // A restored fragment takes pos from its saved state, which onSaveInstanceState writes.
        if (savedInstanceSate == null) {
            fromPos = getArguments().getInt("pos");
        } else {
            fromPos = savedInstanceSate.getInt("pos");
        }
        // The adapter field is assigned inline here; the calls below and the shared handler all
        // use it, so this must run before onRefresh.
        ryTopicList.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(getActivity()));
        ryTopicList.setErrorView(R.layout.view_error);
        ryTopicList.setEmptyView(R.layout.view_empty);
        // Registers this fragment as the load-more listener, so showing the footer leads to
        // onLoadMore.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ryTopicList.setRefreshListener(this);
        ryTopicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryTopicList.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        // Opens the detail screen with the clicked topic's tid under the key "topic".
        topicListAdapter.setOnItemClickListener((position ->{
            Intent intent =new Intent(getActivity(),TopicDetailActivity.class);
            intent.putExtra("topic",topicListAdapter.getItem(position).tid);
            startActivity(intent);
        }));
        // Loads the first page as soon as the list is set up.
        onRefresh();
    }


    private void getTopic(int page) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", page + "");
        // Captures the generation at send time so it can be compared when the reply arrives.
        final int generation = mRefreshGeneration;
        Handler reply = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Drops replies sent before the latest refresh. For example, a load-more for page
                // 3 is sent at generation 2, then the user refreshes (generation 3, mPage 1); the
                // late page-3 reply is ignored, so it neither appends old rows to the fresh list
                // nor bumps mPage.
                if (generation == mRefreshGeneration) {
                    handler.handleMessage(msg);
                }
            }
        };
        if (fromPos == 0) {
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_MOVE_RECORD_LIST, params, reply, getActivity());
        } else if (fromPos == 1) {
//            拍照
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_TAKE_PIC_LIST, params, reply, getActivity());
        } else if (fromPos == 2) {
//            排行
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_ORDER_LIST, params, reply, getActivity());
        }else if (fromPos==3){
            HttpUtil.getInstance().DoHomeTopic(NetConfig.GET_MY_ORDER, params, reply, getActivity());
        }
    }

    /**
     * Replaces the adapter contents with topics; a null list leaves the current rows in place.
     */
    public void showContent(ArrayList<Topic>topics) {
        if(topics!=null){
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the endpoint choice so layoutInit can restore it.
        outState.putInt("pos", fromPos);
    }

    @Override
    public void onRefresh() {
        // Bumping the generation invalidates every request still in flight before page 1 is
        // requested.
        mRefreshGeneration += 1;
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        // Asks for mPage, which already points one past the last page that loaded.
        getTopic(mPage);
    }
}
