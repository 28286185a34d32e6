/*
 * Fills one recycler view in two chained steps per refresh: an ad-list request first, then topic
 * page 1 once the ads have landed. onRefresh runs from onResume and on pull-to-refresh. It resets
 * mPage, raises mWaitingAds and disposes any pending list request before asking for ads. onSuccess
 * with flag 0 rebuilds items and sends the topic request, and flag 1 either publishes the whole
 * rebuilt list or appends a later page. mListRequest and mWaitingAds are shared by the refresh,
 * load-more and reply paths, so replies that belong to an older list never reach the adapter.
 */
package cn.teldarel.findcarowner.ui.activitys.reapir;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;

import cn.teldarel.findcarowner.support.http.RequestService;
import cn.teldarel.findcarowner.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.findcarowner.ui.adapter.RepairMainAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicItem;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an ad block, a "model" marker row, then paged topics. A refresh and each load-more both
 * finish in onSuccess, or in onError when they fail.
 */
public class RepairAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnLoadMoreListener{

    @BindView(R.id.ry_repair_main)
    EasyRecyclerView ryRepairMain;

    /**
     * Gets the rebuilt list on page 1 and later topic pages directly; its count decides whether
     * onError shows the error view.
     */
    private RepairMainAdapter repairModelAdapter;
    /**
     * Rebuilt on each ad reply as the ad, the "model" marker, then the page-1 topics, and handed
     * to the adapter in one addAll. Later pages skip it, so it only ever holds the first screen.
     */
    private List<Object> items=new ArrayList<>();

    /**
     * Next topic page to ask for. onRefresh resets it to 1 and it moves on only after a topic page
     * is accepted, so a failed page is asked for again on the next load-more.
     */
    private int mPage=1;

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

        // The "num" extra goes to the adapter unchanged; getStringExtra gives null when the extra
        // is absent.
        String num = getIntent().getStringExtra("num");

        repairModelAdapter = new RepairMainAdapter(this,num);
        repairModelAdapter.setMore(R.layout.view_more, this);
        repairModelAdapter.setNoMore(R.layout.view_nomore);

        repairModelAdapter.addAll(items);


        ryRepairMain.setAdapterWithProgress(repairModelAdapter);

        // Only Topic rows react, and the topic's tid is passed as the "topic" extra; the ad and
        // "model" rows are ignored.
        repairModelAdapter.setOnItemClickListener(position -> {
            if (repairModelAdapter.getItem(position) instanceof Topic) {
                Intent intent = new Intent(this, TopicDetailActivity.class);
                intent.putExtra("topic", ((Topic) repairModelAdapter.getItem(position)).tid);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.menu_check_repair,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.check_protocl:
                // A bare ad bean carries the title and URL that BrowserActivity.launch opens.
                AdInfo.AdlistBean.AdBean adInfo=new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("维修记录查询使用原则");
                adInfo.setClickurl("https://www.service.example/4sprivace.html");
                BrowserActivity.launch(this,adInfo);
                break;
        }
        // Every item, the handled one included, still goes on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);

        // Flag 0 is the ad-list reply and flag 1 a topic page, as the casts below assume.
        switch (flag){
            case 0:
                mWaitingAds = false;
                // Clearing the backing list and the adapter here, rather than in onRefresh, keeps
                // the old rows on screen until the new ads arrive.
                items.clear();
                repairModelAdapter.clear();

                AdInfo ads = (AdInfo) res;
                items.add(ads);
                items.add("model");
                // mPage is 1 here because onRefresh reset it. The request is stored so a later
                // refresh can dispose it.
                addDisposable(mListRequest = RequestService.getInstance(this).getTopic(this,"12","12",mPage));
                break;
            case 1:
                // A topic page that arrives while a refresh waits for ads belongs to the old list.
                // It is dropped without moving mPage.
                if (mWaitingAds) {
                    break;
                }
                TopicItem topicItem=(TopicItem)res;
                // On page 1, items already holds the ad and the marker, so the topics are appended
                // and the whole list goes to the adapter at once: ad, marker, then every topic of
                // the page. Later pages go straight to the adapter.
                if(mPage==1){
                    items.addAll(topicItem.topics);
                    repairModelAdapter.addAll(items);
                }else {
                    repairModelAdapter.addAll(topicItem.topics);
                }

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
        // Resetting the page and raising mWaitingAds first means a topic reply still in flight is
        // ignored, and disposing the old request stops it from being delivered.
        mPage=1;
        mWaitingAds = true;
        if (mListRequest != null) mListRequest.dispose();
        addDisposable(mListRequest = RequestService.getInstance(this).getAdList(this,"4stop"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init starts no request, so this is the first load; every return to the screen also
        // reloads from page 1.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // While the ads are pending, the page counter already belongs to the new list, so a
        // load-more now would fetch a page the list isn't ready for.
        if (mWaitingAds) {
            return;
        }
        addDisposable(mListRequest = RequestService.getInstance(this).getTopic(this,"12","12",mPage));
    }


}
