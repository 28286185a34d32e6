/*
 * Lists the cars that match a search key passed in the intent, ten per page, with pull-to-refresh
 * and a load-more footer. onRefresh and onLoadMore both go through getData, which sends the search
 * through HttpUtil. getData wraps the reply so that only replies from the current refresh reach
 * handler. handler shows the page and advances mPage, or on any other message shows the failure
 * state.
 */
package cn.teldarel.carnum.ui.activitys.serach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;

import cn.teldarel.carnum.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.carnum.ui.adapter.CarSerachAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.ClaimCarInfo;
import com.teldarel.carnum.model.SerachResultInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

/**
 * 搜索-车辆详情
 */

public class CarSerachDetailAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_search_person)
    EasyRecyclerView rySearchPerson;

    private CarSerachAdapter mAdapter;

    private int mPage = 1;

    /**
     * Refresh generation: each onRefresh raises it and each request captures it, so replies to
     * requests sent before the latest refresh are ignored.
     */
    private int mRequestGen;

    private String key;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Page 1 replaces the list and later pages are appended. mPage rises only on
                // success, so a failed page is asked for again on the next load.
                case 10007: // search result
                    SerachResultInfo serachResultInfo = (SerachResultInfo) msg.obj;
                    if (mPage == 1) {
                        mAdapter.clear();
                        mAdapter.addAll(serachResultInfo.carlist.cars);
                    } else {
                        mAdapter.addAll(serachResultInfo.carlist.cars);
                    }
                    mPage++;
                    break;
                default:
                    // Any other message is a failure. An empty list shows the error view,
                    // otherwise the footer is paused; a toast appears either way.
                    rySearchPerson.setRefreshing(false);
                    if (mAdapter.getCount() == 0) {
                        rySearchPerson.showError();
                    } else {
                        mAdapter.pauseMore();
                    }
                    Toast.makeText(CarSerachDetailAct.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_serach_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("查看更多车牌");
        key = getIntent().getStringExtra("key");
        rySearchPerson.setAdapterWithProgress(mAdapter = new CarSerachAdapter(this));
        rySearchPerson.setErrorView(R.layout.view_error);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        rySearchPerson.setRefreshListener(this);
        rySearchPerson.setLayoutManager(new LinearLayoutManager(this));
        rySearchPerson.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        // Each row is taken as a ClaimCarInfo, and its uid opens the car screen.
        mAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(CarSerachDetailAct.this, NewCarCenterAct.class);
            intent.putExtra("carId", ((ClaimCarInfo) mAdapter.getItem(position)).uid);
            startActivity(intent);
        });
        // Loads the first page as soon as the screen is set up.
        onRefresh();
    }

    private void getData(String keyword){
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("searchtype","car");
        params.put("count", "10");
        // The page is read when the request is sent; mPage moves on only when its reply is
        // handled.
        params.put("page", mPage + "");
        // Example: a refresh makes the generation 3, and a page-2 reply tagged 2 is then skipped,
        // so it can't be appended to the new first page.
        final int gen = mRequestGen;
        HttpUtil.getInstance().doSearch(params, new Handler(msg -> {
            if (gen == mRequestGen) {
                handler.handleMessage(msg);
            }
            // Returning true marks the message handled, whether it was forwarded or dropped.
            return true;
        }), this);
    }

    @Override
    public void onRefresh() {
        mRequestGen++;
        mPage = 1;
        getData(key);
    }

    @Override
    public void onLoadMore() {
        getData(key);
    }
}
