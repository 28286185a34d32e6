/*
 * Shows the user's follow list as a paged, pull-to-refresh list with a header, and hands the
 * tapped user's nickname back to the calling activity as the "name" result extra. layoutInit wires
 * up the adapter and starts the first refresh. onRefresh and onLoadMore both request pages through
 * getFens, and each response must pass a generation check before it reaches the shared handler.
 * That handler replaces the rows on page 1, appends them otherwise, and advances mPage.
 */
package com.teldarel.findcarowner.ui.fragments.publish;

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

import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.adapter.UserListAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.model.UsersInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.ui.widgt.AtListHeaderView;

public class AtListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_at_list)
    EasyRecyclerView ryAtList;
    /**
     * Next page to request. onRefresh resets it to 1, and it moves forward only after a page's
     * rows are added. So after a refresh loads page 1 it holds 2, and the next load-more asks for
     * page 2.
     */
    private int mPage = 1;
    /**
     * Goes up by 1 on each refresh. A response whose request was sent before the latest refresh
     * is dropped.
     */
    private int mRefreshGeneration = 0;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_at_list;
    }

    private UserListAdapter userListAdapter;

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        AtListHeaderView atListHeaderView = (AtListHeaderView) LayoutInflater.from(getActivity()).inflate(R.layout.at_list_head_view, null);
        atListHeaderView.setData(getActivity());
        ryAtList.setAdapterWithProgress(userListAdapter = new UserListAdapter(getActivity(), 0));
        ryAtList.setErrorView(R.layout.view_error);
        userListAdapter.setMore(R.layout.view_more, this);
        userListAdapter.setNoMore(R.layout.view_nomore);
        ryAtList.setRefreshListener(this);
        ryAtList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryAtList.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        if (userListAdapter.getHeaderCount() == 0) {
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
        // Loads the first page. This also moves mRefreshGeneration from 0 to 1 before the request
        // captures it.
        onRefresh();
        // Selecting a row ends the screen: the result is set before finish() so the caller
        // receives RESULT_OK with the nickname.
        userListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("name", userListAdapter.getItem(position).nickname);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
    }

    /**
     * Requests one page of 10 users for the stored user id. The response goes on to handler only
     * if no refresh happened while the request was in flight.
     */
    private void getFens(int page) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", page + "");
        params.put("uid", PdcSPUtils.getUserId());
        // Captured for each request so the callback can compare it with the value current when the
        // response arrives. A load-more request sent before a refresh is dropped in the same way.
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
        // Incrementing the generation first invalidates every request already in flight, so a late
        // page cannot clear or append to the refreshed list.
        mRefreshGeneration += 1;
        mPage = 1;
        getFens(mPage);
    }

    @Override
    public void onLoadMore() {
        getFens(mPage);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // follow list loaded
                    case 10007:
                        UsersInfo sInfos = (UsersInfo) msg.obj;
                        // Page 1 only follows a refresh, so its rows replace what the list held
                        // instead of being appended.
                        if (mPage == 1) {
                            userListAdapter.clear();
                            userListAdapter.addAll(sInfos.users);
                        } else {
                            userListAdapter.addAll(sInfos.users);
                        }
                        mPage++;
                        break;
                }
            } catch (Exception e) {
                Log.e("AtListFragment", "Failed to handle follow list result", e);
                ryAtList.setRefreshing(false);
                userListAdapter.pauseMore();
                // The error view appears only when no rows exist, so a failed later page keeps the
                // rows already shown.
                if (userListAdapter.getCount() == 0) ryAtList.showError();
            }

        }
    };
}
