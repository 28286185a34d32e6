/*
 * Shows a mixed search for the "key" extra: on page 1 the first matching car, the first matching
 * user and that page's topics, and on later pages only topics. onRefresh runs once from init and
 * on pull-to-refresh: it raises mRequestGen, resets mPage and calls getData. onLoadMore calls
 * getData with the current page. getData sends the keyword with a count of ten and forwards the
 * reply to handler only while no newer refresh has happened. handler acts on three message codes:
 * a result, an error string that clears the list, and a failed load.
 */
package cn.teldarel.findcarowner.ui.activitys.serach;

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
import cn.teldarel.findcarowner.ui.adapter.MultiTypeAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.ClaimCarInfo;
import com.teldarel.findcarowner.model.SerachResultInfo;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class SerachResultAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_search_result)
    EasyRecyclerView rySearchResult;

    private MultiTypeAdapter mAdapter;

    /**
     * Next page to request. Page 1 decides whether a reply rebuilds the list or only adds topics.
     */
    private int mPage=1;

    /**
     * Bumped by each refresh, so replies to requests sent before it are dropped.
     */
    private int mRequestGen;
    private String key;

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
        rySearchResult.addItemDecoration(new DividerItemDecoration(0,Color.parseColor("#ecebf1"),30,0,0));


        mAdapter.setOnItemClickListener(position -> {
            // Only Topic rows open the detail screen; the car and user rows do nothing here.
            if (mAdapter.getItem(position) instanceof Topic) {
                Intent intent = new Intent(SerachResultAct.this, TopicDetailActivity.class);
                intent.putExtra("topic", ((Topic) mAdapter.getItem(position)).tid);
                startActivity(intent);
            }
        });

        onRefresh();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // -103 carries an error string. The list is emptied and the page goes back to 1
                // before the notice shows.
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
                // Codes other than these three are ignored, leaving the list and page as they
                // were.
                case 10007:

                    SerachResultInfo serachResultInfo = (SerachResultInfo) msg.obj;

                    // Collects the page-1 rows so they reach the adapter in one addAll.
                    ArrayList<Object> objects = new ArrayList<>();
                    if (mPage == 1) {
                        mAdapter.clear();

                        // Only the first car is kept, stamped with the search key. For example, 3
                        // cars, no users and 5 topics give 6 rows: that car and the 5 topics.
                        if(serachResultInfo.carlist.cars.size()>0){
                            serachResultInfo.carlist.cars.get(0).serachKey = key;
                            ClaimCarInfo claimCarInfo = serachResultInfo.carlist.cars.get(0);
                            objects.add(claimCarInfo);
                        }

                        // The first user, if any, follows the car and gets the same key.
                        if(serachResultInfo.userlist.users.size()>0){
                            serachResultInfo.userlist.users.get(0).serachKey=key;
                            UserInfo userInfo = serachResultInfo.userlist.users.get(0);
                            objects.add(userInfo);
                        }

                        if(serachResultInfo.topiclist.topics.size()>0){
                            objects.addAll(serachResultInfo.topiclist.topics);
                        }

                        mAdapter.addAll(objects);

                    } else {

                        // Later pages add only topics; any cars and users in the reply are not
                        // shown.
                        mAdapter.addAll(serachResultInfo.topiclist.topics);
                    }

                    // The page advances only after a result arrives. An error resets it to 1,
                    // so the next load rebuilds the list.
                    mPage++;
                    break;
            }
        }
    };


    private void getData(String key) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("keyword", key);
        // Unlike the car and user screens, no searchtype is sent, and the reply is read for cars,
        // users and topics alike.
        params.put("count", "10");
        params.put("page", "" + mPage);

        // A reply sent at generation 1 that arrives after a refresh raised it to 2 is dropped, so
        // an old search can't overwrite the new list.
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
        // Raising the generation first makes every reply still in flight stale.
        mRequestGen++;
        mPage = 1;
        getData(key);
    }

    @Override
    public void onLoadMore() {
        getData(key);
    }
}
