/*
 * Shows a grid of promotion packages fetched from the server, lets the user pick one, and pays for
 * it through BeeCloud with WeChat or Alipay. The loaded list, the order reply and the payment
 * results all come in as messages on the shared handler. Code 1003 fills the grid, code 10121
 * starts the SDK payment, and codes 1 and -103 end the flow. Tapping a grid item stores it in
 * flowPckInfo, and the buy button needs that selection before it offers a payment method.
 * postOrder reads the selection and coid, and payType remembers the chosen method so the order
 * reply makes the matching SDK call.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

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
import cn.teldarel.paodingche.bean.FlowPayInfo;
import cn.teldarel.paodingche.bean.FlowPckInfo;
import cn.teldarel.paodingche.support.DividerGridItemDecoration;
import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.ui.activitys.trade.adapter.FlowItemAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.utils.KeyboardUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FlowPackageAct extends BaseActivity {

    @BindView(R.id.tv_flow_days)
    TextView tvFlowDate;
    @BindView(R.id.ry_home_traffic_police)
    RecyclerView ryFlowList;
    @BindView(R.id.btn_buy_flow)
    FancyButton btnBuyFlow;

    /**
     * 1 means Alipay and 2 means WeChat, the same values sent as paytype in postOrder. It is set
     * just before each order, so the 10121 reply uses the same channel the user chose.
     */
    private int payType = 1;
    /**
     * Null until a grid item is tapped, and onClick checks this before it offers payment.
     */
    private FlowPckInfo flowPckInfo;
    /**
     * Owner id read from the launching intent and sent as coid with each order.
     */
    private String coid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_package;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("车牌推广");
        // Sets up WeChat payment here, so reqWXPaymentAsync can be used later in the handler.
        BCPay.initWechatPay(this, "WECHAT_APP_ID");
        KeyboardUtils.hide(this);
        coid = getIntent().getStringExtra("coid");
        // Shows three packages per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ryFlowList.setLayoutManager(gridLayoutManager);
        ryFlowList.addItemDecoration(new DividerGridItemDecoration(this));
        // The package list comes back to handler as message 1003.
        HttpUtil.getInstance().getFlowPck("personalout",handler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps coid if the activity is recreated, and onRestoreInstanceState puts it back.
        outState.putString("coid", coid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        coid = savedInstanceState.getString("coid");
    }

    /**
     * Turns a day-count string such as "7" into the date seven days from now, in the default
     * locale's medium style. A non-numeric string makes parseInt throw NumberFormatException.
     */
    private String getDate(String days) {
        int day = Integer.parseInt(days);
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return format.format(getNextDay(new Date(), day));
    }

    /**
     * Calendar.add carries over month and year boundaries. For example, adding 7 to day 28 of a
     * 30-day month gives day 5 of the next month, and a negative day moves backwards.
     */
    @SuppressLint("WrongConstant")
    public static Date getNextDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * Without a selected package only a warning is shown. Otherwise a two-item payment chooser
     * opens, and the picked item leads to postOrder.
     */
    @OnClick(R.id.btn_buy_flow)
    public void onClick() {
        if (flowPckInfo == null) {
            NoticeUtil.showWarning("请选择推广天数");
        } else {
            // Index 0 is the first item added below (WeChat), and any other index is the second
            // (Alipay).
            MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
                dialog.dismiss();
                if (index == 0) {
                    // WeChat is tried only when its app is installed and supports payment.
                    // Otherwise no order is sent and payType keeps its previous value.
                    if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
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
    }

    private void postOrder(int type) {
        // The progress dialog stays up until bcCallback or a failed order request calls hideDialog.
        showIndeterminateProgressDialog(false, "发起支付...", FlowPackageAct.this);
        RequestParams params = new RequestParams();
        params.put("coid", coid);
        // factmoney and totalmoney both get the package price as it stands.
        params.put("bagid", flowPckInfo.getSplevelid());
        params.put("factmoney", flowPckInfo.getSpprice());
        params.put("totalmoney", flowPckInfo.getSpprice());
        params.put("paytype", type);
        HttpUtil.getInstance().postBuyFlow(params,handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Package list loaded
                case 1003:
                    // The cast expects HttpUtil to send an ArrayList of FlowPckInfo with this
                    // code.
                    ArrayList<FlowPckInfo> flowPckInfos = (ArrayList<FlowPckInfo>) msg.obj;
                    FlowItemAdapter flowItemAdapter = new FlowItemAdapter(FlowPackageAct.this, flowPckInfos);
                    ryFlowList.setAdapter(flowItemAdapter);
                    flowItemAdapter.setOnItemListener((v, pos, info) -> {
                        // Highlights the tapped item, which becomes the package that postOrder
                        // will buy.
                        flowItemAdapter.setDefSelect(pos);
                        flowPckInfo = info;
                        tvFlowDate.setText(getDate(info.getDays()));
                        // The price is in hundredths, so "600" shows as 6 and "1990" as 19.9.
                        btnBuyFlow.setText("确认支付" + new BigDecimal(info.getSpprice()).movePointLeft(2).stripTrailingZeros().toPlainString() + "元");
                    });
                    break;
                // Order created, start the payment
                case 10121:
                    FlowPayInfo flowPayInfo = (FlowPayInfo) msg.obj;
                    // Extra key-value data sent to the payment SDK with the bill. The pdcWX or
                    // pdcZFB entry added below records which channel was used.
                    Map<String, String> mapOptional = new HashMap<String, String>();
                    mapOptional.put("pdcOrder", flowPayInfo.getDatas().getOrderno());
                    mapOptional.put("客户端", "安卓");
                    mapOptional.put("carnumber", "");
                    mapOptional.put("ishidename", "1");
                    mapOptional.put("channelid", "1");
                    mapOptional.put("findreason", "推广包");
                    mapOptional.put("fromdevice", Build.MODEL);
                    mapOptional.put("ordertype", "tradepersonalspread");
                    if (payType == 2) {
                        mapOptional.put("pdcWX", "2");
                        // The amount is the server's totalmoney parsed as an integer, in the same
                        // hundredths unit as the package price. The server's order number is used
                        // as the bill number.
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
                // Posted by bcCallback after a successful payment. The dialog can be closed only
                // through its button, which returns RESULT_OK to the caller and finishes this
                // screen.
                case 1:
                    hideDialog();
                    new MaterialDialog.Builder(FlowPackageAct.this)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.remind)
                            .content("支付成功")
                            .negativeText("返回")
                            .onNegative((dialog, which) -> {
                                setResult(RESULT_OK);
                                finish();
                                dialog.dismiss();
                            })
                            .show();
                    break;
                // A failed order request arrives here and closes the progress dialog opened in
                // postOrder.
                case -103:
                    hideDialog();
                    NoticeUtil.showError("支付失败，请重试");
                    break;
            }
        }
    };

    /**
     * Receives the SDK's payment outcome and closes the progress dialog first, whatever the
     * result. Success goes to the handler as message 1 with the payment id. Cancel and failure
     * only show a notice, so the user can press buy again.
     */
    private BCCallback bcCallback = bcResult -> {
        hideDialog();
        BCPayResult bcPayResult = (BCPayResult) bcResult;
        switch (bcPayResult.getResult()) {
            case BCPayResult.RESULT_SUCCESS:
                Message message = handler.obtainMessage(1, bcPayResult.getId());
                handler.sendMessage(message);
                break;
            case BCPayResult.RESULT_CANCEL:
                NoticeUtil.showWarning("支付已取消");
                break;
            case BCPayResult.RESULT_FAIL:
                NoticeUtil.showError("支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo());
                break;
        }
    };

    @Override
    protected void onDestroy() {
        // Releases BeeCloud's stored state and the WeChat link made in init when the screen is
        // destroyed.
        super.onDestroy();
        BCPay.clear();
        BCPay.detachWechat();
    }
}
