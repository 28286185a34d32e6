/*
 * Shows one car's page: a header filled from car info and a paged list of topics tied to that car.
 * onRefresh requests the car info and page 1 of topics; onLoadMore requests the page in mPage.
 * Replies arrive as Messages at the shared handler, which dispatches on msg.what; topic replies
 * first pass a per-request wrapper that drops replies from an older refresh. mPage advances only
 * when a topic page arrives. Returning with RESULT_OK from the message, move-car or find-help
 * screens reloads everything the way a refresh does.
 */
package cn.teldarel.carnum.ui.activitys.account;

import android.app.Activity;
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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.permission.PermissionUtil;
import cn.teldarel.carnum.ui.activitys.reapir.RepairAct;
import cn.teldarel.carnum.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.carnum.ui.adapter.TopicListAdapter;

import com.sydelix.common.theme.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.NewCarInfo;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicItem;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.activity.findMaster.FindMasterActivity;
import com.teldarel.carnum.ui.activity.movecar.MoveCarActivity;
import com.teldarel.carnum.ui.activity.publish.PublishActivity;
import com.teldarel.carnum.ui.fragments.aboutCar.CarCenterHeader;

import java.util.ArrayList;

@SuppressWarnings("All")
public class NewCarCenterAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.tv_carDetail_name)
    TextView tvCarDetailName;
    @BindView(R.id.ry_car_canter)
    EasyRecyclerView ryCarCanter;
    @BindView(R.id.rl_car_center_title)
    LinearLayout rlCarCenterTitle;

    private CarCenterHeader userCenterHeader;
    private TopicListAdapter topicListAdapter;
    /**
     * Read from the "carId" extra or the saved state; also sent as the "uid" parameter of topic
     * requests.
     */
    private String carId;
    /**
     * Next page to request; when it is 1, the page that arrives replaces the list instead of
     * extending it.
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
        checkPermisson();
        if (savedInstanceState == null) {
            carId = getIntent().getStringExtra("carId");
        } else {
            carId = savedInstanceState.getString("carId");
        }
        // Inflated without a parent and later returned as the adapter's header view.
        userCenterHeader = (CarCenterHeader) LayoutInflater.from(this).inflate(R.layout.car_center_header, null);
        ryCarCanter.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(this));
        ryCarCanter.setErrorView(R.layout.view_error);
        // The load-more footer calls onLoadMore when reached; the no-more footer is shown once
        // loading stops.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ryCarCanter.setRefreshListener(this);
        ryCarCanter.setLayoutManager(new LinearLayoutManager(this));
        ryCarCanter.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);
        });
        // Guards against adding a second header when init runs on an adapter that already has one.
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

        ryCarCanter.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // dy is the change in this scroll step, not the position: any downward step makes
                // the title bar opaque blue (dy 5 gives alpha 255), and any upward or zero step
                // makes it fully transparent.
                if (dy <= 0) {
                    rlCarCenterTitle.setBackgroundColor(Color.argb((int) 0, 3, 155, 229));
                } else if (dy > 0) {
                    rlCarCenterTitle.setBackgroundColor(Color.argb((int) 255, 3, 155, 229));
                }
            }
        });

        // First load, run the same way as a pull to refresh.
        onRefresh();
    }

    private void getTopic(int page) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", page + "");
        params.put("uid", carId);
        // Example: a refresh sets generation 1 and a load-more of page 2 keeps 1; a second refresh
        // sets 2, so a late page-2 reply carrying 1 is dropped.
        if (page == 1) {
            mTopicGeneration++;
        }
        final int generation = mTopicGeneration;
        HttpUtil.getInstance().getAboutCarTopic(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mTopicGeneration) {
                    // Accepted replies go to the shared handler, so topic and car-info replies are
                    // handled in one place. Car-info replies are sent straight to it and are not
                    // filtered by generation.
                    handler.handleMessage(msg);
                }
            }
        }, this);
    }

    /**
     * 界面上用到的控件，信息都在此处做处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // 10000 carries topics, 10007 car info and 10008 an error message. Any exception,
                // such as an unexpected obj type, is shown as an error notice.
                switch (msg.what) {
                    //请求成功
                    case 10000:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Example: after pages 1 and 2, mPage is 3; a refresh resets it to 1, the
                        // reply replaces the list, and mPage becomes 2.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage += 1;
                        break;
                    case 10007:
                        NewCarInfo newCarInfo = (NewCarInfo) msg.obj;
                        tvCarDetailName.setText(newCarInfo.getNickname());
                        // The header reports taps as types 0 to 3. Types 0 to 2 start screens for
                        // result with request codes 111 or 110, which onActivityResult turns into
                        // a reload. Type 3, repair, starts its screen without a result.
                        userCenterHeader.setData(NewCarCenterAct.this, newCarInfo, type -> {
                            switch (type) {
                                case 0://私信
                                    Intent in = new Intent(NewCarCenterAct.this, PublishActivity.class);
                                    in.putExtra("pos", 4);
                                    in.putExtra("path", new ArrayList<String>());
                                    // The car number is taken from the title text, which was set
                                    // from the nickname just above.
                                    in.putExtra("num", tvCarDetailName.getText().toString());
                                    startActivityForResult(in, 111);
                                    break;
                                case 1://挪车
                                    Intent intent = new Intent(NewCarCenterAct.this, MoveCarActivity.class);
                                    intent.putExtra("pos", 1);
                                    intent.putExtra("carNum", tvCarDetailName.getText().toString());
                                    startActivityForResult(intent, 110);
                                    break;
                                case 2://帮找
                                    Intent intent1 = new Intent(NewCarCenterAct.this, FindMasterActivity.class);
                                    intent1.putExtra("fromPos", 2);
                                    intent1.putExtra("num", tvCarDetailName.getText().toString());
                                    startActivityForResult(intent1, 111);
                                    break;
                                case 3://报修
                                    Intent intent2 = new Intent(NewCarCenterAct.this,RepairAct.class);
                                    intent2.putExtra("num",tvCarDetailName.getText().toString());
                                    startActivity(intent2);
                                    break;
                            }
                        });
                        break;
                    case 10008:
                        // obj is expected to be the error text to show.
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
                // Shows the exception's string form, so a bad cast surfaces as a notice instead of
                // a crash.
                NoticeUtil.showError(String.valueOf(e));
            }
        }
    };


    @OnClick({R.id.iv_carDetail_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_carDetail_back:

                finish();
                break;
        }
    }


    /**
     * Clears and refills the list; null topics leave the current list in place.
     */
    public void showContent(ArrayList<Topic> topics) {

        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request codes 110 or 111 reloads, with the same calls as onRefresh.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111 || requestCode == 110) {
                HttpUtil.getInstance().DoGetCarInfo(carId, handler, this);
                mPage = 1;
                getTopic(mPage);
            }
        }
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Hides or redirects the move-car and find-help entries according to the stored menu
        // rules.
        PermissionUtil.getInstance().getFunction("MoveCar", findViewById(R.id.ll_carNum_move), 0, this);
        PermissionUtil.getInstance().getFunction("FindMaster", findViewById(R.id.ll_carNum_find), 0, this);
    }

    @Override
    public void onRefresh() {
        // Resetting mPage before requesting page 1 makes the arriving page replace the list.
        HttpUtil.getInstance().DoGetCarInfo(carId, handler, this);
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        // mPage was already advanced by the last reply, so this asks for the next unseen page.
        getTopic(mPage);
    }
}
