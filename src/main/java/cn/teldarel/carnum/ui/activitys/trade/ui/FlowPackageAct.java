/*
 * Shows the promotion packages for the item passed in as "coid" and takes payment for the chosen
 * one through WeChat or Alipay. The package list arrives in the handler and fills a three-column
 * grid. Tapping a package stores it in flowPckInfo and shows its expiry date and price. The buy
 * button asks for a payment method, records it in payType and posts the order. The server's order
 * reply then starts the matching payment request, and bcCallback reports the outcome back through
 * the same handler.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.teldarel.carnum.bean.FlowPayInfo;
import cn.teldarel.carnum.bean.FlowPckInfo;
import cn.teldarel.carnum.support.DividerGridItemDecoration;
import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.ui.activitys.trade.adapter.FlowItemAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.utils.KeyboardUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FlowPackageAct extends BaseActivity {
    @BindView(R.id.tv_flow_date)
    TextView tvFlowDate;
    @BindView(R.id.ry_flow_list)
    RecyclerView ryFlowList;
    @BindView(R.id.btn_buy_flow)
    FancyButton btnBuyFlow;
    /**
     * Item id sent with every order; it is read from the launching intent and kept across activity
     * recreation.
     */
    private String coid;
    /**
     * 2 selects WeChat and any other value selects Alipay when the order reply arrives; it
     * defaults to Alipay until the user picks a method.
     */
    private int payType = 1;
    /**
     * Package the user tapped; it stays null until a grid item is selected, and onClick refuses to
     * order while it is null.
     */
    private FlowPckInfo flowPckInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_package;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("车牌推广");
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        KeyboardUtils.hide(this);
        coid = getIntent().getStringExtra("coid");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ryFlowList.setLayoutManager(gridLayoutManager);
        ryFlowList.addItemDecoration(new DividerGridItemDecoration(this));
        // Starts the package request; its reply arrives in handler with code 1003.
        HttpUtil.getInstance().getFlowPck("personalout", handler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving coid means an order placed after the activity is recreated still carries the item
        // id.
        outState.putString("coid", coid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        coid = savedInstanceState.getString("coid");
    }
    /**
     * Handler for server and payment results: 1003 is the package list, 10121 a created order, 1 a
     * confirmed payment and -103 a failure; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    ArrayList<FlowPckInfo> flowPckInfos = (ArrayList<FlowPckInfo>) msg.obj;
                    FlowItemAdapter flowItemAdapter = new FlowItemAdapter(FlowPackageAct.this, flowPckInfos);
                    ryFlowList.setAdapter(flowItemAdapter);
                    flowItemAdapter.setOnItemListener((v, pos, projectc) -> {
                        // Marks the tapped cell as the selected one in the adapter.
                        flowItemAdapter.setDefSelect(pos);
                        flowPckInfo = projectc;
                        // Shows the date the promotion would run until, counted from today.
                        tvFlowDate.setText(getDate(projectc.getDays()));
                        // spprice is in cents: "600" shows as 6 and "1990" as 19.9. A non-numeric
                        // price throws NumberFormatException.
                        btnBuyFlow.setText("确认支付" + new BigDecimal(projectc.getSpprice()).movePointLeft(2).stripTrailingZeros().toPlainString() + "元");
                    });
                    break;
                case 1:
                    // The progress dialog was opened by postOrder and is closed here once payment
                    // succeeds.
                    hideDialog();
                    new MaterialDialog.Builder(FlowPackageAct.this)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.remind)
                            .content("支付成功")
                            .negativeText("返回")
                            .onNegative((dialog, which) -> {
                                // RESULT_OK tells the caller the package was paid for before this
                                // screen closes.
                                setResult(RESULT_OK);
                                finish();
                                dialog.dismiss();
                            })
                            .show();
                    break;
                case 10121:
                    FlowPayInfo flowPayInfo = (FlowPayInfo) msg.obj;
                    // Extra fields sent along with the payment request, including the server's
                    // order number and the device model.
                    Map<String, String> mapOptional = new HashMap<>();
                    mapOptional.put("pdcOrder", flowPayInfo.getDatas().getOrderno());
                    mapOptional.put("客户端", "安卓");
                    mapOptional.put("carnumber", "");
                    mapOptional.put("ishidename", "1");
                    mapOptional.put("channelid", "1");
                    mapOptional.put("findreason", "推广包");
                    mapOptional.put("fromdevice", Build.MODEL);
                    mapOptional.put("ordertype", "tradepersonalspread");
                    // Uses payType and not the order reply to pick the channel, so payType must be
                    // set before postOrder runs.
                    if (payType == 2) {
                        mapOptional.put("pdcWX", "2");
                        // totalmoney is parsed as an int, so a value such as "6.00" would throw
                        // NumberFormatException here.
                        BCPay.getInstance(FlowPackageAct.this).reqWXPaymentAsync("车牌转让服务订单",
                                Integer.parseInt(flowPayInfo.getDatas().getTotalmoney()),
                                flowPayInfo.getDatas().getOrderno(),
                                mapOptional,
                                bcCallback);
                    } else {
                        mapOptional.put("pdcZFB", "1");
                        BCPay.getInstance(FlowPackageAct.this).reqAliPaymentAsync("车牌转让服务订单",
                                Integer.parseInt(flowPayInfo.getDatas().getTotalmoney()),
                                flowPayInfo.getDatas().getOrderno(),
                                mapOptional,
                                bcCallback);
                    }
                    break;
                case -103:
                    // Closes the progress dialog left open by postOrder.
                    hideDialog();
                    NoticeUtil.showError("支付失败，请重试");
                    break;
            }
        }
    };

    /**
     * Converts a day count into the end date in the locale's medium date style; "30" gives the
     * date 30 days from now, and a non-numeric value throws NumberFormatException.
     */
    private String getDate(String days) {
        int day = Integer.parseInt(days);
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return dateInstance.format(getNextDay(new Date(), day));
    }

    @SuppressLint("WrongConstant")
    public static Date getNextDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    @OnClick(R.id.btn_buy_flow)
    public void onClick() {
        if (flowPckInfo == null) {
            NoticeUtil.showWarning("请选择推广天数");
            return;
        }
        // The index matches the order of the adapter.add calls below: 0 is WeChat and 1 is Alipay.
        final MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();
            if (index == 0) {
                // WeChat is refused unless the app is installed and supports payment; no order is
                // posted in that case.
                if (!(BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported())) {
                    NoticeUtil.showWarning("您尚未安装微信或者安装的微信版本不支持");
                } else {
                    payType = 2;
                    postOrder(2);
                }
            } else {
                payType = 1;
                postOrder(1);
            }
        });

        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content("微信支付")
                .icon(R.mipmap.wechat)
                .backgroundColor(Color.WHITE)
                .build());
        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content("支付宝支付")
                .icon(R.mipmap.alipay)
                .backgroundColor(Color.WHITE)
                .build());
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_choose_pay_type)
                .adapter(adapter, null)
                .show();
    }

    private void postOrder(int type) {
        // The dialog stays up until a payment result, a failure code or the callback hides it.
        showIndeterminateProgressDialog(false, "发起支付...", FlowPackageAct.this);
        RequestParams params = new RequestParams();
        params.put("coid", coid);
        params.put("bagid", flowPckInfo.getSplevelid());
        // Both amounts are the package price exactly as the server sent it.
        params.put("factmoney", flowPckInfo.getSpprice());
        params.put("totalmoney", flowPckInfo.getSpprice());
        // Sent as 1 for Alipay and 2 for WeChat, matching payType.
        params.put("paytype", type);
        HttpUtil.getInstance().postBuyFlow(params, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases BCPay state and the WeChat binding that init set up for this activity.
        BCPay.clear();
        BCPay.detachWechat();
    }

    /**
     * Only SUCCESS goes through the handler, which shows the confirmation dialog. Cancel and
     * failure are reported here directly, and any other result leaves only the hidden progress
     * dialog.
     */
    private BCCallback bcCallback = bcResult -> {
        hideDialog();
        final BCPayResult bcPayResult = (BCPayResult) bcResult;
        switch (bcPayResult.getResult()) {
            case "SUCCESS":
                Message message = handler.obtainMessage(1, bcPayResult.getId());
                handler.sendMessage(message);
                break;
            case "CANCEL":
                NoticeUtil.showWarning("支付已取消");
                break;
            case "FAIL":
                NoticeUtil.showError("支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo());
                break;
        }
    };
}
