/*
 * Shows one of five paged user lists chosen by the "type" argument, with pull-to-refresh and
 * load-more. onRefresh bumps a generation counter and requests page 1. onLoadMore requests the
 * current mPage. Each request wraps its reply in a handler that forwards only if no refresh has
 * happened since. The shared handler replaces the list on page 1, appends on later pages and
 * advances mPage after each successful page.
 */
package com.teldarel.paodingche.ui.fragments.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.paodingche.ui.adapter.UserListAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.model.UsersInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.NetConfig;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

/**
 * Describe:用户列表 0 我的粉丝 1 我关注的 2 同车型车友 3 感兴趣的人 4 附近的人
 */
public class UserListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView ryUserList;
    private UserListAdapter userListAdapter;
    /**
     * Always the next page to request: set to 1 by onRefresh and incremented after each successful
     * page.
     */
    private int mPage = 1;//默认页码应该为1
    /**
     * 每次刷新加 1，刷新之前发出的请求的回复被丢弃
     */
    private int mRefreshGeneration = 0;
    /**
     * Read from arguments in onViewCreated; values 0 to 3 pick their lists, and any other value,
     * including 4, uses the nearby list.
     */
    private int fromType = 0;

    /**
     * 10007 为一页用户：第 1 页替换列表，之后追加；10001 时显示空白页
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception in handling, such as a reply without a UsersInfo, shows the error view
            // on page 1 or pauses load-more on later pages instead of crashing.
            try {
                switch (msg.what) {
                    case 10007:
                        UsersInfo usersInfo = (UsersInfo) msg.obj;
                        if (mPage == 1) {
                            userListAdapter.clear();
                        }
                        userListAdapter.addAll(usersInfo.users);
                        // Example: after a refresh, page 1 arrives and mPage becomes 2, so the
                        // next load-more asks for page 2.
                        mPage++;
                        break;
                    case 10001:
                        if (mPage == 1) {
                            ryUserList.clear();
                            ryUserList.showEmpty();
                        } else {
                            // 后续页失败时停止加载更多
                            userListAdapter.addAll(new ArrayList<UserInfo>());
                        }
                        break;
                }
            } catch (Exception e) {
                KLog.e("userlist", "error: " + e);
                if (mPage == 1) {
                    ryUserList.showError();
                } else {
                    userListAdapter.pauseMore();
                }
            }
        }
    };

    public static UserListFragment newInstance(int type) {
        UserListFragment userListFragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        userListFragment.setArguments(bundle);
        return userListFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_user_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // layoutInit 在 onCreateView 返回前执行，此时还取不到 getView()，故在这里查找 view
        fromType = getArguments().getInt("type");
        ryUserList = (EasyRecyclerView) view.findViewById(R.id.ry_user_list);
        // 附近的人(4)第二行显示距离，其余显示签名
        ryUserList.setAdapterWithProgress(userListAdapter = new UserListAdapter(getActivity(), fromType));
        ryUserList.setErrorView(R.layout.view_error);
        ryUserList.setEmptyView(R.layout.view_empty);
        userListAdapter.setMore(R.layout.view_more, this);
        userListAdapter.setNoMore(R.layout.view_nomore);
        ryUserList.setRefreshListener(this);
        ryUserList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryUserList.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        userListAdapter.setOnItemClickListener(position ->
                NewUserCenterAct.newInstance(getActivity(), userListAdapter.getItem(position).uid));
        // Loads the first page as soon as the view exists, without waiting for a pull.
        onRefresh();
    }

    private void getUsers(int page) {
        RequestParams params = new RequestParams();
        // Pages hold 10 users each.
        params.put("count", "10");
        params.put("page", page + "");
        params.put("uid", PdcSPUtils.getUserId());
        String path;
        if (fromType == 0) {
            path = NetConfig.GET_FANS_LIST;
        } else if (fromType == 1) {
            path = NetConfig.GET_ATTENTION_LIST;
        } else if (fromType == 2) {
            path = NetConfig.GET_COMMON_CAR_LIST;
        } else if (fromType == 3) {
            path = NetConfig.Get_INTRESTED_LIST;
        } else {
            path = NetConfig.GET_NEAR_BY_LIST;
            // Only the nearby list sends the application's last known coordinates.
            params.put("lastlat", "" + PdcApplication.getInstance().mLat);
            params.put("lastlng", "" + PdcApplication.getInstance().mLong);
        }
        // Example: a load-more for page 2 is sent under generation 1; the user refreshes
        // (generation 2) before it returns, so its reply is dropped and cannot append to or
        // advance the new list.
        final int generation = mRefreshGeneration;
        HttpUtil.getInstance().getUserList(path, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mRefreshGeneration) {
                    // Calls handleMessage directly, so the shared handler runs on the thread of
                    // this wrapper handler rather than through its own queue.
                    handler.handleMessage(msg);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // 刷新总是从第 1 页开始，返回后替换列表
        mRefreshGeneration += 1;
        mPage = 1;
        getUsers(mPage);
    }

    @Override
    public void onLoadMore() {
        // Uses mPage as is; it is not advanced until that page succeeds, so a failed page is
        // requested again next time.
        getUsers(mPage);
    }
}
