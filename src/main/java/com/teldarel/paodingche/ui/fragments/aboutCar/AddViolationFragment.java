/*
 * Fragment for entering a car's plate, type, city and engine or frame number and submitting a
 * violation query. The city picked in ChooseCityAct sets the plate prefix and `queryType`, which
 * decides which number rows show, which fields `onClick` checks and which `postData` sends. When
 * built by `newInstace` with position 1, a saved `CarInfo` pre-fills the form. The query response
 * reaches `checkHandler`, which posts a message code to `handle`; `handle` hides the wait dialog
 * and then either finishes the host activity with `RESULT_OK` or shows a warning.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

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

import cn.teldarel.paodingche.support.NoticeUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.model.CarInfo;
import com.teldarel.paodingche.model.CityInfo;
import com.teldarel.paodingche.model.MoveCarResultInfo;
import com.teldarel.paodingche.support.asynchttp.BaseJsonPaseHandler;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.asynchttp.ResponseObject;
import com.teldarel.paodingche.support.common.NetConfig;
import com.teldarel.paodingche.ui.activity.aboutCar.ChooseCityAct;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.utils.DisplayUtil;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加罚单页面
 */
public class AddViolationFragment extends BaseFragment {

    /**
     * Dialog labels for the car type; index 0 pairs with the category code "02" and index 1 with
     * "01", both when choosing in `onClick` and when restoring in `layoutInit`.
     */
    public static String[] TYPE = {"小型车", "大型车"} ;
    @BindView(R.id.tv_check_car_type)
    TextView tv_check_car_type;

    @BindView(R.id.tv_check_city)
    TextView tv_check_city;

    @BindView(R.id.tv_choose_place)
    TextView tv_choose_place;

    @BindView(R.id.tv_choose_number_str)
    TextView tv_choose_number_str;

    @BindView(R.id.et_violation_num)
    EditText et_violation_num;

    @BindView(R.id.et_violation_vin)
    EditText           et_violation_vin;
    @BindView(R.id.et_violation_engine)
    EditText           et_violation_engine;
    @BindView(R.id.iv_to_tips)
    ImageView          iv_to_tips;
    @BindView(R.id.iv_to_engine_tips)
    ImageView          iv_to_engine_tips;
    @BindView(R.id.rl_car_vin)
    RelativeLayout     rl_car_vin;
    @BindView(R.id.rl_car_engine)
    RelativeLayout     rl_car_engine;
    @BindView(R.id.btn_query_violation)
    Button             btn_query_violation;



    private String[] items ;
    private String[] cityItems ;
    /**
     * Matches a full seven-character plate: one CJK character, one Latin letter, four letters,
     * digits or underscores, then one letter, digit, underscore or CJK character. `onClick` tests
     * it against the three plate views joined together.
     */
    Pattern pa_tel = Pattern.compile("^[\u4E00-\u9FA5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4E00-\u9FA5]$");

    //记录从哪个页面来
    private int fromP = 0 ;

    /**
     * Set only in `onCreate` and only when `fromP` is 1; non-null makes `layoutInit` pre-fill the
     * form.
     */
    private CarInfo carInfo ;
    /**
     * Null until a city comes back from ChooseCityAct; `postData` reads its `citycode` without a
     * null check.
     */
    private CityInfo cityInfo ;

    private int queryType = 0 ; // 0 发动机型 1 车架型 2 发动机车架都需输入
    /**
     * Category code sent as "cartype": "02" or "01" once chosen or restored, and empty until then.
     */
    private String carType = "";

    public static AddViolationFragment newInstance(int pos){
        AddViolationFragment addViolationFragment = new AddViolationFragment() ;
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_pos", pos);
        addViolationFragment.setArguments(bundle);
        return addViolationFragment;
    }

    /**
     * Unlike `newInstance`, also stores the car to restore. `onCreate` reads it only when `pos` is
     * 1.
     */
    public static AddViolationFragment newInstace(int pos, CarInfo violationCarInfo){
        AddViolationFragment addViolationFragment = new AddViolationFragment() ;
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_pos", pos);
        bundle.putSerializable("violation_info",violationCarInfo);
        addViolationFragment.setArguments(bundle);
        return addViolationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromP = getArguments().getInt("intent_pos") ;
        if (fromP == 1) {
            carInfo = (CarInfo) getArguments().getSerializable("violation_info");
        }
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

        if (carInfo != null) {

            carType = carInfo.wzcategory ;
            if ("02".equals(carType)) {
                tv_check_car_type.setText(TYPE[0]);
            } else {
                tv_check_car_type.setText(TYPE[1]);
            }
            // Splits the stored plate across the three inputs. The first character goes to the
            // place view, the second to the letter view, and the remainder from index 2 to the
            // edit text. A plate shorter than two characters would make `substring` throw.
            String placeTmp = carInfo.wzcarnumber.substring(0, 1) ;
            tv_choose_place.setText(placeTmp);
            String strTmp = carInfo.wzcarnumber.substring(1, 2) ;
            tv_choose_number_str.setText(strTmp);
            et_violation_num.setText(carInfo.wzcarnumber.substring(2,carInfo.wzcarnumber.length()));
        }
    }

    @OnClick({R.id.tv_check_car_type, R.id.tv_check_city,R.id.iv_to_engine_tips,R.id.iv_to_tips, R.id.tv_choose_number_str, R.id.tv_choose_place,R.id.btn_query_violation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_car_type:
                // The list index decides both the label shown and the code sent, so reordering
                // `TYPE` changes what each code means.
                new MaterialDialog.Builder(getActivity()).items(TYPE).itemsCallback((dialog1, view1, which, text) -> {
                    tv_check_car_type.setText(TYPE[which]);
                    if (which == 0) {
                        carType = "02" ;
                    } else {
                        carType = "01" ;
                    }

                }).show();
                break;

            case R.id.tv_check_city:
                Intent intent = new Intent(getActivity(), ChooseCityAct.class);
                // Request code 1 is the case that `onActivityResult` handles.
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_choose_number_str:

                // Grid dialog over the `p_str` array; tapping a cell writes that entry into the
                // plate's second-character view and closes the dialog.
                MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).title(R.string.dialog_move_city).customView(R.layout.dialog_cusview, true).build();
                GridView gvPlace = (GridView) dialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter adapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvPlace.setAdapter(adapter);
                gvPlace.setSelector(android.R.color.transparent);
                gvPlace.setOnItemClickListener((parent, view2, position, id) -> {
                    tv_choose_number_str.setText(cityItems[position]);
                    dialog.dismiss();
                });
                dialog.show();

                break;

            case R.id.tv_choose_place:

                // Same grid dialog as above, but over the `p_short` array, writing the plate's
                // first-character view.
                MaterialDialog dialog2 = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_place).customView(R.layout.dialog_cusview, true).build();
                GridView gvPlace2 = (GridView) dialog2.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter adapter2 = new PlaceShortAdapter(getActivity(), items);
                gvPlace2.setAdapter(adapter2);
                gvPlace2.setSelector(android.R.color.transparent);
                gvPlace2.setOnItemClickListener((parent, view2, position, id) -> {
                    tv_choose_place.setText(items[position]);
                    dialog2.dismiss();
                });
                dialog2.show();
                break;

            case R.id.iv_to_tips:
               ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.mipmap.icon_car_chejia);

                new AlertDialog.Builder(getActivity()).setView(imageView).show();
                break;

            case R.id.iv_to_engine_tips:

                ImageView imageView2 = new ImageView(getActivity());
                imageView2.setImageResource(R.mipmap.icon_car_engine);
                new AlertDialog.Builder(getActivity()).setView(imageView2).show();
                break;

            case R.id.btn_query_violation:
                //检查车牌号
                String tmpNum = tv_choose_place.getText().toString()+ tv_choose_number_str.getText().toString() + et_violation_num.getText().toString();
                Matcher matcher_tel = pa_tel.matcher(tmpNum);
                Boolean b_tel = matcher_tel.matches();

                // Checks run in a fixed order and only the first failure is shown. The "O"/"I"
                // test is case-sensitive and looks only at the typed part, before the full-plate
                // regex. The number rules then depend on `queryType`: 0 needs the engine field, 1
                // needs the frame field, and 2 needs the engine field first, then falls through to
                // the frame check.
                if (tv_check_car_type.getText().length() == 0) {
                    NoticeUtil.showWarning("请选择车型");
                } else if (et_violation_num.getText().toString().trim().contains("O") || et_violation_num.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                } else if (tv_check_city.getText().length() == 0) {
                    NoticeUtil.showWarning("请选择查询城市");
                } else if (et_violation_num.getText().toString().length() == 0) {
                    NoticeUtil.showWarning("请输入车牌号");
                } else if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");
                } else if(queryType == 0 ){
                    if (et_violation_engine.getText().length() == 0) {
                        NoticeUtil.showWarning("请输入发动机号");
                    } else {
                        postData();
                    }
                } else if (queryType == 2 && et_violation_engine.getText().length() == 0) {
                    // Type 2 needs both numbers.
                    NoticeUtil.showWarning("请输入发动机号");
                } else if (et_violation_vin.getText().length() == 0) {
                    NoticeUtil.showWarning("请输入车架号");
                } else {
                    postData();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 提交查询
     */
    private void postData(){

        // The wait dialog opened here is closed only by `handle`, which each `checkHandler`
        // callback that posts a message reaches.
        showWaitDialog("查询中...");
        String tmpNum = tv_choose_place.getText().toString()+ tv_choose_number_str.getText().toString() + et_violation_num.getText().toString();
        String chefadongjihao = "";
        String chejiahao = "" ;
        // Sends only the numbers the city requires and leaves the other parameter as an empty
        // string. For `queryType` 2, or any value other than 0 and 1, both are sent.
        if(queryType == 0 ){
            chefadongjihao = et_violation_engine.getText().toString();
        } else if(queryType == 1 ){
            chejiahao = et_violation_vin.getText().toString();
        } else {
            chefadongjihao = et_violation_engine.getText().toString();
            chejiahao = et_violation_vin.getText().toString();
        }

        RequestParams params = new RequestParams();
        params.put("cartype", carType);
        params.put("chepaihao", tmpNum);
        params.put("shicode", cityInfo.citycode);
        params.put("chefadongjihao", chefadongjihao);
        params.put("chejiahao", chejiahao);

        HttpUtil.getInstance().httpNormalTokenGet(NetConfig.POST_VIOLATION_QUERY, params, checkHandler);
    }

    /**
     * Turns each callback outcome into a message code for `handle`: 1003 carries the parsed
     * result, -103 the server's error text, and 500 a transport failure with no payload.
     */
    private ResponseHandlerInterface checkHandler = new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
    }) {

        @Override
        protected void onSuccess(MoveCarResultInfo result) {
            DisplayUtil.sendMsg(1003, result, handle);
        }

        @Override
        protected void onResultError(int code, String errorMsg) {
            DisplayUtil.sendMsg(-103, errorMsg, handle);
        }

        @Override
        protected Activity getActivity() {
            // Refers to the fragment's host, which is null once the fragment is detached.
            return AddViolationFragment.this.getActivity();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            DisplayUtil.sendMsg(500, null, handle);

        }
    };

    /**
     * Created without an explicit looper, so messages run on the thread that built the fragment.
     * The wait dialog is hidden before the switch, so any message code closes it, even one with no
     * case.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideWaitDialog();
            switch (msg.what) {
                case 500:
                    NoticeUtil.showWarning("无网络或连接超时   ( &gt;﹏&lt;。)～");
                    break;

                case 1003:
                    // `getActivity` can be null if the fragment was detached while the request
                    // ran; in that case nothing is finished.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                    break;

                case -103:
                    // Only `onResultError` posts -103, and it always puts a `String` in `obj`, so
                    // the cast holds.
                    String errmsg = (String) msg.obj;
                    NoticeUtil.showError(errmsg);
                    break;
            }
        }

    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city picker leaves every earlier choice, `queryType` included, unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 选择城市
                case 1:
                    // Assumes `data` is non-null whenever the result is `RESULT_OK`.
                    cityInfo = (CityInfo) data.getSerializableExtra("choose_city");
                    tv_check_city.setText(cityInfo.cityname);
                    // Replaces any plate prefix already entered, including one restored from
                    // `carInfo`, with the city's prefix.
                    tv_choose_place.setText(cityInfo.chepaipre);

                    //判断车架、 发动机
                    if ("1".equals(cityInfo.engine) && "0".equals(cityInfo.chejia)) {
                        rl_car_vin.setVisibility(View.GONE);
                        rl_car_engine.setVisibility(View.VISIBLE);
                        // The hint is set only when a length is given. For example, an `enginelen`
                        // of "6" gives "请输入后6发动机号". A "0" leaves the previous hint in place.
                        if (!"0".equals(cityInfo.enginelen)) {
                            et_violation_engine.setHint("请输入后" + cityInfo.enginelen + "发动机号");
                        }
                        queryType = 0 ;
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
                        // Both rows are visible, and `onClick` will require the engine number
                        // first, then the frame number.
                        queryType = 2;
                        if (!"0".equals(cityInfo.chejialen)) {
                            et_violation_vin.setHint("请输入后" + cityInfo.chejialen + "车架号");
                        }
                        if (!"0".equals(cityInfo.enginelen)) {
                            et_violation_engine.setHint("请输入后" + cityInfo.enginelen + "发动机号");
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
