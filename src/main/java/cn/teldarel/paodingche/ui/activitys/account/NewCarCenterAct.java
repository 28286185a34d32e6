/*
 * Car detail page: a header with car info and four action entries sits above a paged topic list
 * for carId. onRefresh runs at the end of init and on pull-to-refresh; it requests the car info
 * and topic page 1. onLoadMore requests page mPage. Every response lands in handler, which fills
 * the header, replaces or appends topics and advances mPage. mTopicGeneration filters out topic
 * responses that belong to an earlier refresh. onActivityResult runs the same refresh when a child
 * screen started with request code 110 or 111 returns RESULT_OK.
 */
package cn.teldarel.paodingche.ui.activitys.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.activitys.reapir.RepairAct;
import cn.teldarel.paodingche.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.paodingche.ui.adapter.TopicListAdapter;

import com.sydelix.common.theme.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.NewCarInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicItem;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.findMaster.FindMasterActivity;
import com.teldarel.paodingche.ui.activity.movecar.MoveCarActivity;
import com.teldarel.paodingche.ui.activity.publish.PublishActivity;
import com.teldarel.paodingche.ui.fragments.aboutCar.CarCenterHeader;

import java.util.ArrayList;

public class NewCarCenterAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.rl_car_engine)
    LinearLayout rlCarCenterTitle;

    @BindView(R.id.ry_carnNum_stars)
    EasyRecyclerView ryCarCanter;
    @BindView(R.id.tv_carDetail_test)
    TextView tvCarDetailName;
    /**
     * Read from the "carId" extra or from saved state; it is sent both as the "uid" topic
     * parameter and to DoGetCarInfo.
     */
    private String carId;
    private TopicListAdapter topicListAdapter;
    private CarCenterHeader userCenterHeader;
    /**
     * Number of the next page to request; while it is 1, the next topic response replaces the list
     * instead of appending.
     */
    private int mPage = 1;
    /**
     * Advanced by every page 1 request, so topic responses of earlier loads are dropped.
     */
    private int mTopicGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_car_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // Runs after super.init, so the permission lookups in checkPermisson can find views.
        checkPermisson();
        if (savedInstanceState == null) {
            carId = getIntent().getStringExtra("carId");
        } else {
            carId = savedInstanceState.getString("carId");
        }
        // Inflated with no parent; it reaches the screen only as the list header added below.
        userCenterHeader = (CarCenterHeader) LayoutInflater.from(this).inflate(R.layout.car_center_header, null);
        // The adapter is created and assigned inside the call; the lines below rely on
        // topicListAdapter already being set.
        ryCarCanter.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(this));
        ryCarCanter.setErrorView(R.layout.view_error);
        // Registers this activity as the load-more listener; a failed load later calls pauseMore
        // to stop the footer.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ryCarCanter.setRefreshListener(this);
        ryCarCanter.setLayoutManager(new LinearLayoutManager(this));
        ryCarCanter.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));

        topicListAdapter.setOnItemClickListener((position) -> {
            Intent intent = new Intent(NewCarCenterAct.this, TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);
        });

        // Guards against adding the header twice; the adapter was just created, so the count is 0
        // here.
        if (topicListAdapter.getHeaderCount() == 0) {
            topicListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

                @Override
                public View onCreateView(ViewGroup parent) {
                    return userCenterHeader;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
        // 标题栏背景随滚动方向切换透明/不透明
        ryCarCanter.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Follows the latest scroll delta, not the scroll position. For example, dy = -5
                // or 0 gives alpha 0 (transparent), while dy = 12 gives alpha 255 with the same
                // RGB.
                if (dy <= 0) {
                    rlCarCenterTitle.setBackgroundColor(Color.argb(0, 3, 155, 229));
                } else if (dy > 0) {
                    rlCarCenterTitle.setBackgroundColor(Color.argb(255, 3, 155, 229));
                }
            }
        });
        // The initial load uses the same path as pull-to-refresh.
        onRefresh();

    }

    /**
     * Asks for 10 topics of the given page for carId.
     */
    private void getTopic(int page) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", "" + page);
        params.put("uid", carId);
        // Only a page-1 request starts a new generation, so load-more requests after the same
        // refresh still pass the filter. For example, refresh sets generation 1, page 2 is sent
        // with 1, then a second refresh sets 2, and a late page-2 reply tagged 1 is dropped.
        if (page == 1) {
            mTopicGeneration++;
        }
        final int generation = mTopicGeneration;
        // The wrapper Handler forwards a reply to handler only if no newer page-1 request has
        // started. Car info replies go straight to handler and are not filtered.
        HttpUtil.getInstance().getAboutCarTopic(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mTopicGeneration) {
                    handler.handleMessage(msg);
                }
            }
        }, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("carId", carId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        carId = savedInstanceState.getString("carId");
    }

    /**
     * Message codes: 10000 is a topic page, 10007 is car info, 10008 is an error text. Exceptions,
     * including a wrong obj type, are shown as an error notice.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Trace: refresh sets mPage to 1, the reply replaces the list and mPage
                        // becomes 2; load-more then requests page 2, appends it and sets mPage to
                        // 3.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage = mPage + 1;
                        break;
                    case 10007:
                        NewCarInfo newCarInfo = (NewCarInfo) msg.obj;
                        // The nickname shown here is read back from this TextView as the "num"
                        // extra for every action below.
                        tvCarDetailName.setText(newCarInfo.getNickname());
                        // Header actions: 0 opens PublishActivity with pos 4 (request 111), 1
                        // opens MoveCarActivity (request 110), 2 opens FindMasterActivity with
                        // fromPos 2 (request 111), and 3 opens RepairAct without a result.
                        userCenterHeader.setData(NewCarCenterAct.this, newCarInfo, (position) -> {
                            switch (position) {
                                case 0:
                                    Intent in = new Intent(NewCarCenterAct.this, PublishActivity.class);
                                    in.putExtra("pos", 4);
                                    in.putExtra("path", new ArrayList<>());
                                    in.putExtra("num", tvCarDetailName.getText().toString());
                                    startActivityForResult(in, 111);
                                    break;
                                case 1:
                                    Intent intent = new Intent(NewCarCenterAct.this, MoveCarActivity.class);
                                    intent.putExtra("pos", 1);
                                    intent.putExtra("carNum", tvCarDetailName.getText().toString());
                                    startActivityForResult(intent, 110);
                                    break;
                                case 2:
                                    Intent intFind = new Intent(NewCarCenterAct.this, FindMasterActivity.class);
                                    intFind.putExtra("fromPos", 2);
                                    intFind.putExtra("num", tvCarDetailName.getText().toString());
                                    startActivityForResult(intFind, 111);
                                    break;
                                case 3:
                                    Intent intRepair = new Intent(NewCarCenterAct.this, RepairAct.class);
                                    intRepair.putExtra("num", tvCarDetailName.getText().toString());
                                    startActivity(intRepair);
                                    break;
                            }
                        });
                        break;
                    case 10008:
                        NoticeUtil.showError((String) msg.obj);
                        break;
                    case 10001:
                    case 500:
                        // A failed topic load stops the spinner and the footer; the header stays.
                        ryCarCanter.setRefreshing(false);
                        topicListAdapter.pauseMore();
                        break;

                }
            } catch (Exception e) {
                NoticeUtil.showError(String.valueOf(e));
            }
        }
    };


    @OnClick(R.id.iv_carDetail_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_carDetail_back:
                finish();
                break;
        }
    }


    /**
     * A null list leaves the current items in place; otherwise the items are cleared and refilled.
     */
    public void showContent(ArrayList<Topic> topics) {
        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for requests 110 and 111 reload; this repeats onRefresh, including the
        // new topic generation.
        if (resultCode == RESULT_OK && (requestCode == 111 || requestCode == 110)) {
            HttpUtil.getInstance().DoGetCarInfo(carId, handler, this);
            mPage = 1;
            getTopic(mPage);
        }
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("MoveCar", findViewById(R.id.ll_car_star), 0, this);
        PermissionUtil.getInstance().getFunction("FindMaster", findViewById(R.id.ll_carNum_move), 0, this);
    }


    @Override
    public void onRefresh() {
        HttpUtil.getInstance().DoGetCarInfo(carId, handler, this);//重新获取下Car的信息，
        mPage = 1;
        getTopic(mPage);
    }


    /**
     * Requests the mPage that the last successful reply already advanced.
     */
    @Override
    public void onLoadMore() {
        getTopic(mPage);
    }
}
