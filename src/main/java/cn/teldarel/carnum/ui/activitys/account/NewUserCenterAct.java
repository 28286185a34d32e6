/*
 * Shows another user's profile: a header with their info above a paged list of their topics, plus
 * follow and private-chat buttons. The target user's id arrives in the "uid" extra and is kept
 * across recreation through the saved state. onRefresh asks for the user info and the first topic
 * page, and every reply comes back as a Message to the shared handler, which fills the header,
 * toggles the buttons and either replaces or appends list rows. mPage and mGeneration tie the two
 * together: mPage picks the next page to ask for, and mGeneration lets a refresh discard topic
 * replies from requests made before it.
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
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.support.permission.PermissionUtil;
import cn.teldarel.carnum.ui.activitys.topic.TopicDetailActivity;
import cn.teldarel.carnum.ui.adapter.TopicListAdapter;

import com.sydelix.common.theme.StatusBarUtil;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicItem;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.chat.ChatActivity;
import com.teldarel.carnum.support.common.NetConfig;
import com.teldarel.carnum.support.klog.KLog;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.activity.manage.AdminManageAct;
import com.teldarel.carnum.ui.activity.topic.UserCenterHeader;

import java.util.ArrayList;

/**
 * 用户信息
 */

public class NewUserCenterAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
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
     * Created in init and kept for the whole screen; the handler and showContent clear and fill
     * it.
     */
    private TopicListAdapter topicListAdapter;
    /**
     * Inflated without a parent so it can be handed to the adapter as its only header view.
     */
    private UserCenterHeader userCenterHeader;
    /**
     * Null until the user-info reply (10007) arrives, so the follow, chat and manage actions must
     * not assume it is set.
     */
    private UserInfo userInfo;
    private String userId;
    /**
     * Mirrors whether the current user follows this one; set from is_follow_relation on load and
     * flipped locally on every follow click.
     */
    private boolean isAttend = false;
    /**
     * Next topic page to request; reset to 1 by onRefresh and advanced by one after every page
     * that loads, so 1 means the next reply replaces the list.
     */
    private int mPage = 1;
    /**
     * Bumped by each refresh; topic callbacks carrying an older value are dropped.
     */
    private int mGeneration;

    /**
     * Starts the screen rather than returning it; the "uid" key must match the one read in init
     * and in the saved state.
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

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

        // A fresh launch reads the id from the intent, and a recreated screen reads the copy
        // stored by onSaveInstanceState.
        if (savedInstanceState == null) {
            userId = getIntent().getStringExtra("uid");
        } else
            userId = savedInstanceState.getString("uid");

        userCenterHeader = (UserCenterHeader) LayoutInflater.from(this)
                .inflate(R.layout.user_center_header, null);
        ryUserCenter.setAdapterWithProgress(topicListAdapter = new TopicListAdapter(this));
        ryUserCenter.setErrorView(R.layout.view_error);
        topicListAdapter.setMore(R.layout.view_more, this);
        topicListAdapter.setNoMore(R.layout.view_nomore);
        ryUserCenter.setRefreshListener(this);
        ryUserCenter.setLayoutManager(new LinearLayoutManager(this));

        ryUserCenter.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 0));

        // The role and medal come from userInfo at the time of the click, so this is only safe to
        // fire after the user info has loaded.
        userCenterHeader.setManageLisnter(id -> {
            Intent intent = new Intent(this, AdminManageAct.class);
            intent.putExtra("uid", id);
            intent.putExtra("roleId", userInfo.role_id);
            intent.putExtra("medal", userInfo.medal);
            startActivityForResult(intent, 110);
        });
        topicListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topic", ((Topic) topicListAdapter.getItem(position)).tid);
            startActivity(intent);
        });
        // Adds the header only when the adapter has none, so it is never added twice.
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
                // Removes itself on the first layout pass, so the header height is taken only
                // once.
                rlUserCenterTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = userCenterHeader.getHeight();
            }
        });
        ryUserCenter.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up or not moving makes the title bar fully transparent, and any
                // downward scroll makes the same RGB colour fully opaque.
                if (dy <= 0) {
                    rlUserCenterTitle.setBackgroundColor(Color.argb(0, 3, 155, 229));
                } else if (dy > 0) {
                    rlUserCenterTitle.setBackgroundColor(Color.argb(255, 3, 155, 229));
                }
            }
        });
        // Starts the first load right away, through the same path that a pull-to-refresh takes.
        onRefresh();
    }

    /**
     * Asks for 10 topics of page p and wraps the shared handler so that a reply is passed on only
     * when mGeneration is unchanged. For example, if page 3 is still loading when the user pulls
     * to refresh, mGeneration goes from 1 to 2, and the late page-3 reply, which captured 1, is
     * ignored instead of being appended after the list restarts at page 1.
     */
    private void getTopic(int p) {
        RequestParams params = new RequestParams();
        params.put("count", "" + 10);
        params.put("page", "" + p);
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

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Hands the chat button to PermissionUtil under the "PrivateChat" key.
        PermissionUtil.getInstance().getFunction("PrivateChat", findViewById(R.id.ll_user_chat), 0, this);
    }

    @Override
    public void onRefresh() {
        // The user-info request goes straight to the handler, with no generation check.
        HttpUtil.getInstance().DoGetUserInfo(userId, handler, this);
        // The generation must change before getTopic captures it, and mPage must be back to 1 so
        // the reply replaces the list rather than appending to it.
        mGeneration++;
        mPage = 1;
        getTopic(mPage);
    }

    @Override
    public void onLoadMore() {
        getTopic(mPage);
    }

    @OnClick({R.id.ll_user_chat, R.id.ll_attention_user, R.id.iv_carDetail_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_carDetail_back:
                finish();
                break;
            case R.id.ll_attention_user:
                // Clicks that come before the user info loads are ignored.
                if (userInfo == null) break;
                // Sends the follow or unfollow request and updates the label and flag at once,
                // without waiting for the server's answer.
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
            case R.id.ll_user_chat:
                // Fills the chat with the other user's face, nickname and id, and with the current
                // user's own name, id, face and role read from PdcSPUtils.
                if (userInfo != null) {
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
     * Written by the layout listener in init with the header's measured height.
     */
    private int height;

    /**
     * Receives the replies to every request on this screen; any exception thrown while handling
     * one is logged and swallowed, so a bad reply cannot crash the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // topic page loaded
                    case 10000:
                        TopicItem topicItem = (TopicItem) msg.obj;
                        // Page 1 replaces the whole list and later pages append; either way mPage
                        // then points at the page after this one.
                        if (mPage == 1) {
                            showContent(topicItem.topics);
                        } else {
                            topicListAdapter.addAll(topicItem.topics);
                        }
                        mPage++;

                        break;
                    // user info loaded
                    case 10007:
                        userInfo = (UserInfo) msg.obj;
                        tvCarDetailName.setText(userInfo.nickname);
                        userCenterHeader.setData(NewUserCenterAct.this, userInfo);
                        // The chat button is hidden when either the viewed user or the current
                        // user has role id "120".
                        if ("120".equals(userInfo.role_id) || "120".equals(PdcSPUtils.getUserRole())) {
                            llUserChat.setVisibility(View.GONE);
                        } else {
                            llUserChat.setVisibility(View.VISIBLE);
                        }
                        // Only 0 counts as not following; any other value shows the unfollow
                        // label.
                        if (userInfo.is_follow_relation == 0) {
                            tvAttentionStatus.setText("关注");
                            isAttend = false;
                        } else {
                            tvAttentionStatus.setText("取消关注");
                            isAttend = true;
                        }
                        break;
                    // user is anonymous or offline
                    case 10008:
                        NoticeUtil.showError("该用户开启匿名或已被下线");
                        break;
                    // error message
                    case -103:
                        String message = (String) msg.obj;
                        NoticeUtil.showError(message);
                    case 500:
                        // A failed load stops the spinner and the footer; the header stays.
                        ryUserCenter.setRefreshing(false);
                        topicListAdapter.pauseMore();
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                KLog.e("userCenter", "error");
            }

        }
    };

    public void showContent(ArrayList<Topic> topics) {
        // A null list leaves the current rows untouched; a non-null list, even an empty one,
        // replaces them.
        if (topics != null) {
            topicListAdapter.clear();
            topicListAdapter.addAll(topics);
        }
    }
}
