/*
 * Home screen fragment. layoutInit first fills the banner and traffic-user rows from FileCacheKit,
 * then requests fresh traffic users and the latest cars, while onStart requests the banner ads.
 * Every reply arrives in onSuccess, which switches on its flag, refreshes the matching view and
 * writes banner and traffic data back to the cache under the same keys layoutInit reads. A
 * global-layout listener records the banner height, which onScrollChanged uses to fade the title
 * bar from transparent to opaque. Click handlers open feature screens, and some of them first
 * require a stored phone number.
 */
package cn.teldarel.carnum.ui.fragments.main;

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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.support.http.RequestService;
import cn.teldarel.carnum.support.permission.PermissionUtil;
import cn.teldarel.carnum.ui.activitys.account.AccountActivity;
import cn.teldarel.carnum.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.carnum.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.carnum.ui.activitys.choosecard.ChooseCardAct;
import cn.teldarel.carnum.ui.activitys.findmaster.PreFindMasterAct;
import cn.teldarel.carnum.ui.activitys.reapir.RepairAct;
import cn.teldarel.carnum.ui.activitys.trade.ui.TradeMainAct;
import cn.teldarel.carnum.ui.adapter.HomeBannerAdapter;
import cn.teldarel.carnum.ui.adapter.TrafficUserAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.BestCarAdapter;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.model.BestCarInfo;
import com.teldarel.carnum.model.ServiceInfo;
import com.teldarel.carnum.model.TrafficListInfo;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.support.chat.ChatActivity;
import com.teldarel.carnum.support.common.NetConfig;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.support.lib.FileCacheKit;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.carnum.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;
import com.teldarel.carnum.ui.activity.movecar.MoveCarActivity;
import com.teldarel.carnum.ui.activity.publish.PublishActivity;
import com.teldarel.carnum.ui.activity.serach.SerachAct;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.ui.widgt.GradationScrollView;
import com.teldarel.carnum.ui.widgt.NoScrollListview;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * @des 新首页面
 */

public class NewHomeFragment extends BaseFragment implements GradationScrollView.ScrollViewListener {

    // banner列表
    private ArrayList<AdInfo.AdlistBean.AdBean> bannerList = new ArrayList<>();

    @BindView(R.id.rl_home_banner)
    RelativeLayout rl_home_banner;
    @BindView(R.id.swipe_target)
    GradationScrollView scrollView;

    /**
     * Banner height in pixels, set only after the first layout pass. While it is 0, any scroll
     * offset above 0 skips the fade branch in onScrollChanged and makes the title fully opaque.
     */
    private int height;
    @BindView(R.id.rl_home_title)
    RelativeLayout rl_home_title;

    @BindView(R.id.loop_view_pager)
    RollPagerView loop_view_pager;
    private HomeBannerAdapter homeBannerAdapter;

    @BindView(R.id.ll_traffic)
    LinearLayout ll_traffic;
    @BindView(R.id.ry_home_traffic_police)
    EasyRecyclerView ry_home_traffic_police;
    private TrafficUserAdapter trafficUserAdapter;

    @BindView(R.id.listview)
    NoScrollListview listview;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Starts at offset 0 so the title bar matches the transparent state that onScrollChanged
        // gives for y <= 0.
        scrollView.scrollTo(0, 0);

        // Giving focus to the banner at the top keeps focus off lower children such as the list,
        // which would otherwise make the scroll view jump down to them.
        rl_home_banner.setFocusable(true);
        rl_home_banner.setFocusableInTouchMode(true);
        rl_home_banner.requestFocus();

        scrollView.setScrollViewListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Change animations are turned off so that rebinding an item does not play a cross-fade on
        // the horizontal user row.
        ry_home_traffic_police.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) ry_home_traffic_police.getRecyclerView().getItemAnimator())
                .setSupportsChangeAnimations(false);
        ry_home_traffic_police.setLayoutManager(linearLayoutManager);
        // The adapter is assigned inside the call so the click listener and the cache load below
        // can use the field.
        ry_home_traffic_police.setAdapterWithProgress(trafficUserAdapter = new TrafficUserAdapter(getActivity()));
        trafficUserAdapter.setOnItemClickListener(position -> {
            Intent toUser = new Intent(getActivity(), NewUserCenterAct.class);
            // The position indexes the adapter's current items, which are the cached users until
            // the network reply replaces them.
            toUser.putExtra("uid", trafficUserAdapter.getItem(position).uid);
            startActivity(toUser);
        });

        // Auto-advance interval in milliseconds.
        loop_view_pager.setPlayDelay(2500);
        loop_view_pager.setAdapter(homeBannerAdapter = new HomeBannerAdapter(loop_view_pager, getActivity()));

        // The key is the string form of the hash code of a fixed name, and onSuccess case 0 writes
        // under the same key, so the two must stay identical. A null result means nothing is
        // cached, and the adapter is then left empty.
        bannerList = FileCacheKit.getInstance().getAsObject("" + "homebanner".hashCode(), "list",
                new TypeToken<ArrayList<AdInfo.AdlistBean.AdBean>>() {
                });
        if (bannerList != null) homeBannerAdapter.setImgs(bannerList);

        ArrayList<UserInfo> userInfoArrayList = FileCacheKit.getInstance().getAsObject("" + "traffic".hashCode(),
                "list", new TypeToken<ArrayList<UserInfo>>() {
                });
        // Cached users are shown at once, and onSuccess case 1 clears them and adds the fresh list
        // when it arrives.
        if (userInfoArrayList != null && trafficUserAdapter != null) trafficUserAdapter.addAll(userInfoArrayList);

        // getHeight returns 0 before layout, so the height is read in a global-layout callback
        // instead of here.
        ViewTreeObserver vto = rl_home_banner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_home_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = rl_home_banner.getHeight();
            }
        });

        // These two lists load once per view setup, while the banner request in onStart repeats
        // each time the fragment starts.
        getTraffic();

        getLastCar();
    }

    @Override
    public void onStart() {
        super.onStart();
        addDisposable(RequestService.getInstance(getActivity()).getAdList(this, "indextop"));
    }

    private void getLastCar() {
        Map<String, Object> params = new HashMap<>();
        // Requests the first page with up to 10 cars; the values are passed as strings.
        params.put("count", "10");
        params.put("page", "1");
        addDisposable(RequestService.getInstance(getActivity()).getLastCar(this, params));
    }

    private void getTraffic() {
        Map<String, Object> params = new HashMap<>();
        // Asks for up to 10 traffic users with isindex set to "0".
        params.put("isindex", "0");
        params.put("count", "10");
        addDisposable(RequestService.getInstance(getActivity()).getTraficList(this, params));
    }

    /**
     * Replies from RequestService calls made with this fragment as callback arrive here, and the
     * flag picks how res is cast.
     */
    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        switch (flag) {
            case 0:
                // Any exception while reading the ad list is caught, so the banner keeps whatever
                // it showed before.
                try {
                    AdInfo ads = (AdInfo) res;
                    // The fresh list is stored as JSON under the key that layoutInit reads, so the
                    // next launch shows it before the network answers.
                    FileCacheKit.getInstance().putAsync("" + "homebanner".hashCode(),
                            DisplayUtil.getGson().toJson(ads.getAdlist().getLists()),
                            "list", null);
                    homeBannerAdapter.setImgs(ads.getAdlist().getLists());
                    homeBannerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case 1:
                TrafficListInfo trafficListInfo = (TrafficListInfo) res;
                // The traffic section is shown only when users came back. An empty reply hides it
                // and leaves the older cache untouched.
                if (trafficListInfo.getUsers().size() > 0) {
                    ll_traffic.setVisibility(View.VISIBLE);
                    if (trafficUserAdapter != null) {
                        trafficUserAdapter.clear();
                        trafficUserAdapter.addAll(trafficListInfo.getUsers());
                    }
                    FileCacheKit.getInstance().putAsync("" + "traffic".hashCode(),
                            DisplayUtil.getGson().toJson(trafficListInfo.getUsers()),
                            "list", null);
                } else ll_traffic.setVisibility(View.GONE);
                break;
            case 2:
                ArrayList<BestCarInfo> bestCarInfo = (ArrayList<BestCarInfo>) res;
                // Only the first element's list is displayed, and the item click below indexes
                // that same list by row position to get the car id.
                BestCarAdapter bestCarAdapter = new BestCarAdapter(getActivity(),
                        bestCarInfo.get(0).getGzlist().getLists());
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
                // Picks a support agent at random. With 3 agents, max is 2 and nextInt(3) gives 0,
                // 1 or 2, so every index is reachable.
                if (serviceInfo.kfusers.size() > 1) {
                    int max = serviceInfo.kfusers.size() - 1;
                    int min = 0;
                    Random random = new Random();
                    int s = random.nextInt(max - min + 1) + min;
                    userInfo = serviceInfo.kfusers.get(s);
                } else userInfo = serviceInfo.kfusers.get(0);

                Intent intent = new Intent(getActivity(), ChatActivity.class);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.face = userInfo.face;
                chatInfo.nickname = userInfo.nickname;
                // userid and userid_other both hold the agent's uid, and the self fields come from
                // the stored login data.
                chatInfo.userid = userInfo.uid;
                chatInfo.selfname = PdcSPUtils.getUserName();
                chatInfo.userid_other = userInfo.uid;
                chatInfo.userid_self = PdcSPUtils.getUserId();
                chatInfo.face_self = PdcSPUtils.getUserFace();
                chatInfo.chat_type = 1;
                // Saving the chat as JSON lets later taps on the service entry reopen this agent
                // without another request (see the tv_to_service branch).
                PdcSpHelper.putString("last_kefu", new Gson().toJson(chatInfo));
                intent.putExtra("chat", chatInfo);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void resultError(int code, String msg) {
        super.resultError(code, msg);
        // Code 1000 shows the local no-network text, and any other code shows the message passed
        // in.
        if (code == 1000) NoticeUtil.showWarning(R.string.message_no_network);
        else NoticeUtil.showWarning(msg);
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Fades the title background in the fixed color 3,155,229 over the banner's height.
        if (y <= 0) {
            rl_home_title.setBackgroundColor(Color.argb(0, 3, 155, 229));
        } else if (y > 0 && y <= height) {
            // Example: with height 400 and y 100, scale is 0.25, alpha is 63.75 and the cast gives
            // 63.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            rl_home_title.setBackgroundColor(Color.argb((int) alpha, 3, 155, 229));
        } else {
            rl_home_title.setBackgroundColor(Color.argb(255, 3, 155, 229));
        }
    }

    @OnClick({R.id.rl_to_search, R.id.iv_moveCar, R.id.iv_checkIllegal, R.id.iv_check_repair,
            R.id.iv_plate_trade, R.id.iv_findMaster, R.id.tv_to_voilation, R.id.tv_to_carnum_property,
            R.id.tv_to_carnum_test, R.id.tv_to_auth_car, R.id.tv_to_choose_card, R.id.tv_to_service,
            R.id.tv_to_value_car})
    public void onClick(View view) {
        // Each case opens the screen for the tapped entry.
        switch (view.getId()) {
            case R.id.rl_to_search:
                Intent intent = new Intent(getActivity(), SerachAct.class);
                startActivity(intent);
                break;
            case R.id.iv_checkIllegal:
                PublishActivity.sendToReadily(getActivity(), 0, new ArrayList<String>());
                break;
            case R.id.iv_check_repair:
                Intent intent1 = new Intent(getActivity(), RepairAct.class);
                intent1.putExtra("num", "");
                startActivity(intent1);
                break;
            case R.id.iv_plate_trade:
                TradeMainAct.launchTrade(getActivity());
                break;
            case R.id.iv_findMaster:
                Intent intent_find = new Intent(getActivity(), PreFindMasterAct.class);
                intent_find.putExtra("fromPos", 0);
                // Request code 110 is shared with the move-car screen, and onActivityResult only
                // hands results to the superclass.
                startActivityForResult(intent_find, 110);
                break;
            case R.id.iv_moveCar:
                // Without a stored phone number the account screen opens with mode 6 instead of
                // the move-car screen.
                if (TextUtils.isEmpty(PdcSPUtils.getUserPhone())) {
                    AccountActivity.newInstance(getActivity(), 6);
                } else {
                    Intent intent2 = new Intent(getActivity(), MoveCarActivity.class);
                    intent2.putExtra("pos", 0);
                    startActivityForResult(intent2, 110);
                }
                break;
            case R.id.tv_to_carnum_property:
                ValueOfCarNumAct.launch(getActivity(), 0, "");
                break;
            case R.id.tv_to_carnum_test:
                TestCarNumAct.launch(getActivity(), 0, "");
                break;
            case R.id.tv_to_auth_car:
                CarActivity.newInstance(getActivity(), 9);
                break;
            case R.id.tv_to_voilation:
                // Same phone-number check as move-car. Once it passes, the violation page opens in
                // the in-app browser with the user id appended to the base URL.
                if (TextUtils.isEmpty(PdcSPUtils.getUserPhone())) {
                    AccountActivity.newInstance(getActivity(), 6);
                } else {
                    AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                    adInfo.setAdname(getString(R.string.title_val));
                    adInfo.setClickurl(NetConfig.NEW_VALO_CHECK + PdcSPUtils.getUserId() + "&platformid=oyttmq1zEoE");
                    BrowserActivity.launch(getActivity(), adInfo);
                }
                break;
            case R.id.tv_to_choose_card:
                Intent chooseCardIntent = new Intent(getActivity(), ChooseCardAct.class);
                startActivity(chooseCardIntent);
                break;
            case R.id.tv_to_service:
                // With no stored chat, the service list is fetched and the reply opens a chat
                // through onSuccess. Otherwise the saved ChatInfo is rebuilt from JSON and reused.
                if (TextUtils.isEmpty(PdcSpHelper.getString("last_kefu", null))) {
                    addDisposable(RequestService.getInstance(getActivity()).getService(this));
                } else {
                    ChatInfo chatInfo = new Gson().fromJson(PdcSpHelper.getString("last_kefu", null),
                            ChatInfo.class);
                    Intent intentToChat = new Intent(getActivity(), ChatActivity.class);
                    intentToChat.putExtra("chat", chatInfo);
                    startActivity(intentToChat);
                }
                break;
            case R.id.tv_to_value_car:
                // Opens the same screen with the same arguments as tv_to_carnum_property.
                ValueOfCarNumAct.launch(getActivity(), 0, "");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkPermisson() {
        // Each call pairs a feature name with its entry view, found through the host activity, so
        // getActivity() must be non-null when this runs.
        super.checkPermisson();
        // 违章
        PermissionUtil.getInstance().getFunction("Volation",
                getActivity().findViewById(R.id.tv_to_voilation), 0, getActivity());
        // 车辆认证
        PermissionUtil.getInstance().getFunction("AuthCar",
                getActivity().findViewById(R.id.tv_to_auth_car), 0, getActivity());
        // 机动车检测
        PermissionUtil.getInstance().getFunction("CarTest",
                getActivity().findViewById(R.id.tv_to_carnum_test), 0, getActivity());
        // 车牌资产
        PermissionUtil.getInstance().getFunction("ValueCar",
                getActivity().findViewById(R.id.tv_to_carnum_property), 0, getActivity());
        // 上门挪车
        PermissionUtil.getInstance().getFunction("MoveCar",
                getActivity().findViewById(R.id.iv_moveCar), 0, getActivity());
        // 寻车大师
        PermissionUtil.getInstance().getFunction("FindMaster",
                getActivity().findViewById(R.id.iv_findMaster), 0, getActivity());
        // 交警办
        PermissionUtil.getInstance().getFunction("OfficeTraffic",
                getActivity().findViewById(R.id.ll_traffic), 0, getActivity());
    }
}
