/*
 * Shows a paged list of users from the follow-list service and, when one is tapped, returns that
 * user's nickname to the calling activity as a result. Refreshing resets paging to page 1 and asks
 * for it, and load-more asks for whatever page mPage holds. Each response passes first through a
 * per-request handler that drops it if a newer refresh has started, then through the shared
 * handler that fills the adapter and advances mPage. The list view, the adapter and mPage are
 * shared by all these paths.
 */
package com.teldarel.carnum.ui.fragments.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.ui.adapter.UserListAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.model.UsersInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.ui.widgt.AtListHeaderView;

public class AtListFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ry_at_list)
    EasyRecyclerView ryAtList;

    private UserListAdapter userListAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a response has been added to the
     * adapter, so a failed page is asked for again on the next load-more.
     */
    private int mPage = 1;
    /**
     * Goes up by 1 on each refresh. A response whose request was sent before the latest refresh
     * is dropped.
     */
    private int mRefreshGeneration = 0;
    /**
     * Applies accepted responses; getFens forwards to it only when the response belongs to the
     * current refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10007://follow list result
                        UsersInfo sInfos = (UsersInfo) msg.obj;
                        // Page 1 replaces the list so a refresh does not stack onto old rows;
                        // later pages append.
                        if (mPage == 1) {
                            userListAdapter.clear();
                            userListAdapter.addAll(sInfos.users);
                        } else {
                            userListAdapter.addAll(sInfos.users);
                        }
                        mPage ++;
                        break;
                }
            } catch (Exception e) {
                // A failure, such as an obj that is not UsersInfo, stops the refresh spinner and
                // pauses load-more, and shows the error view only if no rows are loaded.
                Log.e("AtListFragment", "Failed to handle follow list result", e);
                ryAtList.setRefreshing(false);
                userListAdapter.pauseMore();
                if (userListAdapter.getCount() == 0) ryAtList.showError();
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_at_list;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        AtListHeaderView atListHeaderView = (AtListHeaderView) LayoutInflater.from(getActivity()).inflate(R.layout.at_list_head_view,null);
        atListHeaderView.setData(getActivity());
        // The adapter must exist before setMore, addHeader and the click listener below use it.
        ryAtList.setAdapterWithProgress(userListAdapter = new UserListAdapter(getActivity(), 0));
        ryAtList.setErrorView(R.layout.view_error);
        userListAdapter.setMore(R.layout.view_more, this);
        userListAdapter.setNoMore(R.layout.view_nomore);
        ryAtList.setRefreshListener(this);
        ryAtList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryAtList.addItemDecoration(new DividerItemDecoration(0,
                Color.parseColor("#ecebf1"), 30, 0, 0));
        // Guards against adding the header twice if the layout is set up again.
        if(userListAdapter.getHeaderCount()==0){
            userListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return atListHeaderView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
        // Loads page 1 right away.
        onRefresh();
        userListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            // The tapped user's nickname goes back as the "name" extra with RESULT_OK, and the
            // activity closes.
            intent.putExtra("name", userListAdapter.getItem(position).nickname);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
    }
    private void getFens(int page) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", "" + page);
        params.put("uid", PdcSPUtils.getUserId());
        // Captured at send time. For example, a load-more sent at generation 1 that answers after
        // a refresh has raised the count to 2 is dropped, so it neither appends to the new list
        // nor moves mPage.
        final int generation = mRefreshGeneration;
        HttpUtil.getInstance().getFollowList(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mRefreshGeneration) {
                    handler.handleMessage(msg);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Raised before the reset, so any request still in flight becomes stale.
        mRefreshGeneration += 1;
        mPage = 1;
        getFens(mPage);
    }

    @Override
    public void onLoadMore() {
        getFens(mPage);
    }
}
