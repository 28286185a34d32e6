/*
 * Shows a paged, pull-to-refresh list of topics for one tag id and opens a topic's detail screen
 * on tap. onRefresh, refreash and onLoadMore all call getData, which requests 10 topics for a tag
 * id at page mPage. Each reply passes through a per-request handler that drops it if mRequestGen
 * has changed since, and otherwise reaches handler. There, mPage decides whether topics replace
 * the list (page 1) or are appended, and on failure whether stopLoading ends the refresh or pauses
 * load-more.
 */
package cn.teldarel.paodingche.ui.fragments.findmaster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.paodingche.ui.adapter.TopicListAdapter;
import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicItem;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.klog.KLog;

import java.util.ArrayList;

public class FindTagItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {


    /**
     * Created in layoutInit; the click listener reads items from it and stopLoading checks its
     * count, so both depend on layoutInit having run.
     */
    private TopicListAdapter topicListAdapter;

    /**
     * Next page to request. Every refresh sets it back to 1, and only a successful reply raises
     * it, so a failed load-more asks for the same page again; the reply branch and stopLoading
     * treat 1 as refresh mode.
     */
    private int mPage = 1;
    private String tagId;
    /**
     * Bumped on every refresh; replies to requests sent before the latest refresh are ignored.
     */
    private int mRequestGen;

    @BindView(R.id.ry_flow_list)
    EasyRecyclerView ry_find_tag;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1003:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Example: refresh sets mPage to 1, the reply replaces the list and mPage
                        // becomes 2; the next load-more asks for page 2 and appends.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage++;
                        break;
                    case -103:
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                        stopLoading();
                        break;
                    case 500:
                        NoticeUtil.showError("无网络或连接超时   ( &gt;\ufe4f&lt;。)～");
                        stopLoading();
                        break;
                }

            } catch (Exception e) {
                KLog.e("latest", "error");
            }
        }
    };

    public static FindTagItemFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        FindTagItemFragment fragment = new FindTagItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_find_tag_item;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        tagId = getArguments().getString("id");

        ry_find_tag.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(getActivity()));
        ry_find_tag.setErrorView(R.layout.view_error);
        // Passing this registers the fragment as the load-more listener, so reaching the footer
        // calls onLoadMore.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ry_find_tag.setRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ry_find_tag.getRecyclerView().setLayoutManager(manager);
        ry_find_tag.getRecyclerView().addItemDecoration(new DividerItemDecoration(0,
                Color.parseColor("#ecebf1"), 30, 0, 0));

        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);
        });
        // Loads page 1 once the views are set up.
        onRefresh();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", tagId);
    }

    /**
     * Puts back the id that onSaveInstanceState wrote, which may have been set by refreash rather
     * than taken from the "id" argument.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            tagId = savedInstanceState.getString("id");
        }
    }


    public void getData(String tag_id) {
        RequestParams params = new RequestParams();
        params.put("tagid", tag_id);
        params.put("count", "10");
        params.put("page", "" + mPage);
        // The generation is captured now and compared when the reply arrives. onRefresh and
        // refreash raise mRequestGen, so replies to requests sent before them are dropped;
        // onLoadMore leaves it unchanged, so its replies still count.
        final int gen = mRequestGen;
        Handler replyHandler = new Handler(msg -> {
            if (gen == mRequestGen) {
                handler.handleMessage(msg);
            }
            return true;
        });
        HttpUtil.getInstance().getFindTagList(params, replyHandler, getActivity());
    }

    /**
     * On page 1 it stops the refresh spinner and shows the error view only when the list is empty,
     * so a failed refresh keeps rows already shown; on later pages it pauses the load-more footer.
     */
    private void stopLoading() {
        if (mPage == 1) {
            ry_find_tag.setRefreshing(false);
            if (topicListAdapter.getCount() == 0) {
                ry_find_tag.showError();
            }
        } else {
            topicListAdapter.pauseMore();
        }
    }

    /**
     * A null list is skipped, leaving the current rows in place.
     */
    public void showContent(ArrayList<Topic> topicList) {
        if (topicList != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topicList);
        }
    }


    @Override
    public void onRefresh() {
        mPage = 1;
        mRequestGen++;
        getData(tagId);
    }

    /**
     * This loads page 1 for the given id and stores it as tagId, so later refresh and
     * load-more calls use the same id.
     */
    public void refreash(String id) {
        tagId = id;
        mPage = 1;
        mRequestGen++;
        getData(id);

    }

    /**
     * Uses mPage without changing it; the page advances only when the reply succeeds.
     */
    @Override
    public void onLoadMore() {
        getData(tagId);
    }
}
