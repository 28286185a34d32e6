/*
 * Runs the plate trade hall screen: a paged, refreshable list of trade entries, an ad image and a
 * two-tab drop-down filter menu. init starts the ad and area requests, wires up the list and loads
 * page 1, and one shared handler applies every reply. The area reply stores cityInfos and only
 * then sends the follow-up request whose tag reply builds the menu from those cities. Filter
 * choices update proId, cityId and flagId and call onRefresh, which bumps mListGen and resets
 * mPage so that replies to older list requests are dropped.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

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

import cn.teldarel.findcarowner.bean.CityInfo;
import cn.teldarel.findcarowner.bean.TradeCarInfo;
import cn.teldarel.findcarowner.bean.TradeTagInfo;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.activitys.trade.FilterUrl;
import cn.teldarel.findcarowner.ui.activitys.trade.OnFilterDoneListener;
import cn.teldarel.findcarowner.ui.activitys.trade.adapter.TradeListAdapter;
import cn.teldarel.findcarowner.ui.activitys.trade.adapter.TradeMenuAdapter;
import cn.teldarel.findcarowner.ui.widgt.DropDownMenu.DropDownMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TradeMainAct extends BaseActivity implements
        OnFilterDoneListener, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.iv_pre_org_trade)
    ImageView iv_pre_org_trade;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;//筛选菜单
    @BindView(R.id.ll_to_publish_trade)
    LinearLayout llToPublishTrade;//发布转让车牌入口
    @BindView(R.id.item1)
    RadioButton item1;
    @BindView(R.id.item2)
    RadioButton item2;

    /**
     * Set by the area reply and read when the tag reply builds the menu; it stays null until the
     * area reply arrives.
     */
    private ArrayList<CityInfo> cityInfos;
    @BindView(R.id.mFilterContentView)
    EasyRecyclerView ryTradeList;
    private TradeListAdapter tradeListAdapter;
    /**
     * Next page to request. onRefresh resets it to 1 and every current list reply advances it by
     * one.
     */
    private int mPage = 1;
    /**
     * Bumped by each onRefresh; getList captures it so that a reply is applied only if no refresh
     * has happened since its request.
     */
    private int mListGen;
    /**
     * Set in onDestroy and checked first in handler, which every reply passes through, list
     * replies included.
     */
    private boolean mDestroyed;
    /**
     * Filter ids sent with every list request. All start as "0" and onFilterDone replaces them:
     * the province pair and the tag are set independently, so choices in both menus combine.
     */
    private String proId = "0";
    private String cityId = "0";
    private String flagId = "0";

    /**
     * 启动交易大厅
     *
     * @param activity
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
        //获取advertisement
        HttpUtil.getInstance().getAdList("tradeorgindex", handler);
        HttpUtil.getInstance().getArea(handler);

        /**
         * 切换标签类型
         */
        group.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.item1) {// 显示广告图，隐藏筛选菜单
                llToPublishTrade.setVisibility(View.GONE);
                iv_pre_org_trade.setVisibility(View.VISIBLE);
                dropDownMenu.setVisibility(View.GONE);

                item1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                item2.setTextColor(ContextCompat.getColor(this, R.color.white));

            } else if (checkedId == R.id.item2) {// 显示筛选菜单和发布入口
                llToPublishTrade.setVisibility(View.VISIBLE);
                iv_pre_org_trade.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.VISIBLE);

                item2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                item1.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        });

        // The adapter is created inline so the lines below can configure it; setMore registers
        // this activity as the load-more listener, so reaching the footer calls onLoadMore.
        ryTradeList.setAdapterWithProgress(tradeListAdapter = new TradeListAdapter(this));
        ryTradeList.setErrorView(R.layout.view_error);
        tradeListAdapter.setMore(R.layout.view_more, this);
        tradeListAdapter.setNoMore(R.layout.view_nomore);
        ryTradeList.setRefreshListener(this);
        ryTradeList.setLayoutManager(new LinearLayoutManager(this));
        ryTradeList.addItemDecoration(new DividerItemDecoration(
                0,
                Color.parseColor("#ecebf1"),
                30, 0, 30));
        // Reads the item at the tapped position and passes its caroutid as "tradeId" and its car
        // nickname as "carnum".
        tradeListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, TradeDetailAct.class);
            intent.putExtra("tradeId", tradeListAdapter.getItem(position).getCaroutid());
            intent.putExtra("carnum", tradeListAdapter.getItem(position).getCarinfo().getNickname());
            startActivity(intent);
        });
        // First load: mListGen goes from 0 to 1 and page 1 is requested with the default "0"
        // filters.
        onRefresh();
    }

    /**
     * Gives the menu a new adapter built from the provinces and tags; the two titles are the
     * starting indicator texts for positions 0 and 1, which onFilterDone later replaces with the
     * chosen names.
     */
    private void initMenu(ArrayList<CityInfo> cityInfos, List<TradeTagInfo.TagInfo> tags) {
        // init menu
        String[] titleList = new String[]{"全国", "特征"};
        TradeMenuAdapter menuAdapter = new TradeMenuAdapter(this, titleList, cityInfos, tags, this);
        dropDownMenu.setMenuAdapter(menuAdapter);

    }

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
                    // Page 1 replaces the adapter content, but only when its list is non-null;
                    // later pages are appended. For example, after a refresh mPage is 1, so the
                    // reply clears and refills the list, and the next onLoadMore asks for "2". A
                    // null list on page 1 leaves the old items in place while mPage still
                    // advances.
                    TradeCarInfo tradeCarInfo = (TradeCarInfo) msg.obj;
                    if (mPage == 1) {
                        if (tradeCarInfo.getList() != null) {
                            tradeListAdapter.clear();
                            tradeListAdapter.addAll(tradeCarInfo.getList());
                        }
                    } else {
                        tradeListAdapter.addAll(tradeCarInfo.getList());
                    }
                    // Incremented on every current list reply, so the next onLoadMore asks for the
                    // following page.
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
                    // Only the first ad in the list is shown; an empty list leaves the image view
                    // untouched. DiskCacheStrategy.ALL lets Glide keep the image in its disk
                    // cache.
                    if (adVertiseInfo.getAdlist().getLists().size() > 0) {
                        Glide.with(TradeMainAct.this)
                                .load(adVertiseInfo.getAdlist().getLists().get(0).getImageurl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_pre_org_trade);
                    }
                    break;
                case 1003:
                    // cityInfos is stored before the next request is sent, because the tag reply
                    // handled below passes it to initMenu.
                    cityInfos = (ArrayList<CityInfo>) msg.obj;
                    HttpUtil.getInstance().getFuture(handler);
                    break;
                case 10007:
                    TradeTagInfo tradeTagInfos = (TradeTagInfo) msg.obj;
                    initMenu(cityInfos, tradeTagInfos.tags);
                    break;

            }
        }
    };

    @OnClick({R.id.iv_back, R.id.ll_to_publish_trade})
    public void onClick(View v) {
        // Back closes the screen; the publish entry opens PublishTradeAct with fromType 0.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_to_publish_trade:// 发布转让车牌
                Intent intent = new Intent(this,PublishTradeAct.class);
                intent.putExtra("fromType",0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so any reply that arrives later returns early in handler.
        // FilterUrl is a shared singleton and is cleared here when the screen ends.
        mDestroyed = true;
        FilterUrl.instance().clear();
    }

    /**
     * @param position      Menu标识 0，1
     * @param cityInfo      省份信息，position对应的值为0才有此数据
     * @param areaInfo      城市信息，id为"0"时表示整个省份
     * @param tagInfo       车辆标签，position对应的值为1才有此数据
     */
    @Override
    public void onFilterDone(int position, CityInfo cityInfo, CityInfo.AreaInfo areaInfo, TradeTagInfo.TagInfo tagInfo) {
        // Position 0 sets both the province and city ids; the indicator shows the province name
        // when the city id is "0" and the city name otherwise. Position 1 sets only the tag, and
        // any other position changes nothing. Both branches close the menu and refresh, so the
        // list restarts at page 1 with the new ids.
        if (position == 0) {
            proId = cityInfo.id;
            cityId = areaInfo.id;
            if ("0".equals(cityId)) {
                dropDownMenu.setPositionIndicatorText(position, cityInfo.name);
            }else {
                dropDownMenu.setPositionIndicatorText(position, areaInfo.name);
            }
            dropDownMenu.close();
            onRefresh();
        } else if(position == 1){
            flagId = tagInfo.id;
            dropDownMenu.setPositionIndicatorText(position, tagInfo.name);
            dropDownMenu.close();
            onRefresh();
        }
    }

    private void getList(String proId, String cityId, String flagId) {
        // Example: a load-more request is sent while mListGen is 3. The user then picks a filter
        // and onRefresh makes it 4, so that page's reply is discarded and not appended after the
        // new page 1.
        final int gen = mListGen;
        HttpUtil.getInstance().getTradeList(PdcSPUtils.getUserId(), "0", proId, cityId, flagId, "" + mPage, new Handler() {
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
        // Bumping the generation invalidates every pending list reply, so none of them can append
        // items or advance mPage after it is reset to 1.
        mListGen++;
        mPage = 1;
        getList(proId, cityId, flagId);
    }

    @Override
    public void onLoadMore() {
        // Reuses the current filters; mPage was already advanced by the previous reply, so this
        // asks for the next page.
        getList(proId, cityId, flagId);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Runs the base check, then calls PermissionUtil with this screen's key and the same ad
        // key used for the ad request in init.
        PermissionUtil.getInstance().getFunction("TradeMainAct", null, 1,this );
        PermissionUtil.getInstance().showAdInfo("tradeorgindex",this);
    }
}
