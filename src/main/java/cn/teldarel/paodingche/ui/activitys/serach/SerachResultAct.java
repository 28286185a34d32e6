/*
 * Shows a mixed search result for the "key" extra. Page one holds at most one car and one user,
 * the first of each, tagged with the search key, followed by topics; later pages append topics
 * only. onRefresh bumps mRequestGen and resets mPage, getData sends a search for the current page,
 * and replies sent before the latest refresh never reach the shared handler. That handler treats
 * codes -103, 500 and 10007 separately and ignores all other codes.
 */
package cn.teldarel.paodingche.ui.activitys.serach;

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
import cn.teldarel.paodingche.ui.adapter.MultiTypeAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.ClaimCarInfo;
import com.teldarel.paodingche.model.SerachResultInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class SerachResultAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_system_msg)
    EasyRecyclerView rySearchResult;
    /**
     * Page sent by the next getData call. It advances after each 10007 reply and is reset by
     * onRefresh and by code -103.
     */
    private int mPage = 1;

    /**
     * Bumped by each refresh, so replies to requests sent before it are dropped.
     */
    private int mRequestGen;
    private MultiTypeAdapter mAdapter;
    private String key;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code -103 empties the list, so the next load starts again from page 1, and
                // shows msg.obj as the error text.
                case -103:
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
                case 10007:
                    SerachResultInfo serachResultInfo = (SerachResultInfo) msg.obj;
                    // Page-one rows are collected first and then added in one call: car, user,
                    // then topics. For example, 2 cars, 0 users and 8 topics give 9 rows: the
                    // first car and the 8 topics.
                    ArrayList<Object> objects = new ArrayList<>();
                    if (mPage == 1) {
                        mAdapter.clear();
                        if (serachResultInfo.carlist.cars.size() > 0) {
                            // The key is written onto the item before the item is added, so the
                            // row carries the search term.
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
                        // Later pages add only topics, so the car and user rows appear once, at
                        // the top.
                        mAdapter.addAll(serachResultInfo.topiclist.topics);
                    }
                    mPage += 1;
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
        mAdapter.setOnItemClickListener(position -> {
            // Only Topic rows open a detail screen, keyed by tid; clicks on car and user rows do
            // nothing.
            if (mAdapter.getItem(position) instanceof Topic) {
                Intent intent = new Intent(this, TopicDetailActivity.class);
                intent.putExtra("topic", ((Topic) mAdapter.getItem(position)).tid);
                startActivity(intent);
            }
        });
        // Page 1 loads once, at creation; returning to the screen does not reload it.
        onRefresh();
    }

    private void getData(String keyword) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        // No searchtype is sent, unlike the car and user lists, and the handler reads cars, users
        // and topics from the same reply.
        params.put("count", "10");
        params.put("page", mPage + "");
        // Snapshot of the generation at send time. A reply that arrives after a refresh has bumped
        // mRequestGen is discarded, so it cannot touch the fresh list.
        final int gen = mRequestGen;
        // The callback Handler runs on the calling thread's looper and calls the shared handler's
        // handleMessage directly. Returning true marks the message handled.
        HttpUtil.getInstance().doSearch(params, new Handler(msg -> {
            if (gen == mRequestGen) {
                handler.handleMessage(msg);
            }
            return true;
        }), this);
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // Bumping the generation invalidates every reply still on its way before page 1 is
        // requested again.
        mRequestGen++;
        mPage = 1;
        getData(key);
    }

    /**
     * 上拉加载回调
     */
    @Override
    public void onLoadMore() {
        // Uses mPage as the last 10007 reply or code -103 left it.
        getData(key);
    }
}
