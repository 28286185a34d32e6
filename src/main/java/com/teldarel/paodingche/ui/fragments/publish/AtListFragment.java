/*
 * Shows the current user's follow list as a paged list with pull-to-refresh and load-more, and
 * sends the tapped user's nickname back to the host activity as its result. layoutInit builds the
 * list and starts the first load. getFens asks for one page of 10 users; each reply passes through
 * a per-request Handler that drops it if a newer refresh has started, then reaches the shared
 * handler. That handler replaces the list for page 1 or appends later pages, then advances mPage.
 * mPage and mRefreshGeneration are the state these paths share.
 */
package com.teldarel.paodingche.ui.fragments.publish;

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

import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.adapter.UserListAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.model.UsersInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.ui.widgt.AtListHeaderView;

public class AtListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_at_list)
    EasyRecyclerView ryAtList;
    /**
     * Created in layoutInit; the handler and the click listener use it, so neither can run before
     * layoutInit.
     */
    private UserListAdapter userListAdapter;

    /**
     * Next page to request, starting at 1. It is reset by onRefresh and raised after each handled
     * page: a refresh loads page 1 and leaves 2, so the next load-more asks for page 2.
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

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Held in a final local so the anonymous header item returns this same instance.
        final AtListHeaderView atListHeaderView = (AtListHeaderView) LayoutInflater.from(getActivity()).inflate(R.layout.at_list_head_view, null);
        atListHeaderView.setData(getActivity());
        ryAtList.setAdapterWithProgress(userListAdapter = new UserListAdapter(getActivity(), 0));
        ryAtList.setErrorView(R.layout.view_error);
        // Registers this fragment so onLoadMore runs when the more view comes into sight.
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
        // The first load goes through onRefresh so that it also bumps the generation and resets
        // the page.
        onRefresh();

        // Return the picked user's nickname to the calling activity
        userListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("name", userListAdapter.getItem(position).nickname);
            // The result is set before finish so the caller receives the nickname.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
    }


    /**
     * Reached only through the per-request handlers in getFens. Message codes other than 10007 are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10007:
                        UsersInfo sInfos = (UsersInfo) msg.obj;
                        // After a refresh mPage is 1, so the old rows are cleared. On later pages
                        // the rows are appended.
                        if (mPage == 1) {
                            userListAdapter.clear();
                            userListAdapter.addAll(sInfos.users);
                        } else {
                            userListAdapter.addAll(sInfos.users);
                        }
                        // Skipped when an earlier line throws, so a failed page is asked for again
                        // on the next load-more.
                        mPage++;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("AtListFragment", "Failed to handle follow list result", e);
                ryAtList.setRefreshing(false);
                userListAdapter.pauseMore();
                if (userListAdapter.getCount() == 0) ryAtList.showError();
            }
        }
    };

    private void getFens(int page) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", page + "");
        params.put("uid", PdcSPUtils.getUserId());
        // The generation is captured at send time. A refresh sends generation 1, a second refresh
        // makes it 2, and a late reply tagged 1 is dropped.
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
        // Bumped before the page reset, so replies still in flight cannot land on the reset list.
        mRefreshGeneration += 1;
        mPage = 1;
        getFens(mPage);
    }


    @Override
    public void onLoadMore() {
        // Reuses mPage as the last handled reply left it. Load-more keeps the generation, so
        // earlier replies still apply.
        getFens(mPage);
    }
}
