/*
 * Lets the user pick a promotion package for the listing given by `coid` and pay for it with
 * WeChat or Alipay through BCPay. `init` asks `HttpUtil` for the package list, and a 1003 message
 * on `handler` fills a three-column grid; tapping an item stores it in `flowPckInfo` and shows its
 * end date and price. The buy button opens a payment-type dialog, which sets `payType` and calls
 * `postOrder`. A 10121 reply then carries the order number and total, and `payType` decides which
 * BCPay request is sent. `bcCallback` hides the progress dialog and, on success, posts `what` 1 to
 * `handler`, which shows a dialog that ends the activity with `RESULT_OK`.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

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
import cn.teldarel.findcarowner.bean.FlowPayInfo;
import cn.teldarel.findcarowner.bean.FlowPckInfo;
import cn.teldarel.findcarowner.support.DividerGridItemDecoration;
import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.ui.activitys.trade.adapter.FlowItemAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.utils.KeyboardUtils;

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

    private String coid;
    private FlowPckInfo flowPckInfo;
    /**
     * 1 means Alipay and 2 means WeChat. The dialog sets it before `postOrder`, and the 10121
     * branch reads it later to pick the payment request, so the two must stay in step.
     */
    private int payType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_package;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        showBackButton(true);
        setTitle("车牌推广");
        // Registers WeChat with BCPay for this activity; `onDestroy` undoes this with
        // `detachWechat`.
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        KeyboardUtils.hide(this);

        // Sent as the order's `coid` field, and kept across recreation by the two state methods
        // below.
        coid = getIntent().getStringExtra("coid");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ryFlowList.setLayoutManager(gridLayoutManager);
        ryFlowList.addItemDecoration(new DividerGridItemDecoration(this));


        // The result comes back on `handler`, where case 1003 builds the grid.
        HttpUtil.getInstance().getFlowPck("personalout", handler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("coid", coid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the activity is recreated, this replaces `coid` with the value saved in
        // `onSaveInstanceState`.
        coid = savedInstanceState.getString("coid");
    }

    /**
     * Parses `days` as an int, which throws `NumberFormatException` on non-numeric text, and
     * formats today plus that many days as a medium date in the default locale; "30" gives the
     * date 30 days from now.
     */
    private String getDate(String days) {
        int day = Integer.parseInt(days);
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String dateText = format.format(getNextDay(new Date(), day));

        return dateText;
    }

    @SuppressLint("WrongConstant")
    public static Date getNextDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    @OnClick(R.id.btn_buy_flow)
    public void onClick() {
        // `flowPckInfo` stays null until a grid item is tapped, so buying is refused before then.
        if (flowPckInfo == null) {
            NoticeUtil.showWarning("请选择推广天数");
            return;
        }

        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();

            // Index 0 is the first item added (WeChat), and any other index is Alipay; only WeChat
            // is checked for an installed, supported app.
            if (index == 0) {
                if (BCPay.isWXAppInstalledAndSupported() &&
                        BCPay.isWXPaySupported()) {
                    payType = 2;
                    postOrder(2);
                } else {
                    NoticeUtil.showWarning("您尚未安装微信或者安装的微信版本不支持");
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
        // Hidden again by bcCallback, by the success message (what 1) or by an order failure (-103).
        showIndeterminateProgressDialog(false, "发起支付...", this);

        // Both `factmoney` and `totalmoney` carry the selected package's `spprice`, and `paytype`
        // carries the chosen type.
        RequestParams params = new RequestParams();
        params.put("coid", coid);
        params.put("bagid", flowPckInfo.getSplevelid());
        params.put("factmoney", flowPckInfo.getSpprice());
        params.put("totalmoney", flowPckInfo.getSpprice());
        params.put("paytype", type);

        HttpUtil.getInstance().postBuyFlow(params, handler);
    }

    /**
     * Created with no `Looper` argument during activity construction, so its messages run on the
     * main thread, where the UI updates below are allowed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    // `msg.obj` must be an `ArrayList<FlowPckInfo>`; each 1003 message installs a
                    // new adapter, which replaces the previous list and clears the listener.
                    ArrayList<FlowPckInfo> flowPckInfos = (ArrayList<FlowPckInfo>) msg.obj;
                    FlowItemAdapter flowItemAdapter = new FlowItemAdapter(FlowPackageAct.this, flowPckInfos);
                    ryFlowList.setAdapter(flowItemAdapter);

                    flowItemAdapter.setOnItemListener((view, pos, flowPck) -> {
                        // Marks the tapped position through `setDefSelect` before the selection is
                        // stored and shown.
                        flowItemAdapter.setDefSelect(pos);

                        flowPckInfo = flowPck;
                        tvFlowDate.setText(getDate(flowPck.getDays()));
                        // spprice is divided by 100 for display in 元. For example, "2000" shows
                        // 20, and "1990" shows 19.9.
                        btnBuyFlow.setText("确认支付" + new BigDecimal(flowPck.getSpprice()).movePointLeft(2).stripTrailingZeros().toPlainString() + "元");
                    });
                    break;
                case 1:
                    hideDialog();
                    // The dialog cannot be cancelled, so 返回 is the only way out; it sets
                    // `RESULT_OK` and finishes the activity.
                    new MaterialDialog.Builder(FlowPackageAct.this)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.remind)
                            .content("支付成功")
                            .negativeText("返回")
                            .onNegative((dialog1, which) -> {
                                setResult(RESULT_OK);
                                finish();
                                dialog1.dismiss();
                            })
                            .show();
                    break;
                // The order request failed, so no payment is started and only the progress dialog
                // is closed.
                case -103:
                    hideDialog();
                    NoticeUtil.showError("支付失败，请重试");
                    break;
                case 10121:
                    // The progress dialog from `postOrder` stays up until `bcCallback` hides it.
                    FlowPayInfo flowPayInfo = (FlowPayInfo) msg.obj;

                    Map<String, String> mapOptional = new HashMap<>();
                    // The order number appears twice: once as the bill number argument and once in
                    // this optional map passed to BCPay.
                    mapOptional.put("pdcOrder", flowPayInfo.getDatas().getOrderno());
                    mapOptional.put("客户端", "安卓");
                    mapOptional.put("carnumber", "");
                    mapOptional.put("ishidename", "1");
                    mapOptional.put("channelid", "1");
                    mapOptional.put("findreason", "推广包");
                    mapOptional.put("fromdevice", Build.MODEL);
                    mapOptional.put("ordertype", "tradepersonalspread");

                    // Adds `pdcWX` or `pdcZFB` to match the request sent, so the two are set
                    // together.
                    if (payType == 2) {
                        mapOptional.put("pdcWX", "2");
                        // The total is parsed as an integer in the same units as `spprice`, which
                        // the price label divides by 100; a non-integer string throws here.
                        BCPay.getInstance(FlowPackageAct.this).reqWXPaymentAsync(
                                "车牌转让服务订单",
                                Integer.parseInt(flowPayInfo.getDatas().getTotalmoney()),
                                flowPayInfo.getDatas().getOrderno(),
                                mapOptional,
                                bcCallback);
                    } else {
                        mapOptional.put("pdcZFB", "1");
                        BCPay.getInstance(FlowPackageAct.this).reqAliPaymentAsync(
                                "车牌转让服务订单",
                                Integer.parseInt(flowPayInfo.getDatas().getTotalmoney()),
                                flowPayInfo.getDatas().getOrderno(),
                                mapOptional,
                                bcCallback);
                    }

                    break;
            }
        }
    };

    /**
     * Hides the progress dialog for every result. SUCCESS is passed to `handler` as `what` 1,
     * CANCEL and FAIL show notices here, and any other result string is ignored.
     */
    private BCCallback bcCallback = bcResult -> {
        hideDialog();

        BCPayResult bcPayResult = (BCPayResult) bcResult;

        switch (bcPayResult.getResult()) {
            case "SUCCESS":
                Message message = handler.obtainMessage(1, bcPayResult.getId());
                handler.sendMessage(message);
                break;
            case "CANCEL":
                NoticeUtil.showWarning("支付已取消");
                break;
            case "FAIL":
                NoticeUtil.showError(
                        "支付失败, 原因: " + bcPayResult.getErrCode()
                                + " # " + bcPayResult.getErrMsg() + " # "
                                + bcPayResult.getDetailInfo());
                break;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the BCPay state set up in `init`, including the WeChat registration.
        BCPay.clear();
        BCPay.detachWechat();
    }
}
