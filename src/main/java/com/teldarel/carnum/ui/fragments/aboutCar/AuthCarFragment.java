/*
 * Collects a car's plate, model, body colour, driver gender and an optional photo, checks them and
 * posts them to the server. layoutInit takes a mode (0, 1 or 2) from the arguments or saved state,
 * sets which sections show, asks the server for the colour list and, in mode 2, prefills the
 * plate. The click handlers open pickers, dialogs and activities, and their answers come back
 * through onActivityResult, takeSuccess and dialog callbacks into the fields. post_book checks the
 * input and hands the plate to doPostData. A single Handler takes both the colour reply and the
 * submit reply, telling them apart by message code.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.annotation.SuppressLint;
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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.ui.activitys.main.MainAct;
import cn.teldarel.carnum.ui.fragments.base.BasePickFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.model.Colors;
import com.teldarel.carnum.model.PostBookResult;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.ui.widgt.PDCImageView;
import com.teldarel.carnum.ui.widgt.ShapedImageView;
import com.teldarel.carnum.utils.KeyboardUtils;
import com.teldarel.carnum.utils.SysTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;

//我的爱车

public class AuthCarFragment extends BasePickFragment {

    @BindView(R.id.tv_car_place)
    TextView tvCarPlace;
    @BindView(R.id.tv_choose_number_str)
    TextView tvChooseNumberStr;
    @BindView(R.id.et_mycar_num)
    EditText etMycarNum;
    @BindView(R.id.tv_mycar_master_gender)
    TextView tv_mycar_master_gender;
    @BindView(R.id.tv_mycar_model)
    TextView tvMycarModel;
    @BindView(R.id.tv_mycar_color)
    TextView tv_mycar_color;

    @BindView(R.id.btn_add_drive_book)
    FancyButton btnAddDriveBook;
    @BindView(R.id.btn_return)
    FancyButton btn_return;
    @BindView(R.id.rl_take_pic_drive_book)
    RelativeLayout rlTakePicDriveBook;

    @BindView(R.id.iv_drive_book)
    ShapedImageView ivDriveBook;
    @BindView(R.id.iv_take_pic)
    PDCImageView ivTakePic;
    @BindView(R.id.ll_add_drive_car)
    LinearLayout ll_add_drive_car;

    /**
     * Null until a colour reply brings at least one entry; while it is null, tapping the colour
     * field sends the request again instead of opening the list.
     */
    private CharSequence[] carColors;
    /**
     * Compressed photo path set by takeSuccess. It is cleared before each new pick and again when
     * the error dialog is acknowledged, and it is required only in mode 1.
     */
    private String protraitPath = null;

    /**
     * Sent as "chesiji": 1 for the first entry of the gender list, 2 for any other, and 1 until
     * the user picks.
     */
    private int gender = 1;
    private String[] items;
    private String[] cityItems;
    /**
     * Row of the last chosen gender, used to preselect that row when the dialog opens again.
     */
    private int which = 0;

    /**
     * Both ids are set from the model picker's result (request 140) and sent as "chepinpai" and
     * "chexinhao"; they stay null until a model is picked.
     */
    private String parentId;
    private String childId;

    /**
     * Mode 0 hides the photo section and shows the return button; modes 1 and 2 show the photo
     * section; mode 2 also prefills the plate. The value is kept across re-creation by
     * onSaveInstanceState.
     */
    private int fromTag;

    /**
     * Only "tag" goes into the arguments.
     */
    public static AuthCarFragment newInstance(int tag) {

        AuthCarFragment authCarFragment = new AuthCarFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("tag", tag);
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
        KeyboardUtils.hide(getActivity(), getActivity().getCurrentFocus());
        //获取fromTag，2表示修改爱车信息
        if (savedInstanceSate == null) {
            // On first creation the mode comes from the arguments and defaults to 0; on
            // re-creation it comes from the value that onSaveInstanceState wrote.
            fromTag = getArguments().getInt("tag", 0);
        } else {
            fromTag = savedInstanceSate.getInt("tag");
        }

        // The request is asynchronous: the reply reaches the handler as message 10007 and fills
        // carColors.
        HttpUtil.getInstance().getColors(handler);
        items = getResources().getStringArray(R.array.p_short);
        // These entries fill the letter grid in the dialog opened from tvChooseNumberStr.
        cityItems = getResources().getStringArray(R.array.p_str);

        if (fromTag == 1) {
            ll_add_drive_car.setVisibility(View.VISIBLE);
            btn_return.setVisibility(View.GONE);
        } else if (fromTag == 0) {
            ll_add_drive_car.setVisibility(View.GONE);
            btn_return.setVisibility(View.VISIBLE);
        } else if (fromTag == 2) {
            ll_add_drive_car.setVisibility(View.VISIBLE);
            btn_return.setVisibility(View.GONE);

            String carNum = getArguments().getString("carId");
            // The stored plate is split into its first character, its second character and the
            // rest; for example "XY12345" gives "X", "Y" and "12345". A string shorter than two
            // characters makes substring throw.
            String place = carNum.substring(0,1);
            String city = carNum.substring(1,2);
            String num = carNum.substring(2, carNum.length());
            tvCarPlace.setText(place);
            tvChooseNumberStr.setText(city);
            etMycarNum.setText(num);

        }

        etMycarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Text that is blank or only spaces is left as it is. Otherwise the text is
                // upper-cased, with this listener removed while setText runs so the change does
                // not call afterTextChanged again in a loop. The caret is then put back at its
                // earlier index.
                if (s.toString().trim().length() > 0) {
                    etMycarNum.removeTextChangedListener(this);
                    int index = etMycarNum.getSelectionStart();
                    etMycarNum.setText(s.toString().toUpperCase());
                    etMycarNum.setSelection(index);
                    etMycarNum.addTextChangedListener(this);
                }
            }
        });

        // Sets the return button's border to the theme colour again whenever the theme preference
        // changes; the null check skips this when the view is not bound.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (btn_return != null) {
                btn_return.setBorderColor(ThemeManager.getThemeColor());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tag", fromTag);
    }

    @OnClick({R.id.tv_car_place, R.id.tv_choose_number_str, R.id.tv_mycar_master_gender, R.id.tv_mycar_model, R.id.btn_return, R.id.rl_take_pic_drive_book, R.id.tv_mycar_color, R.id.btn_add_drive_book})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_drive_book:
                post_book();
                break;
            case R.id.btn_return:
                MainAct.launchMain(getActivity());
                getActivity().finish();
                break;
            case R.id.rl_take_pic_drive_book:
                // Clearing first means a cancelled pick leaves no earlier photo behind.
                protraitPath = null;
                tikePic(1, true);
                break;
            case R.id.tv_car_place:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult, which puts the returned short
                // name into tvCarPlace.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_number_str:
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // Tapping a cell sets the letter field to that entry and closes the dialog.
                gvCity.setOnItemClickListener((parent, view1, position, id) -> {
                    tvChooseNumberStr.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_mycar_color:
                if (carColors != null) {
                    new MaterialDialog.Builder(getActivity())
                            .title("选择车身颜色")
                            .items(carColors)
                            .itemsCallback((dialog, view1, which, text) -> tv_mycar_color.setText(text))
                            .positiveText(android.R.string.cancel)
                            .show();
                } else {
                    HttpUtil.getInstance().getColors(handler);
                }
                break;
            case R.id.tv_mycar_master_gender:
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.action_choose_gender)
                        .items(R.array.gender)
                        .itemsCallbackSingleChoice(which, (dialog, view1, which, text) -> {
                            // Row 0 maps to gender 1 and every other row to 2; the row is stored
                            // so the next dialog opens on it.
                            if (which == 0) {
                                gender = 1;
                            } else {
                                gender = 2;
                            }
                            AuthCarFragment.this.which = which;
                            tv_mycar_master_gender.setText(text.toString());
                            return true;
                        })
                        .positiveText(R.string.confirm)
                        .show();
                break;
            case R.id.tv_mycar_model:
                Intent in = new Intent(getActivity(), CarActivity.class);
                in.putExtra("pos", 5);
                // Request code 140 is matched in onActivityResult, which sets the model ids and
                // the model text.
                startActivityForResult(in, 140);
                break;
            default:
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image of the result is used.
        String path = result.getImages().get(0).getCompressPath();

        protraitPath = path;
        Glide.with(this).load(new File(path)).into(ivDriveBook);

    }

    public void post_book() {
        // The full plate is the place text, then the letter, then the typed number, and it is
        // matched against Constants.car_numer_pa.
        String tmpNum = tvCarPlace.getText().toString() + tvChooseNumberStr.getText().toString() + etMycarNum.getText().toString();
        Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
        Boolean b_tel = matcher_tel.matches();
        if (tvMycarModel.length() == 0) {
            NoticeUtil.showWarning("请选择车系");
        } else if (etMycarNum.getText().toString().trim().contains("O")
                || etMycarNum.getText().toString().trim().contains("I")) {
            NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
        } else if (!b_tel) {
            NoticeUtil.showWarning("请输入正确的车牌号");
        } else if (fromTag == 1 && protraitPath == null ) {
            NoticeUtil.showWarning("请上传爱车头像");
        } else {
            doPostData(tmpNum);
        }
    }

    private void doPostData(String number) {
        // Every message the handler receives hides this dialog.
        showIndeterminateProgressDialog(false, "提交中...", getActivity());
        RequestParams params = new RequestParams();
        params.put("chepinpai", parentId);
        params.put("chexinhao", childId);
        params.put("chepaihao", number);
        params.put("chesiji", "" + gender);
        params.put("cheyanse", tv_mycar_color.getText().toString().trim());

        // The photo is attached only in modes 1 and 2 and only when a path is set. If
        // SysTools.scal throws FileNotFoundException, the request is still sent, without the
        // photo.
        if ((fromTag == 1 || fromTag == 2) && !TextUtils.isEmpty(protraitPath)) {
            try {
                params.put("carfacepic", (SysTools.scal(protraitPath)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The reply reaches the handler as 11111 on success or 10008 with error text.
        HttpUtil.getInstance().postAuthCar(params, handler);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideDialog();
                switch (msg.what) {
                    case 10007:
                        Colors colors = (Colors) msg.obj;
                        // An empty list leaves carColors as it was, which is null on the first
                        // reply.
                        if (colors.carcolor.size() > 0) {
                            carColors = colors.carcolor.toArray
                                    (new CharSequence[colors.carcolor.size()]);
                        }
                        break;
                    case 10008:
                        // The error text is expected as "code|message", and only the part after
                        // the first "|" is shown. Without a "|", tmp[1] throws and the catch below
                        // logs it.
                        String err = (String) msg.obj;
                        String[] tmp = err.split("\\|");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(tmp[1]);
                        builder.setTitle(R.string.prompt);
                        builder.setPositiveButton(R.string.action_know, (dialog, which) -> {
                            protraitPath = null;
                        });
                        builder.create().show();
                        break;
                    case 11111:
                        // Only this exact server text, after trimming, brings up the success
                        // dialog; any other text shows nothing.
                        if ("申请成功，等待审核".equals(((PostBookResult) msg.obj).msg_info.toString().trim())) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("添加成功");
                            builder1.setTitle("提示");
                            builder1.setPositiveButton("我知道了", (dialog, which) -> {
                                // Mode 0 opens the main screen. The other modes set result -1
                                // (Activity.RESULT_OK) so the caller sees success, and then
                                // finish.
                                if (fromTag == 0) {
                                    MainAct.launchMain(getActivity());
                                    getActivity().finish();
                                } else {
                                    getActivity().setResult(-1);
                                    getActivity().finish();
                                }
                            });
                            builder1.create().show();
                        }

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK changes nothing, so fields keep their earlier values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 140) {
                parentId = data.getStringExtra("upid");
                childId = data.getStringExtra("id");
                tvMycarModel.setText(data.getStringExtra("choose_car"));
            } else if (requestCode == 110){
                String place = data.getStringExtra("short");
                tvCarPlace.setText(place);
            }
        }
    }
}
