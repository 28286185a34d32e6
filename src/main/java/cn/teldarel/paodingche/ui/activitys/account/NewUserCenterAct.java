/*
 * Shows another user's profile: a header with their info above a paged list of their topics, plus
 * chat and follow/unfollow actions in a bottom bar. init wires the list, header and listeners,
 * then calls onRefresh, which requests the user info and page 1 of topics. Both responses arrive
 * as messages on the shared handler, which fills the header, toolbar name and bottom bar, or
 * replaces or extends the list. mPage and mGeneration are shared by onRefresh, onLoadMore,
 * getTopic and the handler, so pages are requested in order and stale topic responses are dropped.
 */
package cn.teldarel.paodingche.ui.activitys.account;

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
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.paodingche.ui.adapter.TopicListAdapter;

import com.sydelix.common.theme.StatusBarUtil;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicItem;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.chat.ChatActivity;
import com.teldarel.paodingche.support.common.NetConfig;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.manage.AdminManageAct;
import com.teldarel.paodingche.ui.activity.topic.UserCenterHeader;

import java.util.ArrayList;

public class NewUserCenterAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_word)
    EasyRecyclerView ryUserCenter;
    @BindView(R.id.ll_value)
    LinearLayout llUserChat;
    @BindView(R.id.tv_auth_car_name)
    TextView tvAttentionStatus;
    @BindView(R.id.ll_bottom)
    LinearLayout llAttentionUser;
    @BindView(R.id.tv_carDetail_test)
    TextView tvCarDetailName;
    @BindView(R.id.rl_value_result)
    LinearLayout rlUserCenterTitle;


    private UserCenterHeader userCenterHeader;
    private TopicListAdapter topicListAdapter;
    private UserInfo userInfo;
    private String userId;
    private boolean isAttend = false;
    private int height;// 表头部的高度

    /**
     * Starts this screen for the user whose id is passed as the "uid" extra, which init reads back
     * when there is no saved state.
     */
    public static void newInstance(Activity from, String uid) {
        Intent intent = new Intent(from, NewUserCenterAct.class);
        intent.putExtra("uid", uid);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_center;
    }

    /**
     * Next topic page to request; reset to 1 by onRefresh and advanced by one after each topic
     * response is handled.
     */
    private int mPage = 1;
    /**
     * Incremented on every refresh; getTopic captures it so responses to requests started before
     * the latest refresh are ignored.
     */
    private int mGeneration;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // Uses the uid from the saved-state bundle when restoring, and the launch extra otherwise.
        if (null == savedInstanceState) {
            userId = getIntent().getStringExtra("uid");
        } else {
            userId = savedInstanceState.getString("uid");
        }

        // The header is inflated once with no parent, and the header ItemView below hands back
        // this same instance rather than creating a new view.
        userCenterHeader = (UserCenterHeader) LayoutInflater.from(this).inflate(R.layout.user_center_header, null);
        ryUserCenter.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(this));
        ryUserCenter.setErrorView(R.layout.view_error);
        // setMore registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ryUserCenter.setRefreshListener(this);
        ryUserCenter.setLayoutManager(new LinearLayoutManager(this));
        ryUserCenter.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));
        // Opens the admin screen with the viewed user's role and medal read from userInfo, so it
        // relies on the user-info response having arrived; 110 is the request code.
        userCenterHeader.setManageLisnter((id) -> {
            Intent intent = new Intent(this, AdminManageAct.class);
            intent.putExtra("uid", id);
            intent.putExtra("roleId", userInfo.role_id);
            intent.putExtra("medal", userInfo.medal);
            startActivityForResult(intent, 110);
        });
        topicListAdapter.setOnItemClickListener((position -> {
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);
        }));
        // Guarded so the header is added at most once to this adapter.
        if (topicListAdapter.getHeaderCount() == 0) {
            topicListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup viewGroup) {
                    return userCenterHeader;
                }

                @Override
                public void onBindView(View view) {

                }
            });
        }

        //获得组件对象
        ViewTreeObserver vto = rlUserCenterTitle.getViewTreeObserver();
        //监听组件是否第一次绘制
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first call, so the header height is read only once, after
                // the first layout pass.
                rlUserCenterTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //结束监听
                height = userCenterHeader.getHeight();
                //获得组件高度
            }
        });

        ryUserCenter.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //dy 竖直方向偏移量
                if (dy <= 0) {
                    rlUserCenterTitle.setBackgroundColor(Color.argb(0, 3, 155, 229));
                } else if (dy > 0) {
                    rlUserCenterTitle.setBackgroundColor(Color.argb(255, 3, 155, 229));
                }
            }
        });
        //加载数据
        onRefresh();
    }

    /**
     * Receives both the user-info and the topic responses, and msg.what picks the branch; any
     * exception thrown while handling is logged and otherwise dropped.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // Has no break, so after showing the error text it falls into the 500 branch
                    // and also stops the refresh spinner and pauses load-more.
                    case -103:
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                    case 500:
                        // 加载失败：停止刷新和加载更多，头部保留
                        ryUserCenter.setRefreshing(false);
                        topicListAdapter.pauseMore();
                        break;
                    case 10007: {// 获取用户信息
                        userInfo = (UserInfo) msg.obj;
                        tvCarDetailName.setText(userInfo.nickname);
                        userCenterHeader.setData(NewUserCenterAct.this, userInfo);
                        // Chat is hidden when either the viewed user's role or the current user's
                        // stored role is "120".
                        if ("120".equals(userInfo.role_id) || "120".equals(PdcSPUtils.getUserRole())) {
                            llUserChat.setVisibility(View.GONE);
                        } else {
                            llUserChat.setVisibility(View.VISIBLE);
                        }
                        // Sets isAttend from the server's relation flag, so the next tap on the
                        // bottom button sends the matching add or cancel request.
                        if (userInfo.is_follow_relation == 0) {// 没关注
                            tvAttentionStatus.setText("关注");
                            isAttend = false;
                        } else {
                            tvAttentionStatus.setText("取消关注");
                            isAttend = true;
                        }
                    }
                    break;
                    case 10000:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Page 1 replaces the list through showContent and later pages are
                        // appended; mPage then advances, so after a refresh page 1 arrives, mPage
                        // becomes 2, and the next onLoadMore asks for page 2.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage++;
                        break;
                    case 10008:
                        NoticeUtil.showError("该用户开启匿名或已被下线");
                        break;
                }
            } catch (Exception e) {
                KLog.e("userCenter", "error");
            }
        }
    };

    /**
     * Requests one page of ten topics for userId. The wrapper handler forwards the response to the
     * main handler only if no refresh has happened since the call; for example, a page-3 request
     * sent at generation 1 is dropped once onRefresh has raised the generation to 2.
     */
    private void getTopic(int page) {
        RequestParams params = new RequestParams();

        params.put("count", "10");
        params.put("page", "" + page);
        params.put("uid", userId);
        final int generation = mGeneration;
        HttpUtil.getInstance().DoHomeTopic(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mGeneration) {
                    handler.handleMessage(msg);
                }
            }
        }, this);
    }

    @OnClick({R.id.ll_value, R.id.ll_bottom, R.id.iv_carDetail_back})
    public void onClick(View view) {
        Intent intent;
        ChatInfo chatInfo;
        switch (view.getId()) {
            case R.id.iv_carDetail_back:
                finish();
                break;
            case R.id.ll_value:
                // Chat opens only once user info has loaded, and ChatInfo is filled with the other
                // user's details plus the current user's name, id, face and role from stored
                // preferences.
                if (null != userInfo) {
                    intent = new Intent(this, ChatActivity.class);
                    chatInfo = new ChatInfo();
                    chatInfo.face = userInfo.face;
                    chatInfo.nickname = userInfo.nickname;
                    chatInfo.userid = userInfo.uid;

                    chatInfo.selfname = PdcSPUtils.getUserName();
                    chatInfo.userid_other = userInfo.uid;
                    chatInfo.userid_self = PdcSPUtils.getUserId();
                    chatInfo.face_self = PdcSPUtils.getUserFace();
                    chatInfo.chat_type = 1;
                    chatInfo.role = PdcSPUtils.getUserRole();
                    intent.putExtra("chat", chatInfo);
                    startActivity(intent);
                }
                break;
            case R.id.ll_bottom:
                // Taps on the follow button are ignored until user info has loaded.
                if (null == userInfo) {
                    break;
                }
                // The label and isAttend flip right after the request is sent, without waiting for
                // its result.
                if (!isAttend) {
                    HttpUtil.getInstance().attend(NetConfig.ADD_ATTENTION_POST, userInfo.uid);
                    tvAttentionStatus.setText("取消关注");
                    isAttend = true;
                } else {
                    HttpUtil.getInstance().attend(NetConfig.CANCLE_ATTENTION_POST, userInfo.uid);
                    tvAttentionStatus.setText("关注");
                    isAttend = false;
                }
                break;
        }
    }

    /**
     * A null list leaves the current items in place; otherwise the items are cleared and replaced.
     */
    public void showContent(ArrayList<Topic> topics) {
        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uid", userId);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        userId = savedInstanceState.getString("uid");
    }

    /**
     * Hands the chat bar view to PermissionUtil under the "PrivateChat" function.
     */
    @Override public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("PrivateChat", findViewById(R.id.ll_value), 0, this);
    }

    /**
     * User info goes to the handler without the generation check. The generation is bumped before
     * getTopic, so the page-1 request carries the new value while older topic responses are
     * discarded.
     */
    @Override public void onRefresh() {
        HttpUtil.getInstance().DoGetUserInfo(userId, handler, this);
        mGeneration++;
        mPage = 1;
        getTopic(mPage);
    }

    /**
     * Reuses mPage, which the handler has already advanced past the last page shown.
     */
    @Override public void onLoadMore() {
        getTopic(mPage);
    }
}
