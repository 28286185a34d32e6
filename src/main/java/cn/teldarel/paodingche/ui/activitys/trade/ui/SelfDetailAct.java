/*
 * Shows the details of one trade, whose id comes in as the "tradeId" intent extra, and lets the
 * owner buy a flow package, edit the trade, or take it down or delete it. init asks HttpUtil for
 * the detail and passes the shared handler. The handler's 1005 case stores the TradeDetailInfo,
 * then fills the views and sets the button states from its pay status. The delete button sends one
 * of three action strings chosen by that status. A 10121 reply with code 200 requests the detail
 * again, and so does a RESULT_OK return from the flow-package screen.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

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

import cn.teldarel.paodingche.bean.IntrestResult;
import cn.teldarel.paodingche.bean.TradeDetailInfo;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.widgt.FancyButton;

public class SelfDetailAct extends BaseActivity {
    @BindView(R.id.tv_car_area)
    TextView tvCarNum;
    @BindView(R.id.tv_outprice)
    TextView tvOutPrice;
    @BindView(R.id.tv_recommend)
    TextView tvPublishData;
    @BindView(R.id.tv_trade_car_type)
    TextView tvTradeCarFollow;
    @BindView(R.id.tv_trade_car_follow)
    TextView tvTradeArea;
    @BindView(R.id.unread_msg_number)
    TextView tvWord;
    @BindView(R.id.tv_trade_status)
    TextView tvTradeServiceFee;
    @BindView(R.id.tv_trade_service_fee)
    TextView tvTradeProfit;
    @BindView(R.id.tv_trade_place)
    TextView tvTradeOutTime;
    @BindView(R.id.tv_truth_cash)
    TextView tvTradeStatus;
    @BindView(R.id.ll_send_carNum)
    LinearLayout ll_ranking;
    @BindView(R.id.fb_buy_flow)
    FancyButton fbBuyFlow;
    @BindView(R.id.fb_edit_trade)
    FancyButton fbEditTrade;
    @BindView(R.id.fb_delete_trade)
    FancyButton fbDeleteTrade;
    /**
     * Read from the intent in init and kept across instance state; every detail reload uses it.
     */
    private String tradeId;
    /**
     * Last detail received in case 1005. It is null until then, and the click branches and case
     * -103 test for that.
     */
    private TradeDetailInfo tradeDetailInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_detail;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("车牌详情");
        // getStringExtra gives null when the extra is missing, and that null is passed on to the
        // request.
        tradeId = getIntent().getStringExtra("tradeId");
        // The reply comes back as a message to handler, so the views are filled there and not
        // here.
        HttpUtil.getInstance().getTradeDetail(tradeId, handler);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tradeId", tradeId);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only reloads made after this point (after a purchase or a successful action) use the
        // restored id.
        tradeId = savedInstanceState.getString("tradeId");
    }
    @OnClick({R.id.fb_buy_flow, R.id.fb_edit_trade, R.id.fb_delete_trade})
    public void onClick(View view) {
        // Each branch does nothing until the first detail has loaded.
        switch (view.getId()) {
            case R.id.fb_buy_flow:
                if (tradeDetailInfo != null) {
                    Intent intent = new Intent(this, FlowPackageAct.class);
                    intent.putExtra("coid", tradeDetailInfo.getDatas().getCaroutid());
                    // onActivityResult checks for request code 110 so it can reload the detail
                    // after the purchase screen returns.
                    startActivityForResult(intent, 110);
                }
                break;
            case R.id.fb_edit_trade:
                if (tradeDetailInfo != null) {
                    Intent intent1 = new Intent(this, PublishTradeAct.class);
                    intent1.putExtra("fromType", 1);
                    // Passes the loaded detail object itself as an extra, so TradeDetailInfo has
                    // to be Serializable or Parcelable.
                    intent1.putExtra("info", tradeDetailInfo);
                    startActivity(intent1);
                }
                break;
            case R.id.fb_delete_trade:
                if (tradeDetailInfo != null) {
                    // The action string depends on pay status: "5" sends "del", "1" or "2" sends
                    // "apply", and "3" sends "cancelapply". Any other status, such as "4", sends
                    // nothing and shows no dialog.
                    if ("5".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        // hideDialog at the top of handleMessage closes this dialog when the next
                        // message arrives, whatever it is.
                        showIndeterminateProgressDialog(false, "删除中...", this);
                        HttpUtil.getInstance().xiajiaTrade("del", tradeDetailInfo.getDatas().getCaroutid(), handler);
                    } else if ("1".equals(tradeDetailInfo.getDatas().getPaystatus()) || "2".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        showIndeterminateProgressDialog(false, "下架中...", this);
                        HttpUtil.getInstance().xiajiaTrade("apply", tradeDetailInfo.getDatas().getCaroutid(), handler);
                    } else if ("3".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        showIndeterminateProgressDialog(false, "取消中...", this);
                        HttpUtil.getInstance().xiajiaTrade("cancelapply", tradeDetailInfo.getDatas().getCaroutid(), handler);
                    }
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase screen started with 110 triggers a reload. If it is cancelled, the
        // shown data stays as it is.
        if (resultCode == RESULT_OK && requestCode == 110) {
            HttpUtil.getInstance().getTradeDetail(tradeId, handler);
        }
    }
    /**
     * The no-argument Handler constructor ties it to the looper of the thread that creates the
     * activity, so the view updates below run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the progress dialog first, including the detail reply that
            // follows a successful action.
            hideDialog();
            switch (msg.what) {
                // trade detail loaded
                case 1005:
                    tradeDetailInfo = (TradeDetailInfo) msg.obj;
                    tvCarNum.setText(tradeDetailInfo.getDatas().getCarinfo().getNickname());
                    // An outprice of "0" shows a fixed text instead of an amount. Any other value
                    // is shown with a 元 suffix, so "30000" becomes "30000元".
                    if ("0".equals(tradeDetailInfo.getDatas().getOutprice())) {
                        tvOutPrice.setText("面议");
                    } else {
                        tvOutPrice.setText(tradeDetailInfo.getDatas().getOutprice() + "元");
                    }
                    tvPublishData.setText(tradeDetailInfo.getDatas().getPubdate());
                    // This fallback text is used when the car name is null or empty.
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getCarinfo().getCarname())) {
                        tvTradeCarFollow.setText("等待挂牌");
                    } else {
                        tvTradeCarFollow.setText(tradeDetailInfo.getDatas().getCarinfo().getCarname());
                    }
                    tvTradeArea.setText(tradeDetailInfo.getDatas().getCarinfo().getCarprovince() + "   " +
                            tradeDetailInfo.getDatas().getCarinfo().getCarcity());
                    tvWord.setText(tradeDetailInfo.getDatas().getDesc());
                    // Both strings are parsed as ints, and each is shown divided by 100 using
                    // integer division. For example, factmoney "5000" and coupon "1000" give truth
                    // 4000, so the line shows 50 and 40; a factmoney of "150" shows 1. A
                    // non-numeric value throws NumberFormatException here.
                    int truth = Integer.parseInt(tradeDetailInfo.getDatas().getFactmoney()) - Integer.parseInt(tradeDetailInfo.getDatas().getCoupon());
                    tvTradeServiceFee.setText(Integer.parseInt(tradeDetailInfo.getDatas().getFactmoney()) / 100 + "元  (实付:" + truth / 100 + "元)");
                    tvTradeProfit.setText(Integer.parseInt(tradeDetailInfo.getDatas().getDeposit()) / 100 + "元");
                    // Pay status sets the status text and the buttons. "1" and "2" make both
                    // buttons clickable with transparent backgrounds. "3" disables edit and offers
                    // to cancel the takedown. "4" disables both buttons. "5" disables edit and
                    // turns the other button into delete. A status not listed here keeps whatever
                    // button state an earlier reply set.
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
                    // The ll_ranking row is shown only when recdate is non-empty, and recdate is
                    // then written into tvTradeOutTime.
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getRecdate())) {
                        ll_ranking.setVisibility(View.GONE);
                    } else {
                        ll_ranking.setVisibility(View.VISIBLE);
                        tvTradeOutTime.setText(tradeDetailInfo.getDatas().getRecdate());
                    }
                    break;

                // operation result; reload the detail on success
                case 10121:
                    // If the result is null or its code is not 200, the only effect is that the
                    // dialog closes and the old status stays on screen.
                    IntrestResult result=(IntrestResult)msg.obj;
                    if(result!=null){
                        if(result.code==200){
                            HttpUtil.getInstance().getTradeDetail(tradeId, handler);
                        }
                    }
                    break;

                // re-enable the action buttons; edit only while the trade is not loaded yet or
                // in status 1 or 2
                case -103:
                    // Delete becomes clickable whatever the status, including "4", where case 1005
                    // had disabled it.
                    fbDeleteTrade.setClickable(true);
                    if (tradeDetailInfo == null || "1".equals(tradeDetailInfo.getDatas().getPaystatus())
                            || "2".equals(tradeDetailInfo.getDatas().getPaystatus())) {
                        fbEditTrade.setClickable(true);
                    }
                    break;
            }
        }
    };
}
