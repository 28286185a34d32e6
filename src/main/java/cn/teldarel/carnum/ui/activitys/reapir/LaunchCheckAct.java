/*
 * Lets the user order a paid check on a car, identified either by a 17-character VIN or by a
 * licence plate, and pays for it with WeChat Pay or Alipay through the BCPay SDK. init requests
 * prices and builds a two-page pager (VIN page at index 0, plate page at index 1), and the current
 * index is kept in type. onSuccess shows the fee when the FindPriceInfo arrives (flag 0).
 * Submitting checks the active page, asks for a payment channel and posts the order. The
 * FindResultInfo (flag 1) then starts the SDK payment, whose callback reports back through
 * handler. postOrder sends nothing until a price has loaded, because it refuses while paymoney is
 * empty.
 */
package cn.teldarel.carnum.ui.activitys.reapir;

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
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.RequestService;
import cn.teldarel.carnum.ui.adapter.MyPagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.model.FindPriceInfo;
import com.teldarel.carnum.model.FindResultInfo;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;
import com.teldarel.carnum.ui.activity.base.PublicAct;
import com.teldarel.carnum.ui.widgt.PDCTextView;
import com.teldarel.carnum.utils.KeyboardUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchCheckAct extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;
    @BindView(R.id.vp_check_model)
    ViewPager vpCheckModel;
    @BindView(R.id.tv_find_total_fee)
    PDCTextView tvFindTotalFee;

    /**
     * VIN input on page 0; the plate page has its own field, etCarNum, with the same view id, so
     * each is looked up in its own inflated layout.
     */
    private EditText etVinNum;
    /**
     * Null until the price result is handled in onSuccess; onPageSelected checks it before reading
     * prices.
     */
    private FindPriceInfo findPriceInfo;
    /**
     * List of optional extra fees, built only once prices arrive; the rl_add_fee click shows it.
     */
    private MaterialSimpleListAdapter feeAdapter;
    private EditText etCarNum;
    private TextView carPalce;
    private TextView carCity;
    private TextView carType;
    private String num;
    /**
     * Short city letters from R.array.p_str, shown in the city grid dialog and copied into carCity
     * on tap.
     */
    private String[] cityItems;
    /**
     * Base price for the active page as a whole-number string; empty means prices have not loaded
     * yet, and postOrder uses that to refuse early.
     */
    private String paymoney = "";
    /**
     * Extra fee picked from feeAdapter, "0" when none; reset on every page change.
     */
    private String feeTips = "0";
    /**
     * Base price plus feeTips, kept as a string and parsed with Integer.parseInt when sent, so it
     * must stay a whole number.
     */
    private String totalmoney = "0";
    @BindView(R.id.et_check_reason)
    EditText et_check_reason;
    private String serverOrderNo = "";

    /**
     * 1 selects Alipay and 2 selects WeChat; set in choosenPayType before postOrder and read again
     * in onSuccess flag 1 to choose the SDK call.
     */
    private int payType = 1;
    /**
     * Built with the no-argument constructor on the activity's thread, so payment results posted
     * from bcCallback are handled there. what 100 is success, 200 is cancel, and 300 takes an
     * error String from obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first closes the progress dialog opened by postOrder.
            hideDialog();
            switch (msg.what) {
                case 100:
                    // Non-cancelable success dialog ("payment succeeded"), so the user must pick
                    // either "my orders" or "back".
                    new MaterialDialog.Builder(LaunchCheckAct.this)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.remind)
                            .content("支付成功")
                            .positiveText("我的订单")
                            .onPositive((dialog1, which) -> {
                                // "My orders" opens PublicAct with pos 8. After that it does the
                                // same as "back": it broadcasts the home refresh action, sets
                                // RESULT_OK and finishes.
                                Intent intent = new Intent(LaunchCheckAct.this, PublicAct.class);
                                intent.putExtra("pos", 8);
                                startActivity(intent);
                                Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                sendBroadcast(brod);
                                setResult(RESULT_OK);
                                finish();
                                dialog1.dismiss();
                            }).negativeText("返回").onNegative((dialog1, which) -> {
                        Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                        sendBroadcast(brod);
                        setResult(RESULT_OK);
                        finish();
                        dialog1.dismiss();
                    }).show();
                    break;
                case 200:
                    Toast.makeText(LaunchCheckAct.this, "支付已取消", Toast.LENGTH_SHORT).show();
                    break;
                case 300:
                    String content = (String) msg.obj;
                    NoticeUtil.showError(content);
                    break;
            }


        }
    };
    /**
     * 0 for the VIN page, 1 for the plate page; read from the intent in init, then updated by page
     * swipes. It decides which price, input and parameters are used.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_check;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The price request is started first so it can load while the user fills in the form; its
        // result comes back to onSuccess.
        addDisposable(RequestService.getInstance(this).getPrice(this));
        showBackButton(true);
        setTitle(R.string.action_check_repair);
        // type must be 0 or 1, because setPager selects tab type and reads num by that mode.
        type = getIntent().getIntExtra("type", 0);
        num = getIntent().getStringExtra("num");
        // Must be set before setPager, whose city dialog reads this array.
        cityItems = getResources().getStringArray(R.array.p_str);
        setPager();
        // Paired with BCPay.clear and detachWechat in onDestroy.
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        KeyboardUtils.hide(this);
    }

    /**
     * Inflates both input pages, pre-fills the page chosen by type from num, wires the place, city
     * and plate-type pickers, and connects the tabs to the pager.
     */
    private void setPager() {
        View vin = LayoutInflater.from(this).inflate(R.layout.layout_have_vin, null);
        View carNum = LayoutInflater.from(this).inflate(R.layout.layout_have_carnum, null);
        etVinNum = (EditText) vin.findViewById(R.id.et_car_last_number);
        etCarNum = (EditText) carNum.findViewById(R.id.et_car_last_number);
        carPalce = (TextView) carNum.findViewById(R.id.tv_choose_car_place);
        carCity = (TextView) carNum.findViewById(R.id.tv_choose_car_city);
        carType = (TextView) carNum.findViewById(R.id.tv_choose_carshape);
        vin.findViewById(R.id.iv_check_car_color).setOnClickListener(v -> {
            AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
            adInfo.setAdname("什么是VIN码");
            adInfo.setClickurl("https://www.app-site.example/vin.html");
            BrowserActivity.launch(this, adInfo);
        });
        LinearLayout ll_choose_cheType = (LinearLayout) carNum.findViewById(R.id.ll_choose_cheType);


        // VIN mode puts num in the field as is and makes everything typed uppercase.
        if (type == 0) {
            etVinNum.setText(num);
            etVinNum.setSelection(num.length());//将光标移至文字末尾
            etVinNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The listener is removed while setText runs, since setText inside
                    // afterTextChanged would otherwise fire this method again and loop. The cursor
                    // index is saved and restored because setText moves it. For example, typing
                    // "lsv" becomes "LSV" with the cursor left in place.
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
            etCarNum.setSelection(tmp.substring(2, tmp.length()).length());//将光标移至文字末尾
            setCarColor(num.split("\\|")[1]);

        }

        // Request code 110 is matched in onActivityResult, which writes the chosen place back into
        // carPalce.
        carPalce.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectCarPlaceAct.class);
            startActivityForResult(intent, 110);
        });
        carCity.setOnClickListener(v -> {
            MaterialDialog cityDialog = new MaterialDialog.Builder(this)
                    .title(R.string.dialog_move_city)
                    .customView(R.layout.dialog_cusview, true)
                    .build();
            GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
            PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
            gvCity.setAdapter(placeShortAdapter);
            gvCity.setSelector(android.R.color.transparent);
            // A tap copies the picked city letter into carCity and closes the dialog.
            gvCity.setOnItemClickListener((parent, view, position, id) -> {
                carCity.setText(cityItems[position]);
                cityDialog.dismiss();
            });

            cityDialog.show();


        });
        ll_choose_cheType.setOnClickListener(v -> {
            // Rows 0 to 3 are blue, yellow, black and green plates, and any other index is a
            // motorcycle. Only green allows 6 characters after place and city; every other choice
            // limits the field to 5.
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
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_choose_card_color)
                    .adapter(carTypeAdater, null)
                    .show();

        });

        List<View> views = new ArrayList<>();
        views.add(vin);
        views.add(carNum);


        // Posted so that it runs after layout, when the tab views exist; it spaces each tab 50dp
        // in from both sides.
        tabLayout.post(() -> setIndicator(tabLayout, 50, 50));
        tabLayout.setSelectedTabIndicatorColor(ThemeManager.getThemeColor());
        tabLayout.setupWithViewPager(vpCheckModel);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views);
        vpCheckModel.setAdapter(myPagerAdapter);
        // Opens on the page the caller asked for; onPageSelected keeps type in step with later
        // swipes.
        tabLayout.getTabAt(type).select();
        vpCheckModel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages drops any added fee: feeTips goes back to "0" and both amounts
                // become that page's base price, for example the VIN price if position is 0.
                type = position;
                feeTips = "0";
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

    /**
     * Trims the plate field to fit the new maximum, then sets it as a LengthFilter. Going from
     * green to blue with "D12345" (6 chars) deletes the last character, giving "D1234". Only one
     * character is removed, which is enough because the longest possible input is 6.
     */
    private void chanageEdit(int length) {//黄蓝普5，绿6
        if (etCarNum != null) {
            int etLengh = etCarNum.getText().toString().trim().length();
            if (length == 5 && (etLengh > 5)) {
                etCarNum.getText().delete(etLengh - 1, etLengh);
            }
            etCarNum.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(length)
            });
        }

    }

    /**
     * Same colours and limits as the plate-type dialog, matched by name instead of row; any name
     * not recognised, including a motorcycle, falls to the motorcycle branch.
     */
    private void setCarColor(String color) {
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
        // Flag 0 is handled as a FindPriceInfo price result and flag 1 as a FindResultInfo order
        // result.
        switch (flag) {
            case 0:
                findPriceInfo = (FindPriceInfo) res;
                // Shows the base price for the current page: vinnumber when type is 0, carnumber
                // otherwise.
                if (type == 0) {
                    tvFindTotalFee.setText("付费  " + findPriceInfo.moveprice.foursqidong.vinnumber + "元");
                    paymoney = findPriceInfo.moveprice.foursqidong.vinnumber;
                    totalmoney = findPriceInfo.moveprice.foursqidong.vinnumber;
                } else {
                    tvFindTotalFee.setText("付费  " + findPriceInfo.moveprice.foursqidong.carnumber + "元");
                    paymoney = findPriceInfo.moveprice.foursqidong.carnumber;
                    totalmoney = findPriceInfo.moveprice.foursqidong.carnumber;
                }
                // Picking an extra fee sets totalmoney to base plus fee. With base "30" and fee
                // "10" it becomes "40" and the label reads 付费 40元. A later pick replaces the
                // earlier fee instead of adding to it.
                feeAdapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
                    dialog.dismiss();
                    String fee = findPriceInfo.moveprice.foursstep.get(index);
                    feeTips = fee;

                    if (type == 0) {
                        totalmoney = Integer.parseInt(findPriceInfo.moveprice.foursqidong.vinnumber) +
                                Integer.parseInt(fee) + "";
                        tvFindTotalFee.setText("付费  " + (Integer.parseInt(findPriceInfo.moveprice.foursqidong.vinnumber) +
                                Integer.parseInt(fee)) + "元");
                    } else {
                        totalmoney = Integer.parseInt(findPriceInfo.moveprice.foursqidong.carnumber) +
                                Integer.parseInt(fee) + "";
                        tvFindTotalFee.setText("付费  " + (Integer.parseInt(findPriceInfo.moveprice.foursqidong.carnumber) +
                                Integer.parseInt(fee)) + "元");
                    }


                });
                // One row per entry of foursstep, in order, so a row index picks the same fee in
                // the listener above.
                for (int i = 0; i < findPriceInfo.moveprice.foursstep.size(); i++) {
                    feeAdapter.add(new MaterialSimpleListItem.Builder(this)
                            .content(findPriceInfo.moveprice.foursstep.get(i) + "元")
                            .backgroundColor(Color.WHITE)
                            .build());
                }

                break;
            case 1:
                // The progress dialog from postOrder closes here; the SDK then takes over the
                // payment screen.
                hideDialog();
                FindResultInfo findResultInfo = (FindResultInfo) res;
                serverOrderNo = findResultInfo.orderno;
                // Extra data handed to the SDK with the payment. It repeats the server order
                // number and the same VIN or plate identity that postOrder sent.
                Map<String, String> mapOptional = new HashMap<String, String>();
                mapOptional.put("pdcOrder", findResultInfo.orderno);//设置自定义的附加属性
                mapOptional.put("客户端", "安卓");
                mapOptional.put("ishidename", "0");
                mapOptional.put("channelid", "1");
                mapOptional.put("findreason", et_check_reason.getText().toString().trim());
                mapOptional.put("fromdevice", Build.MODEL);
                if (type == 0) {
                    mapOptional.put("paiorvin", "1");
                    mapOptional.put("vinnumber", etVinNum.getText().toString().trim());
                } else {
                    String str_car_num = carPalce.getText().toString() + carCity.getText().toString() + etCarNum.getText().toString();
                    mapOptional.put("paiorvin", "2");
                    mapOptional.put("carnumber", str_car_num);
                }
                mapOptional.put("ordertype", "findfoursrecord");

                // payType was set when the user chose a channel. 2 goes to WeChat and anything
                // else to Alipay. The amount is totalmoney times 100, so "40" is sent as 4000, and
                // the server order number is used as the bill number.
                if (payType == 2) {
                    mapOptional.put("pdcWX", "2");
                    BCPay.getInstance(this).reqWXPaymentAsync(
                            "o2o服务订单",
                            Integer.parseInt(totalmoney) * 100,
                            findResultInfo.orderno,
                            mapOptional,
                            bcCallback);
                } else {
                    mapOptional.put("pdcZFB", "1");
                    BCPay.getInstance(this).reqAliPaymentAsync(
                            "o2o服务订单",
                            Integer.parseInt(totalmoney) * 100,
                            findResultInfo.orderno,
                            mapOptional,
                            bcCallback);
                }
                break;
        }
    }

    @Override
    public void onError(int code, String m) {
        // Any failed request closes the progress dialog and shows the server message.
        hideDialog();
        NoticeUtil.showError(m);
    }

    /**
     * Reaches the TabLayout's private mTabStrip field by reflection, then gives each tab width 0
     * with weight 1 so they share the width equally. Each tab gets side margins converted from dp
     * with the system display metrics; 50dp at density 2.0 becomes 100px. If the field is absent,
     * NoSuchFieldException is caught and only its stack trace is printed.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        try {
            Class<?> tabLayout = tabs.getClass();
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout llTab = null;
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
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
        // Only a successful return from the place picker (request 110) with data updates the
        // place, using its "short" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                if (null != data) {
                    String place = data.getStringExtra("short");
                    carPalce.setText(place);
                }
            }
        }
    }

    @OnClick({R.id.btn_find_submit, R.id.rl_add_fee, R.id.tv_regist_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_find_submit:

                // VIN mode needs at least 17 characters after trimming.
                if (type == 0) {
                    if (etVinNum.getText().toString().trim().length() < 17) {
                        NoticeUtil.showWarning("请输入17位VIN码");
                        return;
                    }
                } else {
                    // Plate checks, in order: not empty, no letter O or I, then at least 6
                    // characters for a green plate or 5 for any other type. For example, a green
                    // plate "D1234" is rejected.
                    if (etCarNum.getText().toString().trim().length() == 0) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    } else if (etCarNum.getText().toString().trim().contains("O") || etCarNum.getText().toString().trim().contains("I")) {
                        NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                        return;
                    } else if ("绿牌车".equals(carType.getText().toString().trim()) && etCarNum.getText().toString().length() < 6) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    } else if (!"绿牌车".equals(carType.getText().toString().trim()) && etCarNum.getText().toString().length() < 5) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }
                }
                // Only input that passes these checks reaches the channel dialog and, through it,
                // postOrder.
                choosenPayType();
                break;
            // Shows the extra-fee list; feeAdapter is assigned when the price result arrives in
            // onSuccess.
            case R.id.rl_add_fee:
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_add_fee)
                        .adapter(feeAdapter, null)
                        .show();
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
        // Row 0 is WeChat and is used only if the WeChat app is installed and supports payment;
        // otherwise a warning is shown and nothing is posted. Any other row is Alipay.
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();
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

    /**
     * Sends the order to the server; the reply comes back to onSuccess as flag 1, which starts the
     * payment. The progress dialog opened here is closed there or in onError.
     */
    private void postOrder(int payTypeCode) {
        if (TextUtils.isEmpty(paymoney)) {
            NoticeUtil.showWarning("正在获取价格, 请稍后重试");
            return;
        }
        showIndeterminateProgressDialog(false, "发起支付...", this);
        Map<String, Object> params = new HashMap<>();
        // The full plate is place + city + the typed characters, for example "京" + "A" + "12345".
        String str_car_num = carPalce.getText().toString() + carCity.getText().toString() + etCarNum.getText().toString();
        String content = "";
        if (type == 0) {
            params.put("paiorvin", "1");
            params.put("vinnumber", etVinNum.getText().toString().trim());
        } else {
            params.put("paiorvin", "2");
            params.put("carnumber", str_car_num);
            params.put("chepaitype", "01");
            // Any plate type other than blue is added to the reason text as a note ("注:") so the
            // type reaches the server.
            if (!"蓝牌车".equals(carType.getText().toString().trim())) {
                content = content + et_check_reason.getText().toString().trim() + "  注:" + carType.getText().toString().trim();
            } else {
                content = content + et_check_reason.getText().toString().trim();
            }


        }
        params.put("fromdevice", Build.MODEL);
        params.put("content", content);
        params.put("paytype", payTypeCode + "");
        params.put("ishidename", "0");
        // Amounts are sent times 100 (for example "30" becomes 3000), matching the amount later
        // given to BCPay.
        params.put("paymoney", Integer.parseInt(paymoney) * 100);
        params.put("fee", feeTips);
        params.put("totalmoney", Integer.parseInt(totalmoney) * 100);
        params.put("lastlat", PdcApplication.getInstance().mLat + "");
        params.put("lastlng", PdcApplication.getInstance().mLong + "");
        addDisposable(RequestService.getInstance(this).postVINOrder(this, params));

    }

    /**
     * Turns the SDK result into UI feedback. SUCCESS and CANCEL go to the handler as what 100 and
     * 200, with the bill id in obj. FAIL shows the SDK detail text through runOnUiThread, and any
     * other result is ignored.
     */
    private BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            hideDialog();
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            //根据不同的支付结果显示不同的消息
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
                    runOnUiThread(() -> NoticeUtil.showError("支付失败, 原因: " + bcPayResult
                            .getDetailInfo()));
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Tears down the payment SDK state that init set up with initWechatPay when the screen is
        // destroyed.
        super.onDestroy();
        BCPay.clear();
        BCPay.detachWechat();
    }
}
