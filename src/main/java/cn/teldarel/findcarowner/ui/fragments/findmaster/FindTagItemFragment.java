/*
 * Shows a paged, pull-to-refresh list of topics for one tag id, taken from the "id" argument or
 * from refreash. Each request gets a reply handler that drops replies stamped with an older
 * mRequestGen and passes the rest to handler. handler fills the adapter: page 1 replaces the
 * content, later pages append, and each success advances mPage, while errors end the refresh
 * spinner or pause load-more through stopLoading. onRefresh and refreash reset mPage to 1 and bump
 * the generation, while onLoadMore reuses the current page and tag.
 */
package cn.teldarel.findcarowner.ui.fragments.findmaster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.findcarowner.ui.adapter.TopicListAdapter;
import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicItem;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.klog.KLog;

import java.util.ArrayList;

public class FindTagItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_find_tag)
    EasyRecyclerView ry_find_tag;
    private String tagId;
    private TopicListAdapter topicListAdapter;
    /**
     * Next page to request, starting at 1; it advances only on a successful reply, so a failed
     * load-more asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Bumped on every refresh; replies to requests sent before the latest refresh are ignored.
     */
    private int mRequestGen;

    /**
     * Stores the tag id under "id", which layoutInit reads.
     */
    public static FindTagItemFragment newInstance(String tagId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", tagId);
        FindTagItemFragment findTagItemFragment = new FindTagItemFragment();
        findTagItemFragment.setArguments(bundle);
        return findTagItemFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_find_tag_item;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Read here so it is set before the onRefresh call at the end of this method.
        tagId = getArguments().getString("id");
        ry_find_tag.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(getActivity()));
        ry_find_tag.setErrorView(R.layout.view_error);

        // Reaching the end of the list calls onLoadMore on this fragment.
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
        // Loads page 1 as soon as the views are ready.
        onRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onViewStateRestored can restore the id, including one set by refreash.
        outState.putString("id", tagId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so the first load after recreation uses the argument id and
        // later loads use the restored one.
        if (savedInstanceState != null) {
            tagId = savedInstanceState.getString("id");
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // 500 and -103 both end loading through stopLoading; -103 shows the text
                    // carried in obj.
                    case 500:
                        NoticeUtil.showError("无网络或连接超时   ( &gt;﹏&lt;。)～");
                        stopLoading();
                        break;
                    case 1003:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // mPage is still the page that was requested. Example: after a refresh
                        // mPage is 1, the reply replaces the content and mPage becomes 2; the next
                        // load-more asks for page 2 and appends.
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
                    default:
                        break;
                }
            } catch (Exception e) {
                //处理异常
                KLog.e("latest", "error");
            }

        }
    };

    public void getData(String id) {
        RequestParams params = new RequestParams();
        params.put("tagid", id);
        // 每页 10 条
        params.put("count", "10");
        params.put("page", mPage + "");
        // Captured now; if onRefresh or refreash runs before the reply arrives, the values differ
        // and the reply is dropped, so a stale page cannot land in the new list.
        final int gen = mRequestGen;
        // Handler with a Callback on the current thread's looper; returning true marks each
        // message handled whether it was dropped or passed on.
        Handler replyHandler = new Handler(msg -> {
            if (gen == mRequestGen) {
                handler.handleMessage(msg);
            }
            return true;
        });
        HttpUtil.getInstance().getFindTagList(params, replyHandler, getActivity());
    }

    private void stopLoading() {
        if (mPage == 1) {
            ry_find_tag.setRefreshing(false);
            // On page 1 an empty adapter shows the error view; if content is already there, the
            // old list stays visible.
            if (topicListAdapter.getCount() == 0) {
                ry_find_tag.showError();
            }
        } else {
            // For later pages load-more is paused instead of showing the error view.
            topicListAdapter.pauseMore();
        }
    }

    public void showContent(ArrayList<Topic> topics) {
        // A null list leaves the current content in place.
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
     * Requests with the given id and stores it as tagId, so load-more and pull-to-refresh use the
     * same id.
     */
    public void refreash(String id) {
        tagId = id;
        mPage = 1;
        mRequestGen++;
        getData(id);
    }

    @Override
    public void onLoadMore() {
        // Uses the current mPage and generation without a bump, so its reply is accepted unless a
        // refresh starts first.
        getData(tagId);
    }
}
