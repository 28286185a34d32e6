/*
 * Lets the user request a paid record lookup for a vehicle, either by a 17-character VIN (page 0)
 * or by a plate number built from a province, a city letter, a typed tail and a plate colour (page
 * 1). The page price is fetched as soon as the screen starts, and the flag-0 result fills paymoney
 * and totalmoney and builds the list of optional extra fees. Submitting validates the active page,
 * asks for WeChat or Alipay, and posts an order. The flag-1 reply then starts a BCPay payment
 * whose outcome reaches the handler. The fields type, paymoney, feeTips, totalmoney and payType
 * carry state between these steps, so an order can only be posted once the price has arrived.
 */
package cn.teldarel.findcarowner.ui.activitys.reapir;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.RequestService;
import cn.teldarel.findcarowner.ui.adapter.MyPagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.FindPriceInfo;
import com.teldarel.findcarowner.model.FindResultInfo;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;
import com.teldarel.findcarowner.ui.activity.base.PublicAct;
import com.teldarel.findcarowner.ui.widgt.PDCTextView;
import com.teldarel.findcarowner.utils.KeyboardUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for starting a paid lookup; the base class drives the lifecycle through getLayoutId and
 * init and delivers network replies to onSuccess and onError by flag.
 */
public class LaunchCheckAct extends BaseActivity {
    @BindView(R.id.et_check_reason)
    EditText et_check_reason;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;
    @BindView(R.id.vp_check_model)
    ViewPager vpCheckModel;
    @BindView(R.id.tv_find_total_fee)
    PDCTextView tvFindTotalFee;
    private EditText etVinNum, etCarNum;
    private TextView carPalce, carCity, carType;
    private FindPriceInfo findPriceInfo;
    private MaterialSimpleListAdapter feeAdapter;
    /**
     * Base price of the active page as a whole-yuan string; it stays empty until the price reply
     * arrives, and postOrder refuses to run while it is empty.
     */
    private String paymoney = "";
    /**
     * Extra fee chosen from the fee list, as a whole-yuan string; it is reset to "0" on every page
     * switch and sent to the server unconverted.
     */
    private String feeTips = "0";
    /**
     * Active page: 0 means VIN entry and 1 means plate entry; it starts from the "type" extra and
     * then follows the selected ViewPager page.
     */
    private int type;
    private String[] cityItems;
    /**
     * Prefill from the launching intent: a VIN when type is 0, otherwise a plate string in the
     * form "province, city letter, tail|colour label".
     */
    private String num;
    /**
     * Base price plus the chosen extra fee, in whole yuan; for example base "30" with fee "10"
     * gives "40", and it is multiplied by 100 into fen before being sent or paid.
     */
    private String totalmoney = "0";
    /**
     * Order number taken from the flag-1 reply; the same value goes to the payment SDK as the bill
     * number.
     */
    private String serverOrderNo = "";
    /**
     * Payment channel picked in choosenPayType: 2 is WeChat and 1 is Alipay; the flag-1 reply
     * reads it to choose which BCPay request to make.
     */
    private int payType = 1;
    /**
     * Created on the main thread, so payment outcomes posted here run their dialogs and toasts on
     * the UI thread; every message first hides the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LaunchCheckAct.this.hideDialog();
            switch (msg.what) {
                // Payment succeeded: the dialog cannot be dismissed, and both buttons broadcast a
                // home refresh, return RESULT_OK and finish; only the positive button also opens
                // the orders screen (PublicAct with pos 8).
                case 100:
                    new MaterialDialog.Builder(LaunchCheckAct.this)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.remind)
                            .content("支付成功")
                            .positiveText("我的订单")
                            .onPositive((dialog1, which) -> {
                                Intent intent = new Intent(LaunchCheckAct.this, PublicAct.class);
                                intent.putExtra("pos", 8);
                                startActivity(intent);
                                Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                sendBroadcast(brod);
                                setResult(RESULT_OK);
                                finish();
                                dialog1.dismiss();
                            })
                            .negativeText("返回")
                            .onNegative((dialog1, which) -> {
                                Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                sendBroadcast(brod);
                                setResult(RESULT_OK);
                                finish();
                                dialog1.dismiss();
                            })
                            .show();
                    break;
                case 200:
                    Toast.makeText(LaunchCheckAct.this, "支付已取消", Toast.LENGTH_SHORT).show();
                    break;
                case 300:
                    // For what 300 the message object must be a String, which is shown as the
                    // error text.
                    String content = (String) msg.obj;
                    NoticeUtil.showError(content);
                    break;
            }
        }
    };
    /**
     * Receives the payment outcome; SUCCESS and CANCEL go through the handler and FAIL through
     * runOnUiThread, so each outcome's UI work happens on the main thread, and any other result
     * only hides the progress dialog.
     */
    private BCCallback bcCallback = bcResult -> {
        LaunchCheckAct.this.hideDialog();
        BCPayResult bcPayResult = (BCPayResult) bcResult;
        switch (bcPayResult.getResult()) {
            case "SUCCESS":
                Message message = handler.obtainMessage(100, bcPayResult.getId());
                handler.sendMessage(message);
                break;
            case "CANCEL":
                Message message2 = handler.obtainMessage(200, bcPayResult.getId());
                handler.sendMessage(message2);
                break;
            case "FAIL":
                this.runOnUiThread(() -> NoticeUtil.showError("支付失败, 原因: " + bcPayResult.getDetailInfo()));
                break;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_check;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The price request is started first, so its flag-0 reply can fill the prices while the
        // pages are being set up.
        addDisposable(RequestService.getInstance(this).getPrice(this));
        showBackButton(true);
        setTitle(R.string.action_check_repair);
        // Both extras must be read before setPager, because it chooses the prefill path and the
        // initially selected tab from them.
        type = getIntent().getIntExtra("type", 0);
        num = getIntent().getStringExtra("num");
        cityItems = this.getResources().getStringArray(R.array.p_str);
        //初始化tablayout
        setPager();
        // WeChat payment is registered here and detached again in onDestroy.
        BCPay.initWechatPay(this, "WECHAT_APP_ID");
        KeyboardUtils.hide(this);
    }

    @SuppressWarnings("deprecation")
    private void setPager() {
        // The two pages are inflated separately, so the shared input id resolves to a different
        // EditText in each tree.
        View vin = LayoutInflater.from(LaunchCheckAct.this).inflate(R.layout.layout_have_vin, null);
        View carNum = LayoutInflater.from(LaunchCheckAct.this).inflate(R.layout.layout_have_carnum, null);
        etVinNum = vin.findViewById(R.id.et_car_last_number);
        etCarNum = carNum.findViewById(R.id.et_car_last_number);
        carPalce = carNum.findViewById(R.id.tv_choose_car_place);
        carCity = carNum.findViewById(R.id.tv_choose_car_city);
        carType = carNum.findViewById(R.id.tv_choose_carshape);
        vin.findViewById(R.id.iv_check_car_color).setOnClickListener(v -> {
            AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
            adInfo.setAdname("什么是VIN码");
            adInfo.setClickurl("https://www.app-site.example/vin.html");
            BrowserActivity.launch(this, adInfo);
        });

        LinearLayout ll_choose_cheType = carNum.findViewById(R.id.ll_choose_cheType);
        // On the VIN page num is placed in the field with the cursor at its end, and every later
        // edit is forced to upper case.
        if (type == 0) {
            etVinNum.setText(num);
            etVinNum.setSelection(num.length());
            etVinNum.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                public void afterTextChanged(Editable s) {
                    // Only non-blank text is rewritten; the watcher removes itself before setText,
                    // because setText would otherwise call afterTextChanged again without end, and
                    // it puts the cursor back where it was.
                    if (!TextUtils.isEmpty(s.toString().trim()) && s.toString().trim().length() > 0) {
                        etVinNum.removeTextChangedListener(this);
                        int index = etVinNum.getSelectionStart();
                        etVinNum.setText(s.toString().toUpperCase());
                        etVinNum.setSelection(index);
                        etVinNum.addTextChangedListener(this);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(num)) {
            carPalce.setText(num.substring(0, 1));
            carCity.setText(num.substring(1, 2));
            String tmp = num.split("\\|")[0];
            etCarNum.setText(tmp.substring(2, tmp.length()));
            etCarNum.setSelection(tmp.substring(2, tmp.length()).length());
            setCarColor(num.split("\\|")[1]);
        }

        // Request code 110 is matched in onActivityResult, which writes the picked province short
        // name into carPalce.
        carPalce.setOnClickListener(v -> {
            Intent intent = new Intent(LaunchCheckAct.this, SelectCarPlaceAct.class);
            startActivityForResult(intent, 110);
        });
        carCity.setOnClickListener(v -> {
            // Shows cityItems in a grid; tapping a cell copies that entry into carCity and closes
            // the dialog.
            MaterialDialog cityDialog = new MaterialDialog.Builder(LaunchCheckAct.this).title(R.string.dialog_move_city)
                                              .customView(R.layout.dialog_cusview, true)
                                              .build();
            GridView gvCity = cityDialog.getCustomView().findViewById(R.id.gv_car_p);
            PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(LaunchCheckAct.this,cityItems );
            gvCity.setAdapter(placeShortAdapter);
            gvCity.setSelector(android.R.color.transparent);
            gvCity.setOnItemClickListener((parent, view, position, id) -> {
                carCity.setText(cityItems[position]);
                cityDialog.dismiss();
            });
            cityDialog.show();

        });
        ll_choose_cheType.setOnClickListener(v -> {
            // Indexes follow the order in which the items are added below: 0 blue, 1 yellow, 2
            // black, 3 green, and anything else motorcycle; only green allows a 6-character tail,
            // all others 5.
            MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter((dialog, index, item) -> {
                if (index == 0) {
                    carType.setText("蓝牌车");
                    carType.setTextColor(Color.BLUE);
                    chanageEdit(5);
                    dialog.dismiss();
                } else if (index == 1) {
                    carType.setText("黄牌车");
                    carType.setTextColor(Color.parseColor("#FFB14F"));
                    chanageEdit(5);
                    dialog.dismiss();
                } else if (index == 2) {
                    carType.setText("黑牌车");
                    carType.setTextColor(Color.parseColor("#000000"));
                    chanageEdit(5);
                    dialog.dismiss();
                } else if (index == 3) {
                    carType.setText("绿牌车");
                    carType.setTextColor(Color.parseColor("#01ED99"));
                    chanageEdit(6);
                    dialog.dismiss();
                } else {
                    carType.setText("摩托车");
                    carType.setTextColor(Color.parseColor("#FFB14F"));
                    dialog.dismiss();
                    chanageEdit(5);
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
            new MaterialDialog.Builder(LaunchCheckAct.this)
                    .title(R.string.dialog_choose_card_color)
                    .adapter(carTypeAdater, null)
                    .show();

        });

        // Page order must match type: the VIN page sits at index 0 and the plate page at index 1,
        // so getTabAt(type) selects the matching page.
        List<View> views = new ArrayList<View>();
        views.add(vin);
        views.add(carNum);
        // Posted so the margin change runs after the tabs have been created from the adapter set
        // below.
        tabLayout.post(() -> setIndicator(tabLayout, 50, 50));
        tabLayout.setSelectedTabIndicatorColor(ThemeManager.getThemeColor());
        tabLayout.setupWithViewPager(vpCheckModel);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views);
        vpCheckModel.setAdapter(myPagerAdapter);
        // type must be 0 or 1 here, since the adapter holds exactly two pages.
        tabLayout.getTabAt(type).select();

        vpCheckModel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs resets paymoney and totalmoney to that tab's base price, and the
                // extra fee is cleared with them until it is chosen again.
                type = position;
                feeTips = "0";
                // If the price has not arrived yet, only type and feeTips change; the flag-0 reply
                // later fills the prices using the new type.
                if (findPriceInfo != null) {
                    if (type == 0) {
                        tvFindTotalFee.setText("付费  " + findPriceInfo.moveprice.foursqidong.vinnumber + "元");
                        paymoney = findPriceInfo.moveprice.foursqidong.vinnumber;
                        totalmoney = findPriceInfo.moveprice.foursqidong.vinnumber;
                    } else {
                        tvFindTotalFee.setText("付费  " + findPriceInfo.moveprice.foursqidong.carnumber + "元");
                        paymoney = findPriceInfo.moveprice.foursqidong.carnumber;
                        totalmoney = findPriceInfo.moveprice.foursqidong.carnumber;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //修改输入框输入的字符串长度
    private void chanageEdit(int length) {
        // Only the plate tail field is limited; the VIN field keeps whatever limits its layout
        // gives it.
        if (etCarNum != null) {
            int etLengh = etCarNum.getText().toString().trim().length();
            if (length == 5) {
                // A LengthFilter only limits new input, so a 6-character green-plate tail such as
                // "123456" is first cut to "12345" when switching to a 5-character colour; just
                // one character is removed.
                if (etLengh > 5) {
                    etCarNum.getText().delete(etLengh - 1, etLengh);
                }
            }
            // setFilters replaces any earlier filters, so the latest colour choice alone decides
            // the limit.
            etCarNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    private void setCarColor(String color) {
        // Matches the colour label from a plate prefill; any unknown label falls back to
        // motorcycle with a 5-character limit, as in the picker's default branch.
        if ("蓝牌车".equals(color)) {
            carType.setText("蓝牌车");
            carType.setTextColor(Color.BLUE);
            chanageEdit(5);
        } else if ("黄牌车".equals(color)) {
            carType.setText("黄牌车");
            carType.setTextColor(Color.parseColor("#FFB14F"));
            chanageEdit(5);
        } else if ("黑牌车".equals(color)) {
            carType.setText("黑牌车");
            carType.setTextColor(Color.parseColor("#000000"));
            chanageEdit(5);
        } else if ("绿牌车".equals(color)) {
            carType.setText("绿牌车");
            carType.setTextColor(Color.parseColor("#01ED99"));
            chanageEdit(6);
        } else {
            carType.setText("摩托车");
            carType.setTextColor(Color.parseColor("#FFB14F"));
            chanageEdit(5);
        }
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        switch (flag) {
            // Price reply: the base price for the active page becomes both paymoney and
            // totalmoney, which clears any earlier total.
            case 0:
                findPriceInfo = (FindPriceInfo) res;
                if (type == 0) {
                    tvFindTotalFee.setText("付费  " + findPriceInfo.moveprice.foursqidong.vinnumber + "元");
                    paymoney = findPriceInfo.moveprice.foursqidong.vinnumber;
                    totalmoney = findPriceInfo.moveprice.foursqidong.vinnumber;
                } else {
                    tvFindTotalFee.setText("付费  " + findPriceInfo.moveprice.foursqidong.carnumber + "元");
                    paymoney = findPriceInfo.moveprice.foursqidong.carnumber;
                    totalmoney = findPriceInfo.moveprice.foursqidong.carnumber;
                }
                // Picking a fee keeps paymoney at the base price and sets totalmoney to base plus
                // fee, using the page active at the moment of the click; all these strings must
                // parse as integers.
                feeAdapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
                    dialog.dismiss();
                    String fee = findPriceInfo.moveprice.foursstep.get(index);
                    feeTips = fee;
                    if (type == 0) {
                        totalmoney = Integer.parseInt(findPriceInfo.moveprice.foursqidong.vinnumber) + Integer.parseInt(fee) + "";
                        tvFindTotalFee.setText("付费  " + (Integer.parseInt(findPriceInfo.moveprice.foursqidong.vinnumber) + Integer.parseInt(fee)) + "元");
                    } else {
                        totalmoney = Integer.parseInt(findPriceInfo.moveprice.foursqidong.carnumber) + Integer.parseInt(fee) + "";
                        tvFindTotalFee.setText("付费  " + (Integer.parseInt(findPriceInfo.moveprice.foursqidong.carnumber) + Integer.parseInt(fee)) + "元");
                    }
                });
                // The list shows the fees in server order, so the clicked index maps straight back
                // into foursstep.
                for (int i = 0; i < findPriceInfo.moveprice.foursstep.size(); i++) {
                    feeAdapter.add(new MaterialSimpleListItem.Builder(LaunchCheckAct.this).content(findPriceInfo.moveprice.foursstep.get(i) + "元").backgroundColor(Color.WHITE).build());
                }

                break;
            // Order reply: the returned order number ties the server order to the payment, and the
            // map holds extra key-value data that goes to the payment SDK with the bill.
            case 1:
                hideDialog();
                FindResultInfo findResultInfo = (FindResultInfo) res;
                serverOrderNo = findResultInfo.orderno;
                Map<String, String> mapOptional = new HashMap<String, String>();
                mapOptional.put("pdcOrder", findResultInfo.orderno);
                mapOptional.put("客户端", "安卓");
                mapOptional.put("ishidename", "0");
                mapOptional.put("channelid", "1");
                mapOptional.put("findreason", et_check_reason.getText().toString().trim());
                mapOptional.put("fromdevice", Build.MODEL);
                // The identifier sent depends on the active page: the VIN for page 0, otherwise
                // the joined province, city and tail.
                if (type == 0) {
                    mapOptional.put("paiorvin", "1");
                    mapOptional.put("vinnumber", etVinNum.getText().toString().trim());
                } else {
                    String str_car_num = carPalce.getText().toString() + carCity.getText().toString() + etCarNum.getText().toString();
                    mapOptional.put("paiorvin", "2");
                    mapOptional.put("carnumber", str_car_num);
                }
                mapOptional.put("ordertype", "findfoursrecord");
                // The amount is given in fen, so a totalmoney of "40" becomes 4000.
                if (payType == 2) {
                    mapOptional.put("pdcWX", "2");
                    BCPay.getInstance(this).reqWXPaymentAsync(
                                                                     ("o2o服务订单"),
                            Integer.parseInt(totalmoney) * 100, // 订单总金额, 单位为分
                            findResultInfo.orderno,  //自己的订单号
                            mapOptional, // optional键值对
                            bcCallback); // BCCallback 回调
                } else {
                    mapOptional.put("pdcZFB", "1");
                    BCPay.getInstance(this).reqAliPaymentAsync(
                                                                      ("o2o服务订单"),
                            Integer.parseInt(totalmoney) * 100, // 订单总金额, 单位为分
                            findResultInfo.orderno,  //自己的订单号
                            mapOptional, // optional键值对
                            bcCallback); // BCCallback 回调
                }
                break;
        }
    }

    @Override
    public void onError(int code, String m) {
        // Hides the progress dialog opened by postOrder before showing the server message.
        hideDialog();
        NoticeUtil.showError(m);
    }

    /**
     * Makes every tab take an equal share of the strip width, with the given dip margins on both
     * sides.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        try {
            // getDeclaredField looks only at the exact runtime class, so this works only when tabs
            // is a plain TabLayout that declares mTabStrip; otherwise the exception is printed and
            // the tabs are left as they are.
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout llTab = null;
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Converts with the system display metrics; for example 50 dip at density 2.0 becomes
            // 100 px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 splits the strip evenly, and the margins are set after
                // the padding is removed, so they alone space the tabs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the province picker uses request code 110, and its result arrives in the
            // "short" extra.
            if (requestCode == 110 && data != null) {
                String place = data.getStringExtra("short");
                carPalce.setText(place);
            }
        }
    }

    @OnClick({R.id.btn_find_submit, R.id.rl_add_fee, R.id.tv_regist_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_find_submit:

                // A VIN needs at least 17 characters after trimming; longer input passes this
                // check.
                if (type == 0) {
                    if (etVinNum.getText().toString().trim().length() < 17) {
                        NoticeUtil.showWarning("请输入17位VIN码");
                        return;
                    }
                } else {
                    if (etCarNum.getText().toString().trim().length() == 0) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    } else if (etCarNum.getText().toString().trim().contains("O") || etCarNum.getText().toString().trim().contains("I")) {
                        NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                        return;
                    } else if ("绿牌车".equals(carType.getText().toString().trim())) {
                        if (etCarNum.getText().toString().length() < 6) {
                            NoticeUtil.showWarning("请输入正确车牌号");
                            return;
                        }
                    } else {
                        if (etCarNum.getText().toString().length() < 5) {
                            NoticeUtil.showWarning("请输入正确车牌号");
                            return;
                        }
                    }
                }
                // Validation passes before any payment choice, and the price check happens later
                // in postOrder.
                choosenPayType();
                break;
            case R.id.rl_add_fee:
                // Uses the fee list built in the price reply, with one entry per server-provided
                // fee.
                new MaterialDialog.Builder(LaunchCheckAct.this).title(R.string.dialog_add_fee).adapter(feeAdapter, null).show();
                break;
            case R.id.tv_regist_deal:
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("用户使用协议");
                adInfo.setClickurl("https://www.app-site.example/4sprivace.html");
                BrowserActivity.launch(this, adInfo);
                break;
        }
    }

    private void choosenPayType() {
        // WeChat is chosen only when the app is installed and supports payment, otherwise a
        // warning is shown and no order is posted; any other index chooses Alipay.
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();
            if (index == 0) {
                if (BCPay.isWXAppInstalledAndSupported() &&
                            BCPay.isWXPaySupported()) {
                    // payType is stored before posting so the later order reply starts the
                    // matching SDK request.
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
        new MaterialDialog.Builder(LaunchCheckAct.this)
                .title(R.string.dialog_choose_pay_type)
                .adapter(adapter, null)
                .show();

    }

    private void postOrder(int i) {
        // An empty paymoney means the price reply has not arrived yet, so no order is sent.
        if (TextUtils.isEmpty(paymoney)) {
            NoticeUtil.showWarning("正在获取价格, 请稍后重试");
            return;
        }
        // The progress dialog stays open until onError, the order reply or the payment callback
        // hides it.
        showIndeterminateProgressDialog(false, "发起支付...", this);
        Map<String, Object> params = new HashMap<>();
        String str_car_num = carPalce.getText().toString() + carCity.getText().toString() + etCarNum.getText().toString();
        // content is filled only on the plate page: it is the reason, plus a note with the plate
        // colour when the plate is not blue; on the VIN page it stays empty.
        String content = "";
        if (type == 0) {
            params.put("paiorvin", "1");
            params.put("vinnumber", etVinNum.getText().toString().trim());
        } else {
            params.put("paiorvin", "2");
            params.put("carnumber", str_car_num);
            params.put("chepaitype", "01");
            if (!"蓝牌车".equals(carType.getText().toString().trim())) {
                content = content + et_check_reason.getText().toString().trim() + ("  注:") + carType.getText().toString().trim();
            } else {
                content = content + et_check_reason.getText().toString().trim();
            }
        }
        params.put("fromdevice", Build.MODEL);
        params.put("content", content);
        params.put("paytype", "" + i);
        params.put("ishidename", "0");
        // paymoney and totalmoney go to the server in fen while fee stays in whole yuan; for
        // example base "30" with fee "10" sends 3000, "10" and 4000.
        params.put("paymoney", Integer.parseInt(paymoney) * 100);
        params.put("fee", feeTips);
        params.put("totalmoney", Integer.parseInt(totalmoney) * 100);
        // The last known location is sent as text from fields held by the application object.
        params.put("lastlat", PdcApplication.getInstance().mLat + "");
        params.put("lastlng", PdcApplication.getInstance().mLong + "");
        addDisposable(RequestService.getInstance(this).postVINOrder(this, params));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what BCPay holds for this screen, including the WeChat registration made in
        // init.
        BCPay.clear();
        BCPay.detachWechat();
    }
}
