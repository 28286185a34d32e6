/*
 * Shows one paged list of topics in a pull-to-refresh recycler, and the position passed to
 * newInstance decides which feed it asks for. layoutInit sets up the adapter, the load-more
 * footer, the refresh listener and item clicks, then calls onRefresh for the first page. onRefresh
 * and onLoadMore both go through getData, which sends the current mPage together with the
 * application's stored latitude and longitude. A reply reaches the shared handler only if no
 * refresh has happened since the request was sent. The handler replaces the list on page 1,
 * appends on later pages, and advances mPage after each success.
 */
package cn.teldarel.findcarowner.ui.fragments.main.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicItem;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.klog.KLog;

import java.util.ArrayList;

public class FaXianItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{




    private TopicListAdapter topicListAdapter;
    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;
    /**
     * Page to request next. onRefresh resets it to 1 and the handler raises it after each
     * successful reply, so a value of 1 means the reply replaces the list.
     */
    private int mPage=1;
    /**
     * Feed selector read from the "pos" argument. The values 0, 1 and anything else each pick a
     * different typename/id pair in getData.
     */
    private int fromPos;
    /** Raised on each refresh so that replies to earlier requests are dropped. */
    private int mGeneration;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_faxian;
    }
    /**
     * Stores pos in the arguments Bundle so layoutInit can read it back; fragment arguments are
     * kept when the fragment is re-created.
     */
    public static FaXianItemFragment newInstance(int pos){
        Bundle bundle=new Bundle();
        bundle.putInt("pos",pos);
        FaXianItemFragment faXianItemFragment=new FaXianItemFragment();
        faXianItemFragment.setArguments(bundle);
        return faXianItemFragment;
    }
    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        fromPos=getArguments().getInt("pos");
        // The adapter is created and assigned in place because setMore, setNoMore and the click
        // listener below all need this same instance.
        mRecyclerView.setAdapterWithProgress(topicListAdapter=new TopicListAdapter(getActivity()));
        mRecyclerView.setErrorView(R.layout.view_error);
        // Passing this makes onLoadMore run when the list scrolls down to the footer.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"),30, 0, 0));
        topicListAdapter.setOnItemClickListener(position->{
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                // Only the topic's tid goes to the detail screen, under the "topic" extra.
                intent.putExtra("topic", topicListAdapter.getItem(position).tid);
               startActivity(intent);
        });
        // Loads the first page as soon as the views are bound.
        onRefresh();
    }
    private void getData() {
        RequestParams params = new RequestParams();
        if (fromPos ==0) {
            params.put("typename", "new");
            params.put("id", "0");
        }else if(fromPos==1) {
            params.put("typename", "channeltopic");
            params.put("id", "3");
        }else{
            {
                params.put("typename", "channeltopic");
                params.put("id", "10");
            }
        }

        params.put("orderby", "new");
        params.put("count", "10");
        params.put("page", mPage + "");
        params.put("lastlat", PdcApplication.getInstance().mLat+"");
        params.put("lastlng", PdcApplication.getInstance().mLong+"");
        // Records the generation at send time. The wrapper handler compares it with mGeneration
        // when the reply arrives, so a late reply to an older request never reaches the shared
        // handler.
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
    /**
     * Chooses an action from msg.what. Code 1003 carries a TopicItem whose topics are shown or
     * appended. Code -103 carries a String error message. Code 500 shows a fixed message. Both
     * error codes end in showLoadError, and any exception raised while handling is only logged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try
            {
                switch (msg.what) {
                    case 1003:
                        TopicItem topicItem= (TopicItem) msg.obj;
                        if(mPage==1)
                        {
                            showContent(topicItem.topics);
                        }else{
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        // Advanced only on success, so a failed load-more asks for the same page
                        // again.
                        mPage++;

                        break;
                    case -103:
                        String s= (String)msg.obj;
                        NoticeUtil.showError(s);
                        showLoadError();
                        break;
                    case 500:
                        NoticeUtil.showError("无网络或连接超时   ( &gt;﹏&lt;。)～");
                        showLoadError();
                        break;
                }

            }
            catch (Exception e)
            {
                KLog.e("latest", "error");
            }

        }
    };
    public void showContent(ArrayList<Topic> topics) {
        // A null list leaves the current items in place. Otherwise the list is cleared before
        // adding, so page 1 replaces the items rather than extending them.
        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    private void showLoadError() {
        mRecyclerView.setRefreshing(false);
        // With nothing shown, the full error view appears. With items already present, only the
        // load-more footer is paused, so the loaded items stay visible.
        if (topicListAdapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            topicListAdapter.pauseMore();
        }
    }

    @Override
    public void onRefresh() {
        // Raised before getData captures it, so the new request carries the new value and older
        // replies fail the check.
        mGeneration++;
        mPage=1;
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
