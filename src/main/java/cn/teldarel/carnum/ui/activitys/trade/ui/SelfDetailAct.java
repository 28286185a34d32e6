/*
 * Shows one of the user's own trade listings and lets the user take it down, cancel that request,
 * delete it, edit it or open the flow package screen. init reads tradeId from the launching intent
 * and requests the detail with the shared handler. Each response arrives as a Message on that
 * handler, which hides the progress dialog, fills the views and sets button states from the pay
 * status. A successful take-down action and an OK return from the flow screen both request the
 * detail again, so the screen is redrawn from a new response.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.bean.IntrestResult;
import cn.teldarel.carnum.bean.TradeDetailInfo;

import com.teldarel.carnum.R;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.widgt.FancyButton;

public
class SelfDetailAct extends BaseActivity {

    @BindView(R.id.tv_carNum)
    TextView tvCarNum;
    @BindView(R.id.tv_out_price)
    TextView tvOutPrice;
    @BindView(R.id.tv_publish_data)
    TextView tvPublishData;
    @BindView(R.id.tv_trade_car_follow)
    TextView tvTradeCarFollow;
    @BindView(R.id.tv_trade_area)
    TextView tvTradeArea;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_trade_service_fee)
    TextView tvTradeServiceFee;
    @BindView(R.id.tv_trade_profit)
    TextView tvTradeProfit;
    @BindView(R.id.tv_trade_out_time)
    TextView tvTradeOutTime;
    @BindView(R.id.tv_trade_status)
    TextView tvTradeStatus;
    @BindView(R.id.fb_buy_flow)
    FancyButton fbBuyFlow;
    @BindView(R.id.fb_edit_trade)
    FancyButton fbEditTrade;
    @BindView(R.id.fb_delete_trade)
    FancyButton fbDeleteTrade;
    @BindView(R.id.ll_ranking)
    LinearLayout ll_ranking;
    /**
     * Key for every detail request, read from the launching intent and saved in instance state so
     * later reloads keep it.
     */
    private String tradeId;
    /**
     * Last loaded detail, null until the first 1005 message; while it is null the buy, delete and
     * edit clicks do nothing.
     */
    private TradeDetailInfo tradeDetailInfo;
    /**
     * Built with the no-argument constructor during activity construction, so messages run on that
     * thread's looper; every message first hides the progress dialog, even when none was shown.
     */
    private Handler handler = new Handler() {
        @Override
        public
        void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideDialog();
            switch (msg.what) {
                // trade detail loaded
                case 1005:
                    tradeDetailInfo = (TradeDetailInfo) msg.obj;
                    tvCarNum.setText(tradeDetailInfo.getDatas().getCarinfo().getNickname());
                    // Only an outprice of exactly "0" shows the fixed label instead of an amount;
                    // any other string, empty included, gets the currency suffix.
                    if ("0".equals(tradeDetailInfo.getDatas().getOutprice())) {
                        tvOutPrice.setText("面议");
                    } else
                        tvOutPrice.setText(tradeDetailInfo.getDatas().getOutprice() + "元");
                    tvPublishData.setText(tradeDetailInfo.getDatas().getPubdate());
                    // An empty or null car name shows a waiting label in its place.
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getCarinfo().getCarname())) {
                        tvTradeCarFollow.setText("等待挂牌");
                    } else
                        tvTradeCarFollow.setText(tradeDetailInfo.getDatas().getCarinfo().getCarname());
                    tvTradeArea.setText(
                            tradeDetailInfo.getDatas().getCarinfo().getCarprovince() + "   " + tradeDetailInfo.getDatas()
                                    .getCarinfo().getCarcity());
                    tvWord.setText(tradeDetailInfo.getDatas().getDesc());

                    // Money fields are integer strings in hundredths, and parseInt throws on any
                    // non-numeric or null value. Example: factmoney 12345 and coupon 2000 give
                    // truth 10345, shown as 123 with 103 paid, because integer division drops the
                    // remainder.
                    int truth =
                            Integer.parseInt(tradeDetailInfo.getDatas().getFactmoney()) - Integer.parseInt(tradeDetailInfo.getDatas().getCoupon());

                    tvTradeServiceFee.setText(Integer.parseInt(tradeDetailInfo.getDatas().getFactmoney()) / 100 + "元" + "  " + "(" + "实付" + ":" + truth / 100 + "元" + ")");

                    // Same hundredths rule, so a deposit of "50000" shows as 500.
                    tvTradeProfit.setText(Integer.parseInt(tradeDetailInfo.getDatas().getDeposit()) / 100 + "元");
                    // Pay status drives the controls: 1 and 2 enable both buttons with the
                    // take-down label, 3 disables edit and offers cancel, 4 disables both, 5
                    // disables edit and offers delete. Each branch sets only some button
                    // properties, so the rest keep what an earlier load set, and a status outside
                    // 1 to 5 changes none of them.
                    if ("1".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        tvTradeStatus.setText("待支付");
                        fbDeleteTrade.setClickable(true);
                        fbDeleteTrade.setText("下架");
                        fbEditTrade.setClickable(true);
                        fbEditTrade.setBackgroundColor(Color.TRANSPARENT);
                        fbDeleteTrade.setBackgroundColor(Color.TRANSPARENT);
                    } else if ("2".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        tvTradeStatus.setText("已支付");
                        fbDeleteTrade.setClickable(true);
                        fbEditTrade.setClickable(true);
                        fbDeleteTrade.setText("下架");
                        fbEditTrade.setBackgroundColor(Color.TRANSPARENT);
                        fbDeleteTrade.setBackgroundColor(Color.TRANSPARENT);
                    } else if ("3".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        tvTradeStatus.setText("申请下架中...");
                        fbEditTrade.setClickable(false);
                        fbEditTrade.setBackgroundColor(Color.parseColor("#ecebf1"));
                        fbDeleteTrade.setText("取消下架");

                    } else if ("4".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        fbDeleteTrade.setClickable(false);
                        tvTradeStatus.setText("已下架，保证金退款中...");
                        fbDeleteTrade.setBackgroundColor(Color.parseColor("#ecebf1"));
                        fbEditTrade.setBackgroundColor(Color.parseColor("#ecebf1"));
                        fbEditTrade.setClickable(false);
                    } else if ("5".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        fbDeleteTrade.setClickable(true);
                        fbEditTrade.setClickable(false);

                        fbDeleteTrade.setText("删除");
                        fbEditTrade.setBackgroundColor(Color.parseColor("#ecebf1"));
                        fbDeleteTrade.setBackgroundColor(Color.TRANSPARENT);
                        tvTradeStatus.setText("已下架,保证金已按原支付路劲退还到账户");
                    }
                    // The ranking row appears only when recdate is non-empty.
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getRecdate())) {
                        ll_ranking.setVisibility(View.GONE);
                    } else {
                        ll_ranking.setVisibility(View.VISIBLE);
                        tvTradeOutTime.setText(tradeDetailInfo.getDatas().getRecdate());
                    }
                    break;
                // take-down / cancel / delete request finished
                case 10121:
                    IntrestResult intrestResult = (IntrestResult) msg.obj;
                    if (intrestResult != null) {
                        // Only code 200 reloads the detail, which redraws status and buttons; any
                        // other code or a null result leaves the screen unchanged.
                        if (intrestResult.code == 200) {
                            HttpUtil.getInstance().getTradeDetail(tradeId, handler);
                        }
                    }

                    break;
                // network error
                case -103:
                    // Delete is made clickable again so the user can retry; edit only while the
                    // trade is not loaded yet or in status 1 or 2.
                    fbDeleteTrade.setClickable(true);
                    if (tradeDetailInfo == null || "1".equals(tradeDetailInfo.getDatas().getPaystatus())
                            || "2".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        fbEditTrade.setClickable(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected
    int getLayoutId() {
        return R.layout.activity_self_detail;
    }


    @Override
    protected
    void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("车牌详情");
        // The request goes out at once; views stay empty until the handler receives the 1005
        // response.
        tradeId = getIntent().getStringExtra("tradeId");
        HttpUtil.getInstance().getTradeDetail(tradeId, handler);
    }

    @Override
    protected
    void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tradeId", tradeId);
    }

    @Override
    protected
    void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Overwrites the intent's value, and the reloads in the 10121 case and onActivityResult
        // use this restored id.
        tradeId = savedInstanceState.getString("tradeId");
    }

    @OnClick({R.id.fb_buy_flow, R.id.fb_delete_trade, R.id.fb_edit_trade})
    public
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_buy_flow:
                if (tradeDetailInfo != null) {
                    Intent intent = new Intent(this, FlowPackageAct.class);
                    intent.putExtra("coid", tradeDetailInfo.getDatas().getCaroutid());
                    // Request code 110 is matched in onActivityResult to reload the detail.
                    startActivityForResult(intent, 110);
                }
                break;
            case R.id.fb_delete_trade:
                if (tradeDetailInfo != null) {
                    // The action sent depends on pay status: 5 sends del, 1 or 2 sends apply, 3
                    // sends cancelapply; status 4 sends nothing and shows no dialog, and any
                    // dialog shown is hidden by the handler.
                    if ("5".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        showIndeterminateProgressDialog(false, "删除中...", this);
                        HttpUtil.getInstance().xiajiaTrade("del", tradeDetailInfo.getDatas().getCaroutid(), handler);
                    } else if ("1".equals(tradeDetailInfo.getDatas().getPaystatus()) || "2".equals(
                            tradeDetailInfo.getDatas().getPaystatus())) {
                        showIndeterminateProgressDialog(false, "下架中...", this);
                        HttpUtil.getInstance().xiajiaTrade("apply", tradeDetailInfo.getDatas().getCaroutid(), handler);
                    } else if ("3".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        showIndeterminateProgressDialog(false, "取消中...", this);
                        HttpUtil.getInstance().xiajiaTrade("cancelapply", tradeDetailInfo.getDatas().getCaroutid(),
                                handler);
                    }
                }
                break;
            case R.id.fb_edit_trade:
                if (tradeDetailInfo != null) {
                    // fromType 1 and the whole loaded detail go to the publish screen; it is
                    // started without a result, so this screen does not reload when the user
                    // returns.
                    Intent intent = new Intent(this, PublishTradeAct.class);
                    intent.putExtra("fromType", 1);
                    intent.putExtra("info", tradeDetailInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 110 reloads; other codes and cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                HttpUtil.getInstance().getTradeDetail(tradeId, handler);
            }
        }
    }
}
