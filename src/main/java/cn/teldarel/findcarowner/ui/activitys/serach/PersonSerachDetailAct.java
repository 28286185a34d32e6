/*
 * Pages user search results for the "key" extra into a recycler view and opens a user's center on
 * tap. onRefresh runs once from init and on pull-to-refresh: it raises mRequestGen, resets mPage
 * and calls getData. onLoadMore calls getData with the current page. getData asks for ten results
 * of type "user" and forwards the reply to handler only while its generation is still current.
 * handler replaces the list on page 1, appends on later pages and advances mPage. Any other
 * message code counts as a failure, and how it is handled depends on whether page 1 is still
 * pending.
 */
package cn.teldarel.findcarowner.ui.activitys.serach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;

import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.findcarowner.ui.adapter.PersonSerachAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.SerachResultInfo;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class PersonSerachDetailAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_search_person)
    EasyRecyclerView rySearchPerson;

    private PersonSerachAdapter mAdapter;

    /**
     * Next page to request. It stays 1 until the first successful reply, which is what the failure
     * branch tests.
     */
    private int mPage=1;

    /**
     * Bumped by each refresh, so replies to requests sent before it are dropped.
     */
    private int mRequestGen;
    private String key;
    private ArrayList<UserInfo> userInfos=new ArrayList<>();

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
        rySearchPerson.addItemDecoration(new DividerItemDecoration(0,Color.parseColor("#ecebf1"),30,0,0));


        mAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(PersonSerachDetailAct.this, NewUserCenterAct.class);
            // Every row is cast to UserInfo, and its uid is sent as the "uid" extra.
            intent.putExtra("uid", ((UserInfo) mAdapter.getItem(position)).uid);
            startActivity(intent);
        });

        onRefresh();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 10007 carries a SerachResultInfo. Other codes are treated as a failed
                // request.
                case 10007:
                    userInfos.clear();
                    SerachResultInfo serachResultInfo = (SerachResultInfo) msg.obj;
                    // Clearing on page 1 makes a refresh replace the list rather than add to it.
                    if (mPage == 1) {
                        mAdapter.clear();
                        mAdapter.addAll(serachResultInfo.userlist.users);
                    } else {
                        mAdapter.addAll(serachResultInfo.userlist.users);
                    }

                    mPage++;
                    break;
                default:
                    // With mPage still 1, nothing has loaded since the last refresh, so the error
                    // view replaces the list. Past page 1 the rows stay, the footer pauses and a
                    // toast reports the failure.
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


    private void getData(String key) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("keyword", key);
        params.put("searchtype", "user");
        params.put("count", "10");
        params.put("page", "" + mPage);

        // Each request carries the generation it was sent under. For example, a reply sent at
        // generation 1 that arrives after a refresh raised it to 2 never reaches handler.
        final int gen = mRequestGen;
        // The Handler built here uses the calling thread's looper. Returning true marks the
        // message handled either way.
        HttpUtil.getInstance().doSearch(params, new Handler(msg -> {
            if (gen == mRequestGen) {
                handler.handleMessage(msg);
            }
            return true;
        }), this);
    }

    @Override
    public void onRefresh() {
        // Raising the generation first makes every reply still in flight stale before the new
        // page-1 request goes out.
        mRequestGen++;
        mPage = 1;
        getData(key);
    }

    @Override
    public void onLoadMore() {
        // There is no generation bump here, so a load-more reply still counts unless a refresh
        // follows it.
        getData(key);
    }
}
