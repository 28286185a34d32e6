/*
 * Lists the current user's own plates offered for transfer, with pull-to-refresh and load-more,
 * and opens SelfDetailAct for a tapped row. Each request goes through getList, whose reply reaches
 * handler only if mPage still equals the page the request was sent for. handler then fills or
 * extends the adapter and advances mPage, which is what lets the next load-more ask for the
 * following page.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.carnum.bean.TradeCarInfo;
import cn.teldarel.carnum.ui.activitys.trade.adapter.TradeListAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

public class TradeSelfListAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_trade_self_list)
    EasyRecyclerView ryTradeSelfList;

    private TradeListAdapter tradeListAdapter;
    /**
     * Next page to request; 1 after a refresh, advanced by each reply that is applied.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_self_list;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10005:
                    TradeCarInfo tradeCarInfo = (TradeCarInfo) msg.obj;
                    // A page-1 reply with a list replaces all rows, and a page-1 reply without one
                    // leaves the old rows; later pages are appended.
                    if (mPage == 1) {
                        if (tradeCarInfo.getList() != null) {
                            tradeListAdapter.clear();
                            tradeListAdapter.addAll(tradeCarInfo.getList());
                        }
                    } else {
                        tradeListAdapter.addAll(tradeCarInfo.getList());
                    }
                    // Advancing here rather than when sending means load-more asks for the next
                    // page only once the previous reply has been applied.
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

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("我的转让车牌");

        // The adapter must exist before the first reply, which is why onRefresh is called only at
        // the end of init.
        ryTradeSelfList.setAdapterWithProgress(tradeListAdapter = new TradeListAdapter(this));

        ryTradeSelfList.setErrorView(R.layout.view_error);

        tradeListAdapter.setMore(R.layout.view_more, this);
        tradeListAdapter.setNoMore(R.layout.view_nomore);
        ryTradeSelfList.setRefreshListener(this);
        ryTradeSelfList.setLayoutManager(new LinearLayoutManager(this));
        ryTradeSelfList.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 30));

        // Only the row's caroutid is passed on, as "tradeId".
        tradeListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, SelfDetailAct.class);
            intent.putExtra("tradeId", tradeListAdapter.getItem(position).getCaroutid());
            startActivity(intent);
        });

        onRefresh();
    }

    /**
     * Only the page varies between requests; the other arguments are fixed. Example: while a
     * page-3 request is pending the user refreshes and mPage drops to 1, so the page-3 reply fails
     * the check and is ignored. If two page-1 requests are pending, the first reply applied moves
     * mPage to 2 and the second is dropped.
     */
    private void getList() {
        final int page = mPage;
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
        // Resetting the page first also invalidates any pending load-more reply for a later page.
        mPage = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        getList();
    }

}
