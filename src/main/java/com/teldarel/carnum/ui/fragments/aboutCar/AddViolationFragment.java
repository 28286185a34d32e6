/*
 * Collects a licence plate, vehicle type, query city and engine or frame number for a
 * traffic-violation query, checks them, and sends them to the server. The host activity picks a
 * mode through the factory methods; in edit mode, layoutInit fills the fields from a stored
 * CarInfo. Picking a city in ChooseCityAct sets cityInfo and queryType, which decide which number
 * fields show, which ones the query button requires, and which ones postData sends. The HTTP
 * callbacks pass each outcome as a Message to handle, which closes the wait dialog and either
 * finishes the activity with RESULT_OK or shows a notice.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.support.NoticeUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.model.CarInfo;
import com.teldarel.carnum.model.CityInfo;
import com.teldarel.carnum.model.MoveCarResultInfo;
import com.teldarel.carnum.support.asynchttp.BaseJsonPaseHandler;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.asynchttp.ResponseObject;
import com.teldarel.carnum.support.common.NetConfig;
import com.teldarel.carnum.ui.activity.aboutCar.ChooseCityAct;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.utils.DisplayUtil;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加车辆违章
 */

public class AddViolationFragment extends BaseFragment {
    /**
     * Display labels for the vehicle-type picker; index 0 pairs with carType "02" and index 1 with
     * "01", both in the picker callback and in layoutInit.
     */
    public static String[] TYPE = {"小型车", "大型车"};
    /**
     * Grid entries for the first plate character, loaded from R.array.p_short in layoutInit;
     * cityItems fills the second-character grid from R.array.p_str.
     */
    private String[] items;
    private String[] cityItems;
    private CarInfo carInfo;
    @BindView(R.id.rl_car_engine)
    RelativeLayout rl_car_engine;
    @BindView(R.id.rl_car_vin)
    RelativeLayout rl_car_vin;
    @BindView(R.id.iv_to_tips)
    ImageView iv_to_tips;
    @BindView(R.id.iv_to_engine_tips)
    ImageView iv_to_engine_tips;
    @BindView(R.id.et_violation_engine)
    EditText et_violation_engine;
    @BindView(R.id.et_violation_vin)
    EditText et_violation_vin;
    @BindView(R.id.btn_query_violation)
    Button btn_query_violation;
    @BindView(R.id.tv_check_city)
    TextView tv_check_city;
    private CityInfo cityInfo;
    @BindView(R.id.tv_choose_place)
    TextView tv_choose_place;
    @BindView(R.id.et_violation_num)
    EditText et_violation_num;
    @BindView(R.id.tv_check_car_type)
    TextView tv_check_car_type;
    /**
     * Matches exactly seven characters: one CJK character, one Latin letter, four letters, digits
     * or underscores, then a last character that may also be CJK. For example, a CJK character +
     * "A" + "1234" + "5" matches, while an eight-character plate fails.
     */
    Pattern pa_tel = Pattern.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$");

    @BindView(R.id.tv_choose_number_str)
    TextView tv_choose_number_str;
    private int queryType = 0;   //0 发动机号, 1 车架号, 2 发动机号+车架号
    private int fromP = 0; //0 来自新建违章   1 编辑违章
    private String carType = ""; //02 小型车 01 大型车


    /**
     * Creates the fragment with only a mode flag; onCreate reads the stored CarInfo only when pos
     * is 1, so this form suits a new entry.
     */
    public static AddViolationFragment newInstance(int pos) {
        AddViolationFragment addViolationFragment = new AddViolationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_pos", pos);
        addViolationFragment.setArguments(bundle);
        return addViolationFragment;
    }

    /**
     * Creates the fragment with a mode flag and a CarInfo; the car is used only when pos is 1.
     */
    public static AddViolationFragment newInstace(int pos, CarInfo violationCarInfo) {
        AddViolationFragment addViolationFragment = new AddViolationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_pos", pos);
        bundle.putSerializable("violation_info", violationCarInfo);
        addViolationFragment.setArguments(bundle);
        return addViolationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Integer saved with putSerializable is read back with getInt, and carInfo must be set
        // here, before layoutInit runs, for the edit fields to be filled.
        fromP = getArguments().getInt("intent_pos");
        if (fromP == 1)
            carInfo = (CarInfo) getArguments().getSerializable("violation_info");
    }

    @Override
    protected int inflateContentView() {
        return R.layout.pdc_add_violation_fragment;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        items = getActivity().getResources().getStringArray(R.array.p_short);
        cityItems = getActivity().getResources().getStringArray(R.array.p_str);
        // In edit mode the stored plate is split into the province picker, the second-letter
        // picker and the free-text rest. For example, a stored plate of seven characters gives one
        // character, one character and five characters. Any carType other than "02" shows the
        // second label.
        if (carInfo != null) {
            carType = carInfo.wzcategory;
            if ("02".equals(carType)) {
                tv_check_car_type.setText(TYPE[0]);
            } else {
                tv_check_car_type.setText(TYPE[1]);
            }
            // The stored plate needs at least two characters, or substring throws.
            String placeTmp = carInfo.wzcarnumber.substring(0, 1);
            tv_choose_place.setText(placeTmp);
            String strTmp = carInfo.wzcarnumber.substring(1, 2);
            tv_choose_number_str.setText(strTmp);
            et_violation_num.setText(carInfo.wzcarnumber.substring(2, carInfo.wzcarnumber.length()));
        }

    }

    @OnClick({R.id.iv_to_tips, R.id.iv_to_engine_tips, R.id.tv_check_city, R.id.btn_query_violation, R.id.tv_choose_place,
                    R.id.tv_choose_number_str, R.id.tv_check_car_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_to_tips:
                // Each tip icon opens a plain dialog that shows only a reference image.
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.mipmap.icon_car_chejia);
                new AlertDialog.Builder(getActivity()).setView(imageView).show();
                break;
            case R.id.iv_to_engine_tips:
                ImageView imageView2 = new ImageView(getActivity());
                imageView2.setImageResource(R.mipmap.icon_car_engine);
                new AlertDialog.Builder(getActivity()).setView(imageView2).show();
                break;
            case R.id.tv_check_city:
                // Request code 1 is the value onActivityResult checks before it reads the chosen
                // city.
                Intent intent = new Intent(getActivity(), ChooseCityAct.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_query_violation:
                // The plate checked against the regex is the two picker texts joined with the
                // typed rest, so a missing picker value makes the match fail.
                String tmpNum = tv_choose_place.getText().toString() + tv_choose_number_str.getText().toString() + et_violation_num.getText().toString();
                Matcher matcher_tel = pa_tel.matcher(tmpNum);
                Boolean b_tel = matcher_tel.matches();
                // The checks run in a fixed order and stop at the first failure, so only one
                // warning shows per press: car type, forbidden letters, city, empty plate, plate
                // format, then the number fields that queryType requires.
                if (tv_check_car_type.getText().length() == 0) {
                    NoticeUtil.showWarning("请选择车型");
                    return;
                }
                // Case-sensitive: "O" and "I" are rejected anywhere in the typed part.
                if (et_violation_num.getText().toString().trim().contains("O") || et_violation_num.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                    return;
                }
                if (tv_check_city.getText().length() == 0) {
                    NoticeUtil.showWarning("请选择查询城市");
                    return;
                }
                // This empty check comes before the format check, so an empty rest gets its own
                // message instead of the generic format warning.
                if (et_violation_num.getText().toString().length() == 0) {
                    NoticeUtil.showWarning("请输入车牌号");
                    return;
                }
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");
                    return;
                }
                // Type 0 needs the engine number, type 1 the VIN, and type 2 both.
                if (queryType != 1) {
                    if (et_violation_engine.getText().length() == 0) {
                        NoticeUtil.showWarning("请输入发动机号");
                        return;
                    }
                }
                if (queryType != 0) {
                    if (et_violation_vin.getText().length() == 0) {
                        NoticeUtil.showWarning("请输入车架号");
                        return;
                    }
                }
                // postData starts only after every check in this branch has passed.
                postData();
                break;
            case R.id.tv_choose_place: {
                // Shows the province-character grid; the tapped position arg2 indexes the same
                // items array that feeds the adapter, so the text set always matches the shown
                // cell.
                final MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).title(R.string.dialog_move_place)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvPlace = (GridView) dialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter adapter = new PlaceShortAdapter(getActivity(), items);
                gvPlace.setAdapter(adapter);
                gvPlace.setSelector(android.R.color.transparent);
                gvPlace.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                    tv_choose_place.setText(items[arg2]);
                    dialog.dismiss();
                });
                dialog.show();
                break;
            }
            case R.id.tv_choose_number_str: {
                // Uses the same grid layout as the province picker, but fills it from cityItems
                // and writes to the second-character field.
                final MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvPlace = (GridView) dialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter adapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvPlace.setAdapter(adapter);
                gvPlace.setSelector(android.R.color.transparent);
                gvPlace.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                    tv_choose_number_str.setText(cityItems[arg2]);
                    dialog.dismiss();
                });
                dialog.show();
                break;
            }
            case R.id.tv_check_car_type:
                // The picker sets the label and carType together, so the text checked in
                // validation and the code sent in postData stay in step.
                new MaterialDialog.Builder(getActivity())
                        .items(TYPE)
                        .itemsCallback((dialog1, view1, which, text) -> {
                            tv_check_car_type.setText(TYPE[which]);
                            if (which == 0) {
                                carType = "02";
                            } else {
                                carType = "01";
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 请求服务器
     */
    private void postData() {
        showWaitDialog("查询中...");
        // Rebuilds the plate the same way as in validation. The field that queryType does not need
        // is sent as an empty string, so all five parameters are always present.
        String tmpNum = tv_choose_place.getText().toString() + tv_choose_number_str.getText().toString() + et_violation_num.getText().toString();
        String chefadongjihao = "";
        String chejiahao = "";
        // For example, with queryType 1 the request carries chefadongjihao "" and the typed value
        // as chejiahao; with 2 it carries both typed values.
        if (queryType == 0) {
            chefadongjihao = et_violation_engine.getText().toString();
        } else if (queryType == 1) {
            chejiahao = et_violation_vin.getText().toString();
        } else {
            chefadongjihao = et_violation_engine.getText().toString();
            chejiahao = et_violation_vin.getText().toString();
        }
        RequestParams params = new RequestParams();
        params.put("cartype", carType);
        params.put("chepaihao", tmpNum);
        // Reads cityInfo, which is set only by a city result in onActivityResult; validation
        // requires non-empty city text before this runs.
        params.put("shicode", cityInfo.citycode);
        params.put("chefadongjihao", chefadongjihao);
        params.put("chejiahao", chejiahao);
        // The reply arrives through checkHandler, which passes the result on to handle instead of
        // touching views directly.
        HttpUtil.getInstance().httpNormalTokenGet(NetConfig.POST_VIOLATION_QUERY, params, checkHandler);
    }

    /**
     * Parses the reply as ResponseObject<MoveCarResultInfo> and turns each outcome into a message
     * code for handle: 1003 with the result, -103 with the server's error text, 500 with no
     * payload.
     */
    private ResponseHandlerInterface checkHandler = new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
    }) {
        @Override
        protected Activity getActivity() {
            return AddViolationFragment.this.getActivity();
        }

        @Override
        protected void onSuccess(MoveCarResultInfo result) {
            // The parsed result goes along as msg.obj, but handle reads only the code on success.
            DisplayUtil.sendMsg(1003, result, handle);
        }

        @Override
        protected void onResultError(int code, String errorMsg) {
            DisplayUtil.sendMsg(-103, errorMsg, handle);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Runs the base failure handling first, then posts 500 so the wait dialog closes and
            // the network warning shows.
            super.onFailure(statusCode, headers, responseString, throwable);
            DisplayUtil.sendMsg(500, null, handle);
        }
    };
    /**
     * Built with no Looper argument, so it runs messages on the looper of the thread that created
     * the fragment. It hides the wait dialog before switching, so the dialog closes for any code,
     * including unknown ones.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideWaitDialog();
            switch (msg.what) {
                case 1003:
                    // The activity can be null if the fragment has detached before the reply
                    // arrives; then the result is dropped instead of crashing.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                    break;
                case -103:
                    String errmsg = (String) msg.obj;
                    // Shows the error text that onResultError put into msg.obj.
                    NoticeUtil.showError(errmsg);
                    break;
                case 500:
                    NoticeUtil.showWarning("无网络或连接超时   ( &gt;﹏&lt;。)～");
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a city pick (request code 1) that returned RESULT_OK is handled here. The
            // chosen city also replaces the province character with its plate prefix.
            if (requestCode == 1) {
                cityInfo = (CityInfo) data.getSerializableExtra("choose_city");
                tv_check_city.setText(cityInfo.cityname);
                tv_choose_place.setText(cityInfo.chepaipre);
                // engine and chejia are "1"/"0" flags that select the mode: engine only gives 0,
                // frame only gives 1, both give 2. Any other pair leaves queryType, the visible
                // rows and the hints as they were.
                if ("1".equals(cityInfo.engine) && "0".equals(cityInfo.chejia)) {
                    rl_car_vin.setVisibility(View.GONE);
                    rl_car_engine.setVisibility(View.VISIBLE);
                    if (!"0".equals(cityInfo.enginelen)) {
                        // For example, enginelen "6" gives the hint "请输入后6发动机号". A value of "0"
                        // keeps the existing hint.
                        et_violation_engine.setHint("请输入后" + cityInfo.enginelen + "发动机号");
                    }
                    queryType = 0;
                } else if ("1".equals(cityInfo.chejia) && "0".equals(cityInfo.engine)) {
                    queryType = 1;
                    if (!"0".equals(cityInfo.chejialen)) {
                        et_violation_vin.setHint("请输入后" + cityInfo.chejialen + "车架号");
                    }
                    rl_car_vin.setVisibility(View.VISIBLE);
                    rl_car_engine.setVisibility(View.GONE);
                } else if ("1".equals(cityInfo.chejia) && "1".equals(cityInfo.engine)) {
                    rl_car_engine.setVisibility(View.VISIBLE);
                    rl_car_vin.setVisibility(View.VISIBLE);
                    queryType = 2;
                    if (!"0".equals(cityInfo.chejialen)) {
                        et_violation_vin.setHint("请输入后" + cityInfo.chejialen + "车架号");
                    }
                    if (!"0".equals(cityInfo.enginelen)) {
                        et_violation_engine.setHint("请输入后" + cityInfo.enginelen + "发动机号");
                    }
                }
            }
        }
    }
}
