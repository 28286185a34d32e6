/*
 * Publishes a personal licence-plate transfer listing, or edits an existing one, and for a new
 * listing collects the service fee and deposit through WeChat or Alipay. In publish mode init asks
 * for fee data; handler, which is passed along, decodes it as message 10000 into the price rows
 * and totalmoney. The submit button validates the plate and price, choosenPayType records payType
 * and calls postOrder, and the order reply (message 10005) starts a BCPay request whose result
 * comes back in bcCallback. A successful payment becomes message 1 on the same handler, which
 * finishes with RESULT_OK. In edit mode the plate is locked and submit posts the changes directly.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.teldarel.paodingche.bean.TradeDetailInfo;
import cn.teldarel.paodingche.bean.TradeResultInfo;
import cn.teldarel.paodingche.support.NoticeUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.FindPriceInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.paodingche.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Screen state lives in the bound views plus fromType, payType, findPriceInfo and totalmoney, all
 * read again when the order reply arrives.
 */
public class PublishTradeAct extends BaseActivity {

    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarCity; //车牌城市
    @BindView(R.id.tv_choose_carshape)
    TextView tvChooseCarPlace;//地点
    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber; //车牌号
    @BindView(R.id.edit_trade_price)
    EditText editTradePrice;//转让价格,没有价格时候传输0
    @BindView(R.id.edit_extra)
    EditText editExtra;//补充描述,可以没有
    @BindView(R.id.btn_find_submit)
    FancyButton btnFindSubmit;
    @BindView(R.id.ll_container)
    LinearLayout llChooseCheType;
    @BindView(R.id.tv_cur_position)
    TextView tvCouponCash;//优惠抵扣多兰
    @BindView(R.id.tv_choose_number_str)
    TextView tv_choose_carshape; //选择车牌
    @BindView(R.id.tv_despoit)
    TextView tvDepositCash;//保证金
    @BindView(R.id.tv_price_item)
    TextView tvPreCash;//服务费的原价
    @BindView(R.id.tv_uncheck_number)
    TextView tvTruthCash;//服务费真实
    @BindView(R.id.tv_trade_area)
    TextView tvTotalPayCash;//需要支付的总价格
    @BindView(R.id.ll_professor)
    LinearLayout ll_pay_detail;//支付详情
    /**
     * Read when message 10005 arrives to choose the WeChat call (2) or the Alipay call (anything
     * else); set just before postOrder in choosenPayType.
     */
    private int payType = 1;//支付类型

    /**
     * Loaded from R.array.p_str only in publish mode; the letter grid dialog indexes it by the
     * tapped position.
     */
    private String[] cityItems;
    /**
     * Null until message 10000 arrives; postOrder only adds the money fields when it is set.
     */
    private FindPriceInfo findPriceInfo;
    /**
     * Whole yuan as text, written only by message 10000; case 10005 multiplies it by 100 for the
     * payment amount, so if no fee data arrived parseInt fails on the empty string and the catch
     * in handler shows the generic error.
     */
    private String totalmoney = ""; //支付总价格
    private TradeDetailInfo tradeCarInfo;
    /**
     * Chosen once in init from the "fromType" extra and checked by submit, postOrder and the order
     * reply to branch between publishing and editing.
     */
    private int fromType = 0; //默认是发布 1.是修改

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_trade;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        BCPay.initWechatPay(this, "WECHAT_APP_ID");

        KeyboardUtils.hide(this);
        // Any value other than 0 takes the edit branch, which requires an "info" extra holding a
        // TradeDetailInfo.
        fromType = getIntent().getIntExtra("fromType", 0); //1. 是编辑
        if (fromType == 0) {
            setTitle(R.string.title_publish_trade);
            //发布
            cityItems = getResources().getStringArray(R.array.p_str);
            // Passes handler so the fee reply can be decoded in case 10000 of handleMessage.
            HttpUtil.getInstance().DoGetFindPrice(handler);
            etCarLastNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only non-blank text is rewritten, so clearing the field does not re-enter
                    // setText.
                    if (s.toString().trim().length() > 0) {
                        // The listener detaches itself before setText because setText would call
                        // afterTextChanged again and loop; it is re-attached right after.
                        etCarLastNumber.removeTextChangedListener(this);
                        // The cursor position is saved before replacing the text and restored
                        // after, since setText moves the cursor; upper-casing keeps the length, so
                        // the index stays valid.
                        int index = etCarLastNumber.getSelectionStart();
                        etCarLastNumber.setText(s.toString().toUpperCase());
                        etCarLastNumber.setSelection(index);
                        etCarLastNumber.addTextChangedListener(this);
                    }
                }
            });
            btnFindSubmit.setText("确认并支付");
        } else {
            setTitle(R.string.edit_title_publish_trade);
            tradeCarInfo = (TradeDetailInfo) getIntent().getSerializableExtra("info");
            //编辑
            String carNum = tradeCarInfo.getDatas().getCarinfo().getNickname();
            // All plate inputs are locked in edit mode, so only price and description can change.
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
            // The fee breakdown is hidden because editing posts without payment.
            ll_pay_detail.setVisibility(View.GONE);
            btnFindSubmit.setText("确认修改");
        }
    }


    @OnClick({R.id.tv_choose_car_place,
            R.id.tv_choose_carshape,
            R.id.tv_result_content,
            R.id.tv_check_type,
            R.id.tv_share_qq,
            R.id.btn_find_submit,
            R.id.tv_detail_commend,
            R.id.tv_choose_number_str,
            R.id.tv_check_version})
    public void onClick(View view) {
        // Built only for the plate-check and valuation buttons, but computed on every click before
        // the switch.
        String CarNum = "";
        // The full plate is place prefix + letter + trimmed number, matched against
        // Constants.car_numer_pa.
        String carTmp = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString().trim();
        Matcher matcher_tel = Constants.car_numer_pa.matcher(carTmp);
        Boolean b_tel = matcher_tel.matches();
        switch (view.getId()) {
            case R.id.btn_find_submit:
                if (fromType == 0) {
                    if (etCarLastNumber.getText().toString().trim().length() == 0) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }
                    if (etCarLastNumber.getText().toString().trim().contains("O") || etCarLastNumber.getText().toString().trim().contains("I")) {
                        NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                        return;
                    }
                    if ("绿牌车".equals(tv_choose_carshape.getText().toString().trim()) && etCarLastNumber.getText().toString().length() < 6) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }
                    if (!"绿牌车".equals(tv_choose_carshape.getText().toString().trim()) && etCarLastNumber.getText().toString().length() < 5) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }
                    if (TextUtils.isEmpty(editTradePrice.getText().toString().trim())) {
                        NoticeUtil.showWarning("请输入转让价格");
                        return;
                    }

                    choosenPayType();

                } else {
                    // Edit mode skips validation and payment, sending the listing's caroutid as
                    // coid so the server updates that record.
                    postOrder(1, tradeCarInfo.getDatas().getCaroutid());
                }
                break;
            case R.id.tv_choose_car_place:
                MaterialDialog cityDialog = new MaterialDialog.Builder(this)
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();

                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(PublishTradeAct.this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // arg2 is the grid position, used directly as the index into cityItems shown by
                // PlaceShortAdapter.
                gvCity.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                    tvChooseCarCity.setText(cityItems[arg2]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            // This and the next two cases open BrowserActivity with a page title and a fixed page
            // address wrapped in an AdBean.
            case R.id.tv_detail_commend: //诚意保证金
                AdInfo.AdlistBean.AdBean adInfo1 = new AdInfo.AdlistBean.AdBean();
                adInfo1.setAdname("诚意保证金");
                adInfo1.setClickurl("http://www.carplate.example/privace_trade_person_grant.html");
                BrowserActivity.launch(this, adInfo1);
                break;
            case R.id.tv_result_content: //用户转让协议
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("用户转让协议");
                adInfo.setClickurl("http://www.carplate.example/privace_trade_person.html");
                BrowserActivity.launch(this, adInfo);
                break;
            case R.id.tv_share_qq:
                AdInfo.AdlistBean.AdBean adInfo2 = new AdInfo.AdlistBean.AdBean();
                adInfo2.setAdname("服务费");
                adInfo2.setClickurl("http://www.carplate.example/privace_trade_person_service.html");
                BrowserActivity.launch(this, adInfo2);
                break;
            case R.id.tv_check_type:
                // Both this and the valuation case need the whole plate to match the pattern; on
                // failure they warn and launch nothing.
                if (b_tel) {
                    CarNum = carTmp;
                } else {
                    NoticeUtil.showWarning("请输入正确车牌号");
                    return;
                }
                TestCarNumAct.launch(PublishTradeAct.this, 1, CarNum);
                break;
            case R.id.tv_check_version:
                if (b_tel) {
                    CarNum = carTmp;
                } else {
                    NoticeUtil.showWarning("请输入正确车牌号");
                    return;
                }
                ValueOfCarNumAct.launch(PublishTradeAct.this, 1, CarNum);

                break;
            case R.id.tv_choose_number_str:
                // The index follows the order the items are added below: 0 blue, 1 yellow, 2
                // black, 3 green, any other index motorcycle.
                MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter((dialog, index, item) -> {
                    dialog.dismiss();
                    if (index == 0) {
                        setCarColor("蓝牌车");
                        // 蓝
                    } else if (index == 1) {
                        //黄
                        setCarColor("黄牌车");
                    } else if (index == 2) {
                        //黑
                        setCarColor("黑牌车");
                    } else if (index == 3) {
                        //绿
                        setCarColor("绿牌车");
                    } else {
                        //摩
                        setCarColor("摩托车");
                    }
                });
                carTypeAdater.add(new MaterialSimpleListItem.Builder(PublishTradeAct.this).content("蓝牌车").backgroundColor(Color.WHITE).build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(PublishTradeAct.this).content("黄牌车").backgroundColor(Color.WHITE).build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(PublishTradeAct.this).content("黑牌车").backgroundColor(Color.WHITE).build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(PublishTradeAct.this).content("绿牌车").backgroundColor(Color.WHITE).build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(PublishTradeAct.this).content("摩托车").backgroundColor(Color.WHITE).build());
                new MaterialDialog.Builder(PublishTradeAct.this)
                        .title(R.string.dialog_choose_card_color)
                        .adapter(carTypeAdater, null)
                        .show();
                break;
            case R.id.tv_choose_carshape:
                Intent intent = new Intent(PublishTradeAct.this, SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult to take the chosen prefix.
                startActivityForResult(intent, 110);
                break;
        }
    }


    //支付选择
    private void choosenPayType() {
        // Index 0 is the WeChat item (added first), index 1 Alipay; payType is stored before
        // postOrder because the order reply reads it to choose the payment call.
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();
            if (index == 0) {
                //微信
                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                    payType = 2; //微信
                    postOrder(2, "0");
                } else {
                    NoticeUtil.showWarning("您尚未安装微信或者安装的微信版本不支持");
                }
            } else {
                payType = 1;
                // Alipay passes no availability check and always posts the order.
                postOrder(1, "0");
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

        new MaterialDialog.Builder(PublishTradeAct.this)
                .title(R.string.dialog_choose_pay_type)
                .adapter(adapter, null)
                .show();
    }


    //提交
    private void postOrder(int type, String id) {
        // The number is not trimmed here, unlike in onClick, so the value sent is exactly what the
        // field holds.
        String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
        RequestParams params = new RequestParams();
        // "0" is passed for a new listing and the existing caroutid when editing.
        params.put("coid", id); // 第一次提交是为0 第二次修改创建
        params.put("chepaihao", str_car_num);
        params.put("chepaitype", "02"); //个人
        // An empty price is sent as "0".
        if (!TextUtils.isEmpty(editTradePrice.getText().toString().trim()))
            params.put("outprice", editTradePrice.getText().toString().trim());
        else
            params.put("outprice", "0");
        params.put("desc", editExtra.getText().toString().trim());
        if (fromType == 0) {
            //发布
            showIndeterminateProgressDialog(false, "发起支付...", this);

            // Fee amounts come from the fee reply in cents as text: deposit is
            // tradepersonalgrant[0], service tradepersonalservice[0], coupon
            // tradepersonalservice[1]; they are sent unchanged.
            if (findPriceInfo != null) {
                params.put("deposit", findPriceInfo.moveprice.tradepersonalgrant.get(0));//保证金
                params.put("coupon", findPriceInfo.moveprice.tradepersonalservice.get(1));//优惠劵抵扣金额
                params.put("factmoney", findPriceInfo.moveprice.tradepersonalservice.get(0));//服务费
                // Total yuan = (service − coupon)/100 + deposit/100 with integer division, e.g.
                // service 5000, coupon 2000, deposit 10000 gives 30 + 100 = 130.
                int s_money = Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(0)) - Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(1));
                int total = s_money / 100 + Integer.parseInt(findPriceInfo.moveprice.tradepersonalgrant.get(0)) / 100;
                params.put("totalmoney", "" + total);
                params.put("paytype", type); //1、支付宝 2、微信
            }
        } else {
            //修改
            showIndeterminateProgressDialog(false, "保存中...", this);
        }
        HttpUtil.getInstance().postTradeOrder(params, handler);

    }

    /**
     * Sets the label and its text colour; any label that is not blue, yellow, black or green falls
     * to the motorcycle branch.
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
        // Only a successful return with request code 110 updates the place prefix.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                String place = data.getStringExtra("short");
                tvChooseCarPlace.setText(place);
            }
        }
    }

    /**
     * Translates the BCPay result: SUCCESS posts message 1 with the bill id to handler so the
     * success dialog runs through the same path as other replies; CANCEL and FAIL only show
     * notices; any other result string does nothing beyond closing the progress dialog.
     */
    private BCCallback bcCallback = bcResult -> {
        // 此处关闭loading界面
        hideDialog();
        BCPayResult bcPayResult = (BCPayResult) bcResult;
        switch (bcPayResult.getResult()) {
            case "SUCCESS":
                Message message = this.handler.obtainMessage(
                        1, bcPayResult.getId());
                this.handler.sendMessage(message);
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


    /**
     * One handler serves the fee reply (10000), order reply (10005), payment success (1) and
     * 10006, which only closes the progress dialog; any exception inside, such as a number that
     * does not parse, closes the dialog and shows a generic error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000: //服务费列表
                        findPriceInfo = (FindPriceInfo) msg.obj;
                        // Each amount is shown in whole yuan by integer division by 100, so 5050
                        // cents shows as 50.
                        tvDepositCash.setText(String.valueOf(Integer.parseInt(findPriceInfo.moveprice.tradepersonalgrant.get(0)) / 100) + "元");
                        int s_money = Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(0)) - Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(1));
                        tvTruthCash.setText((s_money / 100) + "元"); // 真实服务费
                        // The original service fee is struck through next to the discounted fee.
                        tvPreCash.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPreCash.getPaint().setAntiAlias(true);//去除锯齿
                        tvPreCash.setText(String.valueOf(Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(0)) / 100) + "元");
                        tvCouponCash.setText("优惠抵扣" + String.valueOf(Integer.parseInt(findPriceInfo.moveprice.tradepersonalservice.get(1)) / 100) + "元"); //优惠抵扣金额
                        int total = s_money / 100 + Integer.parseInt(findPriceInfo.moveprice.tradepersonalgrant.get(0)) / 100;
                        // Saved so case 10005 can rebuild the payment amount without re-reading
                        // the price data.
                        totalmoney = String.valueOf(total);
                        tvTotalPayCash.setText("付款:" + total + "元");
                        break;
                    case 10005: //提交返回 ---》 充值
                        TradeResultInfo findResultInfo = (TradeResultInfo) msg.obj;
                        // The progress dialog from postOrder stays open in publish mode and is
                        // closed by bcCallback once payment ends.
                        if (fromType == 0) {
                            //是发布
                            String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
                            Map<String, String> mapOptional = new HashMap<>();
                            // The server's order number is both the bill number for BCPay and an
                            // entry in the optional map sent with the payment.
                            mapOptional.put("pdcOrder", findResultInfo.datas.orderno);
                            mapOptional.put("客户端", "安卓");
                            mapOptional.put("carnumber", str_car_num); // 车牌号
                            mapOptional.put("ishidename", "1"); // 是否隐藏
                            mapOptional.put("channelid", "1");
                            mapOptional.put("findreason", editExtra.getText().toString().trim());
                            mapOptional.put("fromdevice", android.os.Build.MODEL);
                            mapOptional.put("ordertype", "tradepersonal"); // 个人
                            if (payType == 2) {
                                //微信
                                mapOptional.put("pdcWX", "2");
                                BCPay.getInstance(PublishTradeAct.this).reqWXPaymentAsync(
                                        "车牌转让服务订单",
                                        Integer.parseInt(totalmoney) * 100,
                                        findResultInfo.datas.orderno,
                                        mapOptional,
                                        bcCallback);
                            } else {
                                mapOptional.put("pdcZFB", "1");
                                //支付宝
                                BCPay.getInstance(PublishTradeAct.this).reqAliPaymentAsync("车牌转让服务订单",
                                        Integer.parseInt(totalmoney) * 100,
                                        findResultInfo.datas.orderno,
                                        mapOptional,
                                        bcCallback);
                            }


                        } else {
                            //是编辑
                            hideDialog();
                            // Non-cancellable dialog; only its "返回" button returns RESULT_OK and
                            // closes the screen.
                            new MaterialDialog.Builder(PublishTradeAct.this)
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .title(R.string.remind)
                                    .content("修改成功")
                                    .negativeText("返回")
                                    .onNegative((dialog1, which) -> {
                                        setResult(RESULT_OK);
                                        finish();
                                        dialog1.dismiss();
                                    })
                                    .show();
                        }
                        break;
                    case 1:
                        hideDialog();
                        // The positive handler does nothing, so leaving the screen always goes
                        // through the "返回" button, which returns RESULT_OK.
                        new MaterialDialog.Builder(PublishTradeAct.this)
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .title(R.string.remind)
                                .content("支付成功")
                                .onPositive((dialog1, which) -> {
                                })
                                .negativeText("返回")
                                .onNegative((dialog1, which) -> {
                                    setResult(RESULT_OK);
                                    finish();
                                    dialog1.dismiss();
                                })
                                .show();
                        break;
                    case 10006:
                        hideDialog();
                        break;
                }
            } catch (Exception ex) {
                hideDialog();
                NoticeUtil.showError("操作失败, 请稍后重试");
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理工作
        BCPay.clear();
        BCPay.detachWechat();
    }
}
