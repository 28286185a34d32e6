/*
 * Collects a car registration form (plate prefix and number, model, body color, driver gender and
 * an optional photo), checks the assembled plate and posts it through HttpUtil. layoutInit takes
 * the mode fromTag from saved state or arguments, requests the color list and shows or hides parts
 * of the form for that mode. The model and plate prefix come back from other activities through
 * onActivityResult, and the photo comes back through takeSuccess. One handler takes the color
 * list, error text and submit reply; after a successful submit, mode 0 returns to the main screen
 * and other modes finish with RESULT_OK.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.ui.activitys.main.MainAct;
import cn.teldarel.paodingche.ui.fragments.base.BasePickFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.model.Colors;
import com.teldarel.paodingche.model.PostBookResult;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.PDCImageView;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;
import com.teldarel.paodingche.utils.KeyboardUtils;
import com.teldarel.paodingche.utils.SysTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;

public class AuthCarFragment extends BasePickFragment {
    @BindView(R.id.tv_car_place)
    TextView tvCarPlace;
    @BindView(R.id.et_mycar_num)
    EditText etMycarNum;
    @BindView(R.id.tv_choose_number_str)
    TextView tvChooseNumberStr;
    @BindView(R.id.tv_mycar_model)
    TextView tvMycarModel;

    @BindView(R.id.iv_take_pic)
    PDCImageView ivTakePic;
    @BindView(R.id.tv_mycar_master_gender)
    TextView tv_mycar_master_gender;

    @BindView(R.id.tv_mycar_color)
    TextView tv_mycar_color;


    @BindView(R.id.btn_add_drive_book)
    FancyButton btnAddDriveBook;

    /**
     * Compressed path of the photo from takeSuccess; null means no photo, which blocks submission
     * when fromTag is 1 and leaves the photo out of the request otherwise.
     */
    private String protraitPath = null;
    private String[] items;
    private String[] cityItems;
    @BindView(R.id.ll_add_drive_car)
    LinearLayout ll_add_drive_car;
    @BindView(R.id.btn_return)
    FancyButton btn_return;
    @BindView(R.id.iv_drive_book)
    ShapedImageView ivDriveBook;
    @BindView(R.id.rl_take_pic_drive_book)
    RelativeLayout rlTakePicDriveBook;

    /**
     * Mode 0, 1 or 2, read in layoutInit and kept across recreation by onSaveInstanceState under
     * the same "tag" key.
     */
    private int  fromTag;
    /**
     * Value sent as "chesiji": 1 when the first gender item is chosen, 2 for any other item.
     */
    private int gender=1;
    //车身颜色
    private CharSequence[] carColors;
    /**
     * parentId and childId come from the model picker result ("upid" and "id") and stay null until
     * a model is chosen.
     */
    private String parentId;
    private String childId;
    /**
     * Index of the last chosen gender item, used to preselect it when the dialog opens again.
     */
    private int which=0;

    public static AuthCarFragment newInstance(int fromTag) {
        AuthCarFragment authCarFragment = new AuthCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", fromTag);
        authCarFragment.setArguments(bundle);
        return authCarFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_authcar;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Hides the soft keyboard left open by the previous screen.
        KeyboardUtils.hide(getActivity(),getActivity().getCurrentFocus());
        // Saved state wins over arguments, so a recreated fragment keeps the mode it had.
        if (savedInstanceSate == null) {
            fromTag = getArguments().getInt("tag",0);
        } else {
            fromTag = savedInstanceSate.getInt("tag");
        }

        // The color list is fetched up front so the color dialog can open at once; the reply
        // arrives in handler as code 10007.
        HttpUtil.getInstance().getColors(handler);

        items = getResources().getStringArray(R.array.p_short);
        cityItems = getResources().getStringArray(R.array.p_str);
        // 1、2 显示添加爱车区域;0 显示返回按钮;2 还要带入已有车牌号
        if (fromTag == 1) {
            ll_add_drive_car.setVisibility(View.VISIBLE);
            btn_return.setVisibility(View.GONE);
        } else if (fromTag == 0) {
            ll_add_drive_car.setVisibility(View.GONE);
            btn_return.setVisibility(View.VISIBLE);

        }else if(fromTag==2){

            ll_add_drive_car.setVisibility(View.VISIBLE);
            btn_return.setVisibility(View.GONE);
            // Mode 2 splits the plate held in the "carId" argument into its first character,
            // second character and the rest; for example "粤B1234" gives "粤", "B" and "1234". A
            // string shorter than two characters makes substring throw.
            String carNum = getArguments().getString("carId");
            String place = carNum.substring(0, 1);
            String city = carNum.substring(1, 2);
            String num = carNum.substring(2, carNum.length());

            tvCarPlace.setText(place);
            tvChooseNumberStr.setText(city);
            etMycarNum.setText(num);
        }

        etMycarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uppercases the typed number. The listener is removed during setText so the
                // change does not trigger afterTextChanged again, and the cursor position is
                // restored because setText moves it. Blank input is left unchanged.
                if (s.toString().trim().length() > 0) {
                    etMycarNum.removeTextChangedListener(this);
                    int index = etMycarNum.getSelectionStart();
                    etMycarNum.setText(s.toString().toUpperCase());
                    etMycarNum.setSelection(index);
                    etMycarNum.addTextChangedListener(this);
                }
            }
        });

        // Re-tints the return button's border whenever the theme preference changes; the null
        // check covers a callback that arrives when the view is not bound.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (btn_return != null){
                btn_return.setBorderColor(ThemeManager.getThemeColor());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tag", fromTag);
    }

    @OnClick({R.id.rl_take_pic_drive_book,R.id.tv_car_place,R.id.tv_choose_number_str,R.id.btn_add_drive_book,R.id.btn_return,R.id.tv_mycar_color,R.id.tv_mycar_master_gender,R.id.tv_mycar_model})
    public void onClick(View view) {
        switch (view.getId()) {
            // 选择车牌地区简称
            case R.id.tv_car_place:
               Intent intent=new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult, which reads the chosen
                // abbreviation from the "short" extra.
                startActivityForResult(intent,110);

                break;

            // 选择车牌号简称
            case R.id.tv_choose_number_str:
                // Opens a grid of cityItems; the clicked position indexes cityItems directly, and
                // the dialog closes after one pick.
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity2 = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter2 = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity2.setAdapter(placeShortAdapter2);
                gvCity2.setSelector(android.R.color.transparent);
                gvCity2.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                    tvChooseNumberStr.setText(cityItems[arg2]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;


            // 选择车型
            case R.id.tv_mycar_model:
               Intent in = new Intent(getActivity(),CarActivity.class);
                in.putExtra("pos",5);
                // Request code 140 is matched in onActivityResult, which reads the model name and
                // its two ids.
                startActivityForResult(in, 140);
                break;

            // 拍摄爱车头像
            case R.id.rl_take_pic_drive_book:
                // Clears the old path first; if the capture is cancelled the path stays null, so
                // mode 1 cannot submit without a new photo.
                protraitPath = null;
                tikePic(1, true);
                break;

            // 提交
            case R.id.btn_add_drive_book:
                post_book();
                break;

            case R.id.tv_mycar_color:
                // Until the list has arrived, a tap only asks for it again, and the user must tap
                // once more after it loads.
                if (carColors != null) {
                    new MaterialDialog.Builder(getActivity()).title("选择车身颜色")
                            .items(carColors)
                            .itemsCallback((dialog, view1, which, text) -> {
                                tv_mycar_color.setText(text);
                            })
                            .positiveText(android.R.string.cancel)
                            .show();
                } else {
                    HttpUtil.getInstance().getColors(handler);
                }

                break;
            // 性别
            case R.id.tv_mycar_master_gender:
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.action_choose_gender)
                        .items(R.array.gender)
                        .itemsCallbackSingleChoice(which, (dialog, view1, which, text) -> {
                            if(which==0){
                                gender=1;
                            }else{
                                gender=2;
                            }
                            AuthCarFragment.this.which=which;
                        tv_mycar_master_gender.setText(text.toString());
                                    return true;
                                }
                        )
                        .positiveText(R.string.confirm)
                        .show();
                break;

            case R.id.btn_return:
                MainAct.launchMain(getActivity());
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first returned image is used, and its compressed copy is both shown and later
        // uploaded.
        String path = result.getImages().get(0).getCompressPath();
        protraitPath = path;
        Glide.with(this)
                .load(new File(path))
                .into(ivDriveBook);
    }

    // 提交申请
    public void post_book() {

        // The three parts are joined with no separator, for example "粤" + "B" + "1234" gives
        // "粤B1234", which must match Constants.car_numer_pa in full.
        String tmpNum = tvCarPlace.getText().toString() + tvChooseNumberStr.getText().toString()
                + etMycarNum.getText().toString();

        Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
        Boolean b_tel = matcher_tel.matches();
        if (tvMycarModel.getText().length() == 0)
            NoticeUtil.showWarning("请选择车系");
        else if (etMycarNum.getText().toString().trim().contains("O")
                || etMycarNum.getText().toString().trim().contains("I"))
            NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
        else if (!b_tel)
            NoticeUtil.showWarning("请输入正确的车牌号");
        else if(fromTag==1 && protraitPath==null)
            NoticeUtil.showWarning("请上传爱车头像");
        else {
            doPostData(tmpNum);
        }
    }

    private void doPostData(String number) {
        // The progress dialog is closed by hideDialog at the start of every handler message.
        showIndeterminateProgressDialog(false, "提交中...", getActivity());
        RequestParams params = new RequestParams();
        params.put("chepinpai", parentId);
        params.put("chexinhao", childId);
        params.put("chepaihao", number);
        params.put("chesiji",""+gender);
        params.put("cheyanse",tv_mycar_color.getText().toString().trim());
        //车头像
        if ((fromTag==1||fromTag==2) && !TextUtils.isEmpty(protraitPath)) {
            try {
                params.put("carfacepic", SysTools.scal(protraitPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The reply comes back to handler as code 10008 or 11111.
        HttpUtil.getInstance().postAuthCar(params, handler);
    }

    /**
     * Message codes: 10007 is the color list, 10008 is an error text, 11111 is the submit result.
     * Any exception, including a failed cast, is logged and dropped.
     */
    private Handler handler = new Handler() {
        // hideDialog runs before the switch, so any message, including the color list, closes the
        // progress dialog.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideDialog();
                switch (msg.what) {
                    case 10007:
                        Colors colors = (Colors) msg.obj;
                        // An empty list leaves carColors as it was, so a later color tap asks for
                        // the list again.
                        if (colors.carcolor.size() >0) {
                            carColors = colors.carcolor.toArray(new CharSequence[colors.carcolor.size()]);
                        }
                        return;
                    case 10008:
                        // The text is split on '|' and the second field is shown; text without '|'
                        // throws, and the catch below logs it. Closing the dialog clears the photo
                        // path, so a new photo must be taken.
                        String[] tmp = ((String)msg.obj).split("\\|");
                        new AlertDialog.Builder(getActivity())
                                .setMessage(tmp[1])
                                .setTitle(R.string.prompt)
                                .setPositiveButton(R.string.action_know, (dialog, which) -> {
                                    protraitPath = null;
                                }).create().show();
                        return;
                    case 11111:
                        PostBookResult status = (PostBookResult) msg.obj;
                      // Only this exact message text counts as success; any other reply just
                      // closes the progress dialog.
                      if(status.msg_info.toString().trim().equals("申请成功，等待审核")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("添加成功");
                            builder.setTitle("提示");
                            builder.setPositiveButton("我知道了", (dialog, which) -> {
                                // Mode 0 reopens the main screen; the other modes hand RESULT_OK
                                // back to the activity that started this screen.
                                if(fromTag==0){
                                    MainAct.launchMain(getActivity());
                                    getActivity().finish();
                                }
                                else {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            });
                            builder.create().show();
                        }
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier choices stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 140) {
                parentId = data.getStringExtra("upid");
                childId = data.getStringExtra("id");
                tvMycarModel.setText(data.getStringExtra("choose_car"));
            }
            else if (requestCode==110){
                String place=data.getStringExtra("short");
                tvCarPlace.setText(place);
            }
        }
    }
}
