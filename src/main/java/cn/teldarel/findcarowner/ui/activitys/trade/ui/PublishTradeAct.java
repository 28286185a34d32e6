/*
 * Runs the screen for publishing a plate-transfer listing, or for editing one when the "fromType"
 * extra is non-zero. In add mode it loads the price list and shows the fee breakdown. It then
 * checks the plate and price, asks for a payment method and posts the order. The server's reply
 * starts a BCPay WeChat or Alipay payment. In edit mode it fills the form from the passed
 * TradeDetailInfo, locks the plate fields and posts the order under the listing's id with no
 * payment step. One Handler receives both the HTTP results (10000, 10005, 10006) and the payment
 * outcomes (1, 200). Fields set by earlier messages, such as findPriceInfo and totalmoney, are
 * read by later ones, so the messages must arrive in that order.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.teldarel.findcarowner.bean.TradeDetailInfo;
import cn.teldarel.findcarowner.bean.TradeResultInfo;
import cn.teldarel.findcarowner.support.NoticeUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.FindPriceInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.findcarowner.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布转让车辆
 */

public class PublishTradeAct extends BaseActivity {

    /**
     * Holds the fee breakdown; hidden in edit mode because no payment is taken there.
     */
    @BindView(R.id.ll_pay_detail) LinearLayout ll_pay_detail;
    @BindView(R.id.tv_total_pay_cash) TextView tvTotalPayCash;
    /**
     * Its label depends on the mode: "确认并支付" when adding, "确认修改" when editing; onClick branches on
     * fromType the same way.
     */
    @BindView(R.id.btn_find_submit) FancyButton btnFindSubmit;
    /**
     * Holds the plate characters after the province and city letter. In add mode a watcher
     * upper-cases it; in edit mode it is disabled.
     */
    @BindView(R.id.et_car_last_number) EditText etCarLastNumber;
    @BindView(R.id.tv_choose_car_place) TextView tvChooseCarPlace;
    @BindView(R.id.tv_choose_car_city) TextView tvChooseCarCity;
    /**
     * Row for choosing the plate colour, removed from the layout in edit mode. The colour only
     * affects the minimum plate length checked before submitting.
     */
    @BindView(R.id.ll_choose_cheType) LinearLayout llChooseCheType;
    @BindView(R.id.tv_choose_carshape) TextView tv_choose_carshape;
    //车牌价格
    @BindView(R.id.tv_deposit_cash) TextView tvDepositCash;
    @BindView(R.id.tv_truth_cash) TextView tvTruthCash;
    @BindView(R.id.tv_pre_cash) TextView tvPreCash;
    @BindView(R.id.tv_coupon_cash) TextView tvCouponCash;

    @BindView(R.id.edit_extra) EditText editExtra;
    //出让价格
    @BindView(R.id.edit_trade_price) EditText editTradePrice;

    /**
     * Set by handler message 10000. It stays null until the price list arrives, and postOrder then
     * omits every price field.
     */
    private FindPriceInfo findPriceInfo;
    /**
     * Payment method read when message 10005 arrives: 2 means WeChat, anything else goes down the
     * Alipay branch. choosenPayType sets it before posting the order.
     */
    private int payType = 1;
    /**
     * Total to pay in yuan as a decimal string, set by message 10000. Message 10005 parses it, so
     * an empty value there throws and ends in the handler's catch.
     */
    private String totalmoney = "";

    /**
     * Province-letter list for the city picker, loaded only in add mode.
     */
    private String[] cityItems;

    /**
     * Any value other than 0 is treated as edit mode throughout the class.
     */
    private int fromType = 0;//默认添加发布 1为修改
    /**
     * Only set in edit mode. It supplies the caroutid that postOrder sends as "coid".
     */
    private TradeDetailInfo tradeCarInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_trade;
    }

    /**
     * Sets up the screen from the intent. Add mode fetches prices asynchronously, and the result
     * arrives as message 10000. Edit mode splits the stored plate string into its three input
     * fields and locks them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        // Registers WeChat payment support with BCPay; onDestroy detaches it again.
        BCPay.initWechatPay(PublishTradeAct.this, "YOUR_WECHAT_APP_ID");
        KeyboardUtils.hide(this);
        fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == 0) {//添加
            this.setTitle(R.string.title_publish_trade);
            cityItems = getResources().getStringArray(R.array.p_str);
            // The response comes back through handler as message 10000, which fills the fee labels
            // and totalmoney.
            HttpUtil.getInstance().DoGetFindPrice(handler);
            // Upper-cases the plate text as it is typed, so the later check for "O" and "I" only
            // needs the capital letters.
            etCarLastNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().trim().length() > 0) {
                        // The listener is removed before setText because setText would otherwise
                        // call afterTextChanged again and recurse forever. It is re-added
                        // afterwards.
                        etCarLastNumber.removeTextChangedListener(this);
                        // The cursor position is saved before setText and restored after it,
                        // because setText moves the cursor. Upper-casing plate letters and digits
                        // keeps the length, so the saved index is still valid.
                        int index = etCarLastNumber.getSelectionStart();
                        etCarLastNumber.setText(s.toString().toUpperCase());
                        etCarLastNumber.setSelection(index);
                        etCarLastNumber.addTextChangedListener(this);
                    }
                }
            });
            btnFindSubmit.setText("确认并支付");
        } else {//修改
            this.setTitle(R.string.edit_title_publish_trade);
            // The nickname is split as: first character is the province, second is the city
            // letter, the rest is the number. For example "粤B12345" gives "粤", "B" and "12345". A
            // string shorter than two characters makes substring throw.
            tradeCarInfo = (TradeDetailInfo) getIntent().getSerializableExtra("info");
            String carNum = tradeCarInfo.getDatas().getCarinfo().getNickname();
            tvChooseCarPlace.setClickable(false);
            tvChooseCarCity.setClickable(false);
            etCarLastNumber.setEnabled(false);
            tv_choose_carshape.setClickable(false);
            tvChooseCarPlace.setText(carNum.substring(0, 1));
            tvChooseCarCity.setText(carNum.substring(1, 2));
            llChooseCheType.setVisibility(View.GONE);
            etCarLastNumber.setText(carNum.substring(2, carNum.length()));
            editTradePrice.setText(tradeCarInfo.getDatas().getOutprice());
            editExtra.setText(tradeCarInfo.getDatas().getDesc());
            // The fee section is hidden, and postOrder skips all price fields in edit mode.
            ll_pay_detail.setVisibility(View.GONE);
            btnFindSubmit.setText("确认修改");
        }

    }

    /**
     * Handles every button and link on the screen. The plate string and its regex match are
     * computed on each click, but only the value-check and test-check actions use the match
     * result.
     */
    @OnClick({ R.id.btn_find_submit, R.id.tv_choose_car_place, R.id.tv_choose_car_city, R.id.tv_choose_carshape,
        R.id.tv_check_value, R.id.tv_check_test, R.id.tv_service_fee, R.id.tv_despoit, R.id.tv_regist_deal })
    public void onClick(View v) {
        String carTmp =
            tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString().trim();
        java.util.regex.Matcher matcher_tel = Constants.car_numer_pa.matcher(carTmp);
        Boolean b_tel = matcher_tel.matches();
        switch (v.getId()) {
            case R.id.btn_find_submit:
                // Checks run in order, and the first failure shows a warning and returns: empty
                // plate, plate containing O or I, a green plate shorter than 6 characters, any
                // other plate shorter than 5, then an empty price. The length checks count the
                // untrimmed text. Edit mode skips all checks and posts straight away with pay type
                // 1 and the listing's id.
                if (fromType == 0) {
                    if (etCarLastNumber.getText().toString().trim().length() == 0) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    } else if (etCarLastNumber.getText().toString().trim().contains("O")
                        || etCarLastNumber.getText().toString().trim().contains("I")) {
                        NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                        return;
                    } else if ("绿牌车".equals(tv_choose_carshape.getText().toString().trim())
                        && etCarLastNumber.getText().toString().length() < 6) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    } else if (!"绿牌车".equals(tv_choose_carshape.getText().toString().trim())
                        && etCarLastNumber.getText().toString().length() < 5) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    } else if (TextUtils.isEmpty(editTradePrice.getText().toString().trim())) {
                        NoticeUtil.showWarning("请输入转让价格");
                        return;
                    }

                    // Only opens the payment-method dialog; the order is posted from the dialog's
                    // callback.
                    choosenPayType();
                } else {
                    //修改状态
                    postOrder(1, tradeCarInfo.getDatas().getCaroutid());
                }
                break;
            case R.id.tv_check_value:
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确车牌号");
                } else {
                    ValueOfCarNumAct.launch(PublishTradeAct.this, 1, carTmp);
                }
                break;
            case R.id.tv_check_test:
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确车牌号");
                } else {
                    TestCarNumAct.launch(PublishTradeAct.this, 1, carTmp);
                }
                break;
            case R.id.tv_choose_car_city:
                // Builds a grid dialog of province letters. Tapping one writes it into the city
                // field and closes the dialog.
                MaterialDialog cityDialog =
                    new MaterialDialog.Builder(this).title(R.string.dialog_move_city).customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gv_city = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter myAdapter = new PlaceShortAdapter(PublishTradeAct.this, cityItems);
                gv_city.setAdapter(myAdapter);
                gv_city.setSelector(android.R.color.transparent);
                gv_city.setOnItemClickListener((parent, itemView, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_choose_car_place:
                Intent intent_place = new Intent(PublishTradeAct.this, SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult, which copies the picked
                // province into tvChooseCarPlace.
                startActivityForResult(intent_place, 110);
                break;

            case R.id.tv_choose_carshape:
                // The list position maps to the colour names in the order they are added below, 0
                // to 3. Any other index, which here can only be 4, becomes the motorcycle entry.
                MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter((dialog, index, item) -> {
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
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this).content("蓝牌车").backgroundColor(Color.WHITE).build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this).content("黄牌车").backgroundColor(Color.WHITE).build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this).content("黑牌车").backgroundColor(Color.WHITE).build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this).content("绿牌车").backgroundColor(Color.WHITE).build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this).content("摩托车").backgroundColor(Color.WHITE).build());
                new MaterialDialog.Builder(this).title(R.string.dialog_choose_card_color).adapter(carTypeAdater, null).show();
                break;
            case R.id.tv_service_fee:
                AdInfo.AdlistBean.AdBean adInfo2 = new AdInfo.AdlistBean.AdBean();
                adInfo2.setAdname("服务费");
                adInfo2.setClickurl("http://www.carplate.example/privace_trade_person_service.html");
                BrowserActivity.launch(PublishTradeAct.this, adInfo2);
                break;
            case R.id.tv_despoit:
                AdInfo.AdlistBean.AdBean adInfo1 = new AdInfo.AdlistBean.AdBean();
                adInfo1.setAdname("诚意保证金");
                adInfo1.setClickurl("http://www.carplate.example/privace_trade_person_grant.html");
                BrowserActivity.launch(PublishTradeAct.this, adInfo1);
                break;
            case R.id.tv_regist_deal:
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("用户转让协议");
                adInfo.setClickurl("http://www.carplate.example/privace_trade_person.html");
                BrowserActivity.launch(PublishTradeAct.this, adInfo);
                break;
        }
    }

    /**
     * 选择支付方式
     */
    private void choosenPayType() {
        // Position 0 is WeChat and any other position is Alipay. payType is set before postOrder
        // so that message 10005 picks the matching payment call. If WeChat is missing or
        // unsupported, only a warning is shown and no order is posted.
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();
            if (index == 0) {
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
        adapter.add(new MaterialSimpleListItem.Builder(this).content("微信支付").icon(R.mipmap.wechat).backgroundColor(Color.WHITE).build());
        adapter.add(new MaterialSimpleListItem.Builder(this).content("支付宝支付").icon(R.mipmap.alipay).backgroundColor(Color.WHITE).build());
        new MaterialDialog.Builder(this).title(R.string.dialog_choose_pay_type).adapter(adapter, null).show();
    }

    /**
     * 发布车辆转让信息
     * 提交并支付订单内容
     *
     * @param i 支付方式
     */
    private void postOrder(final int i, String id) {
        // Builds the order request. "coid" is "0" for a new listing or the existing id when
        // editing, and an empty transfer price is sent as "0". Price and payment fields are added
        // only in add mode, and only after the price list has loaded. The reply arrives at handler
        // as 10005 on success or 10006 on failure.
        String str_car_num =
            tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();//车牌号的处理
        RequestParams params = new RequestParams();
        params.put("coid", id);
        params.put("chepaihao", str_car_num);
        params.put("chepaitype", "02");
        if (!TextUtils.isEmpty(editTradePrice.getText().toString().trim())) {
            params.put("outprice", editTradePrice.getText().toString().trim());
        } else {
            params.put("outprice", "0");
        }

        params.put("desc", editExtra.getText().toString().trim());

        // The progress dialog opened here stays up until hideDialog runs. That happens in the
        // BCPay callback, in message 10005 for edits, in 10006, or in the handler's catch.
        if (fromType == 0) {
            showIndeterminateProgressDialog(false, "发起支付...", PublishTradeAct.this);

            if (findPriceInfo != null) {
                params.put("deposit", findPriceInfo.moveprice.tradepersonalgrant.get(0));
                params.put("coupon", findPriceInfo.moveprice.tradepersonalservice.get(1));
                params.put("factmoney", findPriceInfo.moveprice.tradepersonalservice.get(0));
                // The amounts from the price list are divided by 100 to give yuan, as the labels
                // show. Integer division drops any remainder. For example, service ["5000",
                // "2000"] and grant ["10000"] give paymoney 3000, so totalMoney is 30 + 100 = 130.
                int paymoney =
                    Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(0)) - Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(1));

                int totalMoney =
                    paymoney / 100 + Integer.parseInt(findPriceInfo.moveprice.tradepersonalgrant.get(0)) / 100;
                params.put("totalmoney", "" + totalMoney);
                params.put("paytype", i);
            }
        } else {
            showIndeterminateProgressDialog(false, "保存中...", PublishTradeAct.this);
        }
        HttpUtil.getInstance().postTradeOrder(params, handler);
    }

    /**
     * 选中车牌类型
     */
    private void setCarColor(String text) {
        // Sets both the label and its colour. Any text not matched by the four colour names falls
        // through to the motorcycle label.
        if ("蓝牌车".equals(text)) {
            tv_choose_carshape.setText("蓝牌车");
            tv_choose_carshape.setTextColor(Color.BLUE);
        } else if ("黄牌车".equals(text)) {
            tv_choose_carshape.setText("黄牌车");
            tv_choose_carshape.setTextColor(Color.parseColor("#FFB14F"));
        } else if ("黑牌车".equals(text)) {
            tv_choose_carshape.setText("黑牌车");
            tv_choose_carshape.setTextColor(Color.parseColor("#000000"));
        } else if ("绿牌车".equals(text)) {
            tv_choose_carshape.setText("绿牌车");
            tv_choose_carshape.setTextColor(Color.parseColor("#01ED99"));
        } else {
            tv_choose_carshape.setText("摩托车");
            tv_choose_carshape.setTextColor(Color.parseColor("#FFB14F"));
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there. Any exception
     * while handling a message, such as a parse failure on a price string, hides the progress
     * dialog and shows a generic error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 200:
                        Toast.makeText(PublishTradeAct.this, "支付已取消", Toast.LENGTH_SHORT).show();
                        break;
                    // Payment succeeded, sent by bcCallback. The dialog cannot be cancelled, so it
                    // stays until "返回" is tapped, which returns RESULT_OK and closes the screen.
                    case 1:
                        hideDialog();
                        new MaterialDialog.Builder(PublishTradeAct.this).cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.remind)
                            .content("支付成功")
                            .onPositive((dialog, which) -> {
                            })
                            .negativeText("返回")
                            .onNegative((dialog, which) -> {
                                setResult(RESULT_OK);
                                finish();
                                dialog.dismiss();
                            }).show();
                        break;
                    //提交成功
                    case 10005:
                        // The order was saved. In add mode the order number starts the payment,
                        // and the progress dialog stays until bcCallback hides it. In edit mode a
                        // confirmation dialog is shown.
                        TradeResultInfo findResultInfo = (TradeResultInfo) msg.obj;
                        if (fromType == 0) {
                            String str_car_num =
                                tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();//车牌号的处理
                            Map<String, String> mapOptional = new HashMap<String, String>();
                            mapOptional.put("pdcOrder", findResultInfo.datas.orderno);//自定义为订单号
                            mapOptional.put("客户端", "安卓");
                            mapOptional.put("carnumber", str_car_num);//车牌号
                            mapOptional.put("ishidename", "1");//是否匿名
                            mapOptional.put("channelid", "1");
                            mapOptional.put("findreason", editExtra.getText().toString().trim());//备注
                            mapOptional.put("fromdevice", Build.MODEL);
                            mapOptional.put("ordertype", "tradepersonal");
                            //调用微信支付.
                            if (payType == 2) {
                                mapOptional.put("pdcWX", "2");//是否微信，1 支付宝 2 微信
                                // totalmoney is in yuan and is multiplied by 100 for the payment
                                // amount, so "130" requests 13000. The order number from the
                                // server is passed as the bill number, so the payment is tied to
                                // the order.
                                BCPay.getInstance(PublishTradeAct.this)
                                    .reqWXPaymentAsync("车牌转让服务订单", Integer.parseInt(totalmoney) * 100, findResultInfo.datas.orderno,
                                        mapOptional, bcCallback);
                            } else {
                                mapOptional.put("pdcZFB", "1");//是否微信，1 支付宝 2 微信
                                BCPay.getInstance(PublishTradeAct.this)
                                    .reqAliPaymentAsync("车牌转让服务订单", Integer.parseInt(totalmoney) * 100, findResultInfo.datas.orderno,
                                        mapOptional, bcCallback);
                            }
                        } else {
                            hideDialog();
                            new MaterialDialog.Builder(PublishTradeAct.this).cancelable(false)
                                .canceledOnTouchOutside(false)
                                .title(R.string.remind)
                                .content("修改成功")
                                .negativeText("返回")
                                .onNegative((dialog, which) -> {
                                    setResult(RESULT_OK);
                                    finish();
                                    dialog.dismiss();
                                })
                                .show();
                        }

                        break;
                    // Price list loaded. The labels and totalmoney come from the same arithmetic
                    // as postOrder. With the example values, the labels show deposit 100元, actual
                    // fee 30元, original fee 50元 struck through, discount 20元 and "付款:130元".
                    case 10000:
                        findPriceInfo = (FindPriceInfo) msg.obj;
                        tvDepositCash.setText(String.valueOf(Integer.parseInt(findPriceInfo.moveprice.tradepersonalgrant.get(0)) / 100) + "元");
                        int num1 = Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(0)) - Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(1));
                        tvTruthCash.setText(num1 / 100 + "元");
                        tvPreCash.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPreCash.getPaint().setAntiAlias(true);//抗锯齿
                        tvPreCash.setText(String.valueOf(Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(0)) / 100) + "元");
                        tvCouponCash.setText("优惠抵扣" + String.valueOf(Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(1)) / 100) + "元");
                        int num = num1 / 100 + Integer.parseInt(findPriceInfo.moveprice.tradepersonalgrant.get(0)) / 100;//总共需要支付金额
                        totalmoney = String.valueOf(num);
                        tvTotalPayCash.setText("付款:" + num + "元");
                        break;
                    // Only the progress dialog is cleared here; no message is shown.
                    case 10006://发布失败
                        hideDialog();
                        break;
                }
            } catch (Exception e) {
                hideDialog();
                NoticeUtil.showError("操作失败, 请稍后重试");
            }
        }
    };


    /**
     * Handles only a successful return for request 110. It reads the chosen province from the
     * "short" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                String place = data.getStringExtra("short");
                tvChooseCarPlace.setText(place);
            }
        }
    }

    /**
     * Receives the payment result. The progress dialog is hidden first, whatever the outcome.
     * Success and cancel are passed to handler as messages 1 and 200, so their dialog and toast
     * run on the handler's thread. Failure posts its error through runOnUiThread for the same
     * reason, and any other result is ignored.
     */
    private BCCallback bcCallback = bcResult -> {
        hideDialog();
        BCPayResult bcPayResult = (BCPayResult) bcResult;
        switch (bcPayResult.getResult()) {
            case "SUCCESS":
                Message message = handler.obtainMessage(1, bcPayResult.getId());//支付成功标志.
                handler.sendMessage(message);
                break;
            case "CANCEL": //支付取消标志.
                Message message1 = handler.obtainMessage(200, bcPayResult.getId());
                handler.sendMessage(message1);
                break;
            case "FAIL":// 支付失败标志.
                runOnUiThread(() -> NoticeUtil.showError("支付失败, 原因: " + bcPayResult.getDetailInfo()));
                break;
            default:
                break;
        }
    };

    /**
     * Releases the BCPay state and the WeChat registration made in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BCPay.clear();
        BCPay.detachWechat(); // 取消注册
    }
}
