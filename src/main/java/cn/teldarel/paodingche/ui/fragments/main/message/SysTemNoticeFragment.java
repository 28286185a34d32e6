/*
 * Shows a paged list of system notices with pull-to-refresh and load-more. layoutInit wires the
 * adapter and starts the first load through onRefresh. onRefresh bumps mGeneration, resets mPage
 * to 1 and calls getData, which requests ten items for mPage. The reply is forwarded to the shared
 * handler only if no refresh happened meanwhile. That handler replaces or appends the list and
 * advances mPage on success, or stops the loading state on failure.
 */
package cn.teldarel.paodingche.ui.fragments.main.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.paodingche.ui.adapter.SysMsgAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.SystemMsgInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

/**
 * 功能：系统提醒
 */
public class SysTemNoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_test_result)
    EasyRecyclerView rySystemMsg;

    private SysMsgAdapter sysMsgAdapter;
    /**
     * Next page to request: it starts at 1, and each successful reply moves it up by one, so
     * load-more after the first load asks for page 2.
     */
    private int mPage = 1;
    /**
     * Bumped on every refresh so that replies to older requests are dropped. Example: load-more
     * asks for page 3 under generation 1, then the user refreshes (generation 2); the page 3 reply
     * is then ignored instead of being appended to the fresh list.
     */
    private int mGeneration = 0;
    @Override
    protected int inflateContentView() {
        return R.layout.fragment_system_mssage;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        rySystemMsg.setAdapterWithProgress(sysMsgAdapter = new SysMsgAdapter(getActivity()));
        rySystemMsg.setErrorView(R.layout.view_error);
        // Registers this fragment as the load-more listener, so onLoadMore runs when the list
        // reaches its end.
        sysMsgAdapter.setMore(R.layout.view_more, this);
        sysMsgAdapter.setNoMore(R.layout.view_nomore);
        rySystemMsg.setRefreshListener(this);
        rySystemMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rySystemMsg.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        sysMsgAdapter.setOnItemClickListener(position -> {
        });

        // The first load goes through onRefresh, so it resets the page and generation exactly as a
        // pull-to-refresh does.
        onRefresh();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    ArrayList<SystemMsgInfo> systemMsgInfos = (ArrayList<SystemMsgInfo>) msg.obj;
                    // On page 1 the old items are cleared first, so a refresh replaces the list
                    // instead of appending to it. Only the first element of the reply list
                    // supplies the items.
                    if(mPage == 1){
                        sysMsgAdapter.clear();
                        sysMsgAdapter.addAll(systemMsgInfos.get(0).getGzlist().getLists());
                    }else{
                        sysMsgAdapter.addAll(systemMsgInfos.get(0).getGzlist().getLists());
                    }
                    // The page advances only on success, so a failed load-more asks for the same
                    // page again.
                    ++mPage;
                    break;
                case -103:
                case 500:
                    // 加载失败：停止刷新和加载更多，列表为空时显示错误页
                    rySystemMsg.setRefreshing(false);
                    sysMsgAdapter.pauseMore();
                    if (sysMsgAdapter.getCount() == 0) rySystemMsg.showError();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", "" + mPage);
        // Captures the generation at request time so the reply can be matched against the current
        // one.
        final int generation = mGeneration;
        HttpUtil.getInstance().getSystemList(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mGeneration) {
                    // The shared handler is called directly rather than posted, so the reply is
                    // handled right away on this callback's thread.
                    handler.handleMessage(msg);
                }
            }
        }, getActivity());
    }

    @Override
    public void onRefresh() {
        // The counter is incremented before the request so that any request still in flight
        // becomes stale.
        mGeneration++;
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Keeps the current generation and page, so this request continues the list built by the
        // last refresh.
        getData();
    }

}
