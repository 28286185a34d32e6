/*
 * Shows a paged list of topics in a pull-to-refresh recycler view, and each tab picks its query
 * from the "pos" argument. onRefresh resets to page 1 and bumps a generation counter before
 * calling getData. getData records the page and generation it asked for and wraps the reply so
 * that replies from before a later refresh are dropped. Surviving replies carry their page in arg1
 * to handler. handler replaces the list for page 1, appends for later pages, and moves mPage past
 * the page that came back.
 */
package cn.teldarel.paodingche.ui.fragments.main.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicItem;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.klog.KLog;

import java.util.ArrayList;

public class FaXianItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.refresh)
    EasyRecyclerView mRecyclerView;
    private TopicListAdapter topicListAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh and is set to the returned
     * page plus one after each successful reply.
     */
    private int mPage = 1;
    /**
     * Bumped on every refresh. Each request keeps the value it saw, so a reply is used only if no
     * refresh happened while it was in flight.
     */
    private int mGeneration;
    /**
     * Read from the "pos" argument in layoutInit; getData uses it to choose the typename/id pair.
     */
    private int fromPos;
    @Override
    protected int inflateContentView() {
        return R.layout.fragment_faxian;
    }

    /**
     * layoutInit reads "pos" from the arguments, so the fragment has to be built here. Without
     * arguments, getArguments() returns null and layoutInit throws.
     */
    public static FaXianItemFragment newInstance(int pos){
        Bundle bundle = new Bundle();
        bundle.putInt("pos",pos);
        FaXianItemFragment faXianItemFragment = new FaXianItemFragment();
        faXianItemFragment.setArguments(bundle);
        return  faXianItemFragment;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        fromPos = getArguments().getInt("pos");
        // The assignment inside the call sets topicListAdapter before the lines below use it.
        mRecyclerView.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(getActivity())); //初始化适配器
        mRecyclerView.setErrorView(R.layout.view_error);  //设置错误界面
        topicListAdapter.setMore(R.layout.view_more, this); //加载更多
        topicListAdapter.setNoMore(R.layout.view_nomore);   //数据全部加载完毕后显示的VIew

        mRecyclerView.setRefreshListener(this);//刷新监听
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30,0, 0));
        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic",topicListAdapter.getItem(position).tid);
            startActivity(intent);

        });

        // The first load goes through onRefresh, so it asks for page 1 under a fresh generation.
        onRefresh();
    }

    private void getData(){
        RequestParams params =new RequestParams();
        // Example: pos 0 sends typename "new" with id "0", pos 1 sends "channeltopic" with "3",
        // and any other pos sends "channeltopic" with "10".
        if(fromPos == 0) {
            params.put("typename", "new");
            params.put("id", "0");
        }
        else if(fromPos == 1) {
            params.put("typename", "channeltopic");
            params.put("id", "3");
        }
        else{
            params.put("typename", "channeltopic");
            params.put("id", "10");
        }
        params.put("orderby","new");
        params.put("count","10");
        params.put("page",""+mPage);
        params.put("lastlat",""+ PdcApplication.getInstance().mLat);
        params.put("lastlng",""+ PdcApplication.getInstance().mLong);
        // Take copies because mPage and mGeneration can change before the reply. If a refresh runs
        // during a load-more, mGeneration goes up and the old reply is discarded on the check
        // below.
        final int page = mPage;
        final int generation = mGeneration;
        HttpUtil.getInstance().getDiscoveryList(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation != mGeneration) return;
                // Copying the message lets arg1 carry the requested page without changing the
                // message HttpUtil sent. handler.handleMessage is called directly, so it runs
                // right away rather than being queued.
                Message copy = Message.obtain(msg);
                copy.arg1 = page;
                handler.handleMessage(copy);
            }
        }, getActivity());
    }
    /**
     * Code 1003 carries a TopicItem, -103 carries an error string and 500 shows a fixed no-network
     * message. Other codes are ignored, and any exception (for example a null topicItem) is only
     * logged.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1003:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // arg1 is the page that was asked for. Example: a load-more for page 3
                        // appends the topics and sets mPage to 4, while page 1 replaces the whole
                        // list.
                        if(msg.arg1 == 1) showContent(topicItem.topics);
                        else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage = msg.arg1 + 1;
                        break;
                    case -103:
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                        showLoadFailed();
                        break;
                    case 500:
                        NoticeUtil.showError("\u65e0\u7f51\u7edc\u6216\u8fde\u63a5\u8d85\u65f6   ( &gt;\ufe4f&lt;\u3002)\uff5e");
                        showLoadFailed();
                        break;
                }
            } catch (Exception e) {
                KLog.e("latest","error");
            }
        }
    };

    /**
     * Stops the refresh spinner and pauses the load-more footer. The error view appears only when
     * nothing is loaded, so a failed load-more keeps the items already shown.
     */
    private void showLoadFailed() {
        mRecyclerView.setRefreshing(false);
        topicListAdapter.pauseMore();
        if (topicListAdapter.getCount() == 0) mRecyclerView.showError();
    }

    /**
     * A null list leaves the current items untouched, while an empty non-null list clears them.
     */
    public void showContent(ArrayList<Topic> topics) {
        if (null != topics) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }
    @Override
    public void onRefresh() {
        // Reset and bump before getData, because getData copies both values into the request.
        mPage = 1;
        mGeneration++;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Asks for mPage, which the last successful reply already moved past the page it loaded.
        getData();
    }

}
