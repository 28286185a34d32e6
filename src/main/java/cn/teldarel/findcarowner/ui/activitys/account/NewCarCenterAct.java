/*
 * Car detail screen with a profile header and a paged topic list for the car id it was opened
 * with. onRefresh requests the car info and page 1 of topics, and both replies reach the shared
 * handler, which fills the header and title or replaces or appends topics. Load-more requests the
 * page held in mPage. Topic replies pass through a per-request wrapper that drops any reply older
 * than the latest generation. Header buttons open other screens, and results from some of them
 * trigger the same reload as a refresh.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.activitys.reapir.RepairAct;
import cn.teldarel.findcarowner.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.findcarowner.ui.adapter.TopicListAdapter;

import com.sydelix.common.theme.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.NewCarInfo;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicItem;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.findMaster.FindMasterActivity;
import com.teldarel.findcarowner.ui.activity.movecar.MoveCarActivity;
import com.teldarel.findcarowner.ui.activity.publish.PublishActivity;
import com.teldarel.findcarowner.ui.fragments.aboutCar.CarCenterHeader;

import java.util.ArrayList;

public class NewCarCenterAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.ry_car_canter)
    EasyRecyclerView ryCarCanter;
    @BindView(R.id.tv_carDetail_name)
    TextView tvCarDetailName;
    /**
     * Car id sent with both requests; restored from saved state after recreation.
     */
    private String carId;
    private TopicListAdapter topicListAdapter;
    private CarCenterHeader userCenterHeader;
    /**
     * Next topic page to request. A refresh resets it to 1 and each successful topic reply
     * advances it, so a failed load retries the same page.
     */
    private int mPage = 1;
    /**
     * Advanced by every page 1 request, so topic responses of earlier loads are dropped.
     */
    private int mTopicGeneration;
    @BindView(R.id.rl_car_center_title)
    LinearLayout rlCarCenterTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_car_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // Applies the stored feature config to the move and find entry views before the list is
        // built.
        checkPermisson();
        if (savedInstanceState == null) {
            carId = getIntent().getStringExtra("carId");
        } else {
            carId = savedInstanceState.getString("carId");
        }
        // Inflated once and returned by the header item below, so the same view instance is reused
        // on every bind.
        userCenterHeader = (CarCenterHeader) LayoutInflater.from(this).inflate(R.layout.car_center_header, null);
        ryCarCanter.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(this));
        ryCarCanter.setErrorView(R.layout.view_error);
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
        // Keeps a second header off the adapter if it already has one.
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
                // The colour follows each scroll step, not the position: any downward step makes
                // the bar fully opaque, and an upward step or none makes it fully transparent.
                if (dy <= 0) {
                    rlCarCenterTitle.setBackgroundColor(Color.argb(0, 0X03, 0X9B, 0XE5));
                } else if (dy > 0) {
                    rlCarCenterTitle.setBackgroundColor(Color.argb(255, 0X03, 0X9B, 0XE5));
                }
            }
        });
        // Starts the first load of the car info and page 1 of topics.
        onRefresh();
    }

    private void getTopic(final int p) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", "" + p);
        params.put("uid", carId);
        if (page == 1) {
            mTopicGeneration++;
        }
        // Captures the generation current when the request is made. The wrapper forwards the reply
        // to handler only if no newer generation has started since, so a slow earlier reply cannot
        // overwrite fresher topics.
        final int generation = mTopicGeneration;
        HttpUtil.getInstance().getAboutCarTopic(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mTopicGeneration) {
                    handler.handleMessage(msg);
                }
            }
        }, this);
    }

    /**
     * Handles replies to both the topic and the car info requests, dispatching on msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Page 1 replaces the list and later pages append. Either way mPage
                        // advances, for example from 1 to 2 after a refresh, so the next load-more
                        // asks for page 2.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage++;
                        break;
                    case 10007:
                        NewCarInfo newCarInfo = (NewCarInfo) msg.obj;
                        tvCarDetailName.setText(newCarInfo.getNickname());
                        // Header buttons pass a type from 0 to 3, and each target receives the
                        // title text as its car number extra. Types 0 to 2 start for result under
                        // 111 or 110, which onActivityResult turns into a reload.
                        userCenterHeader.setData(NewCarCenterAct.this, newCarInfo, type -> {
                            switch (type) {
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
                                    Intent it = new Intent(NewCarCenterAct.this, FindMasterActivity.class);
                                    it.putExtra("fromPos", 2);
                                    it.putExtra("num", tvCarDetailName.getText().toString());
                                    startActivityForResult(it, 111);
                                    break;
                                case 3:
                                    Intent itt = new Intent(NewCarCenterAct.this, RepairAct.class);
                                    itt.putExtra("num", tvCarDetailName.getText().toString());
                                    startActivity(itt);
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
                // A payload of the wrong type fails the cast and is logged. Then the spinner stops
                // for page 1, or the footer pauses for later pages.
                Log.e("NewCarCenterAct", "handleMessage failed", e);
                if (mPage == 1) {
                    ryCarCanter.setRefreshing(false);
                } else {
                    topicListAdapter.pauseMore();
                }
            }
        }
    };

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

    @OnClick(R.id.iv_carDetail_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_carDetail_back:
                finish();
                break;
        }
    }

    /**
     * A null topics list leaves the current items in place instead of clearing them.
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
        // Only a successful return under request code 111 or 110 reloads, doing the same as
        // onRefresh; the repair screen is started without a result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111 || requestCode == 110) {
                //获取车辆信息
                HttpUtil.getInstance().DoGetCarInfo(carId, handler, this);
                mPage = 1;
                getTopic(mPage);
            }
        }
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Return codes are ignored. An entry with an image or web URL is shown through
        // DisplayUtil, one with neither is hidden, and one missing from the config is left as is.
        PermissionUtil.getInstance().getFunction("MoveCar", findViewById(R.id.ll_carNum_move), 0, NewCarCenterAct.this);
        PermissionUtil.getInstance().getFunction("FindMaster", findViewById(R.id.ll_carNum_find), 0, NewCarCenterAct.this);
    }

    @Override
    public void onRefresh() {
        //获取车辆信息
        HttpUtil.getInstance().DoGetCarInfo(carId, handler, this);
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        // mPage already points past the last loaded page, so this asks for the next one; after a
        // failure it asks for the same page again.
        getTopic(mPage);
    }
}
