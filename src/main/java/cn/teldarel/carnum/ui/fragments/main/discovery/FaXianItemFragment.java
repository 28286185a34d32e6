/*
 * Shows one paged list of topics for a tab chosen by the position given to newInstance, fetching
 * ten topics per page from the discovery endpoint. layoutInit sets up the list with its load-more,
 * no-more and error views, then calls onRefresh. Both onRefresh and onLoadMore go through getData,
 * and a reply reaches handler only if no refresh has happened since that request was sent. The
 * handler replaces the list on page 1 and appends on later pages, and it advances mPage only on
 * success, so a failed page is asked for again next time.
 */
package cn.teldarel.carnum.ui.fragments.main.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicItem;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.klog.KLog;

import java.util.ArrayList;

public class FaXianItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;

    private TopicListAdapter topicListAdapter;

    /**
     * Next page to request. It starts at 1, is reset by onRefresh and is raised by one after each
     * successful reply, so after pages 1 and 2 load it holds 3.
     */
    private int mPage = 1;
    /**
     * Tab index read from the arguments. The values 0 and 1 each pick their own request type and
     * id, and any other value falls to the last branch.
     */
    private int fromPos;
    /** Raised on each refresh so that replies to earlier requests are dropped. */
    private int mGeneration;


    @Override
    protected int inflateContentView() {
        return R.layout.fragment_faxian;
    }

    /**
     * Stores the tab index under the "pos" key, which layoutInit reads back from getArguments
     * without a null check, so the fragment needs this argument set before it is shown.
     */
    public static FaXianItemFragment newInstance(int pos) {
        Bundle b = new Bundle();
        b.putInt("pos", pos);
        FaXianItemFragment faXianItemFragment = new FaXianItemFragment();
        faXianItemFragment.setArguments(b);
        return faXianItemFragment;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        Bundle b = getArguments();
        fromPos = b.getInt("pos");
        // The adapter is kept in a field because the load-more, click and handler code all use it.
        mRecyclerView.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(getActivity()));
        mRecyclerView.setErrorView(R.layout.view_error);
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        // Opens the detail screen, passing the clicked topic's tid as the "topic" extra.
        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);
        });
        // Loads page 1 at once, which also raises mGeneration from 0 to 1 before the first request
        // goes out.
        onRefresh();
    }


    /**
     * Builds the request from fromPos, the current page and the last location held by the
     * application, then sends it.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        if (fromPos == 0) {
            params.put("typename", "new");
            params.put("id", "0");
        } else if (fromPos == 1) {
            params.put("typename", "channeltopic");
            params.put("id", "3");
        } else {
            params.put("typename", "channeltopic");
            params.put("id", "10");
        }
        params.put("orderby", "new");
        params.put("count", "10");
        params.put("page", "" + mPage);
        params.put("lastlat", "" + PdcApplication.getInstance().mLat);
        params.put("lastlng", "" + PdcApplication.getInstance().mLong);
        // The generation is captured when the request is sent. If onRefresh runs before the reply
        // arrives, mGeneration has moved on and the reply is dropped, so a stale page can neither
        // replace nor be appended to the new list.
        final int generation = mGeneration;
        HttpUtil.getInstance().getDiscoveryList(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mGeneration) {
                    handler.handleMessage(msg);
                }
            }
        }, getActivity());
    }

    @Override
    public void onRefresh() {
        // Raised before the page is reset, so any request still in flight is ignored when it
        // returns.
        mGeneration++;
        mPage = 1;
        getData();

    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * A null list leaves the adapter unchanged; otherwise the old items are dropped before the new
     * ones are added.
     */
    public void showContent(ArrayList<Topic> topics) {
        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    /**
     * With nothing loaded, the whole error view is shown. With items already listed, only the
     * load-more footer is paused and the shown items stay.
     */
    private void showLoadError() {
        mRecyclerView.setRefreshing(false);
        if (topicListAdapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            topicListAdapter.pauseMore();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Code 1003 carries a TopicItem, -103 an error text to show, and 500 a network
                // failure; any other code is ignored.
                switch (msg.what) {
                    case 1003: {
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Page 1 replaces the list, so a refresh clears the old items, while later
                        // pages append.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage++;
                    }


                    break;
                    case -103: {
                        String obj = (String) msg.obj;
                        NoticeUtil.showError(obj);
                        showLoadError();
                    }

                    break;
                    case 500:
                        NoticeUtil.showError("无网络或连接超时   ( &gt;﹏&lt;。)～");
                        showLoadError();
                        break;
                }
            } catch (Exception e) {
                // Any exception here, such as a failed cast of msg.obj, is only logged and leaves
                // the list as it was.
                KLog.e("latest", "error");
            }
        }
    };

}
