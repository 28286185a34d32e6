/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. A refresh resets the
 * page counter to 1 and a load-more keeps it, and both go through getData. getData sends the
 * request and tags the reply with the page it asked for. The shared handler then uses that tag to
 * replace the list, append to it or drop a stale reply. Failures stop the spinners and show the
 * error view once nothing is listed.
 */
package cn.teldarel.findcarowner.ui.fragments.main.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.findcarowner.ui.adapter.SysMsgAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.SystemMsgInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

public class SysTemNoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_system_msg)
    EasyRecyclerView rySystemMsg;
    private int mPage = 1;
    private SysMsgAdapter sysMsgAdapter;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_system_mssage;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);


        // The adapter is created and stored here, so it must be in place before the setMore,
        // setNoMore and click calls below use it.
        rySystemMsg.setAdapterWithProgress( sysMsgAdapter = new SysMsgAdapter(getActivity()));
        rySystemMsg.setErrorView(R.layout.view_error);
        // This fragment is the load-more listener, so scrolling to the end calls onLoadMore, which
        // asks for the current mPage.
        sysMsgAdapter.setMore(R.layout.view_more, this);
        sysMsgAdapter.setNoMore(R.layout.view_nomore);
        rySystemMsg.setRefreshListener(this);
        rySystemMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rySystemMsg.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        sysMsgAdapter.setOnItemClickListener(position -> {

        });
        // Starts the first load right after setup by going through the same path as a
        // pull-to-refresh, fetching page 1.
        onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        // The page number is copied into a final local so the reply can be tagged with the page
        // this request asked for, even if mPage changes before it arrives.
        final int page = mPage;
        params.put("page", page + "");
        HttpUtil.getInstance().getSystemList(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Stamps the reply with its requested page and hands it to the shared handler,
                // which compares it with mPage to decide whether to use it.
                msg.arg1 = page;
                handler.handleMessage(msg);
            }
        }, getActivity());
    }

    /**
     * Receives what HttpUtil posts back. 1003 carries a page, -103 and 500 mean the load failed;
     * other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // system message list loaded
                case 1003:
                     // The cast expects msg.obj to be an ArrayList whose first element holds the
                     // page items, because get(0) is read below.
                     ArrayList<SystemMsgInfo>  systemMsgInfos = (ArrayList<SystemMsgInfo>)msg.obj;
                    // Page 1 means a refresh, so old rows are cleared before the new ones are
                    // added.
                    if (msg.arg1 == 1) {
                        sysMsgAdapter.clear();
                        sysMsgAdapter.addAll(systemMsgInfos.get(0).getGzlist().getLists());
                    } else if (msg.arg1 == mPage) {
                        sysMsgAdapter.addAll(systemMsgInfos.get(0).getGzlist().getLists());
                    } else {
                        break;
                    }
                    // The next page is derived from the reply rather than incremented blindly.
                    // Page 1 arriving sets mPage to 2, so the next load-more asks for page 2.
                    mPage = msg.arg1 + 1;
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
    public void onRefresh() {
        // Resetting to 1 makes the reply count as a refresh in the handler, which then clears the
        // list instead of appending.
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Asks for mPage, which the last accepted reply has already moved one past the page it
        // delivered.
        getData();
    }
}
