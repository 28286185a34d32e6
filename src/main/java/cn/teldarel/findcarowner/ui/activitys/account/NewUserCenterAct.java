/*
 * Shows one user's profile page: a header with that user's info above a paged list of their
 * topics, with follow, private chat and admin-manage actions. onRefresh runs at the end of init
 * and on each pull-to-refresh; it requests the user info and page 1 of the topics, and onLoadMore
 * requests the following pages. Replies arrive as Messages on the handler field and are dispatched
 * by msg.what: 10000 is a topic page, 10007 is user info, and 10008, -103 and 500 are failures. A
 * generation counter drops topic replies that belong to requests issued before the latest refresh.
 * The user id comes from the "uid" extra and is kept across recreation through saved state.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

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

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.findcarowner.ui.adapter.TopicListAdapter;

import com.sydelix.common.theme.StatusBarUtil;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicItem;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.chat.ChatActivity;
import com.teldarel.findcarowner.support.common.NetConfig;
import com.teldarel.findcarowner.support.klog.KLog;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.manage.AdminManageAct;
import com.teldarel.findcarowner.ui.activity.topic.UserCenterHeader;

import java.util.ArrayList;

public class NewUserCenterAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    /**
     * Starts this screen for the given user id, which init reads back from the "uid" extra.
     */
    public static void newInstance(Activity from, String uid) {
        Intent intent = new Intent(from, NewUserCenterAct.class);
        intent.putExtra("uid", uid);
        from.startActivity(intent);
    }

    private UserCenterHeader userCenterHeader;
    @BindView(R.id.ry_user_center)
    EasyRecyclerView ryUserCenter;
    @BindView(R.id.ll_user_chat)
    LinearLayout llUserChat;
    @BindView(R.id.tv_attention_status)
    TextView tvAttentionStatus;
    @BindView(R.id.ll_attention_user)
    LinearLayout llAttentionUser;
    @BindView(R.id.tv_carDetail_name)
    TextView tvCarDetailName;
    @BindView(R.id.rl_user_center_title)
    LinearLayout rlUserCenterTitle;
    /**
     * Follow state behind the label in tvAttentionStatus; it is set from the server's user info
     * and flipped locally on each follow click.
     */
    private boolean isAttend = false;

    private String userId;
    private UserInfo userInfo;
    /**
     * Header height, recorded once after the first layout pass.
     */
    private int height;
    private TopicListAdapter topicListAdapter;

    /**
     * Next page to request. It starts at 1, onRefresh resets it to 1, and each successful topic
     * reply (10000) adds 1. For example, once page 1 loads it becomes 2, so the next onLoadMore
     * asks for page 2.
     */
    private int mPage = 1;
    /**
     * Incremented by each onRefresh; getTopic captures it so that replies to older topic requests
     * are ignored.
     */
    private int mGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // On recreation the id comes from the saved state written by onSaveInstanceState,
        // otherwise from the launching intent.
        if (savedInstanceState == null) {
            userId = getIntent().getStringExtra("uid");
        } else {
            userId = savedInstanceState.getString("uid");
        }

        // Inflated without a parent because the adapter puts it into the list as its header view
        // further down.
        userCenterHeader = (UserCenterHeader) LayoutInflater.from(this).inflate(R.layout.user_center_header, null);


        ryUserCenter.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(this));
        ryUserCenter.setErrorView(R.layout.view_error);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ryUserCenter.setRefreshListener(this);
        ryUserCenter.setLayoutManager(new LinearLayoutManager(this));
        ryUserCenter.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));

        // Opens the admin screen with request code 110; it reads role_id and medal from userInfo,
        // so it depends on the 10007 reply having arrived.
        userCenterHeader.setManageLisnter(id -> {
            Intent intent = new Intent(this, AdminManageAct.class);
            intent.putExtra("uid", id);
            intent.putExtra("roleId",userInfo.role_id);
            intent.putExtra("medal",userInfo.medal);
            startActivityForResult(intent, 110);
        });

        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topic", topicListAdapter.getItem(position).tid);
            startActivity(intent);
        });
        // Prevents the same header from being added a second time.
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


        ViewTreeObserver vto = rlUserCenterTitle.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the height is captured only after the first
                // layout.
                rlUserCenterTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = userCenterHeader.getHeight();
            }
        });

        ryUserCenter.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Works on the direction of each scroll event, not on the absolute position: dy =
                // -5 makes the title bar transparent and dy = 5 makes it opaque blue.
                if (dy <= 0) {
                    rlUserCenterTitle.setBackgroundColor(Color.argb(0, 3, 155, 229));
                } else if (dy > 0) {
                    rlUserCenterTitle.setBackgroundColor(Color.argb(255, 3, 155, 229));
                }
            }
        });


        // Initial load of the user info and the first topic page.
        onRefresh();

    }


    /**
     * Requests 10 topics of the given page for userId; the wrapper Handler passes a reply on to
     * handler only if no refresh has happened since the call.
     */
    private void getTopic(int page) {
        RequestParams params = new RequestParams();
        params.put("count", "10");
        params.put("page", page + "");
        params.put("uid", userId);
        // For example, a load-more sent at generation 1 whose reply comes back after a refresh has
        // raised mGeneration to 2 is discarded, so stale rows are not appended to the new list.
        final int generation = mGeneration;
        HttpUtil.getInstance().DoHomeTopic(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == mGeneration) {
                    // Delivered synchronously on the wrapper's thread rather than re-posted.
                    handler.handleMessage(msg);
                }
            }
        }, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uid", userId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        userId = savedInstanceState.getString("uid");
    }

    /**
     * Dispatches the server replies by msg.what; any exception thrown while casting or reading a
     * reply is logged and swallowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000:
                        final TopicItem topicItem = (TopicItem) msg.obj;
                        // Page 1 replaces the list through showContent, and later pages are
                        // appended.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage += 1;
                        break;
                    case 10007:  // 用户信息
                        userInfo = (UserInfo) msg.obj;
                        tvCarDetailName.setText(userInfo.nickname);
                        userCenterHeader.setData(NewUserCenterAct.this, userInfo);
                        // The chat button is hidden when either the viewed user or the current
                        // user has role "120".
                        if ("120".equals(userInfo.role_id) || "120".equals(PdcSPUtils.getUserRole())) {
                            llUserChat.setVisibility(View.GONE);
                        } else {
                            llUserChat.setVisibility(View.VISIBLE);
                        }

                        // A value of 0 means the current user does not follow this user; any other
                        // value counts as following.
                        if (userInfo.is_follow_relation == 0) {
                            tvAttentionStatus.setText("关注");
                            isAttend = false;
                        } else {
                            tvAttentionStatus.setText("取消关注");
                            isAttend = true;
                        }
                        break;

                    case 10008:

                        NoticeUtil.showError("该用户开启匿名或已被下线");
                        break;

                    // There is no break here, so after the message is shown control continues into
                    // the 500 case, which stops the spinner and pauses load-more.
                    case -103:
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                    case 500:
                        // A failed load stops the spinner and the footer; the header stays.
                        ryUserCenter.setRefreshing(false);
                        topicListAdapter.pauseMore();
                        break;


                }
            } catch (Exception e) {
                KLog.e("userCenter", "error");
            }
        }
    };

    /**
     * One handler for the back, follow and chat views, which the generated binding wires up.
     */
    @OnClick({R.id.ll_user_chat, R.id.ll_attention_user, R.id.iv_carDetail_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_carDetail_back:
                finish();
                break;
            case R.id.ll_attention_user:
                // Follow clicks do nothing until the user info has loaded, because the request
                // needs userInfo.uid.
                if (userInfo == null) {
                    break;
                }

                // The label and flag flip as soon as the request is sent, without waiting for a
                // server reply.
                if (!isAttend) {
                    /* 点击关注 */
                    HttpUtil.getInstance().attend(NetConfig.ADD_ATTENTION_POST, userInfo.uid);
                    tvAttentionStatus.setText("取消关注");
                    isAttend = true;
                } else {
                    /* 点击取消关注 */
                    HttpUtil.getInstance().attend(NetConfig.CANCLE_ATTENTION_POST, userInfo.uid);
                    tvAttentionStatus.setText("关注");
                    isAttend = false;

                }
                break;
            case R.id.ll_user_chat:
                // The chat peer comes from the viewed user, and the self fields come from the
                // stored current-user preferences; chat_type is set to 1.
                if (userInfo != null) { // 打开与该用户的私聊
                    Intent intent = new Intent(this, ChatActivity.class);
                    ChatInfo chatInfo = new ChatInfo();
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
        }
    }

    /**
     * Replaces the adapter's contents; a null list leaves the current rows as they are.
     */
    public void showContent(ArrayList<Topic> topics) {

        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Lets PermissionUtil apply the "PrivateChat" function setting to the chat button.
        PermissionUtil.getInstance().getFunction("PrivateChat", findViewById(R.id.ll_user_chat), 0, this);

    }

    @Override
    public void onRefresh() {
        // The user-info reply goes straight to handler and is not filtered by generation.
        HttpUtil.getInstance().DoGetUserInfo(userId, handler, this);
        // Incremented before getTopic so that the new request captures the new value and earlier
        // pending replies no longer match.
        mGeneration++;
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        // mPage already points past the last loaded page, so this requests the next one.
        getTopic(mPage);
    }
}
