/*
 * Shows a paged list of plates offered for transfer, with a drop-down filter by region and tag, a
 * tab that swaps in an advert image, and an entry to publish a new one. Network replies come back
 * through one Handler that dispatches by message code. The area reply stores cityInfos and then
 * sends the next request, and a TradeTagInfo reply builds the filter menu from both. List requests
 * go through getList, which tags each one with the current mListGen so that onRefresh can discard
 * replies to older requests. Filter choices update proId, cityId and flagId and restart the list
 * from page 1.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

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

import cn.teldarel.carnum.bean.CityInfo;
import cn.teldarel.carnum.bean.TradeCarInfo;
import cn.teldarel.carnum.bean.TradeTagInfo;
import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.support.permission.PermissionUtil;
import cn.teldarel.carnum.ui.activitys.trade.FilterUrl;
import cn.teldarel.carnum.ui.activitys.trade.OnFilterDoneListener;
import cn.teldarel.carnum.ui.activitys.trade.adapter.TradeListAdapter;
import cn.teldarel.carnum.ui.activitys.trade.adapter.TradeMenuAdapter;
import cn.teldarel.carnum.ui.widgt.DropDownMenu.DropDownMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TradeMainAct extends BaseActivity implements OnFilterDoneListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.mFilterContentView)
    EasyRecyclerView ryTradeList;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.ll_to_publish_trade)
    LinearLayout llToPublishTrade;
    @BindView(R.id.item1)
    RadioButton item1;
    @BindView(R.id.item2)
    RadioButton item2;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.iv_pre_org_trade)
    ImageView iv_pre_org_trade;
    
    /**
     * Set by the area reply and read when the menu is built; null until that reply arrives.
     */
    private ArrayList<CityInfo> cityInfos;
    private TradeListAdapter tradeListAdapter;
    /**
     * Next page number to request; onRefresh resets it to 1, and each list reply that is applied
     * advances it by one.
     */
    private int mPage = 1;
    /**
     * Bumped on each refresh; a list reply is applied only if the value captured when its request
     * was sent still matches.
     */
    private int mListGen;
    /**
     * Set in onDestroy and checked first in handler.
     */
    private boolean mDestroyed;

    /**
     * Filter values sent with every list request; all three start as "0" until onFilterDone
     * replaces them.
     */
    private String proId = "0";
    private String cityId = "0";
    private String flagId = "0";

    public static void launchTrade(Activity activity) {
        Intent intent = new Intent(activity, TradeMainAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_main;
    }

    /**
     * Also receives list replies, forwarded by the wrapper Handler in getList, so every reply path
     * passes the mDestroyed check.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies after onDestroy would load images for a destroyed activity or touch
            // unbound views.
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case 10007:
                    TradeTagInfo tradeTagInfos = (TradeTagInfo) msg.obj;
                    initMenu(cityInfos,tradeTagInfos.tags);
                    break;
                case 10005:
                    TradeCarInfo tradeCarInfo = (TradeCarInfo) msg.obj;
                    // On page 1 the adapter is cleared and refilled only when the reply carries a
                    // list, so a page-1 reply without a list leaves the old rows in place; later
                    // pages are appended.
                    if (mPage == 1) {
                        if (tradeCarInfo.getList() != null) {
                            tradeListAdapter.clear();
                            tradeListAdapter.addAll(tradeCarInfo.getList());
                        }
                    } else {
                        tradeListAdapter.addAll(tradeCarInfo.getList());
                    }
                    // Advanced on every current list reply, whichever page it was.
                    mPage++;
                    break;
                case -103:
                    // A failed load stops the spinner and the footer; an empty list shows the error
                    // view.
                    ryTradeList.setRefreshing(false);
                    tradeListAdapter.pauseMore();
                    if (tradeListAdapter.getCount() == 0) ryTradeList.showError();
                    break;
                case 1003:
                    // The area list is stored before the next request is sent, so any reply to
                    // that request finds cityInfos already set.
                    cityInfos = (ArrayList<CityInfo>) msg.obj;
                    HttpUtil.getInstance().getFuture(handler);
                    break;
                case 10121:
                    AdInfo adVertiseInfo = (AdInfo) msg.obj;
                    // Only the first advert's image is loaded into the top image view; an empty
                    // list leaves the view unchanged.
                    if (adVertiseInfo.getAdlist().getLists().size() >0) {
                        Glide.with(TradeMainAct.this) .load(adVertiseInfo.getAdlist().getLists().get(0).getImageurl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_pre_org_trade);
                    }
                    break;
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Both replies go to handler; the menu cannot be built until the area reply has chained
        // its follow-up request.
        HttpUtil.getInstance().getAdList("tradeorgindex",handler);
        HttpUtil.getInstance().getArea(handler);
        // The first tab shows the advert image and hides the publish entry and the filter menu;
        // the second tab does the reverse and swaps the tab text colours.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            if(checkedId ==R.id.item1){
                llToPublishTrade.setVisibility(View.GONE);
                iv_pre_org_trade.setVisibility(View.VISIBLE);
                dropDownMenu.setVisibility(View.GONE);
                item1.setTextColor(ContextCompat.getColor(TradeMainAct.this, R.color.colorPrimary));
                item2.setTextColor(ContextCompat.getColor(TradeMainAct.this, R.color.white));

            }else if(checkedId ==R.id.item2){
                llToPublishTrade.setVisibility(View.VISIBLE);
                iv_pre_org_trade.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.VISIBLE);
                item1.setTextColor(ContextCompat.getColor(TradeMainAct.this, R.color.white));
                item2.setTextColor(ContextCompat.getColor(TradeMainAct.this, R.color.colorAccent));
            }
        });
        // The adapter is created here, so handler branches that touch tradeListAdapter depend on
        // init having run; setMore registers this activity as the load-more listener.
        ryTradeList.setAdapterWithProgress(tradeListAdapter = new TradeListAdapter(this));
        ryTradeList.setErrorView(R.layout.view_error);
        tradeListAdapter.setMore(R.layout.view_more, this);
        tradeListAdapter.setNoMore(R.layout.view_nomore);
        ryTradeList.setRefreshListener(this);
        ryTradeList.setLayoutManager(new LinearLayoutManager(this));
        ryTradeList.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 30, 0, 30));

        // Opens the detail screen with the row's caroutid as "tradeId" and its car nickname as
        // "carnum".
        tradeListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, TradeDetailAct.class);
            intent.putExtra("tradeId", tradeListAdapter.getItem(position).getCaroutid());
            intent.putExtra("carnum", tradeListAdapter.getItem(position).getCarinfo().getNickname());
            startActivity(intent);
        });
        // Starts the first list load with the default "0" filters.
        onRefresh();
    }


    /**
     * The adapter reports choices back to onFilterDone on this activity, where position 0 is the
     * region menu and position 1 is the tag menu.
     */
    private void initMenu(ArrayList<CityInfo> cityInfos,List<TradeTagInfo.TagInfo> tags) {

        String[] titleList = {"全国","特征"};

        dropDownMenu.setMenuAdapter(new TradeMenuAdapter(this, titleList, cityInfos,tags ,this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        FilterUrl.instance().clear();
    }

    /**
     * Publishing opens PublishTradeAct with fromType 0.
     */
    @OnClick({R.id.iv_back, R.id.ll_to_publish_trade})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_to_publish_trade:
                Intent intent = new Intent(this,PublishTradeAct.class);
                intent.putExtra("fromType",0);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onFilterDone(int position, CityInfo cityInfo, CityInfo.AreaInfo areaInfo, TradeTagInfo.TagInfo tagInfo) {
        // For the region menu, a province chosen with area id "0" labels the menu with the
        // province name, and a specific city shows that city's name. Either choice closes the menu
        // and reloads from page 1. Positions other than 0 and 1 change nothing.
        if (position==0) {
            proId=cityInfo.id;
            cityId=areaInfo.id;
            if ("0".equals(cityId)) {
                dropDownMenu.setPositionIndicatorText(position, cityInfo.name);
            } else {
                dropDownMenu.setPositionIndicatorText(position, areaInfo.name);
            }
            dropDownMenu.close();
            onRefresh();
        } else if (position==1) {
            flagId = tagInfo.id;
            dropDownMenu.setPositionIndicatorText(position, tagInfo.name);
            dropDownMenu.close();
            onRefresh();
        }
    }

    /**
     * Sends the current filter and page; flagId arrives as key. Example: a page-3 load-more is
     * pending under gen 4 when the user refreshes, so gen becomes 5 and mPage becomes 1. The late
     * page-3 reply is then dropped instead of being appended to the fresh list and advancing
     * mPage.
     */
    private void getList(String proId,String cityId,String key) {
        final int gen = mListGen;
        HttpUtil.getInstance().getTradeList(PdcSPUtils.getUserId(), "0", proId, cityId, key, mPage + "", new Handler() {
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
        // The generation must be bumped before getList captures it, or the fresh request would
        // share a generation with stale ones.
        mListGen++;
        mPage = 1;
        getList(proId,cityId,flagId);
    }

    @Override
    public void onLoadMore() {
        // Requests mPage as it stands, because the page number advances only when a reply is
        // applied.
        getList(proId,cityId,flagId);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();

        PermissionUtil.getInstance().getFunction("TradeMainAct",null,1,this);
        PermissionUtil.getInstance().showAdInfo("tradeorgindex",this);
    }
}
