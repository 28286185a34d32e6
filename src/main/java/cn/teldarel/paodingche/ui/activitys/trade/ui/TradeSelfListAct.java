/*
 * Shows the list titled as the user's own transfer plates, with paging and pull-to-refresh, and
 * opens a detail screen on tap. Refresh and load-more both call getList, which requests mPage. Its
 * reply goes through a wrapper that forwards it to the shared handler only if mPage has not
 * changed meanwhile. The handler replaces the rows on page 1, appends later pages and advances
 * mPage. On failure it stops loading and shows the error view if the list is empty.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.paodingche.bean.TradeCarInfo;
import cn.teldarel.paodingche.ui.activitys.trade.adapter.TradeListAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

public class TradeSelfListAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_user_center)
    EasyRecyclerView ryTradeSelfList;

    private TradeListAdapter tradeListAdapter;
    /**
     * Next page to request; reset to 1 by onRefresh and incremented by each accepted reply, which
     * also makes it the staleness key in getList.
     */
    private int mPage = 1;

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
        ryTradeSelfList.addItemDecoration(new DividerItemDecoration(Color.TRANSPARENT, Color.parseColor("#ecebf1"), 30, 0, 30));
        // Tapping a row opens SelfDetailAct with only the listing id.
        tradeListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(TradeSelfListAct.this, SelfDetailAct.class);
            intent.putExtra("tradeId", tradeListAdapter.getItem(position).getCaroutid());
            startActivity(intent);
        });
        onRefresh();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10005:
                    TradeCarInfo tradeCarInfo = (TradeCarInfo) msg.obj;
                    // Page 1 replaces the rows only when the reply carries a list; mPage advances
                    // either way.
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
                default:
                    break;
            }
        }
    };

    private void getList() {
        // Example: two load-more calls both send page 2; the first reply bumps mPage to 3, so the
        // second reply is dropped. A refresh that resets mPage to 1 likewise drops a pending page
        // 2 reply.
        final int page = mPage;
        // Same call as the main screen, but with "1" as the second argument and "0" for the user
        // and all filters.
        HttpUtil.getInstance().getTradeList("0", "1", "0", "0", "0", mPage + "", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only the reply for the page currently expected is applied.
                if (page == mPage) {
                    handler.handleMessage(msg);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        getList();
    }

}
