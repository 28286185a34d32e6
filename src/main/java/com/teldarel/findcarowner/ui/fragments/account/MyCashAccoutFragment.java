/*
 * Shows the user's stored cash balance and a paged list of withdrawal records, fetched ten at a
 * time through HttpUtil.getCashList. onRefresh and onLoadMore both go through getTopic. Its
 * callback forwards a response to the shared handler only if no refresh has happened since that
 * request was sent. The handler then replaces or appends rows and advances mPage. The withdraw
 * button opens PreCashSetAct when no cash account is stored, and otherwise AccountActivity in mode
 * 5.
 */
package com.teldarel.findcarowner.ui.fragments.account;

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

import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.activitys.account.AccountActivity;
import cn.teldarel.findcarowner.ui.adapter.CashAadater;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.CashInfo;
import com.teldarel.findcarowner.model.CashItem;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.klog.KLog;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.account.PreCashSetAct;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

public class MyCashAccoutFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener{

    @BindView(R.id.tv_empty_message)
    TextView tvEmptyMessage;
    @BindView(R.id.list_cash_record)
    EasyRecyclerView listCashRecord;
    private CashAadater cashAadater;
    /**
     * Next page to request. onRefresh resets it to 1, and the handler raises it after each page is
     * shown.
     */
    private int mPage = 1;
    /**
     * Goes up by 1 on each refresh. A response whose request was sent before the latest refresh
     * is dropped.
     */
    private int mRefreshGeneration = 0;
    @BindView(R.id.tv_my_cash_account)
    TextView tvMyCashAccount;
    @BindView(R.id.rl_cash_title)
    RelativeLayout rlCashTitle;
    @Override
    protected int inflateContentView() {
        return R.layout.fragment_my_cash_account;
    }


    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        //注册监听
        LiveViewManager.registerView( PdcPreference.THEME, this, key->{
            // rlCashTitle is checked for null because unbind clears it, while the theme listener
            // may still fire afterwards.
            if( rlCashTitle != null ){
                rlCashTitle.setBackgroundColor( ThemeManager.getThemeColor() );
            }
        } );
        // The balance is read from preferences once here, so refreshing the list does not update
        // it.
        tvMyCashAccount.setText( "账户余额:\uffe5"+PdcSPUtils.getUserCash() );
        listCashRecord.setAdapterWithProgress(cashAadater = new CashAadater(getActivity()));
        listCashRecord.setErrorView(R.layout.view_error);
        // Reaching the end of the list calls this fragment's onLoadMore.
        cashAadater.setMore( R.layout.view_more, this );
        cashAadater.setNoMore( R.layout.view_nomore );
        listCashRecord.setRefreshListener(this);
        listCashRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        listCashRecord.addItemDecoration(
                new DividerItemDecoration(0, Color.parseColor("#ecebf1"),30,0,0));
        // Loads the first page right away.
        onRefresh();
    }
    /**
     * Message 10007 carries a CashItem. Page 1 replaces the list and later pages are appended. For
     * example, refresh requests page 1, then mPage becomes 2; load-more then appends page 2 and
     * mPage becomes 3. A cast or null error is logged and shown as an error, and mPage stays
     * unchanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CashItem cashItem;
            try {
                switch (msg.what) {
                    case 10007:// 我的提现列表
                        cashItem = (CashItem) msg.obj;
                        if( mPage == 1 ){
                            showContent(cashItem.accounts);
                        }else{
                            cashAadater.addAll( cashItem.accounts );
                        }
                        mPage += 1;
                        break;
                }
            } catch (Exception e) {
                KLog.e("latest", "error: " + e);
                if (mPage == 1) {
                    listCashRecord.showError();
                } else {
                    cashAadater.pauseMore();
                }
            }
        }
    };

    private void getTopic(int page) {
        RequestParams params = new RequestParams();
        params.put( "count", "10" );
        params.put("page", page + "");
        // The generation is captured when the request is sent. For example, a refresh sets it to 1
        // and sends page 1; a second refresh sets it to 2, so when the first response arrives 1 !=
        // 2 and it is dropped. onLoadMore leaves the generation unchanged, so its response passes
        // unless a refresh comes in between.
        final int generation = mRefreshGeneration;
        HttpUtil.getInstance().getCashList(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mRefreshGeneration) {
                    // Calls handleMessage directly instead of posting, so it runs on the thread
                    // that delivers this callback.
                    handler.handleMessage(msg);
                }
            }
        });
    }
    // 提现
    @OnClick({R.id.btn_withdraw_cash})
    public void onClick() {
        // An empty stored cash account means no withdrawal account has been set up yet.
        if (TextUtils.isEmpty(PdcSPUtils.getUserCashAccount())) {
            // 还未设置提现账户
            Intent intent = new Intent(getActivity(), PreCashSetAct.class);
            startActivity(intent);
        } else {

            AccountActivity.newInstance(getActivity(), 5);
        }
    }

    public void showContent(ArrayList<CashInfo> topics) {
        // A null list keeps the current rows. Otherwise the rows are cleared before adding, so a
        // refresh replaces the old data instead of stacking on it.
        if (topics != null) {
            cashAadater.clear();
            cashAadater.addAll(topics);
        }
    }

    @Override
    public void onRefresh() {
        // Incrementing first makes every still-pending response stale before page 1 is requested.
        mRefreshGeneration += 1;
        mPage = 1;
        getTopic( mPage );
    }

    @Override
    public void onLoadMore() {
        // mPage already points at the next page, because the handler advanced it after the
        // previous one.
        getTopic( mPage );
    }
}
