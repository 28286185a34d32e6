/*
 * Shows a mixed search result for the key passed in the intent. The first page holds at most one
 * car and one user ahead of the matching topics, and later pages hold more topics only. onRefresh
 * and onLoadMore send the search through getData, whose reply reaches handler only if no refresh
 * has happened since the request left. handler then builds or extends the list, resets it on an
 * error reply, or shows the failure state. mPage is read when a request is sent and raised when
 * its reply is shown, which ties the pages together.
 */
package cn.teldarel.carnum.ui.activitys.serach;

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
import cn.teldarel.carnum.ui.adapter.MultiTypeAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.ClaimCarInfo;
import com.teldarel.carnum.model.SerachResultInfo;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 搜索结果页面
 */
public class SerachResultAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_search_result)
    EasyRecyclerView rySearchResult;

    private MultiTypeAdapter mAdapter;

    private int mPage = 1;

    /**
     * Bumped by each refresh, so replies to requests sent before it are dropped.
     */
    private int mRequestGen;

    private String key;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10007: // search result
                    // Rows are gathered in objects so page 1 is added to the emptied adapter in
                    // one call.
                    SerachResultInfo serachResultInfo = (SerachResultInfo) msg.obj;
                    ArrayList<Object> objects = new ArrayList<>();
                    if (mPage == 1) {
                        mAdapter.clear();
                        // Only the first car and the first user are shown, each tagged with the
                        // search key. Example: a first page with 3 cars, no users and 10 topics
                        // gives 11 rows, the first car and then the 10 topics, and mPage becomes
                        // 2.
                        if (serachResultInfo.carlist.cars.size() > 0) {
                            serachResultInfo.carlist.cars.get(0).serachKey = key;
                            ClaimCarInfo claimCarInfo = serachResultInfo.carlist.cars.get(0);
                            objects.add(claimCarInfo);
                        }
                        if (serachResultInfo.userlist.users.size() > 0) {
                            serachResultInfo.userlist.users.get(0).serachKey = key;
                            UserInfo userInfo = serachResultInfo.userlist.users.get(0);
                            objects.add(userInfo);
                        }
                        if (serachResultInfo.topiclist.topics.size() > 0) {
                            objects.addAll(serachResultInfo.topiclist.topics);
                        }
                        mAdapter.addAll(objects);
                    } else {
                        mAdapter.addAll(serachResultInfo.topiclist.topics);
                    }
                    mPage++;
                    break;
                // An error reply carries its message in obj. The list is emptied and mPage reset
                // to 1, so the next reply is treated as a first page again.
                case -103: // error
                    mAdapter.clear();
                    mPage = 1;
                    String err = (String) msg.obj;
                    NoticeUtil.showError(err);
                    break;
                case 500:
                    // A failed load stops the spinner and the footer; an empty list shows the error
                    // view.
                    rySearchResult.setRefreshing(false);
                    mAdapter.pauseMore();
                    if (mAdapter.getCount() == 0) rySearchResult.showError();
                    break;
                // Any other message code is ignored.
                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("搜索");
        key = getIntent().getStringExtra("key");
        rySearchResult.setAdapterWithProgress(mAdapter = new MultiTypeAdapter(this));
        rySearchResult.setErrorView(R.layout.view_error);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        rySearchResult.setRefreshListener(this);
        rySearchResult.setLayoutManager(new LinearLayoutManager(this));
        rySearchResult.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        // Only Topic rows react to a tap; the car and user rows do nothing here.
        mAdapter.setOnItemClickListener(position -> {
            if (mAdapter.getItem(position) instanceof Topic){
                Intent intent = new Intent(SerachResultAct.this, TopicDetailActivity.class);
                intent.putExtra("topic", ((Topic) mAdapter.getItem(position)).tid);
                startActivity(intent);
            }
        });
        // Starts the first load right after setup.
        onRefresh();
    }

    /**
     * Unlike the two detail screens, this request sends no searchtype.
     */
    private void getData(String keyword){
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("count", "10");
        params.put("page", mPage + "");
        // The reply callback compares the generation captured here with the current one. After a
        // refresh, replies from older requests are dropped but still consumed.
        final int gen = mRequestGen;
        HttpUtil.getInstance().doSearch(params, new Handler(msg -> {
            if (gen == mRequestGen) {
                handler.handleMessage(msg);
            }
            return true;
        }), this);
    }

    @Override
    public void onRefresh() {
        // Bumping the generation first makes replies to any pending page request stale.
        mRequestGen++;
        mPage = 1;
        getData(key);
    }

    @Override
    public void onLoadMore() {
        getData(key);
    }
}
