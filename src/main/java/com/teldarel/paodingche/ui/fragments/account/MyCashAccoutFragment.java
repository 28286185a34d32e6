/*
 * Shows the stored account balance and a paged list of records fetched ten at a time from
 * HttpUtil.getCashList. The list supports pull-to-refresh and load-more. Each request's reply goes
 * through its own Handler, which drops it when a refresh has happened since it was sent, and
 * otherwise forwards it to the shared handler that fills the adapter and advances mPage. The
 * withdraw button opens the cash-account setup screen when no account is stored, and the
 * withdrawal screen otherwise.
 */
package com.teldarel.paodingche.ui.fragments.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.activitys.account.AccountActivity;
import cn.teldarel.paodingche.ui.adapter.CashAadater;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.CashInfo;
import com.teldarel.paodingche.model.CashItem;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.account.PreCashSetAct;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

public class MyCashAccoutFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.tv_empty_message)
    TextView tvEmptyMessage;
    @BindView(R.id.list_cash_record)
    EasyRecyclerView listCashRecord;
    @BindView(R.id.tv_my_cash_account)
    TextView tvMyCashAccount;
    @BindView(R.id.rl_cash_title)
    RelativeLayout rlCashTitle;
    private CashAadater cashAadater;
    /**
     * 记录列表的下一页页码
     */
    private int mPage=1;
    /**
     * 每次刷新加 1，刷新之前发出的请求的回复被丢弃
     */
    private int mRefreshGeneration = 0;
    @Override
    protected int inflateContentView() {
        return R.layout.fragment_my_cash_account;
    }
    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Recolors the title bar when the theme preference changes. The null check covers the case
        // where the views have already been unbound, since unbind sets rlCashTitle to null.
        LiveViewManager.registerView(PdcPreference.THEME, this, (key) -> {
            if (rlCashTitle !=null){
                rlCashTitle.setBackgroundColor(ThemeManager.getThemeColor());
            }
        });
        // The balance is read from preferences once, at layout time. It does not change when the
        // list refreshes.
        tvMyCashAccount.setText("账户余额:￥"+ PdcSPUtils.getUserCash());

        listCashRecord.setAdapterWithProgress(cashAadater = new CashAadater(getActivity()));
        listCashRecord.setErrorView(R.layout.view_error);
        // The adapter calls onLoadMore when the "more" footer is reached, and shows the no-more
        // footer once loading stops.
        cashAadater.setMore(R.layout.view_more, this);
        cashAadater.setNoMore(R.layout.view_nomore);
        listCashRecord.setRefreshListener(this);
        listCashRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        listCashRecord.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));

        // The first load goes through onRefresh, so it also bumps the generation and starts from
        // page 1.
        onRefresh();
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only message code 10007 is acted on. A reply with any other code leaves the list
                // and mPage unchanged and shows no error view.
                switch (msg.what) {
                    case 10007:
                        CashItem cashItem = (CashItem) msg.obj;
                        // Page 1 replaces the list and later pages append. mPage advances only
                        // after a response is handled, so a failed load asks for the same page
                        // again. A handling exception is logged and shown as an error.
                        if (mPage == 1) {
                            showContent(cashItem.accounts);
                        } else {
                            cashAadater.addAll( cashItem.accounts);
                        }
                        mPage++;
                        break;
                }
            } catch (Exception e) {
                KLog.e("latest","error: " + e);
                if (mPage == 1) {
                    listCashRecord.showError();
                } else {
                    cashAadater.pauseMore();
                }
            }
        }
    };

    /**
     * 获取兑换记录
     */
    private void getTopic(int p) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", "" + p);
        // Captures the generation when the request is sent. For example, a page-2 request is sent
        // in generation 1, and then the user refreshes, which makes it generation 2. The late
        // page-2 reply is dropped, so it neither appends to the fresh list nor advances mPage.
        final int generation = mRefreshGeneration;
        HttpUtil.getInstance().getCashList(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mRefreshGeneration) {
                    // Forwards the message by calling handleMessage directly, so it runs
                    // synchronously on this wrapper's thread instead of being queued again.
                    handler.handleMessage(msg);
                }
            }
        });
    }




    public void showContent(ArrayList<CashInfo> topics) {
        // A null list leaves the current items in place. A non-null list, even an empty one,
        // replaces them.
        if (topics != null) {
            cashAadater.clear();
            cashAadater.addAll(topics);
        }
    }
    @OnClick(R.id.btn_withdraw_cash)
    public void onClick() {
        // A cash account that is null or empty first sends the user to PreCashSetAct. Otherwise
        // AccountActivity opens in mode 5.
        if (TextUtils.isEmpty(PdcSPUtils.getUserCashAccount())){
            Intent intent=new Intent(getActivity(), PreCashSetAct.class);
            startActivity(intent);
        }else {
            AccountActivity.newInstance(getActivity(),5);
        }
    }

    @Override
    public void onRefresh() {
        // The generation is incremented before the page is reset, so every reply to a request sent
        // earlier is dropped.
        mRefreshGeneration += 1;
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        // mPage already holds the next page, because the handler increments it after each
        // successful reply.
        getTopic(mPage);
    }
}
