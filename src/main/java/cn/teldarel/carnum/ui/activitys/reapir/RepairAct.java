/*
 * Shows a list made of an ad block, a fixed "model" row and pages of topics, loaded through
 * RequestService with this activity as the callback. Every refresh, and so every onResume, first
 * asks for the ad list. Only when the ads arrive are items and the adapter reset and the first
 * topic page requested; each later page comes from the load-more footer. onRefresh, onLoadMore and
 * onSuccess share mPage, mWaitingAds and mListRequest to keep the pages in order and to keep
 * replies from an earlier refresh out of the new list.
 */
package cn.teldarel.carnum.ui.activitys.reapir;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import cn.teldarel.carnum.support.http.RequestService;
import cn.teldarel.carnum.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.carnum.ui.adapter.RepairMainAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicItem;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 4s店首页
 */
public class RepairAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_repair_main)
    EasyRecyclerView ryRepairMain;

    private RepairMainAdapter repairModelAdapter;

    /**
     * Holds the ad block, the "model" marker and the first topic page. onSuccess fills it and
     * hands it to the adapter whole once page 1 arrives; later pages go to the adapter only.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Page number sent with the next topic request. onRefresh resets it to 1, and it rises by one
     * after each topic page is shown.
     */
    private int mPage = 1;

    /**
     * True from a refresh until its ad list arrives. Topic pages that arrive meanwhile belong to
     * the old list and are dropped.
     */
    private boolean mWaitingAds;

    /**
     * The list's request still on its way (the ad list or a topic page). A refresh cancels it, so
     * an old reply can't land in the new list.
     */
    private Disposable mListRequest;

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
        // The "num" extra is passed unchanged to the adapter.
        String num = getIntent().getStringExtra("num");
        repairModelAdapter = new RepairMainAdapter(this,num);
        repairModelAdapter.setMore(R.layout.view_more, this);
        repairModelAdapter.setNoMore(R.layout.view_nomore);
        repairModelAdapter.addAll(items);
        ryRepairMain.setAdapterWithProgress(repairModelAdapter);
        // Only Topic rows open the detail screen, passing the topic's tid. Clicks on the ad block
        // or the "model" row do nothing.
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_check_repair, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens a fixed page in BrowserActivity by putting its title and address in an ad
            // bean, the form BrowserActivity.launch takes.
            case R.id.check_protocl:
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("维修记录查询使用原则");
                adInfo.setClickurl("https://www.company.example/4sprivace.html");
                BrowserActivity.launch(this, adInfo);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        // Flag 0 is the ad-list reply, cast to AdInfo, and flag 1 is a topic page, cast to
        // TopicItem. Other flags are ignored.
        switch (flag) {
            case 0:
                // The old rows are cleared here, when the new ads arrive, not in onRefresh, so
                // they stay on screen until then.
                mWaitingAds = false;
                items.clear();
                repairModelAdapter.clear();
                AdInfo ads = (AdInfo) res;
                items.add(ads);
                // The plain string "model" is placed as its own row between the ads and the
                // topics.
                items.add("model");
                // Requests topic page mPage, which onRefresh set to 1. Storing the request in
                // mListRequest lets the next refresh cancel it.
                addDisposable(mListRequest = RequestService.getInstance(this).getTopic(this, "12", "12", mPage));
                break;
            case 1:
                // A topic page that arrives while a refresh waits for ads is dropped, and mPage
                // does not advance.
                if (mWaitingAds) {
                    break;
                }
                TopicItem topicItem = (TopicItem) res;
                // Example: after a refresh, items holds [ads, "model"]. A first page of 10 topics
                // makes it 12 entries, all added to the emptied adapter, and mPage becomes 2. Page
                // 2 and later pages are appended to the adapter only.
                if (mPage == 1) {
                   items.addAll(topicItem.topics);
                    repairModelAdapter.addAll(items);
                } else {
                    repairModelAdapter.addAll(topicItem.topics);
                }
                mPage++;
                break;
            default:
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
        // Starts over from page 1. Cancelling the pending request keeps its reply out of the list
        // about to be rebuilt.
        mPage = 1;
        mWaitingAds = true;
        if (mListRequest != null) mListRequest.dispose();
        addDisposable(mListRequest = RequestService.getInstance(this).getAdList(this, "4stop"));
    }

    @Override
    protected void onResume() {
        // Reloads the list each time the screen returns to the foreground, including the first
        // start after init.
        super.onResume();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // No topic page is requested while a refresh's ads are pending. The first page is
        // requested once they arrive.
        if (mWaitingAds) {
            return;
        }
        addDisposable(mListRequest = RequestService.getInstance(this).getTopic(this, "12", "12", mPage));
    }
}
