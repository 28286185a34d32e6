/*
 * Lists the users that match a search key passed in the intent, ten per page, with pull-to-refresh
 * and a load-more footer. onRefresh and onLoadMore both call getData, which sends a user search
 * through HttpUtil with the current mPage. The reply reaches handler only if no refresh has
 * happened since the request was sent. handler fills or extends the adapter and advances mPage, or
 * shows the failure state.
 */
package cn.teldarel.carnum.ui.activitys.serach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;

import cn.teldarel.carnum.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.carnum.ui.adapter.PersonSerachAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.SerachResultInfo;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 搜索 - 人员详情
 */

public class PersonSerachDetailAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_search_person)
    EasyRecyclerView rySearchPerson;

    private PersonSerachAdapter mAdapter;

    private int mPage = 1;

    /**
     * Bumped by each refresh, so replies to requests sent before it are dropped.
     */
    private int mRequestGen;

    private String key;

    private ArrayList<UserInfo> userInfos = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Page 1 replaces the adapter's rows and later pages are appended. mPage rises
                // only here, so after a failed page the next load asks for the same page.
                case 10007: // search result
                    userInfos.clear();
                    SerachResultInfo serachResultInfo = (SerachResultInfo) msg.obj;
                    if (mPage == 1) {
                        mAdapter.clear();
                        mAdapter.addAll(serachResultInfo.userlist.users);
                    } else {
                        mAdapter.addAll(serachResultInfo.userlist.users);
                    }
                   mPage++;
                    break;
                default:
                    // Failure handling depends on the page. On page 1 the error view replaces the
                    // list; on a later page the footer pauses and a toast appears, and the rows
                    // already shown stay.
                    if (mPage == 1) {
                        rySearchPerson.showError();
                    } else {
                        mAdapter.pauseMore();
                        Toast.makeText(PersonSerachDetailAct.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_serach_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("查看用户");
        key = getIntent().getStringExtra("key");
        rySearchPerson.setAdapterWithProgress(mAdapter = new PersonSerachAdapter(this));
        rySearchPerson.setErrorView(R.layout.view_error);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        rySearchPerson.setRefreshListener(this);
        rySearchPerson.setLayoutManager(new LinearLayoutManager(this));
        rySearchPerson.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        // Rows are UserInfo items, and the tapped one's uid opens the user screen.
        mAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(PersonSerachDetailAct.this, NewUserCenterAct.class);
            intent.putExtra("uid", ((UserInfo) mAdapter.getItem(position)).uid);
            startActivity(intent);
        });
        // The first page loads right after setup.
        onRefresh();
    }

    private void getData(String keyword){
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("searchtype","user");
        params.put("count", "10");
        params.put("page", mPage + "");
        // Captures the generation at send time; the reply callback compares it with mRequestGen
        // and drops the message if a refresh came in between. Example: two refreshes in a row make
        // the generation 5 and then 6, and only the second request's reply is shown.
        final int gen = mRequestGen;
        HttpUtil.getInstance().doSearch(params, new Handler(msg -> {
            if (gen == mRequestGen) {
                handler.handleMessage(msg);
            }
            // True is returned either way, so the wrapper consumes each message.
            return true;
        }), this);
    }

    @Override
    public void onRefresh() {
        // Bumping the generation before resetting mPage makes any page request still on its way
        // stale.
        mRequestGen++;
        mPage = 1;
        getData(key);
    }

    @Override
    public void onLoadMore() {
        getData(key);
    }
}
