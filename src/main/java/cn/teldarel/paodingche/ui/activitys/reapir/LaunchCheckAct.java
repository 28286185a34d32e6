/*
 * Runs a paid record check for a car, found either by VIN or by plate number, from price lookup
 * through payment. init asks for prices, and onSuccess flag 0 stores them and builds the optional
 * extra-fee list. The submit button checks the active page's input, then the pay-channel dialog
 * calls postOrder. onSuccess flag 1 then hands the returned order number to the BeeCloud WeChat or
 * Alipay call, whose callback reports through the handler. The shared state is type (0 for the VIN
 * page, 1 for the plate page), the yuan strings paymoney, feeTips and totalmoney, and payType,
 * which is set before postOrder and read when the order reply arrives.
 */
package cn.teldarel.paodingche.ui.activitys.reapir;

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
import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.RequestService;
import cn.teldarel.paodingche.ui.adapter.MyPagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.FindPriceInfo;
import com.teldarel.paodingche.model.FindResultInfo;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.ui.activity.base.PublicAct;
import com.teldarel.paodingche.ui.widgt.PDCTextView;
import com.teldarel.paodingche.utils.KeyboardUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchCheckAct extends BaseActivity {
    @BindView(R.id.toolbar_tab)
    Toolbar       toolbar;
    /**
     * Shows the chosen plate colour label; submit validation and postOrder read its text to decide
     * the plate length rule and the order content.
     */
    private TextView      carType;
    @BindView(R.id.toolbar_title)
    TabLayout     tabLayout;
    @BindView(R.id.web_content)
    ViewPager     vpCheckModel;
    @BindView(R.id.tv_flow_date)
    PDCTextView   tvFindTotalFee;
    private EditText                     etVinNum;
    private EditText                     etCarNum;
    /**
     * Stays null until the price reply arrives, so page switches before then leave the shown price
     * untouched.
     */
    private FindPriceInfo                findPriceInfo;
    /**
     * Built in onSuccess flag 0 from the server's fee steps; the extra-fee click shows it.
     */
    private MaterialSimpleListAdapter    feeAdapter;
    private TextView                     carPalce;
    private TextView                     carCity;
    /**
     * City letters from R.array.p_str, shown in the city grid; a picked position indexes straight
     * back into this array.
     */
    private String[]                     cityItems;
    /**
     * Active page index: 0 is the VIN page, 1 the plate page. It starts from the intent and
     * follows every page change, so prices and submitted fields always match the visible page.
     */
    private int                          type;
    private String                       num;
    @BindView(R.id.et_check_reason)
    EditText                             et_check_reason;
    /**
     * Base price in whole yuan; it stays empty until prices arrive, and postOrder refuses to run
     * while it is empty.
     */
    private String                       paymoney = "";
    /**
     * Extra fee in whole yuan, "0" when none is picked; a page switch resets it once prices are
     * known.
     */
    private String                       feeTips  = "0";
    /**
     * Base price plus extra fee in yuan; postOrder and the payment call both multiply it by 100.
     */
    private String                       totalmoney  = "0";
    private String                       serverOrderNo  = "";

    /**
     * 1 means Alipay and 2 means WeChat; set in the pay dialog just before postOrder, and read
     * later when the order reply arrives to pick the payment call.
     */
    private int payType=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_check;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // onSuccess treats flag 0 as the price reply, casting it to FindPriceInfo.
        addDisposable(RequestService.getInstance(this).getPrice(this));
        showBackButton(true);
        setTitle(R.string.action_check_repair);

        // Without the extra, 0 selects the VIN page; setPager reads type and num, so both must be
        // set before it runs.
        type = getIntent().getIntExtra("type", 0);
        num = getIntent().getStringExtra("num");

        cityItems = getResources().getStringArray(R.array.p_str);

        setPager();

        // WeChat payment is registered here, before any pay call, and detached again in onDestroy.
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        KeyboardUtils.hide(this);
    }


    /**
     * Builds the two pager pages, wires their inputs and pickers, and binds them to the tabs. Page
     * order must match type: VIN page first, plate page second.
     */
    private void setPager() {
        View vin = LayoutInflater.from(this).inflate(R.layout.layout_have_vin, null);
        View carNum = LayoutInflater.from(this).inflate(R.layout.layout_have_carnum, null);


        // Both layouts use the id et_car_last_number, so each lookup must go through its own
        // inflated view rather than the activity.
        etVinNum = (EditText) vin.findViewById(R.id.et_car_last_number);
        etCarNum = (EditText) carNum.findViewById(R.id.et_car_last_number);
        carPalce = (TextView) carNum.findViewById(R.id.tv_choose_carshape);
        carCity = (TextView) carNum.findViewById(R.id.tv_choose_car_place);
        carType = (TextView) carNum.findViewById(R.id.tv_choose_number_str);

        // The info icon on the VIN page opens an in-app browser page about VIN codes.
        vin.findViewById(R.id.iv_check_car_color).setOnClickListener(view -> {
            AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
            adInfo.setAdname("什么是VIN码");
            adInfo.setClickurl("https://www.plates.example/vin.html");
            BrowserActivity.launch(this, adInfo);
        });

        LinearLayout ll_choose_cheType = (LinearLayout) carNum.findViewById(R.id.ll_container);

        // On the VIN page, the passed text is prefilled with the cursor at its end.
        if (type == 0) {
            etVinNum.setText(num);
            etVinNum.setSelection(num.length());

            etVinNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!TextUtils.isEmpty(editable.toString().trim()) && editable.toString().trim().length() > 0) {
                        // The listener is removed before setText so the rewrite does not call
                        // afterTextChanged again. The saved cursor index is restored afterwards;
                        // for example, typing "a" after "LSV" gives "LSVA" with the cursor still
                        // at 4.
                        etVinNum.removeTextChangedListener(this);
                        int index = etVinNum.getSelectionStart();
                        etVinNum.setText(editable.toString().toUpperCase()); //转为大写
                        etVinNum.setSelection(index);
                        etVinNum.addTextChangedListener(this);
                    }
                }
            });
        } else {
            // The '|' must sit at index 2 or later so that the province and city characters exist
            // before the plate body.
            if (!TextUtils.isEmpty(num) && num.indexOf('|') >= 2) {
                carPalce.setText(num.substring(0, 1));
                carCity.setText(num.substring(1, 2));
                // num is read as province char, city char, plate body, '|', colour name; e.g.
                // "PA12345|蓝牌车" gives "P", "A", body "12345" and colour "蓝牌车". The form sends it
                // unchecked, so a plate shorter than two characters is not filled in.
                String tmp = num.split("\\|")[0];
                // The plate body is everything after the first two characters of the part before
                // '|', and the cursor goes to its end.
                etCarNum.setText(tmp.substring(2, tmp.length()));
                etCarNum.setSelection(tmp.substring(2, tmp.length()).length());
                // The colour part sets the label and the input length limit through setCarColor.
                setCarColor(num.split("\\|")[1]);
            }
        }

        //车牌省份
        carPalce.setOnClickListener(v -> {
            // Opens the province picker with request code 110; onActivityResult writes the picked
            // short name back into carPalce.
            Intent intent = new Intent(this, SelectCarPlaceAct.class);
            startActivityForResult(intent, 110);
        });

        //选择城市车牌
        carCity.setOnClickListener(v -> {
            // The dialog shows cityItems in a grid; a tap copies that entry into carCity and
            // closes the dialog.
            MaterialDialog cityDialog = new MaterialDialog.Builder(this)
                    .title(R.string.dialog_move_city)
                    .customView(R.layout.dialog_cusview, true).build();
            GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);

            PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
            gvCity.setAdapter(placeShortAdapter);
            // A transparent selector stops the grid from drawing its own highlight behind the
            // tapped cell.
            gvCity.setSelector(android.R.color.transparent);
            gvCity.setOnItemClickListener((adapterView, view, position, l) -> {
                carCity.setText(cityItems[position]);
                cityDialog.dismiss();
            });
            cityDialog.show();
        });

        //车牌类型
        ll_choose_cheType.setOnClickListener(view -> {
            // The index follows the order of the adds below. Index 3 allows 6 body characters, and
            // every other choice allows 5; any index above 3 falls to the last label.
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
            // The order of these five adds fixes the index mapping used in the click handler
            // above.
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

        // Page 0 is the VIN view and page 1 the plate view, matching the values of type.
        List<View> views = new ArrayList<>();
        views.add(vin);
        views.add(carNum);

        // Posted, so it runs after the synchronous calls below, including setupWithViewPager, have
        // created the tab views whose margins it changes.
        tabLayout.post(() -> setIndicator(tabLayout, 50, 50));
        tabLayout.setSelectedTabIndicatorColor(ThemeManager.getThemeColor());
        tabLayout.setupWithViewPager(vpCheckModel);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views);
        vpCheckModel.setAdapter(myPagerAdapter);

        // Opens on the tab given by the intent; type is expected to be 0 or 1 here.
        tabLayout.getTabAt(type).select();
        vpCheckModel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps type in step with the visible page. Once prices are known, the shown
                // price, paymoney and totalmoney switch to that page's base price, so any extra
                // fee picked earlier is dropped.
                type = position;
                if (findPriceInfo != null) {
                    feeTips = "0"; // 附加费随显示的价格一起清零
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
     * Sets the plate body's maximum length. Going from 6 to 5 trims one trailing character first,
     * because a LengthFilter only limits new input: "D12345" becomes "D1234". setFilters replaces
     * the whole filter array.
     */
    private void chanageEdit(int length) {
        if (null != etCarNum) {
            int etLengh = etCarNum.getText().toString().trim().length();
            if (length == 5 && etLengh > 5) {
                etCarNum.getText().delete(etLengh - 1, etLengh);
            }
            etCarNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * Does the same as the colour dialog, but keyed by label text; any label it does not know
     * falls to the motorcycle label and the 5-character limit.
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

    /**
     * Handles two replies: flag 0 stores prices for both pages, and flag 1 turns the created order
     * into a payment request.
     */
    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        switch (flag) {
            case 0:
                // Sets the initial price for whichever page is showing when the reply arrives;
                // later switches are handled in onPageSelected.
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


                // A picked fee is added to the active page's base price. For example, a base of
                // "30" and a fee of "10" make totalmoney "40" and the label show 40. paymoney
                // keeps the base alone.
                feeAdapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
                    dialog.dismiss();
                    // index lines up with foursstep because the list below is filled from it in
                    // the same order.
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
                for (int i = 0; i < findPriceInfo.moveprice.foursstep.size(); i++) {
                    feeAdapter.add(new MaterialSimpleListItem.Builder(this)
                            .content(findPriceInfo.moveprice.foursstep.get(i) + "元")
                            .backgroundColor(Color.WHITE)
                            .build());
                }
                break;
            case 1:
                // Closes the progress dialog opened in postOrder.
                hideDialog();
                FindResultInfo findResultInfo = (FindResultInfo) res;
                serverOrderNo = findResultInfo.orderno;
                // Extra values passed with the payment; the VIN or plate fields repeat what
                // postOrder sent, read again from the inputs now.
                Map<String, String> mapOptional = new HashMap<String, String>();
                mapOptional.put("pdcOrder", findResultInfo.orderno);
                mapOptional.put("客户端", "安卓");
                mapOptional.put("ishidename", "0");
                mapOptional.put("channelid", "1");
                mapOptional.put("findreason", et_check_reason.getText().toString().trim());
                mapOptional.put("fromdevice", Build.MODEL);
                if (type == 0) {
                    mapOptional.put("paiorvin", "1");
                    mapOptional.put("vinnumber", etVinNum.getText().toString().trim());
                } else {
                    String str_car_num = carPalce.getText().toString() + carCity.getText().toString() +
                            etCarNum.getText().toString();
                    mapOptional.put("paiorvin", "2");
                    mapOptional.put("carnumber", str_car_num);
                }

                mapOptional.put("ordertype", "findfoursrecord");

                // payType was set in the pay dialog just before postOrder, so the channel matches
                // the one sent as paytype.
                if (payType == 2) {
                    mapOptional.put("pdcWX", "2");
                    // The amount is in fen: totalmoney "40" becomes 4000.
                    BCPay.getInstance(this).reqWXPaymentAsync(
                            "o2o服务订单",//订单标题
                            Integer.parseInt(totalmoney)*100,  //订单金额(分)
                            findResultInfo.orderno,  //订单流水号
                            mapOptional, //扩展参数
                            bcCallback //支付完成后回调入口
                    );
                } else {
                    mapOptional.put("pdcZFB", "1");
                    // Any payType other than 2 goes to Alipay with the same title, amount and
                    // order number.
                    BCPay.getInstance(this).reqAliPaymentAsync(
                            "o2o服务订单",//订单标题
                            Integer.parseInt(totalmoney)*100,  //订单金额(分)
                            findResultInfo.orderno,  //订单流水号
                            mapOptional, //扩展参数
                            bcCallback //支付完成后回调入口
                    );
                }
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        // Any failed request closes the progress dialog and shows the server or network message.
        hideDialog();
        NoticeUtil.showError(message);
    }

    /*设置tablayout的装饰者的宽度
     * @param tabs
     * @param leftDip
     * @param rightDip
     * */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip field by reflection. If the field does not exist,
        // the exception is caught and the tabs keep their default layout.
        Field tabStrip;
        try {
            tabStrip = tabs.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab = null;
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Converts dip to pixels with the system display metrics; 50 dip at density 2.0 gives
            // 100 px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources
                    .getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources
                    .getSystem().getDisplayMetrics());

            // Each tab view gets zero width with weight 1, so all tabs share the strip width
            // equally, each inset by the left and right margins.
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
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
        // Only a successful return from the province picker, request 110, is used; its "short"
        // extra replaces the province text.
        if (resultCode == RESULT_OK && requestCode == 110) {
            if (data != null) {
                String place = data.getStringExtra("short");
                carPalce.setText(place);
            }

        }
    }

    @OnClick({R.id.btn_find_submit, R.id.rl_admin_cor,R.id.tv_result_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_find_submit:
                // The VIN needs at least 17 trimmed characters. The plate checks run in order: not
                // empty, no uppercase O or I, then at least 6 characters for the green-plate label
                // or 5 for the others. The first failure shows a warning and stops the submit.
                if (type == 0) {
                    if (etVinNum.getText().toString().trim().length() < 17) {
                        NoticeUtil.showWarning("请输入17位VIN码");
                        break;
                    }
                } else {
                    if (etCarNum.getText().toString().trim().length() == 0) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        break;
                    } else if (etCarNum.getText().toString().trim().contains("O") || etCarNum.getText().toString().trim().contains("I")) {
                        NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                        break;
                    } else if ("绿牌车".equals(carType.getText().toString().trim()) && etCarNum.getText().toString().length() < 6) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        break;
                    } else if (!"绿牌车".equals(carType.getText().toString().trim()) && etCarNum.getText().toString().length() < 5) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        break;
                    }
                }
                // Only input that passes every check reaches the pay-channel choice.
                choosenPayType();

                break;
            case R.id.rl_admin_cor:
                // Shows the fee list built when prices arrived; picking an item updates totalmoney
                // and the shown price.
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_add_fee)
                        .adapter(feeAdapter, null)
                        .show();
                break;
            case R.id.tv_result_content:
                // Opens the user agreement page in the in-app browser.
                AdInfo.AdlistBean.AdBean adinfo = new AdInfo.AdlistBean.AdBean();
                adinfo.setAdname("用户使用协议");
                adinfo.setClickurl("https://www.plates.example/4sprivace.html");
                BrowserActivity.launch(this, adinfo);
                break;
        }
    }

    /**
     * Offers WeChat at index 0 and Alipay at index 1. WeChat is used only when the app is
     * installed and supports payment; otherwise a warning is shown and no order is posted. payType
     * is stored before postOrder, because the order reply reads it to pick the SDK call.
     */
    private void choosenPayType(){
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();
            if (index == 0) {
                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                    payType =2;
                    postOrder(2);
                } else {
                    NoticeUtil.showWarning("您尚未安装微信或者安装的微信版本不支持");
                }
            } else {
                payType =1;
                postOrder(1);
            }
        });

        // The order of these adds fixes the index check in the click handler above.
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


    private void postOrder(int paychannel) {
        // paymoney is filled only by the price reply, so this blocks ordering until prices have
        // loaded.
        if (TextUtils.isEmpty(paymoney)) {
            NoticeUtil.showWarning("正在获取价格，请稍后再试");
            return;
        }
        // The progress dialog stays open until onSuccess flag 1 or onError closes it.
        showIndeterminateProgressDialog(false, "发起支付...",this);
        Map<String, Object> params = new HashMap<>();
        String str_car_num="";
        String content= "";
        // The VIN path leaves content empty, so the reason text is sent only for plates. For
        // plates it gets the colour label appended unless that label is the blue-plate one, while
        // chepaitype is always "01".
        if (type == 0) {
            params.put("paiorvin", "1");
            params.put("vinnumber", etVinNum.getText().toString().trim());
        } else {
            str_car_num = carPalce.getText().toString() + carCity.getText().toString() +
                    etCarNum.getText().toString();
            params.put("paiorvin", "2");
            params.put("carnumber", str_car_num);
            params.put("chepaitype", "01");
            if (!"蓝牌车".equals(carType.getText().toString().trim())) {
                content = et_check_reason.getText().toString().trim() + "  注:" + carType.getText().toString().trim();
            }else {
                content = et_check_reason.getText().toString().trim() ;
            }
        }
        params.put("fromdevice", Build.MODEL);
        params.put("content", content);
        // paychannel is 1 or 2, the same value just stored in payType.
        params.put("paytype", paychannel + "");
        params.put("ishidename", "0");
        // paymoney and totalmoney go out in fen, while fee is sent as the picked whole-yuan string
        // ("0" if none was picked since the last tab switch).
        params.put("paymoney", Integer.parseInt(paymoney)*100);
        params.put("fee", feeTips);
        params.put("totalmoney", Integer.parseInt(totalmoney)*100);
        // The last known coordinates are taken from fields on the application object.
        params.put("lastlat", PdcApplication.getInstance().mLat + "");
        params.put("lastlng", PdcApplication.getInstance().mLong + "");

        addDisposable(RequestService.getInstance(this).postVINOrder(this, params));
    }

    /**
     * Runs on the thread that built the activity and shows the payment outcome. what 100 is
     * success, 200 is cancel, and 300 is an error whose text is in obj; bcCallback here sends only
     * 100 and 200.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every message first closes any open progress dialog.
            hideDialog();
            switch (msg.what) {
                case 100:
                    //支付成功
                    new MaterialDialog.Builder(LaunchCheckAct.this)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.remind)
                            .content("支付成功")
                            .positiveText("我的订单")
                            .onPositive((dialog, which) -> {
                                // Opens PublicAct with pos 8; the button is labelled as the order
                                // list.
                                Intent intent = new Intent(LaunchCheckAct.this, PublicAct.class);
                                intent.putExtra("pos", 8);
                                startActivity(intent);

                                // Both buttons send the home refresh broadcast, set RESULT_OK and
                                // finish, so the caller sees success whichever button is tapped.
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
                            })
                            .show();

                    break;
                case 200:
                    // Cancel only shows a toast; the activity stays open so the user can pay
                    // again.
                    Toast.makeText(LaunchCheckAct.this, "支付已取消", Toast.LENGTH_SHORT).show();
                    break;
                case 300:
                    // The error text travels in msg.obj as a String.
                    String content = (String) msg.obj;
                    NoticeUtil.showError(content);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Maps BeeCloud result strings to UI work. Success and cancel go through handler with the
     * payment id as obj; failure shows its detail through runOnUiThread; other results are
     * ignored.
     */
    private BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            hideDialog();
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            switch (bcPayResult.getResult()) {
                case "SUCCESS":
                    //发送handler消息
                    Message message = handler.obtainMessage(100, bcPayResult.getId());
                    handler.sendMessage(message);
                    break;
                case "CANCEL":
                    //用户取消，发送handler消息
                    Message message2 = handler.obtainMessage(200, bcPayResult.getId());
                    handler.sendMessage(message2);
                    break;
                case "FAIL":
                    //支付失败
                    runOnUiThread(() -> NoticeUtil.showError("支付失败, 原因: " + bcPayResult.getDetailInfo()));
                    break;
                default:
                    break;
            }
        }
    };

    //销毁实例
    @Override
    protected void onDestroy() {
        // Clears the BeeCloud instance and the WeChat registration made in init, so they do not
        // outlive the screen.
        super.onDestroy();
        BCPay.clear();
        BCPay.detachWechat();
    }


}
