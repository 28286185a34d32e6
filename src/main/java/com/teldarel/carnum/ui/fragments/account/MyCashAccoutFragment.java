/*
 * Shows the user's cash balance and a paged list of cash records, and opens the withdrawal flow.
 * onRefresh bumps mRefreshGeneration, resets mPage to 1 and requests page 1; onLoadMore requests
 * the current mPage. The shared handler either replaces or appends the rows and then advances
 * mPage. Because mPage and mRefreshGeneration are shared between these calls and the responses, a
 * reply sent before the latest refresh is dropped rather than mixed into the new list.
 */
package com.teldarel.carnum.ui.fragments.account;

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

import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.ui.activitys.account.AccountActivity;
import cn.teldarel.carnum.ui.adapter.CashAadater;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.CashInfo;
import com.teldarel.carnum.model.CashItem;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.klog.KLog;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.account.PreCashSetAct;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;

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
     * The next page to request, counting from 1; it advances only after a 10007 message is handled
     * without error.
     */
    private int mPage = 1;
    /**
     * Goes up by 1 on each refresh. A response whose request was sent before the latest refresh
     * is dropped.
     */
    private int mRefreshGeneration = 0;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_my_cash_account;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        // The callback can run after unbind has set rlCashTitle to null, hence the null check.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (rlCashTitle != null) {
                rlCashTitle.setBackgroundColor(ThemeManager.getThemeColor());
            }
        });

        // The balance is read once from PdcSPUtils here; refreshing the list does not update it.
        tvMyCashAccount.setText("账户余额:￥" + PdcSPUtils.getUserCash());

        listCashRecord.setAdapterWithProgress(cashAadater = new CashAadater(getActivity()));
        listCashRecord.setErrorView(R.layout.view_error);
        // This fragment is registered both as the load-more listener here and as the
        // pull-to-refresh listener below. layoutInit ends with onRefresh to load page 1.
        cashAadater.setMore(R.layout.view_more, this);
        cashAadater.setNoMore(R.layout.view_nomore);

        listCashRecord.setRefreshListener(this);

        listCashRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        listCashRecord.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        onRefresh();
    }

    private void getTopic(int p) {
        RequestParams params = new RequestParams();
        // Each request asks for 10 records of page p, with both values sent as strings.
        params.put("count", "10");
        params.put("page", p + "");
        // The generation is captured when the request is sent, and the wrapper forwards to handler
        // only if no refresh happened since. Example: a refresh sends with generation 1 and a
        // second refresh moves it to 2; the first reply then arrives with 1 != 2 and is discarded.
        final int generation = mRefreshGeneration;
        HttpUtil.getInstance().getCashList(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mRefreshGeneration) {
                    // handleMessage is called directly, so the shared handler processes the
                    // message at once on the wrapper's thread instead of queueing it.
                    handler.handleMessage(msg);
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only code 10007 is handled; any other message code changes nothing and leaves
                // mPage as it is.
                switch (msg.what) {
                    // cash list loaded
                    case 10007:
                        CashItem cashItem = (CashItem) msg.obj;
                        // Example: after onRefresh, mPage is 1, so the first reply replaces the
                        // rows and mPage becomes 2. The next onLoadMore asks for page 2, appends
                        // it and moves mPage to 3.
                        if (mPage == 1) {
                            showContent(cashItem.accounts);
                        } else {
                            cashAadater.addAll(cashItem.accounts);
                        }
                        mPage++;
                        break;
                }
            } catch (Exception e) {
                // Any failure here, such as a null accounts list on a later page, is logged and
                // shown as an error so the list can be reloaded.
                KLog.e("latest", "error: " + e);
                // On page 1 the whole list shows its error view; on later pages only load-more
                // pauses, and the loaded rows stay.
                if (mPage == 1) {
                    listCashRecord.showError();
                } else {
                    cashAadater.pauseMore();
                }
            }
        }
    };


    public void showContent(ArrayList<CashInfo> topics) {
        // A null list leaves the old rows in place, and the caller still advances mPage.
        if (topics != null) {
            cashAadater.clear();
            cashAadater.addAll(topics);
        }
    }

    @OnClick(R.id.btn_withdraw_cash)
    public void onClick() {
        // TextUtils.isEmpty treats null and empty the same way. With no stored cash account,
        // PreCashSetAct opens; otherwise AccountActivity opens with mode 5.
        if (TextUtils.isEmpty(PdcSPUtils.getUserCashAccount())) {
            Intent intent = new Intent(getActivity(), PreCashSetAct.class);
            startActivity(intent);
        } else {
            AccountActivity.newInstance(getActivity(), 5);
        }

    }

    @Override
    public void onRefresh() {
        // The generation must be bumped before getTopic so the new request captures the new value.
        mRefreshGeneration += 1;
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        // Does not reset the page; it reuses mPage, which the handler advanced on the previous
        // reply.
        getTopic(mPage);
    }
}
