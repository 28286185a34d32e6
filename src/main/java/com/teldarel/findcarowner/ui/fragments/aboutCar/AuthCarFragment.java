/*
 * Lets the user add a car by choosing a plate prefix, a city letter, a series, a colour, the
 * owner's gender and an optional photo, then sends them to the server. A tag from newInstance,
 * kept across recreation through onSaveInstanceState, sets which sections show, whether a photo is
 * required and whether the plate is prefilled. Pickers are started with request codes 110 and 140,
 * and onActivityResult writes their results into the form. Network replies from HttpUtil reach the
 * shared handler: one fills the colour list, another shows an error, and a third shows a success
 * dialog. post_book checks the form in a fixed order and only then calls doPostData.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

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

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.ui.activitys.main.MainAct;
import cn.teldarel.findcarowner.ui.fragments.base.BasePickFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TImage;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.model.Colors;
import com.teldarel.findcarowner.model.PostBookResult;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.ui.widgt.PDCImageView;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;
import com.teldarel.findcarowner.utils.KeyboardUtils;
import com.teldarel.findcarowner.utils.SysTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;

/**
 * 添加爱车
 */

public class AuthCarFragment extends BasePickFragment {

    @BindView(R.id.iv_take_pic) PDCImageView ivTakePic;
    @BindView(R.id.iv_drive_book) ShapedImageView ivDriveBook;
    @BindView(R.id.rl_take_pic_drive_book) RelativeLayout rlTakePicDriveBook;
    @BindView(R.id.tv_mycar_color) TextView tv_mycar_color;
    @BindView(R.id.tv_mycar_master_gender) TextView tv_mycar_master_gender;
    @BindView(R.id.tv_mycar_model) TextView tvMycarModel;
    @BindView(R.id.btn_add_drive_book) FancyButton btnAddDriveBook;
    @BindView(R.id.et_mycar_num) EditText etMycarNum;
    @BindView(R.id.tv_car_place) TextView tvCarPlace;
    @BindView(R.id.tv_choose_number_str) TextView tvChooseNumberStr;
    @BindView(R.id.ll_add_drive_car) LinearLayout ll_add_drive_car;
    @BindView(R.id.btn_return) FancyButton btn_return;

    /**
     * Short plate-prefix labels from R.array.p_short; loaded in layoutInit but not read by the
     * code shown.
     */
    private String[] items;
    /**
     * City letters from R.array.p_str; the city dialog's grid shows them and a tapped position
     * indexes into this array.
     */
    private String[] cityItems;
    /**
     * Stays null until a colour reply with at least one entry arrives; while null, tapping the
     * colour field asks for colours again instead of opening a dialog.
     */
    private CharSequence[] carColors;
    /**
     * Compressed path of the picked photo; reset to null before each new pick and after the error
     * dialog is dismissed, so a photo is only sent if the last pick succeeded.
     */
    private String protraitPath = null;
    /**
     * Value sent as "chesiji": 1 when the first gender item is chosen, 2 for any other item.
     */
    private int gender = 1;
    private int fromTag;  //从哪个界面跳转入
    /**
     * Preselected index for the gender dialog, so reopening it shows the last choice.
     */
    private int which = 0;//车主性别索引
    /**
     * Filled only from the series picker's result (request code 140) and sent as "chepinpai" and
     * "chexinhao".
     */
    private String parentId, childId;//车系id
    /**
     * The tag sets the screen mode. 1 shows the submit section and requires a photo. 0 hides the
     * submit section and shows the return button. 2 works like 1, with the photo optional, and also
     * prefills the plate from a "carId" string, which the caller must add to these arguments.
     */
    public static AuthCarFragment newInstance(int tag) {
        AuthCarFragment authCarFragment = new AuthCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        authCarFragment.setArguments(bundle);
        return authCarFragment;
    }

    @Override protected int inflateContentView() {
        return R.layout.fragment_authcar;
    }

    @Override protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        KeyboardUtils.hide(getActivity(), getActivity().getCurrentFocus());
        if (savedInstanceSate == null) {
            // On first creation the tag comes from the arguments and defaults to 0; after
            // recreation it comes from the state saved in onSaveInstanceState.
            fromTag = getArguments().getInt("tag", 0);
        } else {
            fromTag = savedInstanceSate.getInt("tag");
        }
        // Colours are requested at once so they are usually ready before the colour field is
        // tapped; the reply arrives in handler.
        HttpUtil.getInstance().getColors(handler);
        items = getResources().getStringArray(R.array.p_short);
        cityItems = getResources().getStringArray(R.array.p_str);
        if (fromTag == 1) {
            ll_add_drive_car.setVisibility(View.VISIBLE);
            btn_return.setVisibility(View.GONE);
        } else if (fromTag == 0) {
            ll_add_drive_car.setVisibility(View.GONE);
            btn_return.setVisibility(View.VISIBLE);
        } else if (fromTag == 2) { //预填车牌号
            ll_add_drive_car.setVisibility(View.VISIBLE);
            btn_return.setVisibility(View.GONE);
            // For example carId "粤B12345" gives place "粤", city "B" and number "12345"; carId must
            // have at least two characters or substring throws.
            String carNum = this.getArguments().getString("carId");
            String place = carNum.substring(0, 1);
            String city = carNum.substring(1, 2);
            String num = carNum.substring(2, carNum.length());
            tvCarPlace.setText(place);
            tvChooseNumberStr.setText(city);
            etMycarNum.setText(num);
        }
        etMycarNum.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Upper-cases the typed plate in place; the check on the trimmed length leaves empty
            // or blank input alone.
            @Override public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    // The watcher removes itself before setText, because setText would otherwise
                    // call afterTextChanged again without end; it adds itself back afterwards.
                    etMycarNum.removeTextChangedListener(this);
                    // The cursor position is saved before setText and restored after it, since
                    // setText moves the cursor.
                    int index = etMycarNum.getSelectionStart();
                    etMycarNum.setText(s.toString().toUpperCase());
                    etMycarNum.setSelection(index);
                    etMycarNum.addTextChangedListener(this);
                }
            }
        });
        // Re-tints the return button's border whenever the theme preference changes; the null
        // check covers the case where the view is not bound when the callback runs.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (btn_return != null) {
                btn_return.setBorderColor(ThemeManager.getThemeColor());
            }
        });
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tag so layoutInit can read it back after recreation instead of from the
        // arguments.
        outState.putInt("tag", fromTag);
    }


    @OnClick({
            R.id.rl_take_pic_drive_book, R.id.btn_add_drive_book, R.id.btn_return, R.id.tv_mycar_model,
            R.id.tv_car_place, R.id.tv_choose_number_str, R.id.tv_mycar_color, R.id.tv_mycar_master_gender
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_car_place://车牌简称
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 ties this picker to the branch in onActivityResult that sets
                // the plate prefix.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_number_str://车牌号 市
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity()).title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // The tapped position indexes cityItems, the same array the adapter shows, so the
                // text set is the letter that was tapped.
                gvCity.setOnItemClickListener((parent, view1, position, id) -> {
                    tvChooseNumberStr.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_mycar_color:
                if (carColors != null) {
                    new MaterialDialog.Builder(getActivity()).title("选择车身颜色")
                            .items(carColors)
                            .itemsCallback((dialog, view1, which, text) -> tv_mycar_color.setText(text))
                            .positiveText(android.R.string.cancel)
                            .show();
                } else {
                    HttpUtil.getInstance().getColors(handler);
                }
                break;
            case R.id.tv_mycar_master_gender:
                new MaterialDialog.Builder(getActivity()).title(R.string.action_choose_gender)
                        .items(R.array.gender)
                        .itemsCallbackSingleChoice(which, (dialog, view1, which, text) -> {
                            AuthCarFragment.this.which = which;
                            if (which == 0) {
                                gender = 1;
                            } else {
                                gender = 2;
                            }
                            tv_mycar_master_gender.setText(text.toString());
                            return true;
                        })
                        .positiveText(R.string.confirm)
                        .show();
                break;
            case R.id.tv_mycar_model:
                Intent in = new Intent(getActivity(), CarActivity.class);
                in.putExtra("pos", 5);
                // Request code 140 ties this picker to the branch in onActivityResult that stores
                // the series ids and name.
                startActivityForResult(in, 140);
                break;
            case R.id.rl_take_pic_drive_book:
                // Clears the old path first, so if this pick fails or is cancelled, a type-1
                // submit is blocked by the photo check in post_book.
                protraitPath = null;
                tikePic(1, true);
                break;
            case R.id.btn_add_drive_book://提交审核
                post_book();
                break;
            case R.id.btn_return://返回
                MainAct.launchMain(getActivity());
                getActivity().finish();
                break;
        }
    }

    @Override public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image of the result is used, and its compressed path is both stored and
        // shown.
        String path = result.getImages().get(0).getCompressPath();
        protraitPath = path;
        Glide.with(AuthCarFragment.this).load(new File(path)).into(ivDriveBook);
    }

    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The progress dialog is hidden for every message, whatever its code.
                hideDialog();
                switch (msg.what) {
                    case 10007:
                        Colors colors = (Colors) msg.obj;
                        // An empty colour list leaves carColors as it was, so a later tap on the
                        // colour field asks for colours again.
                        if (colors.carcolor.size() > 0) {
                            carColors = colors.carcolor.toArray(new CharSequence[colors.carcolor.size()]);
                        }
                        break;
                    case 10008:
                        // The text is split on "|" and its second part is shown; text without a
                        // "|" throws, and the catch below swallows that, so no dialog appears.
                        final String[] tmp = ((String) msg.obj).split("\\|");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(tmp[1]);
                        builder.setTitle(R.string.prompt);
                        builder.setPositiveButton(R.string.action_know, (dialog, which) -> {
                            protraitPath = null;
                        });
                        builder.create().show();
                        break;
                    case 11111: //提交审核
                        PostBookResult notify = (PostBookResult) msg.obj;
                        String str = notify.msg_info.toString().trim();
                        // The success dialog appears only when the reply text matches this string
                        // exactly; any other reply closes the progress dialog and shows nothing.
                        if ("申请成功，等待审核".equals(str)) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("添加成功");
                            builder1.setTitle("提示");
                            builder1.setPositiveButton("我知道了", (dialog, which) -> {
                                // Tag 0 goes back to the main screen; tags 1 and 2 finish with
                                // RESULT_OK so the caller can react.
                                if (fromTag == 0) {
                                    MainAct.launchMain(getActivity());
                                    getActivity().finish();
                                } else {
                                    getActivity().setResult(Activity.RESULT_OK);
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

    public void post_book() {
        // Prefix, city letter and typed number are joined into one plate, e.g. "粤" + "B" + "12345"
        // becomes "粤B12345", and the pattern is matched against the whole string.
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
        } else if (fromTag == 1 && protraitPath == null) {
            NoticeUtil.showWarning("请上传爱车头像");
        } else {
            doPostData(tmpNum);
        }
    }

    private void doPostData(String tmpNum) {
        showIndeterminateProgressDialog(false, "提交中...", getActivity());
        RequestParams params = new RequestParams();
        params.put("chepinpai", parentId);
        params.put("chexinhao", childId);
        params.put("chepaihao", tmpNum);
        params.put("chesiji", "" + gender);
        params.put("cheyanse", tv_mycar_color.getText().toString().trim());
        // Tag 2 sends the photo only when one was picked. If scaling throws FileNotFoundException
        // the request is still sent, just without "carfacepic".
        if ((fromTag == 1 || fromTag == 2) && !TextUtils.isEmpty(protraitPath)) {
            try {
                params.put("carfacepic", SysTools.scal(protraitPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The reply comes back through handler, which hides the progress dialog shown at the start
        // of this method.
        HttpUtil.getInstance().postAuthCar(params, handler);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers change nothing; a null data Intent with RESULT_OK would
        // throw in the branches below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 140) {
            parentId = data.getStringExtra("upid");
            childId = data.getStringExtra("id");
            tvMycarModel.setText(data.getStringExtra("choose_car"));
        } else if (requestCode == 110) {
            String place = data.getStringExtra("short");
            tvCarPlace.setText(place);
        }
    }
}
