/*
 * Shows the plate-transfer screen, where two radio tabs switch between an advert image and a
 * filterable, paged list of listings with a publish link and a two-column drop-down filter. Setup
 * requests the advert and the region list. The region reply stores the cities and only then sends
 * the tag request, whose reply builds the filter menu from both. Filter choices set the ids sent
 * with every list request and trigger a refresh. List replies pass through a per-request wrapper
 * that drops stale generations before the shared handler replaces page one or appends later pages.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.bean.CityInfo;
import cn.teldarel.paodingche.bean.TradeCarInfo;
import cn.teldarel.paodingche.bean.TradeTagInfo;
import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.activitys.trade.FilterUrl;
import cn.teldarel.paodingche.ui.activitys.trade.OnFilterDoneListener;
import cn.teldarel.paodingche.ui.activitys.trade.adapter.TradeListAdapter;
import cn.teldarel.paodingche.ui.activitys.trade.adapter.TradeMenuAdapter;
import cn.teldarel.paodingche.ui.widgt.DropDownMenu.DropDownMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让车牌主界面
 */

public class TradeMainAct extends BaseActivity implements OnFilterDoneListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.iv_recommend)
    ImageView iv_pre_org_trade;
    @BindView(R.id.ll_to_service)
    LinearLayout llToPublishTrade;
    @BindView(R.id.item1)
    RadioButton item1;
    @BindView(R.id.item2)
    RadioButton item2;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.main_content)
    EasyRecyclerView ryTradeList;
    private TradeListAdapter tradeListAdapter;
    /**
     * Next page to request; onRefresh resets it to 1 and each accepted list reply increments it.
     */
    private int mPage = 1;
    /**
     * Generation counter bumped by each refresh; getList captures it so replies to earlier
     * requests can be told apart from current ones.
     */
    private int mListGen;
    /**
     * Set once in onDestroy; handler returns at once while it is true.
     */
    private boolean mDestroyed;
    /**
     * Region list from the 1003 reply, kept until the tag reply arrives so initMenu receives both.
     */
    private ArrayList<CityInfo> cityInfos;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launchTrade(Activity activity) {
        Intent intent = new Intent(activity, TradeMainAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        HttpUtil.getInstance().getAdList("tradeorgindex", handler);
        HttpUtil.getInstance().getArea(handler);
        // Tab 1 shows only the advert image; tab 2 hides it and shows the publish link and the
        // filter menu. Either tab recolours both labels.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.item1) {
                llToPublishTrade.setVisibility(View.GONE);
                iv_pre_org_trade.setVisibility(View.VISIBLE);
                dropDownMenu.setVisibility(View.GONE);
                item1.setTextColor(ContextCompat.getColor(TradeMainAct.this, R.color.colorPrimary));
                item2.setTextColor(ContextCompat.getColor(TradeMainAct.this, R.color.white));
            } else if (checkedId == R.id.item2) {
                llToPublishTrade.setVisibility(View.VISIBLE);
                iv_pre_org_trade.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.VISIBLE);
                item1.setTextColor(ContextCompat.getColor(TradeMainAct.this, R.color.white));
                item2.setTextColor(ContextCompat.getColor(TradeMainAct.this, R.color.colorAccent));
            }
        });
        // setMore registers this activity so that reaching the footer calls onLoadMore, and the
        // refresh listener routes pull-to-refresh to onRefresh.
        ryTradeList.setAdapterWithProgress(tradeListAdapter = new TradeListAdapter(this));
        ryTradeList.setErrorView(R.layout.view_error);
        tradeListAdapter.setMore(R.layout.view_more, this);
        tradeListAdapter.setNoMore(R.layout.view_nomore);
        ryTradeList.setRefreshListener(this);
        ryTradeList.setLayoutManager(new LinearLayoutManager(this));
        ryTradeList.addItemDecoration(new DividerItemDecoration(Color.TRANSPARENT, Color.parseColor("#ecebf1"), 30, 0, 30));
        // Opens the detail screen with the tapped listing's id under "tradeId" and its car
        // nickname under "carnum".
        tradeListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(TradeMainAct.this, TradeDetailAct.class);
            intent.putExtra("tradeId", tradeListAdapter.getItem(position).getCaroutid());
            intent.putExtra("carnum", tradeListAdapter.getItem(position).getCarinfo().getNickname());
            startActivity(intent);
        });
        // Loads the first page right away with the default "0" filter ids.
        onRefresh();
    }

    private void initMenu(ArrayList<CityInfo> cityInfos, List<TradeTagInfo.TagInfo> tags) {
        // Column order matters: onFilterDone treats position 0 as the region pick and position 1
        // as the tag pick.
        String[] titleList = new String[]{"全国", "特征"};

        dropDownMenu.setMenuAdapter(new TradeMenuAdapter(this, titleList, cityInfos, tags, this));
    }


    /**
     * Shared reply handler for every request this screen makes; msg.what selects the reply type
     * and msg.obj carries its parsed result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies after onDestroy would load images for a destroyed activity or touch
            // unbound views.
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case 10005:
                    TradeCarInfo tradeCarInfo = (TradeCarInfo) msg.obj;
                    // Page 1 replaces the rows only when the reply carries a list; a null list
                    // leaves the old rows in place, and mPage still advances.
                    if (mPage == 1) {
                        if (tradeCarInfo.getList() != null) {
                            tradeListAdapter.clear();
                            tradeListAdapter.addAll(tradeCarInfo.getList());
                        }
                    } else {
                        tradeListAdapter.addAll(tradeCarInfo.getList());
                    }
                    // Every current reply advances the page. Refresh sets 1, its reply makes it 2,
                    // and the next load-more asks for page 2.
                    mPage++;
                    break;
                case -103:
                    // A failed load stops the spinner and the footer; an empty list shows the error
                    // view.
                    ryTradeList.setRefreshing(false);
                    tradeListAdapter.pauseMore();
                    if (tradeListAdapter.getCount() == 0) ryTradeList.showError();
                    break;
                case 10121:
                    AdInfo adVertiseInfo = (AdInfo) msg.obj;
                    // Only the first advert image is shown, with full disk caching; an empty
                    // advert list leaves the view unchanged.
                    if (adVertiseInfo.getAdlist().getLists().size() > 0) {
                        Glide.with(TradeMainAct.this).load(adVertiseInfo.getAdlist().getLists().get(0).getImageurl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_pre_org_trade);
                    }
                    break;
                case 10007:
                    TradeTagInfo tradeTagInfos = (TradeTagInfo) msg.obj;
                    // cityInfos was set by the 1003 reply, which is what sent this tag request.
                    initMenu(cityInfos, tradeTagInfos.tags);
                    break;
                case 1003:
                    cityInfos = (ArrayList<CityInfo>) msg.obj;
                    // The tag request goes out only after the cities arrive, so the menu is built
                    // from both.
                    HttpUtil.getInstance().getFuture(handler);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        // Clears the FilterUrl singleton's state when this screen goes away.
        FilterUrl.instance().clear();
    }

    @OnClick({R.id.ll_to_service, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_to_service://转让车牌
                Intent intent = new Intent(this, PublishTradeAct.class);
                intent.putExtra("fromType", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Current filter ids sent with every list request. All start at "0", which onFilterDone treats
     * as no city picked within a province.
     */
    private String proId = "0";
    private String cityId = "0";
    private String flagId = "0";


    @Override
    public void onFilterDone(int position, CityInfo cityInfo, CityInfo.AreaInfo areaInfo, TradeTagInfo.TagInfo tagInfo) {
        if (position == 0) {
            proId = cityInfo.id;
            cityId = areaInfo.id;
            if ("0".equals(cityId)) {
                dropDownMenu.setPositionIndicatorText(position, cityInfo.name);
            } else {
                dropDownMenu.setPositionIndicatorText(position, areaInfo.name);
            }
            dropDownMenu.close();
            onRefresh();
        } else if (position == 1) {
            flagId = tagInfo.id;
            dropDownMenu.setPositionIndicatorText(position, tagInfo.name);
            dropDownMenu.close();
            onRefresh();
        }
    }

    private void getList(String pId, String cId, String tagId) {
        // Captured so the wrapper below can compare it with mListGen when the reply lands.
        // Example: a load-more sent at generation 3 is dropped if a filter change has since bumped
        // mListGen to 4.
        final int gen = mListGen;
        // Sends the user id, "0", the three filter ids and the current page as a string. Each
        // request gets a fresh wrapper that calls handler directly, so the mDestroyed check still
        // applies.
        HttpUtil.getInstance().getTradeList(PdcSPUtils.getUserId(), "0", pId, cId, tagId, mPage + "", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Replies to requests sent before the latest refresh are dropped.
                if (gen == mListGen) {
                    handler.handleMessage(msg);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Bumping the generation first makes any list reply still in flight stale; page 1 is then
        // requested.
        mListGen++;
        mPage = 1;
        getList(proId, cityId, flagId);
    }

    @Override
    public void onLoadMore() {
        // Requests mPage, which the last accepted reply already advanced, with the same filters.
        getList(proId, cityId, flagId);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();

        PermissionUtil.getInstance().getFunction("TradeMainAct", null, 1, this);
        PermissionUtil.getInstance().showAdInfo("tradeorgindex", this);
    }
}
