/*
 * Shows the user's own plates for transfer as a paged, refreshable list whose items open
 * SelfDetailAct. The list request uses fixed arguments apart from the page. Each reply goes
 * through a small callback that forwards it to handler only while mGeneration still equals the
 * value captured when the request was made. onRefresh bumps mGeneration and resets mPage to 1, and
 * handler advances mPage after each list reply it applies.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.findcarowner.bean.TradeCarInfo;
import cn.teldarel.findcarowner.ui.activitys.trade.adapter.TradeListAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

public class TradeSelfListAct extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_trade_self_list)
    EasyRecyclerView ryTradeSelfList;
    private TradeListAdapter tradeListAdapter;
    /**
     * Next page to request; onRefresh resets it to 1 and each applied list reply advances it by
     * one.
     */
    private int mPage = 1;
    /**
     * Request generation; every onRefresh increments it so that replies to earlier requests are
     * ignored.
     */
    private int mGeneration = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_self_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("我的转让车牌");
        ryTradeSelfList.setAdapterWithProgress(tradeListAdapter = new TradeListAdapter(this));
        ryTradeSelfList.setErrorView(R.layout.view_error);
        tradeListAdapter.setMore(R.layout.view_more, this);
        tradeListAdapter.setNoMore(R.layout.view_nomore);
        ryTradeSelfList.setRefreshListener(this);
        ryTradeSelfList.setLayoutManager(new LinearLayoutManager(this));
        ryTradeSelfList.addItemDecoration(new DividerItemDecoration(
                0,
                Color.parseColor("#ecebf1"),
                30, 0, 30));
        tradeListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, SelfDetailAct.class);
            intent.putExtra("tradeId", tradeListAdapter.getItem(position).getCaroutid());
            startActivity(intent);
        });
        // Loads page 1 as generation 1.
        onRefresh();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10005:
                    TradeCarInfo tradeCarInfo = (TradeCarInfo) msg.obj;
                    // Page 1 replaces the content only when its list is non-null; later pages are
                    // appended. For example, a page 1 reply makes mPage 2, so the next onLoadMore
                    // requests "2".
                    if (mPage == 1) {
                        if (tradeCarInfo.getList() != null) {
                            tradeListAdapter.clear();
                            tradeListAdapter.addAll(tradeCarInfo.getList());
                        }
                    } else {
                        tradeListAdapter.addAll(tradeCarInfo.getList());
                    }
                    mPage++;
                    break;
                case -103:
                    // A failed load stops the spinner and the footer; an empty list shows the error
                    // view.
                    ryTradeSelfList.setRefreshing(false);
                    tradeListAdapter.pauseMore();
                    if (tradeListAdapter.getCount() == 0) ryTradeSelfList.showError();
                    break;

            }
        }
    };

    private void getList() {
        final int generation = mGeneration;
        // Returning true marks the message as handled by the callback. Example: a load-more
        // request made at generation 2 whose reply arrives after a pull-to-refresh has made it 3
        // is discarded.
        HttpUtil.getInstance().getTradeList("0", "1", "0", "0", "0", "" + mPage, new Handler(msg -> {
            if (generation == mGeneration) {
                handler.handleMessage(msg);
            }
            return true;
        }));
    }

    @Override
    public void onRefresh() {
        mGeneration++;
        mPage = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        // Uses the already advanced mPage, so it requests the page after the last one applied.
        getList();
    }
}
