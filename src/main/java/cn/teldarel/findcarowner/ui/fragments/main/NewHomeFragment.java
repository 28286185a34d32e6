/*
 * Builds the app's home screen: a rolling ad banner, a horizontal row of users inside ll_traffic,
 * a list of cars, and shortcut buttons that open other screens. layoutInit wires the views and
 * first fills the banner and user row from the file cache, then requests fresh users and cars;
 * onStart requests banner ads each time the fragment starts. Responses return through onSuccess,
 * keyed by an int flag, which refreshes the adapters and rewrites the same cache entries, while
 * resultError shows a warning. As the page scrolls, the title bar's background fades from
 * transparent to opaque over the banner's measured height.
 */
package cn.teldarel.findcarowner.ui.fragments.main;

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

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.support.http.RequestService;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.activitys.account.AccountActivity;
import cn.teldarel.findcarowner.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.findcarowner.ui.activitys.choosecard.ChooseCardAct;
import cn.teldarel.findcarowner.ui.activitys.findmaster.PreFindMasterAct;
import cn.teldarel.findcarowner.ui.activitys.reapir.RepairAct;
import cn.teldarel.findcarowner.ui.activitys.trade.ui.TradeMainAct;
import cn.teldarel.findcarowner.ui.adapter.HomeBannerAdapter;
import cn.teldarel.findcarowner.ui.adapter.TrafficUserAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.model.ChatInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.BestCarAdapter;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.BestCarInfo;
import com.teldarel.findcarowner.model.ServiceInfo;
import com.teldarel.findcarowner.model.TrafficListInfo;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.support.chat.ChatActivity;
import com.teldarel.findcarowner.support.common.NetConfig;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.support.lib.FileCacheKit;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.findcarowner.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;
import com.teldarel.findcarowner.ui.activity.movecar.MoveCarActivity;
import com.teldarel.findcarowner.ui.activity.publish.PublishActivity;
import com.teldarel.findcarowner.ui.activity.serach.SerachAct;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.ui.widgt.GradationScrollView;
import com.teldarel.findcarowner.ui.widgt.NoScrollListview;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class NewHomeFragment extends BaseFragment implements GradationScrollView.ScrollViewListener {

    @BindView(R.id.ry_home_traffic_police)
    EasyRecyclerView ry_home_traffic_police;
    @BindView(R.id.listview)
    NoScrollListview listview;
    @BindView(R.id.loop_view_pager)
    RollPagerView loop_view_pager;
    @BindView(R.id.rl_home_banner)
    RelativeLayout rl_home_banner;
    @BindView(R.id.swipe_target)
    GradationScrollView scrollView;
    @BindView(R.id.rl_home_title)
    RelativeLayout rl_home_title;
    @BindView(R.id.ll_traffic)
    LinearLayout ll_traffic;

    /**
     * Banner height in pixels, set in the global layout callback and 0 until then; with height 0,
     * any positive scroll falls through to the fully opaque branch of onScrollChanged.
     */
    private int height;
    private HomeBannerAdapter homeBannerAdapter;
    private TrafficUserAdapter trafficUserAdapter;
    /**
     * Replaced by the cache read in layoutInit, which can leave it null when nothing is cached,
     * hence the null check there.
     */
    private ArrayList<AdInfo.AdlistBean.AdBean> bannerList = new ArrayList<>();

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Starts at the top and gives the banner focus so the page is shown from its top on first
        // display.
        scrollView.scrollTo(0, 0);
        rl_home_banner.setFocusable(true);
        rl_home_banner.setFocusableInTouchMode(true);
        rl_home_banner.requestFocus();
        scrollView.setScrollViewListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_home_traffic_police.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) ry_home_traffic_police.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        ry_home_traffic_police.setLayoutManager(linearLayoutManager);
        // The adapter is assigned inline, so trafficUserAdapter is non-null from here on and the
        // click listener below can use it.
        ry_home_traffic_police.setAdapterWithProgress(trafficUserAdapter = new TrafficUserAdapter(getActivity()));
        trafficUserAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转个人中心
                Intent toUser = new Intent(getActivity(), NewUserCenterAct.class);
                // Items are cast to UserInfo, matching what is added both from the cache and from
                // TrafficListInfo.getUsers().
                toUser.putExtra("uid", ((UserInfo) trafficUserAdapter.getItem(position)).uid);
                startActivity(toUser);
            }
        });

        // Delay of 2500 ms between banner pages.
        loop_view_pager.setPlayDelay(2500);
        loop_view_pager.setAdapter(homeBannerAdapter = new HomeBannerAdapter(loop_view_pager, getActivity()));
        // The cache key is the decimal string of "homebanner".hashCode() with the entry "list";
        // onSuccess case 0 writes under the same key and entry, so both must change together.
        bannerList = FileCacheKit.getInstance().getAsObject("" + "homebanner".hashCode(), "list", new TypeToken<ArrayList<AdInfo.AdlistBean.AdBean>>() {

        });

        if (bannerList != null) {
            homeBannerAdapter.setImgs(bannerList);
        }

        // Same cache scheme as the banner, keyed by "traffic".hashCode(); the list written in
        // onSuccess case 1 is what is read back here on the next launch.
        ArrayList<UserInfo> userInfoArrayList = FileCacheKit.getInstance().getAsObject("" + "traffic".hashCode(), "list", new TypeToken<ArrayList<UserInfo>>() {
        });

        if (userInfoArrayList != null && trafficUserAdapter != null) {
            trafficUserAdapter.addAll(userInfoArrayList);
        }
        // getHeight is 0 before layout, so the banner height is read in the global layout
        // callback; the listener removes itself on its first call.
        ViewTreeObserver vto = rl_home_banner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_home_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = rl_home_banner.getHeight();
            }
        });

        // Users and cars are fetched once per layoutInit, unlike the ads, which are requested in
        // onStart.
        getTraffic();
        getLastCar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the "indextop" ad list each time the fragment starts, so banners refresh even
        // when the view is not rebuilt.
        addDisposable(RequestService.getInstance(getActivity()).getAdList(this, "indextop"));
    }

    /**
     * 获取最新车牌
     */
    private void getLastCar() {
        // First page of ten cars; the request values are sent as strings.
        Map<String, Object> params = new HashMap<>();
        params.put("count", "10");
        params.put("page", "1");
        addDisposable(RequestService.getInstance(getActivity()).getLastCar(this, params));
    }

    private void getTraffic() {
        Map<String, Object> params = new HashMap<>();
        // Asks for ten users with isindex set to "0".
        params.put("isindex", "0");
        params.put("count", "10");
        addDisposable(RequestService.getInstance(getActivity()).getTraficList(this, params));
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        // The flag decides how res is cast: 0 AdInfo, 1 TrafficListInfo, 2 a list of BestCarInfo,
        // 3 ServiceInfo. Only case 0 sits in a try block, so any failure there is swallowed and
        // the cached banner stays on screen.
        switch (flag) {
            case 0:
                try {
                    final AdInfo ads = (AdInfo) res;
                    // The new list is cached as JSON before the adapter is updated, so the next
                    // launch starts from these ads.
                    FileCacheKit.getInstance().putAsync("" + "homebanner".hashCode(),
                            DisplayUtil.getGson().toJson(ads.getAdlist().getLists()), "list", null);
                    homeBannerAdapter.setImgs(ads.getAdlist().getLists());
                    homeBannerAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                break;
            case 1:
                final TrafficListInfo trafficListInfo = (TrafficListInfo) res;
                // An empty user list hides the whole section and leaves the adapter and the cache
                // as they were.
                if (trafficListInfo.getUsers().size() > 0) {
                    ll_traffic.setVisibility(View.VISIBLE);
                    if (trafficUserAdapter != null) {
                        // Clearing first replaces the cached users shown by layoutInit instead of
                        // appending the server list after them.
                        trafficUserAdapter.clear();
                        trafficUserAdapter.addAll(trafficListInfo.getUsers());
                    }
                    FileCacheKit.getInstance().putAsync("" + "traffic".hashCode(),
                            DisplayUtil.getGson().toJson(trafficListInfo.getUsers()), "list", null);
                } else {
                    ll_traffic.setVisibility(View.GONE);
                }
                break;
            case 2:
                final ArrayList<BestCarInfo> bestCarInfo = (ArrayList<BestCarInfo>) res;
                // Only the first element is used, so the list must hold at least one entry.
                BestCarAdapter bestCarAdapter = new BestCarAdapter(getActivity(), bestCarInfo.get(0).getGzlist().getLists());
                listview.setAdapter(bestCarAdapter);
                // The click reads the same first element's list at the clicked position and passes
                // its chepaiuid as "carId".
                listview.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent2 = new Intent(getActivity(), NewCarCenterAct.class);
                    intent2.putExtra("carId", bestCarInfo.get(0).getGzlist().getLists()
                            .get(position).getChepaiuid());
                    startActivity(intent2);
                });
                break;
            case 3:
                ServiceInfo serviceInfo = (ServiceInfo) res;
                UserInfo userInfo;
                // Picks a random agent from kfusers, which must hold at least one entry. With
                // three agents, max is 2, nextInt(3) gives 0 to 2, and the modulo by 3 and the +0
                // leave it unchanged, so any index from 0 to 2 is chosen; with one agent, index 0
                // is used.
                if (serviceInfo.kfusers.size() > 1) {
                    int max = serviceInfo.kfusers.size() - 1;
                    Random random = new Random();
                    int s = (random.nextInt(max + 1)) % (max - 0 + 1) + 0;
                    userInfo = serviceInfo.kfusers.get(s);
                } else {
                    userInfo = serviceInfo.kfusers.get(0);
                }
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.face = userInfo.face;
                chatInfo.nickname = userInfo.nickname;
                chatInfo.userid = userInfo.uid;
                // The chat carries the peer's face, nickname and uid plus the signed-in user's
                // name, id and face from the stored preferences.
                chatInfo.selfname = PdcSPUtils.getUserName();
                chatInfo.userid_other = userInfo.uid;
                chatInfo.userid_self = PdcSPUtils.getUserId();
                chatInfo.face_self = PdcSPUtils.getUserFace();
                chatInfo.chat_type = 1;
                // Saving the chosen agent under "last_kefu" lets tv_to_service reopen the same
                // chat later without another request.
                PdcSpHelper.putString("last_kefu", new Gson().toJson(chatInfo));
                intent.putExtra("chat", chatInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void resultError(int code, String m) {
        super.resultError(code, m);
        // Code 1000 shows the localized no-network message; any other code shows the text passed
        // in.
        if (code == 1000) {
            NoticeUtil.showWarning(R.string.message_no_network);
        } else {
            NoticeUtil.showWarning(m);
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Color stays 3,155,229 in all three branches; only the alpha changes, from 0 at the top
        // to 255 once the scroll passes the banner.
        if (y <= 0) {   //设置标题的背景颜色
            rl_home_title.setBackgroundColor(Color.argb(0, 3, 155, 229));
        } else if (y > 0 && y <= height) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
            // Example: with height 600 and y 150, scale is 0.25 and alpha 63.75, cast to 63.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            rl_home_title.setBackgroundColor(Color.argb((int) alpha, 3, 155, 229));
        } else {    //滑动到banner下面设置普通颜色
            rl_home_title.setBackgroundColor(Color.argb(255, 3, 155, 229));
        }
    }


    /**
     * Thirteen ids are bound here, and the switch has a case for each; an id added to one list
     * needs the other too.
     */
    @OnClick({R.id.rl_to_search, R.id.tv_to_voilation, R.id.tv_to_choose_card, R.id.tv_to_carnum_property, R.id.iv_plate_trade, R.id.tv_to_carnum_test, R.id.iv_moveCar, R.id.tv_to_service, R.id.iv_findMaster, R.id.tv_to_auth_car, R.id.iv_check_repair, R.id.tv_to_value_car, R.id.iv_checkIllegal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_to_search:
                Intent intent = new Intent(getActivity(), SerachAct.class);
                startActivity(intent);
                break;
            case R.id.iv_plate_trade:
                TradeMainAct.launchTrade(getActivity());
                break;
            case R.id.iv_checkIllegal:
                PublishActivity.sendToReadily(getActivity(), 0, new ArrayList<String>());
                break;
            case R.id.tv_to_choose_card:
                Intent intent1 = new Intent(getActivity(), ChooseCardAct.class);
                startActivity(intent1);
                break;
            case R.id.tv_to_carnum_test:
                TestCarNumAct.launch(getActivity(), 0, "");
                break;
            case R.id.tv_to_value_car:
            // Both the value and the property shortcuts open ValueOfCarNumAct with the same
            // arguments.
            case R.id.tv_to_carnum_property:
                ValueOfCarNumAct.launch(getActivity(), 0, "");
                break;
            case R.id.tv_to_auth_car:
                //车牌认证
                CarActivity.newInstance(getActivity(), 9);
                break;
            case R.id.iv_check_repair:
                Intent intent3 = new Intent(getActivity(), RepairAct.class);
                intent3.putExtra("num", "");
                startActivity(intent3);
                break;
            case R.id.iv_moveCar:
                // With no stored phone number, the user is sent to AccountActivity with code 6
                // instead of the move-car screen.
                if (TextUtils.isEmpty(PdcSPUtils.getUserPhone())) {
                    AccountActivity.newInstance(getActivity(), 6);
                } else {
                    Intent intent4 = new Intent(getActivity(), MoveCarActivity.class);
                    intent4.putExtra("pos", 0);
                    // Request code 110 is used here and for PreFindMasterAct; onActivityResult
                    // only calls super, so neither result is handled in this class.
                    startActivityForResult(intent4, 110);
                }
                break;
            case R.id.tv_to_service:
                // With no saved agent, the service list is requested and onSuccess case 3 opens
                // the chat and saves it; otherwise the saved ChatInfo is restored from JSON and
                // opened directly.
                if (TextUtils.isEmpty(PdcSpHelper.getString("last_kefu", null))) {
                    addDisposable(RequestService.getInstance(getActivity()).getService(this));
                } else {
                    ChatInfo chatInfo = new Gson().fromJson(PdcSpHelper.getString("last_kefu", null), ChatInfo.class);
                    Intent intent3a = new Intent(getActivity(), ChatActivity.class);
                    intent3a.putExtra("chat", chatInfo);
                    startActivity(intent3a);
                }
                break;
            case R.id.iv_findMaster:
                Intent intent4 = new Intent(getActivity(), PreFindMasterAct.class);
                intent4.putExtra("fromPos", 0);
                startActivityForResult(intent4, 110);
                break;
            case R.id.tv_to_voilation:
                if (TextUtils.isEmpty(PdcSPUtils.getUserPhone())) {
                    AccountActivity.newInstance(getActivity(), 6);
                } else {
                    // Same phone check as move car; the browser is given an ad item built here,
                    // with the violation title and a URL made of NEW_VALO_CHECK, the user id and a
                    // platformid parameter.
                    AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                    adInfo.setAdname(getString(R.string.title_val));
                    adInfo.setClickurl(NetConfig.NEW_VALO_CHECK + PdcSPUtils.getUserId() + "&platformid=YOUR_PLATFORM_ID");
                    BrowserActivity.launch(getActivity(), adInfo);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Each call passes a feature key and the activity view it applies to; the views are looked
        // up on the activity, so they must be in its layout when this runs, or findViewById
        // returns null.
        PermissionUtil.getInstance().getFunction("Volation", getActivity().findViewById(R.id.tv_to_voilation), 0, getActivity());
        PermissionUtil.getInstance().getFunction("AuthCar", getActivity().findViewById(R.id.tv_to_auth_car), 0, getActivity());
        PermissionUtil.getInstance().getFunction("CarTest", getActivity().findViewById(R.id.tv_to_carnum_test), 0, getActivity());
        PermissionUtil.getInstance().getFunction("ValueCar", getActivity().findViewById(R.id.tv_to_carnum_property), 0, getActivity());
        PermissionUtil.getInstance().getFunction("MoveCar", getActivity().findViewById(R.id.iv_moveCar), 0, getActivity());
        PermissionUtil.getInstance().getFunction("FindMaster", getActivity().findViewById(R.id.iv_findMaster), 0, getActivity());
        PermissionUtil.getInstance().getFunction("OfficeTraffic", getActivity().findViewById(R.id.ll_traffic), 0, getActivity());
    }
}
