/*
 * Builds the home screen: a rotating ad banner, a horizontal row of users, a list of recent cars,
 * and a grid of shortcuts that open other screens. layoutInit wires the views and first shows the
 * banner and user lists saved in FileCacheKit by the last run, so the screen is not empty while
 * requests are pending. It then starts the user and car requests, and onStart asks for the banner
 * ads on every start. All responses come back through onSuccess, where an int flag picks the
 * branch, and failures come back through resultError. As the page scrolls, the title bar's
 * background fades in.
 */
package cn.teldarel.paodingche.ui.fragments.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.support.http.RequestService;
import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.activitys.account.AccountActivity;
import cn.teldarel.paodingche.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.paodingche.ui.activitys.choosecard.ChooseCardAct;
import cn.teldarel.paodingche.ui.activitys.findmaster.PreFindMasterAct;
import cn.teldarel.paodingche.ui.activitys.reapir.RepairAct;
import cn.teldarel.paodingche.ui.activitys.trade.ui.TradeMainAct;
import cn.teldarel.paodingche.ui.adapter.HomeBannerAdapter;
import cn.teldarel.paodingche.ui.adapter.TrafficUserAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.BestCarAdapter;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.BestCarInfo;
import com.teldarel.paodingche.model.ServiceInfo;
import com.teldarel.paodingche.model.TrafficListInfo;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.support.chat.ChatActivity;
import com.teldarel.paodingche.support.common.NetConfig;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.support.lib.FileCacheKit;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.paodingche.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.ui.activity.movecar.MoveCarActivity;
import com.teldarel.paodingche.ui.activity.publish.PublishActivity;
import com.teldarel.paodingche.ui.activity.serach.SerachAct;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.ui.widgt.GradationScrollView;
import com.teldarel.paodingche.ui.widgt.NoScrollListview;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Receives scroll callbacks from the GradationScrollView, and network callbacks through
 * BaseFragment's onSuccess and resultError, which pass results on the main thread as the direct
 * view updates assume.
 */
public class NewHomeFragment extends BaseFragment implements GradationScrollView.ScrollViewListener {


    @BindView(R.id.system_main)
    GradationScrollView scrollView;
    @BindView(R.id.listview_folder)
    NoScrollListview listview;
    /**
     * Scroll distance in pixels over which the title bar goes from clear to opaque. It stays 0
     * until the first layout pass sets it, and while it is 0 any positive scroll lands in the
     * fully opaque branch of onScrollChanged.
     */
    private int height;
    @BindView(R.id.rl_home_title)
    RelativeLayout rl_home_banner;
    @BindView(R.id.rl_indicator)
    RelativeLayout rl_home_title;
    @BindView(R.id.ry_place)
    EasyRecyclerView ry_home_traffic_police;
    @BindView(R.id.lv_left)
    RollPagerView loop_view_pager;
    /**
     * Replaced in layoutInit by the cached list, which is null when nothing has been saved yet, so
     * later code must not assume it is non-null.
     */
    private ArrayList<AdInfo.AdlistBean.AdBean> bannerList = new ArrayList<>();
    private HomeBannerAdapter homeBannerAdapter;
    private TrafficUserAdapter trafficUserAdapter;
    @BindView(R.id.ll_trash_car)
    LinearLayout ll_traffic;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        // Scrolling to 0,0 and giving focus to the top container keeps the scroll view at its top
        // when the page opens, instead of jumping to a focusable child further down.
        super.layoutInit(savedInstanceSate);
        scrollView.scrollTo(0, 0);
        rl_home_banner.setFocusable(true);
        rl_home_banner.setFocusableInTouchMode(true);
        rl_home_banner.requestFocus();
        scrollView.setScrollViewListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The cast on the next line relies on the DefaultItemAnimator set here. Turning off change
        // animations keeps a refreshed item from cross-fading when the adapter is cleared and
        // refilled.
        ry_home_traffic_police.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) ry_home_traffic_police.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        ry_home_traffic_police.setLayoutManager(linearLayoutManager);
        trafficUserAdapter = new TrafficUserAdapter(getActivity());
        ry_home_traffic_police.setAdapterWithProgress(trafficUserAdapter);
        // Reads the uid from the adapter at click time, so it follows whatever list the adapter
        // holds after onSuccess replaced it.
        trafficUserAdapter.setOnItemClickListener(position -> {
            Intent toUser = new Intent(getActivity(), NewUserCenterAct.class);
            toUser.putExtra("uid", trafficUserAdapter.getItem(position).uid);
            startActivity(toUser);
        });

        // 2500 ms is the delay between automatic page turns.
        loop_view_pager.setPlayDelay(2500);// 设置自动轮播
        homeBannerAdapter = new HomeBannerAdapter(loop_view_pager, getActivity());
        loop_view_pager.setAdapter(homeBannerAdapter);
        // The cache key is the decimal string of the string's hashCode. It has to match the key
        // that onSuccess writes in case 0, or the saved banner is never found.
        bannerList = FileCacheKit.getInstance().getAsObject("" + "homebanner".hashCode(), "list", new TypeToken<ArrayList<AdInfo.AdlistBean.AdBean>>() {
        });
        if (bannerList != null) {
            homeBannerAdapter.setImgs(bannerList);
        }
        // Uses the same key scheme as the banner, matched by case 1 of onSuccess. The adapter null
        // check cannot fail here because the adapter was created above.
        ArrayList<UserInfo> userInfoArrayList = FileCacheKit.getInstance().getAsObject("" + "traffic".hashCode(), "list", new TypeToken<ArrayList<UserInfo>>() {
        });
        if (userInfoArrayList != null && trafficUserAdapter != null) {
            trafficUserAdapter.addAll(userInfoArrayList);
        }
        // getHeight returns 0 before measurement, so the height is read inside a layout callback
        // rather than directly here.
        ViewTreeObserver vto = rl_home_banner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_home_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = rl_home_banner.getHeight();
            }
        });

        // The user and car lists are requested once per view creation, while the banner is
        // refreshed on every onStart.
        getTraffic();
        getLastCar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ad position key "indextop" selects the home top banner. The result arrives in
        // onSuccess with flag 0.
        addDisposable(RequestService.getInstance(getActivity()).getAdList(this, "indextop"));
    }

    /**
     * Asks for the first page of 10 recent cars. Its response is handled by case 2 of onSuccess.
     */
    private void getLastCar() {
        Map<String, Object> params = new HashMap<>();
        params.put("count", "" + 10);
        params.put("page", "" + 1);
        addDisposable(RequestService.getInstance(getActivity()).getLastCar(this, params));
    }

    /**
     * Asks for 10 users with isindex set to "0". The reply fills the horizontal row in case 1 of
     * onSuccess.
     */
    private void getTraffic() {
        Map<String, Object> params = new HashMap<>();
        params.put("isindex", "0");
        params.put("count", "10");
        addDisposable(RequestService.getInstance(getActivity()).getTraficList(this, params));
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        // Each case casts res to a fixed type, so each flag must always carry that response type:
        // 0 AdInfo, 1 TrafficListInfo, 2 a list of BestCarInfo, 3 ServiceInfo.
        switch (flag) {
            case 0:
                // If the response lacks its list or anything here throws, the catch leaves the
                // banner showing the cached images.
                try {
                    AdInfo ads = (AdInfo) res;
                    FileCacheKit.getInstance().putAsync("" + "homebanner".hashCode(), DisplayUtil.getGson()
                            .toJson(ads.getAdlist().getLists()), "list", null);
                    homeBannerAdapter.setImgs(ads.getAdlist().getLists());
                    homeBannerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case 1:
                TrafficListInfo trafficListInfo = (TrafficListInfo) res;
                // An empty user list hides the whole section and leaves the old cache in place, so
                // the next launch still shows the last non-empty list until a new reply arrives.
                if (trafficListInfo.getUsers().size() > 0) {
                    ll_traffic.setVisibility(View.VISIBLE);
                    if (trafficUserAdapter != null) {
                        trafficUserAdapter.clear();
                        trafficUserAdapter.addAll(trafficListInfo.getUsers());
                    }
                    FileCacheKit.getInstance().putAsync("" + "traffic".hashCode(), DisplayUtil.getGson().toJson(trafficListInfo.getUsers()), "list", null);
                } else {
                    ll_traffic.setVisibility(View.GONE);
                }
                break;

            case 2:
                // Only the first element's list is shown. The click listener reads the same
                // captured list by row position, so rows and car ids stay aligned.
                final ArrayList<BestCarInfo> bestCarInfo = (ArrayList<BestCarInfo>) res;
                BestCarAdapter bestCarAdapter = new BestCarAdapter(getActivity(), bestCarInfo.get(0).getGzlist().getLists());
                listview.setAdapter(bestCarAdapter);
                listview.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(getActivity(), NewCarCenterAct.class);
                    intent.putExtra("carId", bestCarInfo.get(0).getGzlist().getLists().get(position).getChepaiuid());
                    startActivity(intent);
                });
                break;
            case 3:
                ServiceInfo serviceInfo = (ServiceInfo) res;
                UserInfo userInfo;
                // Picks a support agent at random when there are several. With three agents, max
                // is 2, nextInt(2) gives 0 or 1, and the modulo by 3 leaves that value unchanged,
                // so s is 0 or 1. A single agent is taken directly.
                if (serviceInfo.kfusers.size() > 1) {
                    int max = serviceInfo.kfusers.size() - 1;
                    int min = 0;
                    Random random = new Random();
                    int s = random.nextInt(max) % (max - min + 1) + min;
                    userInfo = serviceInfo.kfusers.get(s);
                } else {
                    userInfo = serviceInfo.kfusers.get(0);
                }
                // The chat is set up with the agent as the other party and the logged-in user's
                // name, id and face from PdcSPUtils as the self party.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.face = userInfo.face;
                chatInfo.nickname = userInfo.nickname;
                chatInfo.userid = userInfo.uid;
                chatInfo.selfname = PdcSPUtils.getUserName();
                chatInfo.userid_other = userInfo.uid;
                chatInfo.userid_self = PdcSPUtils.getUserId();
                chatInfo.face_self = PdcSPUtils.getUserFace();
                chatInfo.chat_type = 1;
                // Saving the chat under "last_kefu" lets later taps on tv_to_setting reopen this
                // agent without asking the server again.
                PdcSpHelper.putString("last_kefu", new Gson().toJson(chatInfo));
                intent.putExtra("chat", chatInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void resultError(int code, String m) {
        super.resultError(code, m);
        // Code 1000 shows the app's no-network message. Any other code shows the server's own
        // message text.
        if (code == 1000) {
            NoticeUtil.showWarning(R.string.message_no_network);
        } else {
            NoticeUtil.showWarning(m);
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // 标题栏背景随滚动距离渐变
        if (y <= 0) {
            // Scroll at or above the top keeps the bar fully transparent in the same blue used
            // below.
            rl_home_title.setBackgroundColor(android.graphics.Color.argb(0,  3, 155, 229));
        } else if (y > 0 && y <= height) {
            // The alpha grows in step with scroll distance. For example, with height 400 and y
            // 100, scale is 0.25, alpha is 63.75, and the cast gives 63.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            rl_home_title.setBackgroundColor(android.graphics.Color.argb((int) alpha, 3, 155, 229));
        } else {
            rl_home_title.setBackgroundColor(android.graphics.Color.argb(255,  3, 155, 229));
        }
    }

    @OnClick({R.id.iv_check_repair, R.id.tv_to_carnum_test, R.id.tv_to_choose_card, R.id.tv_to_carnum_property, R.id.tv_to_setting,
            R.id.tv_to_voilation, R.id.tv_to_detail, R.id.iv_move_car_pic, R.id.iv_findMaster, R.id.iv_pre_org_trade, R.id.tv_topic_username,
            R.id.iv_checkIllegal, R.id.rl_user_center_title})
    public void onClick(View view) {
        // Several entries first check for a stored phone number. If it is empty, they open
        // AccountActivity with 6 instead of the feature.
        switch (view.getId()) {
            case R.id.tv_topic_username://违章查询
                if (TextUtils.isEmpty(PdcSPUtils.getUserPhone())) {
                    AccountActivity.newInstance(getActivity(), 6);
                } else {
                    // An AdBean is used only to carry the page title and URL into BrowserActivity.
                    // The URL appends the user id and a platformid query parameter.
                    AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                    adInfo.setAdname(getString(R.string.title_val));
                    adInfo.setClickurl(NetConfig.NEW_VALO_CHECK + PdcSPUtils.getUserId() + "&platformid=YOUR_PLATFORM_ID");
                    BrowserActivity.launch(getActivity(), adInfo);
                }
                break;
            case R.id.tv_to_carnum_property:
                CarActivity.newInstance(getActivity(), 9);
                break;
            case R.id.tv_to_choose_card:
                TestCarNumAct.launch(getActivity(), 0, "");
                break;
            case R.id.tv_to_carnum_test:
                ValueOfCarNumAct.launch(getActivity(), 0, "");
                break;
            // Opens the same screen with the same arguments as tv_to_carnum_test.
            case R.id.tv_to_voilation:
                ValueOfCarNumAct.launch(getActivity(), 0, "");
                break;
            case R.id.tv_to_detail://在线选号
                Intent intentChoose = new Intent(getActivity(), ChooseCardAct.class);
                startActivity(intentChoose);
                break;
            case R.id.iv_move_car_pic: { // 挪车
                if (TextUtils.isEmpty(PdcSPUtils.getUserPhone())) {
                    AccountActivity.newInstance(getActivity(), 6);
                    // The return leaves onClick at once, with the same effect as break, because
                    // nothing follows the switch.
                    return;
                }
                Intent intentMove = new Intent(getActivity(), MoveCarActivity.class);
                intentMove.putExtra("pos", 0);
                // Request code 110 is shared with the find-master entry. onActivityResult below
                // only passes results on to the base class.
                startActivityForResult(intentMove, 110);
                break;
            }
            case R.id.iv_findMaster: {// 预约商家
                Intent intentFindMaster = new Intent(getActivity(), PreFindMasterAct.class);
                intentFindMaster.putExtra("fromPos", 0);
                startActivityForResult(intentFindMaster, 110);
                break;
            }
            case R.id.iv_pre_org_trade: {
                TradeMainAct.launchTrade(getActivity());

                break;
            }
            case R.id.iv_checkIllegal: {
                PublishActivity.sendToReadily(getActivity(), 0, new ArrayList<String>());
                break;
            }
            case R.id.iv_check_repair: {
                Intent intent = new Intent(getActivity(), RepairAct.class);
                intent.putExtra("num", "");
                startActivity(intent);
                break;
            }
            case R.id.tv_to_setting: {
                // Without a saved agent, this requests the service list, and case 3 of onSuccess
                // opens the chat. With a saved one, the stored ChatInfo is decoded and the chat
                // opens right away.
                if (TextUtils.isEmpty(PdcSpHelper.getString("last_kefu", null))) {
                    addDisposable(RequestService.getInstance(getActivity()).getService(this));
                } else {
                    ChatInfo chatInfo = new Gson().fromJson(PdcSpHelper.getString("last_kefu", null), ChatInfo.class);
                    Intent intents = new Intent(getActivity(), ChatActivity.class);
                    intents.putExtra("chat", chatInfo);
                    startActivity(intents);
                }
                break;
            }
            case R.id.rl_user_center_title: {//搜索车主.
                Intent intent = new Intent(getActivity(), SerachAct.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Passes each feature key, together with the view that launches that feature, to
        // PermissionUtil. The views are looked up through the activity, so this fragment's layout
        // must already be attached to it when this runs.
        PermissionUtil.getInstance().getFunction("Volation", getActivity().findViewById(R.id.tv_topic_username), 0, getActivity());
        PermissionUtil.getInstance().getFunction("AuthCar", getActivity().findViewById(R.id.tv_to_carnum_property), 0, getActivity());
        PermissionUtil.getInstance().getFunction("CarTest", getActivity().findViewById(R.id.tv_to_choose_card), 0, getActivity());
        PermissionUtil.getInstance().getFunction("ValueCar", getActivity().findViewById(R.id.tv_to_carnum_test), 0, getActivity());
        PermissionUtil.getInstance().getFunction("MoveCar", getActivity().findViewById(R.id.iv_move_car_pic), 0, getActivity());
        PermissionUtil.getInstance().getFunction("FindMaster", getActivity().findViewById(R.id.iv_findMaster), 0, getActivity());
        PermissionUtil.getInstance().getFunction("OfficeTraffic", getActivity().findViewById(R.id.ll_trash_car), 0, getActivity());
    }
}
