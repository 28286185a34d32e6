/*
 * Collects a licence plate, vehicle type, query city and engine or frame number, checks them, and
 * sends a traffic-violation query. On success it closes the host activity with RESULT_OK. The
 * factories put the arguments in place, onCreate reads them, and layoutInit can prefill the plate
 * from a CarInfo. onClick opens the pickers and tip dialogs and runs validation before postData.
 * Choosing a city through ChooseCityAct sets cityInfo and queryType, which both validation and
 * postData rely on. checkHandler turns the HTTP outcome into messages for handle, which hides the
 * wait dialog and reacts.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.NoticeUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.model.CarInfo;
import com.teldarel.findcarowner.model.CityInfo;
import com.teldarel.findcarowner.model.MoveCarResultInfo;
import com.teldarel.findcarowner.support.asynchttp.BaseJsonPaseHandler;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.asynchttp.ResponseObject;
import com.teldarel.findcarowner.support.common.NetConfig;
import com.teldarel.findcarowner.ui.activity.aboutCar.ChooseCityAct;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.utils.DisplayUtil;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddViolationFragment extends BaseFragment {
    /** 车牌简拼  */
    private String[] items;
    /** 城市结构  */
    private String[] cityItems;
    /** 车牌号正则  */
    Pattern pa_tel = Pattern.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$");
    /** 车辆类型集合  */
    public static String[] TYPE = { "小型车", "大型车"};
    /**
     * Which identifiers the chosen city needs: 0 engine number only, 1 frame number only, 2 both.
     * It starts at 0, so the engine number is required until a city result says otherwise.
     */
    private int queryType = 0;

    /**
     * Start mode from the "intent_pos" argument; only the value 1 makes onCreate load carInfo.
     */
    private int fromP = 0;
    /**
     * Existing car used to prefill the form; it stays null unless the fragment was built by
     * newInstace with fromP 1.
     */
    private CarInfo carInfo;
    @BindView(R.id.tv_check_car_type)
    TextView tv_check_car_type;
    @BindView(R.id.tv_check_city)
    TextView tv_check_city;
    @BindView(R.id.btn_query_violation)
    Button btn_query_violation;
    @BindView(R.id.tv_choose_place)
    TextView tv_choose_place;
    @BindView(R.id.tv_choose_number_str)
    TextView tv_choose_number_str;
    @BindView(R.id.et_violation_num)
    EditText et_violation_num;
    @BindView(R.id.et_violation_vin)
    EditText et_violation_vin;
    @BindView(R.id.et_violation_engine)
    EditText et_violation_engine;
    @BindView(R.id.iv_to_tips)
    ImageView iv_to_tips;//车架号等
    @BindView(R.id.iv_to_engine_tips)
    ImageView iv_to_engine_tips;//发动机号
    @BindView(R.id.rl_car_vin)
    RelativeLayout rl_car_vin;
    @BindView(R.id.rl_car_engine)
    RelativeLayout rl_car_engine;
    /** 车类型：小型车 02，大型车 01 */
    private String carType = "";
    /**
     * Set only in onActivityResult, together with the city label that the query button checks
     * before postData reads citycode from it.
     */
    private CityInfo cityInfo;

    /**
     * Stores fromP boxed under "intent_pos"; onCreate reads it back with getInt.
     */
    public static AddViolationFragment newInstance(int fromP) {
        AddViolationFragment v = new AddViolationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_pos", fromP);
        v.setArguments(bundle);
        return v;
    }
    /**
     * Also stores the CarInfo, but onCreate reads it only when fromP is 1, so any other fromP
     * ignores it.
     */
    public static AddViolationFragment newInstace(int fromP,CarInfo carInfo){
        AddViolationFragment v = new AddViolationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_pos", fromP);
        bundle.putSerializable("violation_info",carInfo);
        v.setArguments(bundle);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle that one of the two factories sets.
        fromP = getArguments().getInt("intent_pos");
        if(fromP==1){
            this.carInfo = (CarInfo) getArguments().getSerializable("violation_info");
        }
    }

    @Override
    protected int inflateContentView() {
        return R.layout.pdc_add_violation_fragment;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // items feeds the first plate character picker and cityItems feeds the second; both are
        // loaded here before any click can open a picker.
        items = getActivity().getResources().getStringArray(R.array.p_short);
        cityItems=getActivity().getResources().getStringArray(R.array.p_str);
        if(carInfo!=null){//进入此页面需要默认值
            // wzcategory "02" shows the small-car label and any other value the large-car label,
            // matching the codes the type dialog assigns.
            carType = carInfo.wzcategory;
            if("02".equals(carType)){
                tv_check_car_type.setText(TYPE[0]);
            }else{
                tv_check_car_type.setText(TYPE[1]);
            }
            // The stored number is split by position: for a 7-character number, character 0 goes
            // to the prefix, character 1 to the letter, and the remaining 5 to the text field.
            String placeTmp = carInfo.wzcarnumber.substring(0,1);
            tv_choose_place.setText(placeTmp);
            String strTmp = carInfo.wzcarnumber.substring(1,2);
            tv_choose_number_str.setText(strTmp);
            et_violation_num.setText(carInfo.wzcarnumber.substring(2,carInfo.wzcarnumber.length()));
        }
    }

    @OnClick({R.id.tv_check_car_type,R.id.tv_check_city,R.id.btn_query_violation,R.id.tv_choose_place
            ,R.id.tv_choose_number_str,R.id.iv_to_tips,R.id.iv_to_engine_tips})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_to_tips:
                // Both tip dialogs show only an image of where the frame or engine number is
                // found.
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.mipmap.icon_car_chejia);
                new AlertDialog.Builder(getActivity())
                        .setView(imageView)
                        .show();
                break;
            case R.id.iv_to_engine_tips://发动机
                ImageView imageView2 = new ImageView(getActivity());
                imageView2.setImageResource(R.mipmap.icon_car_engine);
                new AlertDialog.Builder(getActivity())
                        .setView(imageView2)
                        .show();
                break;
            case R.id.tv_choose_place://选择简拼
                // The prefix picker is a grid in a dialog; the tapped position indexes items and
                // sets the prefix label.
                MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_place)
                        .customView(R.layout.dialog_cusview, true)
                        .build();

                View dialogView = dialog.getCustomView();

                GridView gvPlace = (GridView)dialogView.findViewById(R.id.gv_car_p);
                PlaceShortAdapter adapter = new PlaceShortAdapter(getActivity(),items);
                gvPlace.setAdapter(adapter);
                gvPlace.setSelector(android.R.color.transparent);
                gvPlace.setOnItemClickListener((arg0,arg1,arg2,arg3)->{
                    tv_choose_place.setText(items[arg2]);
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.tv_choose_number_str://选择地区
                // Same grid dialog as the prefix picker, but backed by cityItems and writing to
                // the second plate character.
                MaterialDialog dialog2 = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();

                View dialogView2 = dialog2.getCustomView();

                GridView gvPlace2 = (GridView)dialogView2.findViewById(R.id.gv_car_p);
                PlaceShortAdapter adapter2 = new PlaceShortAdapter(getActivity(),cityItems);
                gvPlace2.setAdapter(adapter2);
                gvPlace2.setSelector(android.R.color.transparent);
                gvPlace2.setOnItemClickListener((arg0,arg1,arg2,arg3)->{
                    tv_choose_number_str.setText(cityItems[arg2]);
                    dialog2.dismiss();
                });
                dialog2.show();
                break;
            case R.id.btn_query_violation:
                // The pattern needs exactly 7 characters: one CJK ideograph, one letter, four
                // letters, digits or underscores, and one more of those or a CJK ideograph. The
                // typed field must therefore hold 5 characters.
                String tmpNum = tv_choose_place.getText().toString()+tv_choose_number_str.getText().toString()+et_violation_num.getText().toString();
                Matcher matcher_tel = pa_tel.matcher(tmpNum);
                Boolean b_tel = matcher_tel.matches();
                if (tv_check_car_type.getText().length() == 0) {
                    NoticeUtil.showWarning("请选择车型");
                    return;
                } else if(et_violation_num.getText().toString().trim().contains("O")
                            ||et_violation_num.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                    return;
                }else if (tv_check_city.getText().length() == 0) {
                    NoticeUtil.showWarning("请选择查询城市");
                    return;
                } else if (et_violation_num.getText().toString().length() == 0) {
                    NoticeUtil.showWarning("请输入车牌号");
                    return;
                } else if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");
                    return;
                }else if(queryType==0){
                    if(et_violation_engine.getText().length()==0){
                        NoticeUtil.showWarning("请输入发动机号");
                        return;
                    }
                }else if(queryType==2&&et_violation_engine.getText().length()==0){
                    NoticeUtil.showWarning("请输入发动机号");
                    return;
                }else if(et_violation_vin.getText().length()==0){
                    NoticeUtil.showWarning("请输入车架号");
                    return;
                }
                postData();
                break;
            case R.id.tv_check_city:
                Intent intent = new Intent(getActivity(),ChooseCityAct.class);
                // Request code 1 is the case onActivityResult handles to receive the chosen city.
                startActivityForResult(intent,1);
                break;
            case R.id.tv_check_car_type:
                // List position 0 maps to code "02" and 1 to "01", the same mapping layoutInit
                // uses when reading wzcategory.
                new MaterialDialog.Builder(getActivity())
                        .items(TYPE)
                        .itemsCallback((dialog1, view1, which, text) -> {
                            tv_check_car_type.setText(TYPE[which]);
                            if(which==0){
                                carType = "02";
                            }else{
                                carType = "01";
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Shows the wait dialog, which handle hides for every message the response handler posts. It
     * then sends the query with whichever identifiers queryType calls for.
     */
    private void postData() {
        showWaitDialog("查询中...");
        // Rebuilt from the same three parts that onClick matched against the pattern.
        String tmpNum = tv_choose_place.getText().toString()+tv_choose_number_str.getText().toString()+et_violation_num.getText().toString();
        String chefadongjihao = "";
        String chejiahao = "";
        // The identifier not needed for this queryType is still sent, as an empty string.
        if(queryType==0){
            chefadongjihao = et_violation_engine.getText().toString();
        }else if(queryType==1){
            chejiahao = et_violation_vin.getText().toString();
        }else{
            chefadongjihao = et_violation_engine.getText().toString();
            chejiahao = et_violation_vin.getText().toString();
        }
        RequestParams params = new RequestParams();
        params.put("cartype",carType);
        params.put("chepaihao", tmpNum);
        // cityInfo must already be set by a city result, or this dereference fails.
        params.put("shicode",cityInfo.citycode);
        params.put("chefadongjihao",chefadongjihao);
        params.put("chejiahao",chejiahao);
        HttpUtil.getInstance().httpNormalTokenGet(NetConfig.POST_VIOLATION_QUERY, params, checkHandler);
    }

    /**
     * Parses the response as ResponseObject of MoveCarResultInfo. Each outcome is posted to handle
     * as a message code: 1003 with the result, -103 with the server message, 500 with no payload.
     */
    private ResponseHandlerInterface checkHandler =  new BaseJsonPaseHandler<MoveCarResultInfo>(
            new TypeToken<ResponseObject<MoveCarResultInfo>>() {}) {
        @Override
        protected void onSuccess(MoveCarResultInfo result) {
            DisplayUtil.sendMsg(1003, result,
                    handle);
        }

        @Override
        protected void onResultError(int code, String errorMsg) {
            DisplayUtil.sendMsg(-103
                    , errorMsg, handle);
        }

        @Override
        protected Activity getActivity() {
            // Returns the fragment's current activity, which is null if the fragment is detached.
            return AddViolationFragment.this.getActivity();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
            // The base handling runs first, then the failure is passed on as code 500.
            super.onFailure(statusCode, headers, responseString, throwable);
            DisplayUtil.sendMsg(500, null, handle);
        }
    };
    /**
     * Runs the response outcome through messages so the dialog and activity calls happen on this
     * Handler's thread.
     */
    private Handler handle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Runs before the switch, so any message code, including unlisted ones, ends the wait
            // dialog.
            hideWaitDialog();
            switch (msg.what) {
                case -103:
                    String errmsg = (String) msg.obj;
                    NoticeUtil.showError(errmsg);
                    break;
                case 1003://查询成功
                    // The 1003 payload is not used; success only returns RESULT_OK and finishes.
                    // The null check covers a response arriving after the fragment has left its
                    // activity.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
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
        // RESULT_OK is the static Activity constant reached through an instance. A cancelled city
        // pick leaves cityInfo and the form unchanged.
        if(resultCode==getActivity().RESULT_OK){
            switch (requestCode){
                case 1://选择了城市地区
                    cityInfo = (CityInfo) data.getSerializableExtra("choose_city");
                    tv_check_city.setText(cityInfo.cityname);
                    // Picking a city overwrites any prefix chosen earlier with the city's
                    // chepaipre.
                    tv_choose_place.setText(cityInfo.chepaipre);
                    // The flags are compared as strings "1" and "0". Any other combination,
                    // including neither required, keeps the previous queryType and field
                    // visibility.
                    if("1".equals(cityInfo.engine)&&"0".equals(cityInfo.chejia)){//仅需要输入发动机号
                        rl_car_vin.setVisibility(View.GONE);
                        rl_car_engine.setVisibility(View.VISIBLE);
                        // An enginelen of "0" means no length hint. Otherwise the hint names the
                        // trailing digits to enter, and a hint set for an earlier city stays.
                        if(!"0".equals(cityInfo.enginelen)){//提示发动机号需输入的位数
                            et_violation_engine.setHint("请输入后" + cityInfo.enginelen + "发动机号");
                        }
                        queryType=0;
                    }else if("1".equals(cityInfo.chejia)&&"0".equals(cityInfo.engine)){//只输入车架号
                        queryType=1;
                        if(!"0".equals(cityInfo.chejialen)){//提示车架号需输入的位数
                            et_violation_vin.setHint("请输入后" + cityInfo.chejialen + "车架号");
                        }
                        rl_car_vin.setVisibility(View.VISIBLE);
                        rl_car_engine.setVisibility(View.GONE);
                    }else if("1".equals(cityInfo.chejia)&&"1".equals(cityInfo.engine)){//两个都要输入
                        rl_car_engine.setVisibility(View.VISIBLE);
                        rl_car_vin.setVisibility(View.VISIBLE);
                        queryType = 2;
                        if(!"0".equals(cityInfo.chejialen)){//此时车架号没输入，应设置提示
                            et_violation_vin.setHint("请输入后" + cityInfo.chejialen + "车架号");
                        }
                        if(!"0".equals(cityInfo.enginelen)){//此时发动机号未输入，应设置提示
                            et_violation_engine.setHint("请输入后" + cityInfo.enginelen + "发动机号");
                        }
                    }
                    break;
            }
        }
    }
}
