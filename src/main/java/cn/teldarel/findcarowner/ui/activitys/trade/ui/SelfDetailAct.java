/*
 * Shows one trade's details and lets the user open FlowPackageAct, open PublishTradeAct to edit
 * the trade, or change its listing state. init reads the trade id from the launching intent and
 * asks HttpUtil for the detail, passing the handler. Each reply arrives as a Message on that
 * handler, which dismisses the progress dialog and then fills the views, re-enables buttons or
 * requests the detail again. The last loaded detail is cached in tradeDetailInfo, and every button
 * action does nothing until it is set. The id is kept across recreation through the saved instance
 * state.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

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

import cn.teldarel.findcarowner.bean.IntrestResult;
import cn.teldarel.findcarowner.bean.TradeDetailInfo;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.widgt.FancyButton;

public class SelfDetailAct extends BaseActivity {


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
    private String tradeId;
    private TradeDetailInfo tradeDetailInfo;
    /**
     * Created without a Looper, so it uses the thread that constructs the activity, which is
     * normally Android's main thread; its messages can then touch views directly. Each what code
     * selects one kind of reply, and codes outside the switch only dismiss the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message before the switch, so the dialog opened by a delete-button
            // action closes on any reply, including codes the switch ignores.
            hideDialog();
            switch (msg.what) {
                case -103:
                    // Edit is re-enabled only while the trade is not loaded yet or in status 1 or 2.
                    fbDeleteTrade.setClickable(true);
                    if (tradeDetailInfo == null || "1".equals(tradeDetailInfo.getDatas().getPaystatus())
                            || "2".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        fbEditTrade.setClickable(true);
                    }
                    break;
                case 1005:
                    // Replaces the cached detail. msg.obj must be a TradeDetailInfo with non-null
                    // datas and carinfo, because every line below dereferences them.
                    tradeDetailInfo = (TradeDetailInfo) msg.obj;
                    tvCarNum.setText(tradeDetailInfo.getDatas().getCarinfo().getNickname());
                    // An out price of exactly "0" shows a fixed label instead of an amount. Any
                    // other string is shown with the 元 suffix.
                    if ("0".equals(tradeDetailInfo.getDatas().getOutprice())) {
                        tvOutPrice.setText("面议");
                    } else {
                        tvOutPrice.setText(tradeDetailInfo.getDatas().getOutprice() + "元");
                    }

                    tvPublishData.setText(tradeDetailInfo.getDatas().getPubdate());
                    // A null or empty car name shows placeholder text instead.
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getCarinfo().getCarname())) {
                        tvTradeCarFollow.setText("等待挂牌");
                    } else {
                        tvTradeCarFollow.setText(tradeDetailInfo.getDatas().getCarinfo().getCarname());
                    }
                    tvTradeArea.setText(tradeDetailInfo.getDatas().getCarinfo().getCarprovince() + "   " +
                            tradeDetailInfo.getDatas().getCarinfo().getCarcity());
                    tvWord.setText(tradeDetailInfo.getDatas().getDesc());

                    // factmoney, coupon and deposit must be integer strings, or parseInt throws
                    // NumberFormatException. Integer division by 100 drops the remainder. For
                    // example, factmoney "2550" and coupon "500" give a fee of 25 and a paid
                    // amount of 2050 / 100 = 20.
                    int truth = Integer.parseInt(tradeDetailInfo.getDatas().getFactmoney()) -
                            Integer.parseInt(tradeDetailInfo.getDatas().getCoupon());
                    tvTradeServiceFee.setText(Integer.parseInt(tradeDetailInfo.getDatas().getFactmoney()) / 100 + "元  " +
                            "(实付:" + truth / 100 + "元)");
                    tvTradeProfit.setText(Integer.parseInt(tradeDetailInfo.getDatas().getDeposit()) / 100 + "元");
                    // Each paystatus from "1" to "5" sets the status text and the clickable state,
                    // label and background of the two buttons. Any other value leaves them as the
                    // previous reply left them. Statuses 1 and 2 differ only in the status text.
                    if ("1".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        tvTradeStatus.setText("待支付");
                        fbDeleteTrade.setClickable(true);
                        fbDeleteTrade.setText("下架");
                        fbEditTrade.setClickable(true);
                        // Color 0 is fully transparent. Below, the "#ecebf1" color is only ever
                        // set together with setClickable(false) on the same button.
                        fbEditTrade.setBackgroundColor(0);
                        fbDeleteTrade.setBackgroundColor(0);
                    } else if ("2".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        tvTradeStatus.setText("已支付");
                        fbDeleteTrade.setClickable(true);
                        fbEditTrade.setClickable(true);
                        fbDeleteTrade.setText("下架");
                        fbEditTrade.setBackgroundColor(0);
                        fbDeleteTrade.setBackgroundColor(0);
                    } else if ("3".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        // Status 3 leaves the delete button's clickable state and background as
                        // they were and only relabels it. onClick then sends "cancelapply" for it.
                        tvTradeStatus.setText("申请下架中...");
                        fbEditTrade.setClickable(false);
                        fbEditTrade.setBackgroundColor(Color.parseColor("#ecebf1"));
                        fbDeleteTrade.setText("取消下架");

                    } else if ("4".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        // Status 4 disables both buttons, which matches onClick having no delete
                        // action for this status.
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
                        fbDeleteTrade.setBackgroundColor(0);
                        tvTradeStatus.setText("已下架,保证金已按原支付路劲退还到账户");
                    }
                    // An empty recdate hides the whole row that holds tvTradeOutTime.
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getRecdate())) {
                        ll_ranking.setVisibility(View.GONE);
                    } else {

                        ll_ranking.setVisibility(View.VISIBLE);
                        tvTradeOutTime.setText(tradeDetailInfo.getDatas().getRecdate());
                    }

                    break;
                case 10121:
                    IntrestResult intrestResult = (IntrestResult) msg.obj;
                    // Only a non-null result with code 200 requests the detail again for tradeId.
                    // Otherwise the screen keeps its current content.
                    if (intrestResult != null && intrestResult.code == 200) {
                        HttpUtil.getInstance().getTradeDetail(tradeId, handler);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("车牌详情");
        // Null if the intent has no "tradeId" extra; the value is passed on unchanged.
        tradeId = getIntent().getStringExtra("tradeId");
        HttpUtil.getInstance().getTradeDetail(tradeId, handler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra, so the later reloads in the handler and in
        // onActivityResult still have the id after recreation.
        outState.putString("tradeId", tradeId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tradeId = savedInstanceState.getString("tradeId");
    }

    @OnClick({R.id.fb_buy_flow, R.id.fb_edit_trade, R.id.fb_delete_trade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_buy_flow:
                // Passes caroutid as "coid". Request code 110 is the one onActivityResult checks
                // before reloading.
                if (tradeDetailInfo != null) {
                    Intent intent = new Intent(this, FlowPackageAct.class);
                    intent.putExtra("coid", tradeDetailInfo.getDatas().getCaroutid());
                    startActivityForResult(intent, 110);
                }
                break;
            case R.id.fb_delete_trade:
                if (tradeDetailInfo != null) {
                    // The action sent depends on paystatus: "del" for 5, "apply" for 1 or 2,
                    // "cancelapply" for 3. Status 4 and unknown statuses send nothing and show no
                    // dialog.
                    if ("5".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        showIndeterminateProgressDialog(false, "删除中...", this);
                        HttpUtil.getInstance().xiajiaTrade("del", tradeDetailInfo.getDatas().getCaroutid(), handler);
                    } else if ("1".equals(tradeDetailInfo.getDatas().getPaystatus()) ||
                            "2".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        showIndeterminateProgressDialog(false, "下架中...", this);
                        HttpUtil.getInstance().xiajiaTrade("apply", tradeDetailInfo.getDatas().getCaroutid(), handler);
                    } else if ("3".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        showIndeterminateProgressDialog(false, "取消中...", this);
                        HttpUtil.getInstance().xiajiaTrade("cancelapply", tradeDetailInfo.getDatas().getCaroutid(), handler);
                    }
                }
                break;
            case R.id.fb_edit_trade:
                // Passes the loaded detail as "info"; nothing happens until the first 1005 reply
                // has arrived.
                if (tradeDetailInfo != null) {
                    Intent intent = new Intent(this, PublishTradeAct.class);
                    intent.putExtra("fromType", 1);
                    intent.putExtra("info", tradeDetailInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from FlowPackageAct reloads the detail. PublishTradeAct is
        // started without a request code, so returning from edit does not refresh here.
        if (resultCode == RESULT_OK && requestCode == 110) {
            HttpUtil.getInstance().getTradeDetail(tradeId, handler);
        }
    }
}
