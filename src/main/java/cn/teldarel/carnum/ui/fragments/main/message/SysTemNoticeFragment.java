/*
 * Shows a paged list of system messages fetched ten at a time through HttpUtil, with
 * pull-to-refresh and load-more. mPage is the shared cursor: onRefresh resets it to 1, onLoadMore
 * reuses it, getData sends it, and the shared handler advances it after each successful page. Each
 * request gets its own wrapper handler, which passes a reply on to that shared handler only while
 * mPage still equals the page it asked for.
 */
package cn.teldarel.carnum.ui.fragments.main.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.carnum.ui.adapter.SysMsgAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.SystemMsgInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

public class SysTemNoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener
{
    @BindView(R.id.ry_system_msg)
    EasyRecyclerView rySystemMsg;
    private SysMsgAdapter sysMsgAdapter;
    /**
     * Next page to request, starting at 1. Only the success branch of handler increments it, and
     * onRefresh resets it.
     */
    private int mPage = 1;

    @Override
    protected int inflateContentView()
    {
        return R.layout.fragment_system_mssage;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate)
    {
        super.layoutInit(savedInstanceSate);
        rySystemMsg.setAdapterWithProgress(sysMsgAdapter = new SysMsgAdapter(getActivity()));
        rySystemMsg.setErrorView(R.layout.view_error);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        sysMsgAdapter.setMore(R.layout.view_more, this);
        sysMsgAdapter.setNoMore(R.layout.view_nomore);
        rySystemMsg.setRefreshListener(this);
        rySystemMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rySystemMsg.addItemDecoration(new DividerItemDecoration(0, Color
                .parseColor("#ecebf1"), 30, 0,0));
        // Item clicks are accepted but do nothing.
        sysMsgAdapter.setOnItemClickListener(position -> {
        });
        // Loads page 1 as soon as the list is wired, so the first screen fills without a pull
        // gesture.
        onRefresh();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void getData()
    {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", mPage + "");
        // Captured so the reply can be matched against mPage. A page-2 request still in flight
        // when onRefresh resets mPage to 1 is ignored, and a second load-more for the same page is
        // ignored once the first reply has advanced mPage.
        final int requestedPage = mPage;
        // Replies for a page that is no longer the one expected are dropped.
        HttpUtil.getInstance().getSystemList(params, new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (requestedPage == mPage)
                {
                    handler.handleMessage(msg);
                }
            }
        }, getActivity());
    }

    /**
     * Handles replies from HttpUtil: 1003 carries a page, -103 and 500 mean the load failed.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1003:
                    // Only the first element of the reply list is read; its gzlist lists hold this
                    // page's messages.
                    ArrayList<SystemMsgInfo> systemMsgInfos = (ArrayList<SystemMsgInfo>) msg.obj;
                    // Page 1 replaces the rows already shown, so a refresh does not stack onto old
                    // data; later pages append.
                    if (mPage == 1)
                    {
                        sysMsgAdapter.clear();
                        sysMsgAdapter.addAll(systemMsgInfos.get(0).getGzlist().getLists());
                    } else
                    {
                        sysMsgAdapter.addAll(systemMsgInfos.get(0).getGzlist().getLists());
                    }
                    // Advanced only after a successful page, so a failed load-more asks for the
                    // same page again next time.
                    mPage = mPage + 1;
                    break;
                case -103:
                case 500:
                    // 加载失败：停止刷新和加载更多，列表为空时显示错误页
                    rySystemMsg.setRefreshing(false);
                    sysMsgAdapter.pauseMore();
                    if (sysMsgAdapter.getCount() == 0)
                    {
                        rySystemMsg.showError();
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh()
    {
        // Reset before fetching so getData sends page 1 and the success branch clears the adapter.
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore()
    {
        // Sends the current mPage, which already points one past the last page received.
        getData();
    }
}
