/*
 * Pages car search results for the "key" extra into a recycler view and opens a car's page on tap.
 * onRefresh runs once from init and on pull-to-refresh: it raises mRequestGen, resets mPage and
 * calls getData. onLoadMore calls getData with the current page. getData asks for ten results of
 * type "car" and wraps the reply in a Handler that passes it to handler only if no refresh has
 * happened since the request was sent. handler replaces the list on page 1, appends on later pages
 * and advances mPage; any other message code counts as a failure.
 */
package cn.teldarel.findcarowner.ui.activitys.serach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;

import cn.teldarel.findcarowner.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.findcarowner.ui.adapter.CarSerachAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.ClaimCarInfo;
import com.teldarel.findcarowner.model.SerachResultInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

public class CarSerachDetailAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_search_person)
    EasyRecyclerView rySearchPerson;

    private CarSerachAdapter mAdapter;

    /**
     * Next page to request. onRefresh resets it and only a successful reply advances it, so a
     * failed page is asked for again.
     */
    private int mPage=1;

    /**
     * Bumped by each refresh, so replies to requests sent before it are dropped.
     */
    private int mRequestGen;
    /**
     * Read once in init and reused as the keyword of every request.
     */
    private String key;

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
        rySearchPerson.addItemDecoration(new DividerItemDecoration(0,Color.parseColor("#ecebf1"),30,0,0));


        mAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(CarSerachDetailAct.this, NewCarCenterAct.class);
            // Every row is cast to ClaimCarInfo, and its uid is sent as the "carId" extra.
            intent.putExtra("carId", ((ClaimCarInfo) mAdapter.getItem(position)).uid);
            startActivity(intent);
        });

        onRefresh();
    }

    /**
     * Called directly from the per-request Handler in getData, and only for replies that passed
     * the generation check.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 10007 carries a SerachResultInfo. Other codes are treated as a failed
                // search.
                case 10007:

                    SerachResultInfo serachResultInfo = (SerachResultInfo) msg.obj;
                    // Clearing on page 1 makes a refresh replace the list rather than add to it.
                    if (mPage == 1) {
                        mAdapter.clear();
                        mAdapter.addAll(serachResultInfo.carlist.cars);
                    } else {
                        mAdapter.addAll(serachResultInfo.carlist.cars);
                    }

                    mPage++;
                    break;
                default:
                    // The spinner stops. An empty list swaps to the error view, a filled one
                    // pauses the load-more footer, and the toast shows in both cases.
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


    private void getData(String key) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("keyword", key);
        params.put("searchtype", "car");
        params.put("count", "10");
        params.put("page", "" + mPage);

        // Each request remembers the generation it was sent under. For example, a reply to a
        // request sent at generation 1 that comes back after a refresh raised it to 2 is dropped.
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
        // Raising the generation before sending makes every reply still in flight stale.
        mRequestGen++;
        mPage = 1;
        getData(key);
    }

    @Override
    public void onLoadMore() {
        getData(key);
    }
}
