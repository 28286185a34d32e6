/*
 * Publishes a license-plate transfer listing that requires paying a deposit plus a service fee, or
 * edits the price and note of an existing listing. In publish mode, init requests fee data, which
 * reaches the handler as message 10000 and fills the fee views and totalmoney. Submit then
 * validates the plate, asks for WeChat or Alipay, and postOrder sends the order. The order reply,
 * message 10005, either starts a BCPay payment with the returned order number, whose callback
 * posts 1 or 200 back to the handler, or, in edit mode, shows a success dialog. The fields
 * fromType, payType, findPriceInfo and totalmoney carry state between these asynchronous steps.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.teldarel.carnum.bean.TradeDetailInfo;
import cn.teldarel.carnum.bean.TradeResultInfo;
import cn.teldarel.carnum.support.NoticeUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.model.FindPriceInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.carnum.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.carnum.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * A single screen serves both modes; fromType, read once in init, decides which views are shown
 * and which branch onClick, postOrder and the 10005 handler take.
 */
public class PublishTradeAct extends BaseActivity {
    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarPlace;
    @BindView(R.id.tv_choose_car_city)
    TextView tvChooseCarCity;
    @BindView(R.id.tv_choose_carshape)
    TextView tv_choose_carshape;
    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;
    @BindView(R.id.edit_trade_price)
    EditText editTradePrice;
    @BindView(R.id.edit_extra)
    EditText editExtra;
    @BindView(R.id.btn_find_submit)
    FancyButton btnFindSubmit;
    @BindView(R.id.tv_deposit_cash)
    TextView tvDepositCash;                     //保证金
    @BindView(R.id.tv_pre_cash)
    TextView tvPreCash;                         //原服务费用
    @BindView(R.id.tv_coupon_cash)
    TextView tvCouponCash;                      //优惠抵扣
    @BindView(R.id.tv_total_pay_cash)
    TextView tvTotalPayCash;                    //需要付款
    @BindView(R.id.tv_truth_cash)
    TextView tvTruthCash;                       //实际服务费用

    /**
     * Set in choosenPayType just before postOrder, and read later when the 10005 reply arrives to
     * choose the WeChat or Alipay request, so it must hold the user's choice until that reply is
     * handled.
     */
    private int payType = 1;                    // 1 表示支付宝 2 表示微信
    private String[] cityItems; // 城市
    /**
     * Null until message 10000 is handled; postOrder adds the deposit, coupon and total parameters
     * only when it is set.
     */
    private FindPriceInfo findPriceInfo;
    /**
     * Whole yuan to pay, as a string, empty until the fee data is shown. Submit refuses to
     * continue while it is empty, and the payment request multiplies it by 100 to get fen.
     */
    private String totalmoney = "";

    @BindView(R.id.ll_choose_cheType)
    LinearLayout llChooseCheType;
    @BindView(R.id.ll_pay_detail)
    LinearLayout ll_pay_detail;

    /**
     * Filled only in edit mode from the "info" intent extra; submit reads its caroutid as the
     * order id to update.
     */
    private TradeDetailInfo tradeCarInfo;
    private int fromType = 0;           //  0：发布订单   其他：修改订单
    /**
     * Created on the main thread, so every case runs there and may touch views. It receives fee
     * data and order replies from HttpUtil and payment outcomes posted by bcCallback.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {

                    // The server amounts are in fen and are shown in yuan with integer division.
                    // For example, grant[0]=10000, service[0]=5000 and service[1]=2000 give a
                    // deposit of 100元, an original fee of 50元, a discount of 20元, an actual fee of
                    // 30元 and a payment of 130元.
                    case 10000: // 价格信息
                    {
                        findPriceInfo = (FindPriceInfo) msg.obj;
                        // Integer division drops any fen remainder, so 10050 shows as 100元.
                        tvDepositCash.setText(String.valueOf(Integer.parseInt(
                                findPriceInfo.moveprice.tradepersonalgrant.get(0)) / 100) + "元");
                        // Service fee actually charged is the list fee at index 0 minus the
                        // discount at index 1, still in fen.
                        int serviceFee = Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(0))
                                - Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(1));
                        tvTruthCash.setText(serviceFee / 100 + "元");
                        // The original fee is drawn struck through so it reads as the pre-discount
                        // price next to the actual fee.
                        tvPreCash.getPaint()
                                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPreCash.getPaint()
                                .setAntiAlias(true);
                        tvPreCash.setText(String.valueOf(Integer.parseInt(
                                findPriceInfo.moveprice.tradepersonalservice.get(0)) / 100) + "元");
                        tvCouponCash.setText("优惠抵扣" + String.valueOf(Integer.parseInt(
                                findPriceInfo.moveprice.tradepersonalservice.get(1)) / 100) + "元");
                        // Each part is truncated to whole yuan before adding, so 3050 and 10050
                        // fen give 30 + 100 = 130, not 131.
                        int total = serviceFee / 100 + Integer.parseInt(
                                findPriceInfo.moveprice.tradepersonalgrant.get(0)) / 100;
                        // Assigned after findPriceInfo and after every parse has succeeded, so a
                        // non-empty totalmoney also means findPriceInfo is set.
                        totalmoney = String.valueOf(total);
                        tvTotalPayCash.setText("付款:" + total + "元");
                    }
                    break;

                    // Only dismisses the progress dialog, with no further feedback.
                    case 10006:
                        hideDialog();
                        break;

                    // Reply to postTradeOrder. In publish mode it starts payment for the returned
                    // order number; in edit mode the save is already done, so it only confirms.
                    case 10005:
                    {
                        TradeResultInfo findResultInfo = (TradeResultInfo) msg.obj;
                        if (fromType == 0) {
                            // The plate is rebuilt from the three fields without trimming the last
                            // part, matching the chepaihao sent in postOrder.
                            String str_car_num = tvChooseCarPlace.getText()
                                                                 .toString() + tvChooseCarCity
                                    .getText()
                                    .toString() + etCarLastNumber.getText()
                                                                 .toString();
                            // Extra key/value data handed to BCPay with the payment; pdcOrder
                            // repeats the server order number and ordertype marks this as a
                            // personal trade.
                            Map<String, String> mapOptional = new HashMap<>();
                            mapOptional.put("pdcOrder", findResultInfo.datas.orderno);
                            mapOptional.put("客户端", "安卓");
                            mapOptional.put("carnumber", str_car_num);
                            mapOptional.put("ishidename", "1");
                            mapOptional.put("channelid", "1");
                            mapOptional.put("findreason", editExtra.getText()
                                                                   .toString()
                                                                   .trim());
                            mapOptional.put("fromdevice", Build.MODEL);
                            mapOptional.put("ordertype", "tradepersonal");
                            // payType 2 was set only after the WeChat install and support checks
                            // passed in choosenPayType.
                            if (payType == 2) {
                                mapOptional.put("pdcWX", "2");
                                // The amount is converted from whole yuan back to fen, so
                                // totalmoney "130" requests 13000.
                                BCPay.getInstance(PublishTradeAct.this)
                                     .reqWXPaymentAsync(
                                             "车牌转让服务订单",
                                             Integer.parseInt(
                                                     totalmoney) * 100, // 订单总金额, 单位为分
                                             findResultInfo.datas.orderno,
                                             mapOptional,
                                             bcCallback);

                            } else {
                                // Any payType other than 2, including the default 1, pays through
                                // Alipay.
                                mapOptional.put("pdcZFB", "1");
                                BCPay.getInstance(PublishTradeAct.this)
                                     .reqAliPaymentAsync(
                                             "车牌转让服务订单",
                                             Integer.parseInt(
                                                     totalmoney) * 100, // 订单总金额, 单位为分
                                             findResultInfo.datas.orderno,
                                             mapOptional,
                                             bcCallback);
                            }
                        } else {
                            // In edit mode no payment is made; the dialog cannot be dismissed
                            // except through its button, which ends the screen.
                            hideDialog();
                            new MaterialDialog.Builder(
                                    PublishTradeAct.this).cancelable(
                                    false)
                                                         .canceledOnTouchOutside(
                                                                 false)
                                                         .title(
                                                                 R.string.remind)
                                                         .content("修改成功")
                                                         .negativeText("返回")
                                                         .onNegative((dialog, which) -> {
                                                             // Reports RESULT_OK to the launching activity before
                                                             // finishing.
                                                             setResult(RESULT_OK);
                                                             finish();
                                                             dialog.dismiss();
                                                         })
                                                         .show();
                        }
                        break;
                    }
                    // Posted by bcCallback when the user cancels payment; the screen stays open so
                    // the user can try again.
                    case 200:
                        Toast.makeText(PublishTradeAct.this, "支付已取消", Toast.LENGTH_SHORT)
                             .show();
                        break;

                    // Posted by bcCallback on successful payment; the non-cancelable dialog forces
                    // the user to leave through "返回", which returns RESULT_OK.
                    case 1:
                    {
                        hideDialog();
                        new MaterialDialog.Builder(
                                PublishTradeAct.this).cancelable(
                                false)
                                                     .canceledOnTouchOutside(
                                                             false)
                                                     .title(R.string.remind)
                                                     .content("支付成功")
                                                     .onPositive((dialog, which) -> {
                                                     })
                                                     .negativeText("返回")
                                                     .onNegative((dialog, which) -> {
                                                         setResult(RESULT_OK);
                                                         finish();
                                                         dialog.dismiss();
                                                     })
                                                     .show();

                    }
                    break;
                }
            } catch (Exception localException) {
                // Any exception in the cases above, such as a NumberFormatException on a fee
                // string, a missing list index or a null order field, ends up here; hiding the
                // dialog keeps a progress spinner from staying on screen.
                hideDialog();
                NoticeUtil.showError("操作失败, 请稍后重试");
            }
        }
    };

    /**
     * Receives the BCPay outcome for the payment started in case 10005 and turns it into handler
     * messages, so the dialogs and toasts are built on the main thread.
     */
    private BCCallback bcCallback = bcResult -> {
        // Closes the "发起支付..." progress dialog opened in postOrder, whatever the outcome.
        hideDialog();
        BCPayResult bcPayResult = (BCPayResult) bcResult;
        switch (bcPayResult.getResult()) {
            case "SUCCESS":
                android.os.Message message = handler.obtainMessage(
                        1,
                        bcPayResult.getId());
                handler.sendMessage(message);
                break;
            case "CANCEL":
                android.os.Message message1 = handler.obtainMessage(
                        200,
                        bcPayResult.getId());
                handler.sendMessage(message1);
                break;
            case "FAIL":
                // A failure is shown directly on the UI thread instead of through the handler,
                // with the reason text from BCPay appended.
                runOnUiThread(() -> NoticeUtil.showError(
                        "支付失败, 原因: " + bcPayResult.getDetailInfo()));
                break;
            // UNKNOWN and INVALID results post no message and show nothing beyond the dismissed
            // dialog.
            case "UNKNOWN":
                break;
            case "INVALID":
                break;
        }
    };

    @OnClick({R.id.btn_find_submit, R.id.tv_choose_car_place, R.id.tv_choose_car_city,
              R.id.tv_choose_carshape, R.id.tv_despoit, R.id.tv_regist_deal, R.id.tv_check_value, R.id.tv_check_test, R.id.tv_service_fee,}
    )
    public void onClick(View view) {
        // The full plate is the province, the city letter and the typed remainder; only the typed
        // part is trimmed.
        String carTmp = tvChooseCarPlace.getText()
                                        .toString() + tvChooseCarCity.getText()
                                                                     .toString() + etCarLastNumber.getText()
                                                                                                  .toString()
                                                                                                  .trim();
        // Constants.car_numer_pa is matched on every click, but the result is checked only by the
        // plate test and plate value actions.
        Matcher matcher_tel = Constants.car_numer_pa.matcher(carTmp);
        Boolean b_tel = matcher_tel.matches();
        switch (view.getId()) {
            // Request code 110 is the one onActivityResult checks before reading the chosen
            // province.
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(this, SelectCarPlaceAct.class);
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_car_city:
                // Shows cityItems in a grid inside a custom dialog; tapping a cell writes that
                // entry into the city field and closes the dialog.
                MaterialDialog cityDialog = new MaterialDialog.Builder(this).title(
                        R.string.dialog_move_city)
                                                                            .customView(
                                                                                    R.layout.dialog_cusview,
                                                                                    true)
                                                                            .build();
                GridView gvCity = (GridView) cityDialog.getCustomView()
                                                       .findViewById(
                                                               R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(
                        this,
                        cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);    //设置默认色
                gvCity.setOnItemClickListener(
                        (parent, view1, position, id) -> {
                            tvChooseCarCity.setText(
                                    cityItems[position]);
                            cityDialog.dismiss();
                        });
                cityDialog.show();
                break;
            case R.id.tv_choose_carshape:
                // The index passed to this callback follows the order of the add calls below, so
                // index 0 to 3 must stay aligned with the four named plate types, and anything
                // higher falls through to motorcycle.
                MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter(
                        (dialog, index, item) -> {
                            dialog.dismiss();
                            if (index == 0) {
                                setCarColor("蓝牌车");
                            } else if (index == 1) {
                                setCarColor("黄牌车");
                            } else if (index == 2) {
                                setCarColor("黑牌车");
                            } else if (index == 3) {
                                setCarColor("绿牌车");
                            } else {
                                setCarColor("摩托车");
                            }
                        });
                // Adding, removing or reordering these items shifts the indexes the callback above
                // relies on.
                carTypeAdater.add(
                        new MaterialSimpleListItem.Builder(this).content(
                                "蓝牌车")
                                                                .backgroundColor(
                                                                        -0x1)
                                                                .build());
                carTypeAdater.add(
                        new MaterialSimpleListItem.Builder(this).content(
                                "黄牌车")
                                                                .backgroundColor(
                                                                        -0x1)
                                                                .build());
                carTypeAdater.add(
                        new MaterialSimpleListItem.Builder(this).content(
                                "黑牌车")
                                                                .backgroundColor(
                                                                        -0x1)
                                                                .build());
                carTypeAdater.add(
                        new MaterialSimpleListItem.Builder(this).content(
                                "绿牌车")
                                                                .backgroundColor(
                                                                        -0x1)
                                                                .build());
                carTypeAdater.add(
                        new MaterialSimpleListItem.Builder(this).content(
                                "摩托车")
                                                                .backgroundColor(
                                                                        -0x1)
                                                                .build());
                new MaterialDialog.Builder(this).title(
                        R.string.dialog_choose_card_color)
                                                .adapter(carTypeAdater,
                                                         null)
                                                .show();
                break;
            // Both lookup actions require the combined plate to match the plate pattern and pass
            // the untrimmed prefix plus the trimmed number to the next screen.
            case R.id.tv_check_test:
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确车牌号");
                    return;
                }
                TestCarNumAct.launch(this, 1, carTmp);
                break;
            case R.id.tv_check_value:
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确车牌号");
                    return;
                }
                ValueOfCarNumAct.launch(this, 1, carTmp);
                break;
            // The three info links open a fixed page in BrowserActivity, using an AdBean only as a
            // carrier for the title and address.
            case R.id.tv_service_fee:
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("服务费");
                adInfo.setClickurl("http://www.plateshop.example/privace_trade_person_service.html");
                BrowserActivity.launch(this, adInfo);
                break;
            case R.id.tv_regist_deal:
                AdInfo.AdlistBean.AdBean adInfo1 = new AdInfo.AdlistBean.AdBean();
                adInfo1.setAdname("用户转让协议");
                adInfo1.setClickurl("http://www.plateshop.example/privace_trade_person.html");
                BrowserActivity.launch(this, adInfo1);
                break;
            case R.id.tv_despoit:
                AdInfo.AdlistBean.AdBean adInfo2 = new AdInfo.AdlistBean.AdBean();
                adInfo2.setAdname("诚意保证金");
                adInfo2.setClickurl("http://www.plateshop.example/privace_trade_person_grant.html");
                BrowserActivity.launch(this, adInfo2);
                break;
            // Only publish mode validates input; edit mode saves straight away because the plate
            // fields are locked in init.
            case R.id.btn_find_submit:
                // Checks run in order and stop at the first failure: empty number, forbidden
                // letters, length by plate type, empty price, then fee data not yet loaded.
                if (fromType == 0) {
                    if (etCarLastNumber.getText()
                                       .toString()
                                       .trim()
                                       .length() == 0) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }

                    if (etCarLastNumber.getText()
                                       .toString()
                                       .trim()
                                       .contains("O") || etCarLastNumber.getText()
                                                                        .toString()
                                                                        .trim()
                                                                        .contains(
                                                                                "I")) {
                        NoticeUtil.showWarning(
                                "我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                        return;
                    }

                    // Green plates need at least 6 characters after the city letter and all other
                    // types at least 5. The length here is of the untrimmed text, so "12345" with
                    // 绿牌车 is rejected, while "12345" with 蓝牌车 passes.
                    if ("绿牌车".equals(
                            tv_choose_carshape.getText()
                                              .toString()
                                              .trim())
                            && etCarLastNumber.getText()
                                              .toString()
                                              .length() < 6) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }

                    if (!"绿牌车".equals(
                            tv_choose_carshape.getText()
                                              .toString()
                                              .trim())
                            && etCarLastNumber.getText()
                                              .toString()
                                              .length() < 5) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }
                    if (TextUtils.isEmpty(editTradePrice.getText()
                                                        .toString()
                                                        .trim())) {
                        NoticeUtil.showWarning("请输入转让价格");
                        return;
                    }
                    // This blocks payment until message 10000 has been handled, which also ensures
                    // postOrder has findPriceInfo to send.
                    if (TextUtils.isEmpty(totalmoney)) {
                        NoticeUtil.showWarning("价格信息加载中, 请稍后再试");
                        return;
                    }
                    choosenPayType();
                } else {
                    // In edit mode the existing order id takes the place of "0", and the type
                    // value is not sent because paytype is only added in the publish branch of
                    // postOrder.
                    postOrder(1, tradeCarInfo.getDatas()
                                             .getCaroutid());
                }
                break;
        }
    }

    /**
     * Lets the user choose the payment channel; the choice sets payType and immediately posts the
     * order, so payment starts only after the server returns an order number.
     */
    private void choosenPayType() {
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(
                (dialog, index, item) -> {
                    dialog.dismiss();
                    if (index == 0) {
                        // WeChat is used only if the app is installed and its version supports
                        // payment; otherwise a warning is shown and no order is posted.
                        if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                            payType = 2;
                            postOrder(2, "0");
                        } else {
                            NoticeUtil.showWarning("您尚未安装微信或者安装的微信版本不支持");
                        }
                    } else {
                        payType = 1;
                        postOrder(1, "0");
                    }
                });
        adapter.add(new MaterialSimpleListItem.Builder(this).content("微信支付")
                                                            .icon(R.mipmap.wechat)
                                                            .backgroundColor(
                                                                    -0x1)
                                                            .build());
        adapter.add(
                new MaterialSimpleListItem.Builder(this).content("支付宝支付")
                                                        .icon(R.mipmap.alipay)
                                                        .backgroundColor(
                                                                -0x1)
                                                        .build());
        new MaterialDialog.Builder(this).title(R.string.dialog_choose_pay_type)
                                        .adapter(adapter, null)
                                        .show();
    }

    /**
     * Builds and sends the trade order. The reply arrives in the handler as message 10005, or as
     * another code that the handler handles.
     */
    private void postOrder(int type, String id) {
        String str_car_num = tvChooseCarPlace.getText()
                                             .toString() + tvChooseCarCity.getText()
                                                                          .toString() + etCarLastNumber.getText()
                                                                                                       .toString();
        RequestParams params = new RequestParams();
        // The id is "0" when a new order is published and the existing caroutid when one is
        // edited.
        params.put("coid", id);
        params.put("chepaihao", str_car_num);
        // chepaitype is always sent as "02", whatever plate type the user picked.
        params.put("chepaitype", "02");
        // An empty price is sent as "0"; in publish mode submit has already rejected an empty
        // price, so this only matters when editing.
        if (!TextUtils.isEmpty(editTradePrice.getText()
                                             .toString()
                                             .trim())) {
            params.put("outprice", editTradePrice.getText()
                                                 .toString()
                                                 .trim());
        } else {
            params.put("outprice", "0");
        }
        params.put("desc", editExtra.getText()
                                    .toString()
                                    .trim());

        // Only publish mode sends the fee fields, as raw fen strings, along with the total in
        // whole yuan.
        if (fromType == 0) {
            showIndeterminateProgressDialog(false, "发起支付...", this);
            if (findPriceInfo != null) {
                params.put("deposit", findPriceInfo.moveprice.tradepersonalgrant.get(0));
                params.put("coupon", findPriceInfo.moveprice.tradepersonalservice.get(1));
                params.put("factmoney", findPriceInfo.moveprice.tradepersonalservice.get(0));
                // The same formula as message 10000, so the totalmoney parameter equals the amount
                // later charged divided by 100.
                int serviceFee = Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(0))
                        - Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(1));
                int total = serviceFee / 100 + Integer.parseInt(
                        findPriceInfo.moveprice.tradepersonalgrant.get(
                                0)) / 100;
                params.put("totalmoney", "" + total);
                params.put("paytype", type);
            }
        } else {
            // Edit mode sends only the listing fields, without fee or pay-type data.
            showIndeterminateProgressDialog(false, "保存中...", this);
        }
        HttpUtil.getInstance()
                .postTradeOrder(params, handler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_trade;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        // WeChat payment is registered here and detached in onDestroy.
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        KeyboardUtils.hide(this);
        // A missing extra means publish mode.
        fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == 0) {
            setTitle(R.string.title_publish_trade);
            // cityItems is loaded only in publish mode; in edit mode the city field is made
            // non-clickable below.
            cityItems = getResources().getStringArray(R.array.p_str);
            // Its reply, message 10000, fills the fee views and totalmoney.
            HttpUtil.getInstance()
                    .DoGetFindPrice(handler);
            // Forces the typed number to uppercase so the O/I check and the plate pattern see
            // capital letters.
            etCarLastNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString()
                         .trim()
                         .length() > 0) {
                        // The listener is removed before setText because setText fires
                        // afterTextChanged again, which would otherwise repeat without end.
                        etCarLastNumber.removeTextChangedListener(this);
                        // Uppercasing keeps the length the same, so the saved cursor position is
                        // still valid after setText.
                        int index = etCarLastNumber.getSelectionStart();//获取光标位置
                        etCarLastNumber.setText(s.toString()
                                                 .toUpperCase());
                        etCarLastNumber.setSelection(index);//光标所在位置
                        etCarLastNumber.addTextChangedListener(this);
                    }
                }
            });
            btnFindSubmit.setText("确认并支付");
        } else {
            setTitle(R.string.edit_title_publish_trade);
            // Edit mode expects a TradeDetailInfo in the "info" extra and splits its nickname into
            // the plate fields.
            tradeCarInfo = (TradeDetailInfo) getIntent().getSerializableExtra("info");
            String carNum = tradeCarInfo.getDatas()
                                        .getCarinfo()
                                        .getNickname();
            tvChooseCarPlace.setClickable(false);
            tvChooseCarCity.setClickable(false);
            etCarLastNumber.setEnabled(false);
            tv_choose_carshape.setClickable(false);
            // The first character is the province, the second the city letter, and the rest the
            // number, so "京A12345" becomes 京, A and 12345; a nickname shorter than two characters
            // would throw here.
            tvChooseCarPlace.setText(carNum.substring(0, 1));
            tvChooseCarCity.setText(carNum.substring(1, 2));
            // The plate type selector and fee details are hidden because an edit neither
            // re-validates the plate nor pays again.
            llChooseCheType.setVisibility(View.GONE);
            etCarLastNumber.setText(carNum.substring(2, carNum.length()));
            editTradePrice.setText(tradeCarInfo.getDatas()
                                               .getOutprice());
            editExtra.setText(tradeCarInfo.getDatas()
                                          .getDesc());
            ll_pay_detail.setVisibility(View.GONE);
            btnFindSubmit.setText("确认修改");
        }
    }

    /**
     * Sets both the label and its color; any string not matching the first four types is shown as
     * 摩托车.
     */
    private void setCarColor(String color) {
        if ("蓝牌车".equals(color)) {
            tv_choose_carshape.setText("蓝牌车");
            tv_choose_carshape.setTextColor(Color.BLUE);
        } else if ("黄牌车".equals(color)) {
            tv_choose_carshape.setText("黄牌车");
            tv_choose_carshape.setTextColor(Color.parseColor("#FFB14F"));
        } else if ("黑牌车".equals(color)) {
            tv_choose_carshape.setText("黑牌车");
            tv_choose_carshape.setTextColor(Color.parseColor("#000000"));
        } else if ("绿牌车".equals(color)) {
            tv_choose_carshape.setText("绿牌车");
            tv_choose_carshape.setTextColor(Color.parseColor("#01ED99"));
        } else {
            tv_choose_carshape.setText("摩托车");
            tv_choose_carshape.setTextColor(Color.parseColor("#FFB14F"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the province picker (request 110) is used; its "short"
        // extra becomes the province field.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                String place = data.getStringExtra("short");
                tvChooseCarPlace.setText(place);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases BCPay state and the WeChat registration made in init.
        super.onDestroy();
        BCPay.clear();
        BCPay.detachWechat();
    }
}
