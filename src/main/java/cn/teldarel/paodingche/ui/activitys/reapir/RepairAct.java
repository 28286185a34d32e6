/*
 * Shows a pull-to-refresh list that begins with an ad block and a marker row, followed by paged
 * topics. Each resume calls onRefresh, which resets the page, cancels the list request in flight
 * and asks for the ad list. The reply to that request (flag 0 in onSuccess) rebuilds the list head
 * and only then requests the first topic page. Topic replies (flag 1) are dropped while
 * mWaitingAds is set; otherwise page one becomes the whole list and later pages are appended, each
 * advancing mPage. onError stops the spinner and footer, and shows the error view when the list is
 * empty.
 */
package cn.teldarel.paodingche.ui.activitys.reapir;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import cn.teldarel.paodingche.support.http.RequestService;
import cn.teldarel.paodingche.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.paodingche.ui.adapter.RepairMainAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicItem;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RepairAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Mirror of the page-one list: ad info, the "model" marker, then the first topic page. Later
     * pages go only to the adapter, not here.
     */
    private List<Object> items = new ArrayList<>();
    private RepairMainAdapter repairModelAdapter;
    /**
     * Next topic page to request. onRefresh resets it to 1, and each accepted topic reply
     * increments it.
     */
    private int mPage = 1;
    // True from a refresh until its ad list arrives; topic pages that arrive meanwhile belong to
    // the old list and are dropped.
    private boolean mWaitingAds;
    // The list's request still on its way (the ad list or a topic page). A refresh cancels it, so
    // an old reply can't land in the new list.
    private Disposable mListRequest;
    @BindView(R.id.ry_search_person)
    EasyRecyclerView ryRepairMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(R.string.action_check_repair);
        ryRepairMain.setLayoutManager(new LinearLayoutManager(this));
        ryRepairMain.setErrorView(R.layout.view_error);
        ryRepairMain.setRefreshListener(this);
        String num = getIntent().getStringExtra("num");
        repairModelAdapter = new RepairMainAdapter(this, num);
        repairModelAdapter.setMore(R.layout.view_more, this);
        repairModelAdapter.setNoMore(R.layout.view_nomore);
        // items is still empty when init runs, so this adds nothing; the list is filled by
        // onSuccess.
        repairModelAdapter.addAll(items);
        ryRepairMain.setAdapterWithProgress(repairModelAdapter);
        // Only Topic rows open a detail screen, keyed by the topic's tid; clicks on the ad and
        // marker rows do nothing.
        repairModelAdapter.setOnItemClickListener(position -> {
            if (repairModelAdapter.getItem(position) instanceof Topic) {
                Intent intent = new Intent(RepairAct.this, TopicDetailActivity.class);
                intent.putExtra("topic", ((Topic) repairModelAdapter.getItem(position)).tid);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 使用XML中定义的menu为Activity添加菜单项
        getMenuInflater().inflate(R.menu.menu_check_repair, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {// menu的点击函数
        switch (item.getItemId()) {
            case R.id.check_protocl:
                // The ad object only carries a title and a URL into BrowserActivity, which opens a
                // fixed page.
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("维修记录查询使用原则");
                adInfo.setClickurl("https://www.vendor.example/4sprivace.html");
                BrowserActivity.launch(this,adInfo);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        switch (flag) {
            case 0:
                mWaitingAds = false;
                // Clearing happens here rather than in onRefresh, so the old list stays on screen
                // until the new ads arrive.
                items.clear();
                repairModelAdapter.clear();
                AdInfo ads = (AdInfo) res;
                items.add(ads);
                // A plain string row sits between the ads and the topics.
                items.add("model");
                // The topic request starts only after the ads arrive, so page one always follows
                // the head rows. It becomes the tracked request so that a later refresh can cancel
                // it.
                addDisposable(mListRequest = RequestService.getInstance(this).getTopic(this, "12", "12", mPage));
                break;
            case 1:
                if (mWaitingAds) {
                    break;
                }
                TopicItem topicItem = (TopicItem) res;
                // Page one hands the adapter the full items list, since the adapter was cleared in
                // the ads reply. For example, 10 topics give the adapter 12 rows.
                if (mPage == 1) {
                    items.addAll(topicItem.topics);
                    repairModelAdapter.addAll(items);
                } else {
                    repairModelAdapter.addAll(topicItem.topics);
                }
                // After page 1 arrives mPage is 2, so the next onLoadMore asks for page 2.
                mPage++;
                break;
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // A failed load stops the spinner and the footer; an empty list shows the error view.
        ryRepairMain.setRefreshing(false);
        repairModelAdapter.pauseMore();
        if (repairModelAdapter.getCount() == 0) ryRepairMain.showError();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mWaitingAds = true;
        // The old request is cancelled before the field is overwritten; after that it could no
        // longer be reached to cancel it.
        if (mListRequest != null) mListRequest.dispose();
        addDisposable(mListRequest = RequestService.getInstance(this).getAdList(this, "4stop"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every return to the screen, including the first, because init
        // requests nothing itself.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // While a refresh waits for its ads, any topic page fetched now would be dropped by the
        // flag-1 branch anyway.
        if (mWaitingAds) {
            return;
        }
        addDisposable(mListRequest = RequestService.getInstance(this).getTopic(this, "12", "12", mPage));
    }
}
