/*
 * Collects a vehicle plate, a reason and up to three photos, then files a paid request to find
 * that car's owner and pays for it through WeChat or Alipay. On start it asks the server for
 * prices, and handler fills in the base fee, the extra-fee dialog and the reason choices from the
 * reply. Submitting checks the plate and reason, asks for a payment channel, and postOrder sends
 * the order with handler as the reply target. On the order reply, handler starts the chosen
 * payment, and bcCallback passes the payment outcome back to handler. The fee strings, payType,
 * chooseReason and serverOrderNo carry state between these steps.
 */
package com.teldarel.findcarowner.ui.activity.findMaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.adapter.FindReasonItemAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.GriPicAdapter;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.FindPriceInfo;
import com.teldarel.findcarowner.model.FindResultInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;
import com.teldarel.findcarowner.ui.activity.base.PublicAct;
import com.teldarel.findcarowner.ui.activity.picture.ChoosePicAct;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.ui.widgt.PDCSwitch;
import com.teldarel.findcarowner.ui.widgt.PDCTextView;
import com.teldarel.findcarowner.utils.KeyboardUtils;
import com.teldarel.findcarowner.utils.SysTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindMasterActivity extends BaseActivity {

    @BindView(R.id.btn_find_submit)
    FancyButton btnFindSubmit;

    @BindView(R.id.tv_choose_carshape)
    TextView tv_choose_carshape;

    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarPlace;

    @BindView(R.id.tv_choose_car_city)
    TextView tvChooseCarCity;

    @BindView(R.id.gv_edit_user_imgs)
    GridView gv_edit_user_imgs;

    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;

    @BindView(android.R.id.checkbox)
    PDCSwitch checkbox;

    @BindView(R.id.tv_find_total_fee)
    PDCTextView tvFindTotalFee;

    @BindView(R.id.et_find_reason)
    EditText et_find_reason;

    @BindView(R.id.ry_find_reason)
    RecyclerView ry_find_reason;

    /**
     * Built only when the price reply arrives, so it stays null until then and the extra-fee
     * dialog has no list before that.
     */
    private MaterialSimpleListAdapter feeAdapter; //费用列表
    private String[] items, cityItems; //汉字缩写，城市简写
    /**
     * Base price from the first entry of the price reply; empty until that reply arrives, and sent
     * as-is in postOrder.
     */
    private String paymoney = "";
    private String feeTips = "0";//小费
    /**
     * Base price plus the chosen extra fee, in whole units; the payment request multiplies it by
     * 100.
     */
    private String totalmoney = "0";
    /**
     * Empty on the first submit; after an order reply it holds the returned order number, which
     * postOrder sends back as orderno on a later submit.
     */
    private String serverOrderNo = "";
    /**
     * Set in choosenPayType before postOrder and read again when the order reply arrives, to pick
     * which payment request to start.
     */
    private int payType = 1;//1支付宝，2是微信

    private static final int REQUEST_IMAGE = 2;
    private GriPicAdapter gridAdapter;
    private ArrayList<String> selectedImgs = new ArrayList<>();

    /**
     * Label of the tapped reason choice; when it is empty, submit requires typed reason text
     * instead.
     */
    private String chooseReason = "";

    /**
     * fromPos picks how init prefills the plate: 1 reads a saved plate, 2 reads a "num" extra, and
     * any other value leaves the fields empty.
     */
    public static void newsInstance(Activity from, int pos) {
        Intent intent = new Intent(from, FindMasterActivity.class);
        intent.putExtra("fromPos", pos);
        from.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_master;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //初始化微信支付SDK
        BCPay.initWechatPay(FindMasterActivity.this, "WECHAT_APP_ID");
        KeyboardUtils.hide(this);
        showBackButton(true);
        setTitle(R.string.action_find_car_master);
        // Submit starts greyed out; the plate text watcher turns it on once the plate field has
        // non-blank text.
        btnFindSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
        items = getResources().getStringArray(R.array.p_short);
        cityItems = getResources().getStringArray(R.array.p_str);
        gridAdapter = new GriPicAdapter(this, 3);
        gv_edit_user_imgs.setAdapter(gridAdapter);
        // Position arg2 equal to the number of selected images is the cell just past them; only a
        // tap there opens the picker, taps on existing images do nothing here.
        gv_edit_user_imgs.setOnItemClickListener((arg0, arg1, arg2, arg3) ->{
            if (arg2 == selectedImgs.size()) {
                RxPermissions rxPermissions = new RxPermissions(this);
                // RxPermissions emits true only when every requested permission is granted, so one
                // denial means the picker never opens.
                rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(this, ChoosePicAct.class);
                        intent.putExtra("from", 1);
                        intent.putExtra("size", 3);
                        // Passing the current selection lets the picker show what is already
                        // chosen; the result comes back in onActivityResult under REQUEST_IMAGE.
                        if (selectedImgs != null && selectedImgs.size() > 0)
                            intent.putExtra("selected", selectedImgs);
                        startActivityForResult(intent, REQUEST_IMAGE);
                    }
                });
            }
        });

        etCarLastNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or all-space text disables submit, so the plate check in onClick is a
                // second guard.
                if (s.toString().trim().length() > 0) {
                    // The listener removes itself before setText, because setText would otherwise
                    // call afterTextChanged again without end; the cursor index is saved and
                    // restored since setText moves the cursor.
                    etCarLastNumber.removeTextChangedListener(this);
                    int index = etCarLastNumber.getSelectionStart();
                    etCarLastNumber.setText(s.toString().toUpperCase());
                    etCarLastNumber.setSelection(index);
                    etCarLastNumber.addTextChangedListener(this);
                    btnFindSubmit.setEnabled(true);
                    btnFindSubmit.setBackgroundColor(ThemeManager.getThemeColor());
                } else {
                    btnFindSubmit.setEnabled(false);
                    btnFindSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }
        });

        // A saved plate is split by position: the first character fills the province field, the
        // second the city letter, and the rest the number, so a 7-character value becomes 1 + 1 +
        // 5.
        if (getIntent().getIntExtra("fromPos", 0) == 1) {
            String carNum = PdcSpHelper.getString("moveCarNum", null);
            // An empty or missing saved value leaves all three fields as they are.
            if (!TextUtils.isEmpty(carNum)) {
                String place = carNum.substring(0, 1);
                String city = carNum.substring(1, 2);
                String num = carNum.substring(2, carNum.length());
                tvChooseCarPlace.setText(place);
                tvChooseCarCity.setText(city);
                etCarLastNumber.setText(num);
                // Setting the text fires the watcher, which enables submit; the cursor is then put
                // at the end.
                etCarLastNumber.setSelection(etCarLastNumber.length());
            }
        } else if (getIntent().getIntExtra("fromPos", 0) == 2) {
            String num = getIntent().getStringExtra("num");
            getIntent().getStringExtra("cartype");
            tvChooseCarPlace.setText(num.substring(0, 1));
            tvChooseCarCity.setText(num.substring(1, 2));
            etCarLastNumber.setText(num.substring(2, num.length()));
            etCarLastNumber.setSelection(etCarLastNumber.length());
            // This path always shows the first plate type, whatever "cartype" holds, since that
            // value is read but not used.
            setCarColor("蓝牌车");
        }

        // The reply comes back to handler as message 10000 (prices) or 10006 (error text).
        HttpUtil.getInstance().DoGetFindPrice(handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing, so earlier choices remain.
        if (resultCode == RESULT_OK) {
            // 110 is the code used when opening SelectCarPlaceAct; every other successful result
            // is treated as the photo picker's reply.
            if (requestCode == 110) {
                String place = data.getStringExtra("short");
                tvChooseCarPlace.setText(place);
            } else {
                selectedImgs.clear();
                // The list is replaced by the picker's list, so the picker's result is the whole
                // selection, not an addition.
                selectedImgs = (ArrayList<String>) data.getSerializableExtra("selectedImg");
                gridAdapter.setData(selectedImgs);
                // Setting the adapter again makes the grid redraw with the new list.
                gv_edit_user_imgs.setAdapter(gridAdapter);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_find_master_right, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the rules item is handled here; other items, such as the back arrow, go to the base
        // class.
        boolean flag = true;
        switch (item.getItemId()) {
            case R.id.public_find_master:
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("找车主用户使用原则");
                adInfo.setClickurl("http://www.carowner-app.example/zczprivace.html");
                // Opens the usage-rules page in the in-app browser.
                BrowserActivity.launch(this, adInfo);
                break;
            default:
                flag = super.onOptionsItemSelected(item);

        }
        return flag;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the photo paths and then releases the payment SDK and its WeChat receiver set up
        // in init.
        if (selectedImgs != null) {
            selectedImgs.clear();
        }
        //清理资源
        BCPay.clear();
        //清理微信广播Receiver
        BCPay.detachWechat();
    }

    @OnClick({R.id.tv_choose_car_city, R.id.tv_choose_car_place, R.id.rl_add_fee, R.id.tv_choose_carshape, R.id.iv_check_car_color, android.R.id.checkbox, R.id.btn_find_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_find_submit:
                // Checks run in order and stop at the first failure, each showing a warning and
                // leaving the payment dialog closed.
                if (etCarLastNumber.getText().toString().trim().length() == 0) {
                    NoticeUtil.showWarning("请输入正确车牌号");
                    break;
                }

                // Both checks run on the upper-cased text, so for example "AB1O23" is rejected
                // here.
                if (etCarLastNumber.getText().toString().trim().contains("O") || etCarLastNumber.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                    break;
                }

                // Green plates need at least 6 characters and all others at least 5, so "A1234"
                // passes for a blue plate but fails for a green one. These lengths count untrimmed
                // text, unlike the checks above.
                if ("绿牌车".equals(tv_choose_carshape.getText().toString().trim()) && etCarLastNumber.getText().toString().length() < 6) {
                    NoticeUtil.showWarning("请输入正确车牌号");
                    break;
                }

                if (!"绿牌车".equals(tv_choose_carshape.getText().toString().trim()) && etCarLastNumber.getText().toString().length() < 5) {
                    NoticeUtil.showWarning("请输入正确车牌号");
                    break;
                }

                // Passes if either a reason choice is tapped or reason text is typed.
                if (TextUtils.isEmpty(chooseReason) && et_find_reason.getText().toString().trim().length() == 0) {
                    NoticeUtil.showWarning("请输入找车主原因");
                    break;
                }

                choosenPayType();
                break;

            case R.id.tv_choose_carshape:
            case R.id.iv_check_car_color:
                MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter((dialog, index, item) -> {
                    dialog.dismiss();
                    // Index follows the order the items are added below; index 4 and any higher
                    // index both pick the last type.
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

                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("蓝牌车")
                        .backgroundColor(Color.WHITE)
                        .build());

                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("黄牌车")
                        .backgroundColor(Color.WHITE)
                        .build());

                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("黑牌车")
                        .backgroundColor(Color.WHITE)
                        .build());

                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("绿牌车")
                        .backgroundColor(Color.WHITE)
                        .build());

                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("摩托车")
                        .backgroundColor(Color.WHITE)
                        .build());

                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_choose_card_color)
                        .adapter(carTypeAdater, null)
                        .show();

                break;

            // Uses the adapter built from the price reply, with one item per extra-fee step.
            case R.id.rl_add_fee:
                new MaterialDialog.Builder(this).title(R.string.dialog_add_fee)
                        .adapter(feeAdapter, null)
                        .show();
                break;

            case R.id.tv_choose_car_city:
                MaterialDialog cityDialog = new MaterialDialog.Builder(this).title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // arg2 indexes cityItems directly, because the same array backs the grid's
                // adapter.
                gvCity.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                    tvChooseCarCity.setText(cityItems[arg2]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(this, SelectCarPlaceAct.class);
                // The result is read in onActivityResult under request code 110.
                startActivityForResult(intent, 110);
                break;

            default:
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception in a branch, such as a number that fails to parse or a missing list
            // entry, hides the progress dialog and shows one generic error.
            try {
                switch (msg.what) {
                    // Sent by bcCallback when the user cancels payment.
                    case 200:
                        Toast.makeText(FindMasterActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
                        break;
                    // Sent by bcCallback on payment success; the dialog can't be dismissed without
                    // choosing one of its two buttons.
                    case 1:
                        hideDialog();
                        new MaterialDialog.Builder(FindMasterActivity.this).cancelable(false).canceledOnTouchOutside(false)
                                .title(R.string.remind)
                                .content("支付成功")
                                .positiveText("我的订单")
                                .onPositive((dialog, which) -> {
                                    // Both buttons broadcast the home-refresh action and finish
                                    // with RESULT_OK; the positive one also opens PublicAct on
                                    // page 8 first.
                                    Intent intent = new Intent(FindMasterActivity.this, PublicAct.class);
                                    intent.putExtra("pos", 8);
                                    startActivity(intent);

                                    Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                    sendBroadcast(brod);

                                    setResult(RESULT_OK);
                                    finish();
                                    dialog.dismiss();
                                })
                                .negativeText("返回")
                                .onNegative((dialog, which) -> {
                                    Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                    sendBroadcast(brod);
                                    setResult(RESULT_OK);
                                    finish();
                                    dialog.dismiss();
                                }).show();

                        break;

                    case 10000://获取找车主价格成功
                        FindPriceInfo priceInfo = (FindPriceInfo) msg.obj;
                        // Only the first entry of qidong is used as the base price, and total
                        // starts equal to it until an extra fee is chosen.
                        paymoney = priceInfo.moveprice.qidong.get(0);
                        totalmoney = priceInfo.moveprice.qidong.get(0);
                        tvFindTotalFee.setText("付费  " + priceInfo.moveprice.qidong.get(0) + "元");
                        feeAdapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
                            dialog.dismiss();
                            String fee = priceInfo.moveprice.step.get(index);
                            feeTips = fee;
                            // Total is recomputed from the base each time, so choosing again
                            // replaces the extra fee rather than adding to it: base 5 with step 3
                            // gives 8.
                            totalmoney = "" + (Integer.parseInt(priceInfo.moveprice.qidong.get(0)) + Integer.parseInt(fee));
                            tvFindTotalFee.setText("付费  " + (Integer.parseInt(priceInfo.moveprice.qidong.get(0)) + Integer.parseInt(fee)) + "元");
                        });

                        // Dialog items are added in step order, so the tapped index maps straight
                        // to step.get(index).
                        for (int i = 0; i < priceInfo.moveprice.step.size(); i++) {
                            feeAdapter.add(new MaterialSimpleListItem.Builder(FindMasterActivity.this)
                                    .content(priceInfo.moveprice.step.get(i) + "元")
                                    .backgroundColor(Color.WHITE)
                                    .build());
                        }

                        // Removes only the first tag whose name matches that label; breaking right
                        // after the removal stops iterating the list it just changed.
                        for (FindPriceInfo.FindTag tag : priceInfo.movetags) {
                            if ("全部".equals(tag.name)) {
                                priceInfo.movetags.remove(tag);
                                break;
                            }
                        }
                        FindReasonItemAdapter adapter = new FindReasonItemAdapter(FindMasterActivity.this, priceInfo.movetags);

                        ry_find_reason.setAdapter(adapter);
                        // Reasons are laid out five per row.
                        ry_find_reason.setLayoutManager(new GridLayoutManager(FindMasterActivity.this, 5));
                        ry_find_reason.addItemDecoration(new DividerItemDecoration(2, 0, 20, 10, 10));
                        // Tapping a reason records its label in chooseReason and marks it
                        // selected; the typed text then becomes an addition to it.
                        adapter.setOnItemListener((v, position, projectc) -> {
                            adapter.setDefSelect(position);
                            chooseReason = projectc;
                            et_find_reason.setHint("继续补充！请文明找车主,对于损害车主利益的要求,我们可以在不通知的前提下删除信息!");
                            et_find_reason.setHintTextColor(Color.parseColor("#999999"));
                        });
                        break;
                    // Error text from either request; the progress dialog from postOrder is hidden
                    // so the user can try again.
                    case 10006:
                        hideDialog();
                        String message = (String) msg.obj;
                        NoticeUtil.showError(message);
                        break;

                    case 10005://提交订单成功
                        FindResultInfo findResultInfo = (FindResultInfo) msg.obj;
                        // The plate is rebuilt from the three fields, the same way postOrder
                        // builds it.
                        String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
                        serverOrderNo = findResultInfo.orderno;
                        Map<String, String> mapOptional = new HashMap<String, String>();
                        mapOptional.put("pdcOrder", findResultInfo.orderno);
                        mapOptional.put("客户端", "安卓");
                        mapOptional.put("carnumber", str_car_num);
                        mapOptional.put("ishidename", "1");
                        mapOptional.put("channelid", "1");
                        mapOptional.put("findreason", et_find_reason.getText().toString().trim());
                        mapOptional.put("fromdevice", Build.MODEL);
                        mapOptional.put("ordertype", "zhaochezhu");
                        // payType was set in choosenPayType; 2 starts WeChat and any other value
                        // starts Alipay.
                        if (payType == 2) {//支付微信
                            mapOptional.put("pdcWX", "2");
                            BCPay.getInstance(FindMasterActivity.this).reqWXPaymentAsync(
                                    "o2o服务订单",
                                    Integer.parseInt(totalmoney) * 100,
                                    findResultInfo.orderno,
                                    mapOptional,
                                    bcCallback);

                        } else {//支付宝
                            mapOptional.put("pdcZFB", "1");
                            BCPay.getInstance(FindMasterActivity.this).reqAliPaymentAsync(
                                    "o2o服务订单",
                                    Integer.parseInt(totalmoney) * 100,
                                    findResultInfo.orderno,
                                    mapOptional,
                                    bcCallback);
                        }

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                hideDialog();
                NoticeUtil.showError("数据异常, 请稍后重试");
            }
        }
    };

    /**
     * Success and cancel are passed through handler, and failure through runOnUiThread, so any
     * view work happens on the main thread.
     */
    private BCCallback bcCallback = bcResult -> {

        hideDialog();

        final BCPayResult bcPayResult = (BCPayResult) bcResult;

        // Results other than these three are ignored.
        switch (bcPayResult.getResult()) {
            case "SUCCESS":
                Message message = handler.obtainMessage(1, bcPayResult.getId());
                handler.sendMessage(message);
                break;
            case "CANCEL":
                message = handler.obtainMessage(200, bcPayResult.getId());
                handler.sendMessage(message);
                break;
            case "FAIL":
                runOnUiThread(() -> NoticeUtil.showError("支付失败, 原因: " + bcPayResult.getDetailInfo()));
                break;
            default:
                break;
        }
    };

    /**
     * 按车牌类型设置显示文字和颜色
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

    private void choosenPayType() {
        // Index 0 is WeChat and any other index is Alipay, matching the order of items added
        // below.
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();
            if (index == 0) {
                // WeChat is used only if the app is installed and supports payment; otherwise a
                // warning is shown and no order is sent.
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

        adapter.add(new MaterialSimpleListItem.Builder(FindMasterActivity.this)
                .content("微信支付")
                .icon(R.mipmap.wechat)
                .backgroundColor(Color.WHITE)
                .build());

        adapter.add(new MaterialSimpleListItem.Builder(FindMasterActivity.this)
                .content("支付宝支付")
                .icon(R.mipmap.alipay)
                .backgroundColor(Color.WHITE)
                .build());

        new MaterialDialog.Builder(FindMasterActivity.this).title(R.string.dialog_choose_pay_type).adapter(adapter, null).show();
    }

    private void postOrder(int type) {
        try {
            // The progress dialog stays up until handler gets a reply or bcCallback runs.
            showIndeterminateProgressDialog(false, "发起支付...", this);
            String str_car_num = "";
            str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
            RequestParams params = new RequestParams();
            params.put("tonickname", str_car_num);
            params.put("isverifychepai", "1");
            params.put("fromdevice", Build.MODEL);
            String content = "";
            // Builds the content from the chosen reason in # marks, then the typed text, then a
            // note with the plate type unless it is blue: reason X, text Y and a yellow plate give
            // "#X# Y  注:黄牌车".
            if (!TextUtils.isEmpty(chooseReason)) {
                content = content + "#" + chooseReason + "# ";
            }
            if (!"蓝牌车".equals(tv_choose_carshape.getText().toString().trim())) {
                content = content + et_find_reason.getText().toString().trim() + "  注:" + tv_choose_carshape.getText().toString().trim();
            } else {
                content = content + et_find_reason.getText().toString().trim();
            }

            params.put("content", content);

            // Each photo is scaled by SysTools.scal and sent as pic0, pic1 and so on, and piccount
            // is sent only when there is at least one photo.
            if (selectedImgs.size() > 0) {
                for (int i = 0; i < selectedImgs.size(); i++) {
                    params.put("pic" + i, SysTools.scal(selectedImgs.get(i)));
                }
                params.put("piccount", "" + selectedImgs.size());
            }

            params.put("ispay", "1");
            params.put("paymoney", paymoney);
            params.put("fee", feeTips);
            params.put("totalmoney", totalmoney);
            params.put("paytype", type);

            // The switch decides whether the order is sent as anonymous, 1 for on and 0 for off.
            if (checkbox.isChecked()) {
                params.put("anonymous", "1");
            } else {
                params.put("anonymous", "0");
            }

            params.put("appversion", "1");
            params.put("orderno", serverOrderNo);
            params.put("paystatus", "2");
            // Location comes from the values held by the application object when the order is
            // sent.
            params.put("lastlat", "" + PdcApplication.getInstance().mLat);
            params.put("lastlng", "" + PdcApplication.getInstance().mLong);

            // A successful reply returns as message 10005, which starts payment; an error returns
            // as 10006.
            HttpUtil.getInstance().postFindCarOrder(params, handler);

        } catch (Exception e) {
            hideDialog();
            NoticeUtil.showError("提交订单失败, 请稍后重试");
        }
    }

    @Override
    public void doSth() {
        super.doSth();
        // Sets RESULT_OK after the base class hook runs.
        setResult(RESULT_OK);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("PreFindMasterAct", null, 1, this);
    }
}
