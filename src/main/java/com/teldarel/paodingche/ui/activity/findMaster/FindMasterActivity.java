/*
 * Collects a licence plate, plate colour, reason, optional photos and an optional extra fee for a
 * find-the-car-owner order, then creates the order on the server and pays for it. init fills the
 * form and asks HttpUtil for prices, whose reply builds the fee and reason pickers. Submitting
 * checks the plate and reason, asks for WeChat or Alipay, then posts the order through postOrder.
 * The server's order number starts a BCPay payment, whose callback posts back to the same handler
 * to show the outcome. The handler, the BCCallback and the price and order fields are shared state
 * that links these steps, so the price reply must arrive before the fee picker or a correct total
 * exists.
 */
package com.teldarel.paodingche.ui.activity.findMaster;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.adapter.FindReasonItemAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.GriPicAdapter;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.FindPriceInfo;
import com.teldarel.paodingche.model.FindResultInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.ui.activity.base.PublicAct;
import com.teldarel.paodingche.ui.activity.picture.ChoosePicAct;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.PDCSwitch;
import com.teldarel.paodingche.ui.widgt.PDCTextView;
import com.teldarel.paodingche.utils.KeyboardUtils;
import com.teldarel.paodingche.utils.SysTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every network reply and payment outcome reaches the UI through the single handler field, keyed
 * by message.what. The price fields hold decimal integer strings because they are both shown and
 * passed through Integer.parseInt.
 */
public class FindMasterActivity extends BaseActivity {

    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarPlace;//选择车号省份简称
    @BindView(R.id.tv_choose_car_city)
    TextView tvChooseCarCity;//选择车号
    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;//车号后几位
    @BindView(R.id.btn_find_submit)
    FancyButton btnFindSubmit;//找车主提交按钮
    @BindView(android.R.id.checkbox)
    PDCSwitch checkbox;

    @BindView(R.id.tv_find_total_fee)
    PDCTextView tvFindTotalFee;//寻车费用
    @BindView(R.id.et_find_reason)
    EditText et_find_reason;
    @BindView(R.id.tv_choose_carshape)
    TextView tv_choose_carshape;
    @BindView(R.id.ry_find_reason)
    RecyclerView ry_find_reason;

    @BindView(R.id.gv_edit_user_imgs)
    GridView gv_edit_user_imgs;// 选择图片的GridView

    /**
     * Filled in init from string arrays; cityItems feeds the second-character picker, and items is
     * loaded but read nowhere else in this class.
     */
    private String[] items;//简称
    private String[] cityItems;//字母, 数字, 字母和数字

    /**
     * Set from the server's starting price in the 10000 reply and sent unchanged as paymoney; it
     * stays empty until that reply arrives.
     */
    private String paymoney = "";//起步价
    private String feeTips = "0";//额外加价
    /**
     * Holds the starting price plus feeTips, and is multiplied by 100 when paying. Example:
     * starting price "5" with extra fee "3" gives "8", which is sent to BCPay as 800.
     */
    private String totalmoney = "0";//起步价+额外加价
    /**
     * Empty until the first 10005 reply. postOrder sends the current value, so a second submission
     * in the same screen carries the order number from the previous attempt.
     */
    private String serverOrderNo = "";//服务器创建订单号
    /**
     * Set by tapping a reason tag; when non-empty it counts as a reason even if the free-text box
     * is blank, and postOrder wraps it in # marks.
     */
    private String chooseReason = "";

    private MaterialSimpleListAdapter feeAdapter;//加价adapter

    /**
     * Set by choosenPayType before postOrder runs, and read back when the 10005 reply arrives: 2
     * selects WeChat, anything else selects Alipay.
     */
    private int payType = 1;

    private GriPicAdapter gridAdapter;//上传图片的gridAdapter

    private final static int REQUEST_IMAGE = 2;

    /**
     * Local paths from ChoosePicAct; its size marks the grid position of the add tile, and each
     * entry becomes a picN upload field.
     */
    private ArrayList<String> selectedImgs = new ArrayList<>();

    /**
     * The fromPos extra picks how init prefills the plate: 1 restores the last saved plate from
     * preferences, and 2 reads the num extra. Any other value leaves the form empty.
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
        // Registers WeChat payment with BCPay before any payment can start; onDestroy undoes this
        // with detachWechat.
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");

        KeyboardUtils.hide(this);

        showBackButton(true);
        setTitle(R.string.action_find_car_master);

        //初始化提交按钮为灰色
        btnFindSubmit.setBackgroundColor(Color.parseColor("#cccccc"));

        //获取简称
        items = getResources().getStringArray(R.array.p_short);
        //获取车牌号的字母和数字
        cityItems = getResources().getStringArray(R.array.p_str);

        //初始化gridView
        gridAdapter = new GriPicAdapter(this, 3);
        // The adapter is built for three pictures, matching the size 3 sent to the picker below.
        gv_edit_user_imgs.setAdapter(gridAdapter);

        //添加图片
        gv_edit_user_imgs.setOnItemClickListener((parent, itemView, position, id) -> {
            // Only the position just past the selected pictures opens the picker, so taps on
            // existing thumbnails do nothing. Storage and camera permissions are requested first,
            // and the picker starts only if all are granted.
            if (position == selectedImgs.size()) {
                RxPermissions rxPermissions = new RxPermissions(FindMasterActivity.this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent intent = new Intent(FindMasterActivity.this, ChoosePicAct.class);
                                intent.putExtra("from", 1);
                                intent.putExtra("size", 3);
                                if (selectedImgs != null && selectedImgs.size() > 0) {
                                    // The current selection is sent so the picker can show it;
                                    // onActivityResult then replaces the whole list with what
                                    // comes back.
                                    intent.putExtra("selected", selectedImgs);
                                }
                                FindMasterActivity.this.startActivityForResult(intent, REQUEST_IMAGE);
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
            public void afterTextChanged(android.text.Editable s) {
                // Upper-cases the tail as it is typed. The watcher removes itself first, because
                // setText would otherwise call afterTextChanged again without end. It puts the
                // cursor back at its old index, because setText moves it.
                if (s.toString().trim().length() > 0) {
                    etCarLastNumber.removeTextChangedListener(this);
                    int index = etCarLastNumber.getSelectionStart();
                    etCarLastNumber.setText(s.toString().toUpperCase());
                    etCarLastNumber.setSelection(index);
                    etCarLastNumber.addTextChangedListener(this);

                    // Text that is not blank enables the submit button and gives it the theme
                    // colour; blank text disables it and turns it grey again.
                    btnFindSubmit.setEnabled(true);
                    btnFindSubmit.setBackgroundColor(ThemeManager.getThemeColor());

                } else {
                    btnFindSubmit.setEnabled(false);
                    btnFindSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }
        });

        int pos = getIntent().getIntExtra("fromPos", 0);
        if (pos == 1) {
            // A saved plate is split by position: the first character is the province, the second
            // is the letter after it, and the rest is the tail. Example: "京A12345" gives "京", "A"
            // and "12345". Any non-empty value must have at least two characters for substring to
            // succeed.
            String lastNum = PdcSpHelper.getString("moveCarNum", null);
            if (!TextUtils.isEmpty(lastNum)) {
                String place = lastNum.substring(0, 1);
                String city = lastNum.substring(1, 2);
                String num = lastNum.substring(2, lastNum.length());
                tvChooseCarPlace.setText(place);
                tvChooseCarCity.setText(city);
                etCarLastNumber.setText(num);
                etCarLastNumber.setSelection(etCarLastNumber.length());
            }
        } else if (pos == 2 && getIntent().getStringExtra("num").length() >= 2) {
            // The "num" extra must be present. The find-owner hub sends it unchecked, so a plate
            // shorter than two characters is not filled in. This path always marks the plate as
            // blue.
            String carnum = getIntent().getStringExtra("num");
            getIntent().getStringExtra("cartype");
            tvChooseCarPlace.setText(carnum.substring(0, 1));
            tvChooseCarCity.setText(carnum.substring(1, 2));
            etCarLastNumber.setText(carnum.substring(2, carnum.length()));
            etCarLastNumber.setSelection(etCarLastNumber.length());
            setCarColor("蓝牌车");
        }

        // Starts the price request. The reply comes back as message 10000 with a FindPriceInfo, or
        // 10006 with an error text.
        HttpUtil.getInstance().DoGetFindPrice(handler);

    }

    /**
     * 回执
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception in a branch, such as a non-numeric price string or a bad cast, is
            // caught below. It hides the progress dialog and shows a generic error instead of
            // crashing.
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000://请求服务器成功

                        FindPriceInfo findPriceInfo = (FindPriceInfo) msg.obj;
                        // Only the first entry of the starting-price list is used, so the reply
                        // must contain at least one entry. Both paymoney and totalmoney start at
                        // that price until an extra fee is picked.
                        paymoney = findPriceInfo.moveprice.qidong.get(0);
                        totalmoney = findPriceInfo.moveprice.qidong.get(0);
                        tvFindTotalFee.setText("付费  " + findPriceInfo.moveprice.qidong.get(0) + "元");

                        // Picking an extra fee replaces feeTips and recomputes the total from the
                        // starting price. A second pick replaces the first rather than adding to
                        // it. Each list item is the step value with "元" appended, and the index
                        // maps back to the same step.
                        feeAdapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
                            dialog.dismiss();
                            String fee = findPriceInfo.moveprice.step.get(index);
                            feeTips = fee;
                            totalmoney = "" + (Integer.parseInt(findPriceInfo.moveprice.qidong.get(0)) + Integer.parseInt(fee));
                            tvFindTotalFee.setText("付费  " + (Integer.parseInt(findPriceInfo.moveprice.qidong.get(0)) + Integer.parseInt(fee)) + "元");
                        });

                        for (int i = 0; i < findPriceInfo.moveprice.step.size(); i++) {
                            feeAdapter.add(new MaterialSimpleListItem.Builder(FindMasterActivity.this).content(findPriceInfo.moveprice.step.get(i) + "元").backgroundColor(Color.WHITE).build());
                        }
                        // Removes the first tag named "全部" before the tags are shown. Stopping
                        // right after the removal keeps the for-each loop from stepping past the
                        // changed list.
                        for (FindPriceInfo.FindTag tag : findPriceInfo.movetags) {
                            if ("全部".equals(tag.name)) {
                                findPriceInfo.movetags.remove(tag);
                                break;
                            }
                        }
                        FindReasonItemAdapter findReasonItemAdapter = new FindReasonItemAdapter(FindMasterActivity.this, findPriceInfo.movetags);
                        ry_find_reason.setAdapter(findReasonItemAdapter);
                        ry_find_reason.setLayoutManager(new GridLayoutManager(FindMasterActivity.this, 5));
                        ry_find_reason.addItemDecoration(new DividerItemDecoration(2, 0, 20, 10, 10));
                        // Tapping a tag marks it selected in the adapter and stores its text as
                        // the reason. The hint then invites extra detail rather than asking for a
                        // reason.
                        findReasonItemAdapter.setOnItemListener((v, pos, reason) -> {
                            findReasonItemAdapter.setDefSelect(pos);
                            chooseReason = reason;
                            et_find_reason.setHint("继续补充！请文明找车主,对于损害车主利益的要求,我们可以在不通知的前提下删除信息!");
                            et_find_reason.setHintTextColor(Color.parseColor("#999999"));
                        });

                        break;

                    case 10005://请求服务器成功
                        // The order reply gives the server order number that identifies the BCPay
                        // bill. The plate is rebuilt from the three fields so the payment's extra
                        // data matches what postOrder sent.
                        FindResultInfo findResultInfo = (FindResultInfo) msg.obj;
                        //发起微信或支付宝支付
                        String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();

                        serverOrderNo = findResultInfo.orderno;

                        Map<String, String> mapOptional = new HashMap<>();
                        mapOptional.put("pdcOrder", findResultInfo.orderno);
                        mapOptional.put("客户端", "安卓");
                        mapOptional.put("carnumber", str_car_num);
                        mapOptional.put("ishidename", "1");
                        mapOptional.put("channelid", "1");
                        mapOptional.put("findreason", et_find_reason.getText().toString().trim());
                        mapOptional.put("fromdevice", android.os.Build.MODEL);
                        mapOptional.put("ordertype", "zhaochezhu");

                        // payType was stored when the user chose a method, so the branch follows
                        // that choice. Both calls pass the total in fen, so "8" becomes 800. Both
                        // report back through bcCallback.
                        if (payType == 2) {
                            mapOptional.put("pdcWX", "2");
                            BCPay.getInstance(FindMasterActivity.this).reqWXPaymentAsync(
                                    "o2o服务订单",
                                    Integer.parseInt(totalmoney) * 100,  //订单总金额, 单位为分,
                                    findResultInfo.orderno,  //订单流水号
                                    mapOptional,  //扩展参数
                                    bcCallback  //支付完成后回调入口
                            );
                        } else {
                            mapOptional.put("pdcZFB", "1");
                            BCPay.getInstance(FindMasterActivity.this).reqAliPaymentAsync(
                                    "o2o服务订单",
                                    Integer.parseInt(totalmoney) * 100,  //订单总金额, 单位为分,
                                    findResultInfo.orderno,  //订单流水号
                                    mapOptional,  //扩展参数
                                    bcCallback  //支付完成后回调入口
                            );
                        }

                        break;
                    case 10006://请求服务器失败
                        // The progress dialog opened by postOrder is closed on failure, and the
                        // server's message is shown as given.
                        hideDialog();
                        String errorMsg = (String) msg.obj;
                        NoticeUtil.showError(errorMsg);
                        break;
                    // After payment succeeds, both buttons send the home-refresh broadcast, set
                    // result -1 (RESULT_OK) and finish. The positive button first opens the order
                    // list in PublicAct with pos 8. The dialog cannot be dismissed any other way.
                    case PAY_SUCC:
                        hideDialog();
                        new MaterialDialog.Builder(FindMasterActivity.this)
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .title(R.string.remind)
                                .content("支付成功")
                                .positiveText("我的订单")
                                .onPositive((dialog, which) -> {
                                    Intent mIntent = new Intent(FindMasterActivity.this, PublicAct.class);
                                    mIntent.putExtra("pos", 8);
                                    startActivity(mIntent);

                                    Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                    sendBroadcast(brod);
                                    setResult(-1);
                                    finish();
                                    dialog.dismiss();
                                })
                                .negativeText("返回")
                                .onNegative((dialog, which) -> {
                                    Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                    sendBroadcast(brod);
                                    setResult(-1);
                                    finish();
                                    dialog.dismiss();
                                }).show();
                        break;
                    case PAY_CANCEL:
                        // A cancelled payment only shows a toast, so the form stays filled for
                        // another try.
                        Toast.makeText(FindMasterActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 is the province picker started from onClick. Any other successful
        // result is treated as the picture picker's reply, and its selectedImg list replaces
        // selectedImgs.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                String placeName = data.getStringExtra("short");
                tvChooseCarPlace.setText(placeName);
            } else {
                selectedImgs.clear();
                // The old list is cleared, then the field is pointed at the returned list.
                // Resetting the adapter redraws the grid, which moves the add tile to the new end.
                selectedImgs = (ArrayList<String>) data.getSerializableExtra("selectedImg");
                gridAdapter.setData(selectedImgs);
                gv_edit_user_imgs.setAdapter(gridAdapter);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_find_master_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the usage-rules item is handled here; it opens BrowserActivity with an AdBean
        // carrying a title and page address. Other items go to the base class.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.public_find_master://用户权利, 免责原则
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("找车主用户使用原则");
                adInfo.setClickurl("http://www.carapp.example/zczprivace.html");
                BrowserActivity.launch(this, adInfo);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the picture list and releases BCPay, undoing initWechatPay from init.
        if (selectedImgs != null) {
            selectedImgs.clear();
        }
        BCPay.clear();
        BCPay.detachWechat();
    }

    @OnClick({android.R.id.checkbox, R.id.tv_choose_car_place, R.id.tv_choose_car_city, R.id.btn_find_submit,
            R.id.rl_add_fee, R.id.tv_choose_carshape, R.id.iv_check_car_color})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_find_submit://提交订单
                // Checks run in this order: non-blank tail, no letter O or I anywhere,
                // minimum length, then a reason. The first failure shows a warning and stops.
                if (etCarLastNumber.getText().toString().trim().length() == 0) {
                    NoticeUtil.showWarning("请输入正确车牌号");
                    return;
                }
                if (etCarLastNumber.getText().toString().trim().contains("O") || etCarLastNumber.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                    return;
                }
                if ("绿牌车".equals(tv_choose_carshape.getText().toString().trim())) {
                    if (etCarLastNumber.getText().toString().length() < 6) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }
                } else {
                    if (etCarLastNumber.getText().toString().length() < 5) {
                        NoticeUtil.showWarning("请输入正确车牌号");
                        return;
                    }
                }
                if (TextUtils.isEmpty(chooseReason) && et_find_reason.getText().toString().trim().length() == 0) {
                    NoticeUtil.showWarning("请输入找车主原因");
                    return;
                }

                // Validation does not check the province or second character; those go into the
                // order as they stand.
                choosenPayType();

                break;
            case R.id.tv_choose_carshape:
            case R.id.iv_check_car_color:
                MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter((dialog, index, item) -> {
                    dialog.dismiss();
                    // The list order below fixes the index mapping: 0 blue, 1 yellow, 2 black, 3
                    // green. Any other index falls through to motorcycle.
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
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_choose_card_color)
                        .adapter(carTypeAdater, null)
                        .show();
                break;
            case R.id.rl_add_fee:
                // feeAdapter is only created by the 10000 price reply. Until then this dialog is
                // given a null adapter.
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_add_fee)
                        .adapter(feeAdapter, null)
                        .show();
                break;
            case R.id.tv_choose_car_city://选择车号城市
                MaterialDialog cityDialog = new MaterialDialog.Builder(this).title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true).build();
                // The custom layout must contain a grid with id gv_car_p. A tap writes the
                // matching cityItems entry into the second plate field and closes the dialog.
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((parent, itemView, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_choose_car_place://选择车号地区简称
                Intent intent = new Intent(this, SelectCarPlaceAct.class);
                // Request code 110 is what onActivityResult checks to read the short province
                // name.
                startActivityForResult(intent, 110);
                break;
        }
    }

    /**
     * 设置车牌颜色
     */
    private void setCarColor(String color) {
        // The label text doubles as state. onClick and postOrder compare against these exact
        // strings, so the green-plate length rule and the note on non-blue plates depend on them.
        // Any unknown value shows as motorcycle.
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

    /**
     * 选择付款方式
     */
    private void choosenPayType() {
        // Index 0 is WeChat and needs an installed, supporting WeChat app; otherwise only a
        // warning is shown and no order is posted. Index 1 is Alipay and is posted without a
        // check. payType is stored so the 10005 reply can pick the matching BCPay call.
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter((dialog, index, item) -> {
            dialog.dismiss();
            if (index == 0) {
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

        adapter.add(new MaterialSimpleListItem.Builder(this).content("微信支付").icon(R.mipmap.wechat).backgroundColor(Color.WHITE).build());
        adapter.add(new MaterialSimpleListItem.Builder(this).content("支付宝支付").icon(R.mipmap.alipay).backgroundColor(Color.WHITE).build());
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_choose_pay_type)
                .adapter(adapter, null)
                .show();
    }

    /**
     * 发起请求, 提交数据后台, 并获取订单号
     *
     * @param type 支付类型
     */
    private void postOrder(int type) {
        try {
            // The progress dialog stays open until the handler gets an error or BCPay reports
            // back. The catch below closes it if building the request throws.
            showIndeterminateProgressDialog(false, "发起支付...", this);

            String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
            RequestParams params = new RequestParams();
            params.put("tonickname", str_car_num);
            params.put("isverifychepai", "1");
            params.put("fromdevice", android.os.Build.MODEL);

            // Builds the message from the tag and the typed text. Non-blue plates add the colour
            // as a note. Example: tag "挡路", text "请挪车" and a yellow plate give "#挡路# 请挪车  注:黄牌车".
            // A blue plate gives "#挡路# 请挪车".
            String content = "";
            if (!TextUtils.isEmpty(chooseReason))
                content = content + "#" + chooseReason + "# ";
            if (!"蓝牌车".equals(tv_choose_carshape.getText().toString().trim())) {
                content = content + et_find_reason.getText().toString().trim() + "  注:" + tv_choose_carshape.getText().toString().trim();
            } else {
                content = content + et_find_reason.getText().toString().trim();
            }

            params.put("content", content);

            // Each picture is scaled by SysTools.scal and sent as pic0, pic1 and so on. piccount
            // is sent only when there is at least one picture.
            if (selectedImgs.size() > 0) {
                for (int i = 0; i < selectedImgs.size(); i++) {
                    params.put("pic" + i, SysTools.scal(selectedImgs.get(i)));
                }
                params.put("piccount", "" + selectedImgs.size());
            }

            params.put("ispay", "1");
            // Sends the price strings as they now stand. Before the price reply, paymoney is empty
            // and totalmoney is "0".
            params.put("paymoney", paymoney);
            params.put("fee", feeTips);
            params.put("totalmoney", totalmoney);
            params.put("paytype", type);

            // The switch bound to android.R.id.checkbox decides the anonymous flag: "1" when
            // checked, "0" otherwise.
            if (checkbox.isChecked()) {
                params.put("anonymous", "1");
            } else {
                params.put("anonymous", "0");
            }

            params.put("appversion", "1");//版本号
            params.put("orderno", serverOrderNo);
            params.put("paystatus", "2");
            params.put("lastlat", PdcApplication.getInstance().mLat + "");
            params.put("lastlng", PdcApplication.getInstance().mLong + "");

            // The reply arrives as 10005 with a FindResultInfo, which starts payment, or 10006
            // with an error message.
            HttpUtil.getInstance().postFindCarOrder(params, handler);
        } catch (Exception e) {
            hideDialog();
            NoticeUtil.showError("提交订单失败, 请稍后重试");
        }
    }

    /**
     * 支付回调
     */
    private final static int PAY_SUCC = 1;
    private final static int PAY_CANCEL = 200;

    private BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            // The progress dialog is closed for every result. Success and cancel go through the
            // handler, and failure goes through runOnUiThread, so the dialogs and toasts are shown
            // on the main thread. Result strings other than the three listed do nothing else.
            hideDialog();
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            switch (bcPayResult.getResult()) {
                case "SUCCESS":
                    Message message = handler.obtainMessage(PAY_SUCC, bcPayResult.getId());
                    handler.sendMessage(message);
                    break;
                case "FAIL":
                    runOnUiThread(() -> NoticeUtil.showError("支付失败, 原因: " + bcPayResult.getDetailInfo()));
                    break;
                case "CANCEL":
                    Message canceMsg = handler.obtainMessage(PAY_CANCEL, bcPayResult.getId());
                    handler.sendMessage(canceMsg);
                    break;
            }
        }
    };

    @Override
    public void doSth() {
        super.doSth();

        // Marks the screen's result as RESULT_OK after the base class's doSth has run.
        setResult(RESULT_OK);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Passes this screen's key "PreFindMasterAct" to PermissionUtil after the base class
        // check.
        PermissionUtil.getInstance().getFunction("PreFindMasterAct", null, 1, this);
    }
}
