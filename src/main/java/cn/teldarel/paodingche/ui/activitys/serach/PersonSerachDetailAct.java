/*
 * Lists the users found for the "key" extra, ten per page, with pull-to-refresh and load-more.
 * init and onRefresh bump mRequestGen, reset mPage and call getData; onLoadMore calls getData with
 * the current page. getData sends a user search, and the reply passes through a per-request
 * Handler. That Handler forwards the reply to the shared handler only if no refresh has happened
 * since the request was sent. The shared handler replaces or appends the users and advances the
 * page, or reacts to a failure based on the current page.
 */
package cn.teldarel.paodingche.ui.activitys.serach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;

import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.paodingche.ui.adapter.PersonSerachAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.SerachResultInfo;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class PersonSerachDetailAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_search_result)
    EasyRecyclerView rySearchPerson;
    /**
     * Page sent by the next getData call. It becomes 2 after the first successful reply and
     * advances only on success.
     */
    private int mPage = 1;

    /**
     * Bumped by each refresh, so replies to requests sent before it are dropped.
     */
    private int mRequestGen;
    private PersonSerachAdapter mAdapter;
    private ArrayList<UserInfo> userInfos = new ArrayList<>();
    private String key;

    /**
     * msg.what 10007 carries a SerachResultInfo. Other codes are treated as a failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10007:
                    userInfos.clear();
                    SerachResultInfo serachResultInfo = (SerachResultInfo) msg.obj;
                    // Page 1 means a refresh, so the old rows are cleared first. For example, a
                    // page-1 reply replaces the list and sets mPage to 2.
                    if (mPage == 1) {
                        mAdapter.clear();
                        mAdapter.addAll(serachResultInfo.userlist.users);
                    } else {
                        mAdapter.addAll(serachResultInfo.userlist.users);
                    }
                    mPage += 1;
                    break;
                default:
                    // Failure is judged by page, not by row count. On page 1 the error view
                    // replaces the list; on later pages the rows stay, the footer pauses and a
                    // toast appears.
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
        mAdapter.setOnItemClickListener(position -> {
            Intent intent2 = new Intent(this, NewUserCenterAct.class);
            intent2.putExtra("uid",mAdapter.getItem(position).uid);
            startActivity(intent2);
        });
        // Page 1 loads once, at creation; returning to the screen does not reload it.
        onRefresh();
    }

    private void getData(String keyword) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("searchtype", "user");
        params.put("count", "10");
        params.put("page", mPage + "");
        // Snapshot of the generation at send time. A reply that arrives after a refresh has bumped
        // mRequestGen is discarded, so it cannot touch the fresh list.
        final int gen = mRequestGen;
        // The callback Handler runs on the calling thread's looper and calls the shared handler's
        // handleMessage directly. Returning true marks the message handled.
        HttpUtil.getInstance().doSearch(params, new Handler(msg -> {
            if (gen == mRequestGen) {
                handler.handleMessage(msg);
            }
            return true;
        }), this);
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // Bumping the generation invalidates every reply still on its way before page 1 is
        // requested again.
        mRequestGen++;
        mPage = 1;
        getData(key);
    }

    /**
     * 上拉加载回调
     */
    @Override
    public void onLoadMore() {
        // Uses mPage as the last successful reply left it, so a page that failed is requested
        // again.
        getData(key);
    }
}
