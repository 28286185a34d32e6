/*
 * Screen where the user enters a plate number and a reason, can attach a photo, and sends a
 * move-car request through HttpUtil. init loads the plate label arrays, requests the ranking count
 * and builds the popup of preset reasons. The plate prefix comes back from SelectCarPlaceAct
 * through onActivityResult, and the second character is picked from a grid dialog. The tail is
 * typed by hand and forced to upper case. postMoveCar checks the three parts joined together and
 * posts them with the photo path held in protraitPath and the location stored in PdcApplication.
 * Replies arrive on the single handler, which switches on msg.what to update the ranking text,
 * show an error, or show a result dialog that broadcasts a home refresh and closes the screen.
 */
package com.teldarel.findcarowner.ui.activity.movecar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TImage;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.OptionsAdapter;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.MoveCarRankInfo;
import com.teldarel.findcarowner.model.MoveCarShareInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.activity.base.BasePickActivity;
import com.teldarel.findcarowner.ui.activity.findMaster.FindMasterActivity;
import com.teldarel.findcarowner.ui.widgt.FancyButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Extends BasePickActivity, whose tikePic starts image picking and whose takeSuccess receives the
 * picked images; checkPermisson is also overridden from it.
 */
public class MoveCarActivity extends BasePickActivity {
    private static final int PHOTO_CAPTURE = 17;
    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarPlace;
    @BindView(R.id.tv_choose_car_city)
    TextView tvChooseCarCity;
    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;
    @BindView(R.id.et_move_car_extra)
    EditText etMoveCarExtra;
    @BindView(R.id.btn_select)
    ImageView btnSelect;
    @BindView(R.id.iv_move_car_pic)
    ImageView ivMoveCarPic;
    @BindView(R.id.iv_delete_movecar_pic)
    ImageView ivDeleteMovecarPic;
    @BindView(R.id.btn_choose_pic)
    ImageView btnChoosePic;
    @BindView(R.id.tv_move_car_ranking)
    TextView tvMoveCarRanking;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    /**
     * Labels for the plate's second character, loaded from R.array.p_str in init and shown in the
     * grid dialog opened from tvChooseCarCity.
     */
    private String cityItems[];

    /**
     * Built once in initPopuWindow; showing it flips the arrow on btnSelect up, and dismissing it
     * flips the arrow back down.
     */
    private PopupWindow selectPopupWindow = null;
    private String items[] = null;
    private OptionsAdapter optionsAdapter = null;

    /**
     * Preset reason texts backing the popup list; a tap copies the chosen entry into
     * etMoveCarExtra.
     */
    private ArrayList<String> datas = new ArrayList<>();

    private ListView listView = null;

    /**
     * Compressed path of the attached photo, or null when there is none; postMoveCar uploads it as
     * pic0 only when it is non-empty.
     */
    private String protraitPath = null;
    /**
     * Read from the "pos" extra in init; the value 1 means the caller passed a plate in "carNum"
     * to prefill the fields.
     */
    private int fromPos = 0;
    private File mOutputFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_car;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        hideSoftKeyboard(etCarLastNumber);
        setTitle("免费挪车");
        showBackButton(true);
        fromPos = getIntent().getIntExtra("pos", 0);
        items = getResources().getStringArray(R.array.p_short);
        cityItems = getResources().getStringArray(R.array.p_str);
        // handler is passed in; the MoveCarRankInfo case in handler fills tvMoveCarRanking.
        HttpUtil.getInstance().DoGetRanking(handler);
        initPopuWindow();
        // Forces the typed plate tail to upper case while keeping the cursor where it was, e.g.
        // typing "ab1" shows "AB1".
        etCarLastNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    // Removing the watcher before setText stops the rewrite from firing
                    // afterTextChanged again and looping; the watcher is re-added once the cursor
                    // is restored. Blank text skips the rewrite.
                    etCarLastNumber.removeTextChangedListener(this);
                    int index = etCarLastNumber.getSelectionStart();
                    etCarLastNumber.setText(s.toString().toUpperCase());
                    etCarLastNumber.setSelection(index);
                    etCarLastNumber.addTextChangedListener(this);
                }
            }
        });

        // The prefill splits carNum by position: "ABC123" gives prefix "A", second character "B"
        // and tail "C123". The tail passes through the upper-case watcher, and the cursor is then
        // moved to its end.
        if (fromPos==1){
            String carNum=getIntent().getStringExtra("carNum");
            if (!TextUtils.isEmpty(carNum)) {
                tvChooseCarPlace.setText(carNum.substring(0,1));
                tvChooseCarCity.setText(carNum.substring(1,2));
                etCarLastNumber.setText(carNum.substring(2,carNum.length()));
                etCarLastNumber.setSelection(etCarLastNumber.length());
            }
        }

    }


    /**
     * Fills datas with three preset texts, then builds a focusable full-width popup over a
     * ListView of them. Picking an item sets etMoveCarExtra and dismisses the popup, and any
     * dismissal restores the down arrow.
     */
    private void initPopuWindow() {
        datas.clear();
        datas.add("美女,你的车挡道了,过来挪一下,谢谢!");
        datas.add("帅哥,你的车挡道了,过来挪一下,谢谢!");
        datas.add("亲,你的车挡道了,过来挪一下,谢谢!");
        View loginwindow = getLayoutInflater().inflate(R.layout.options,
                null);
        selectPopupWindow = new PopupWindow(loginwindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        listView = (ListView) loginwindow.findViewById(R.id.list);
        optionsAdapter = new OptionsAdapter(this, datas);
        listView.setAdapter(optionsAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            etMoveCarExtra.setText(datas.get(position));
            selectPopupWindow.dismiss();
        });
        selectPopupWindow.setOnDismissListener(() -> {
            btnSelect.setImageResource(R.mipmap.common_navigation_down);
        });
        // Together with setOutsideTouchable, a non-null background lets outside touches dismiss
        // the popup on older platform versions.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Clearing before inflating keeps repeated prepare calls from adding the send item twice.
        menu.clear();
        inflater.inflate(R.menu.menu_send, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The send item triggers postMoveCar; the call still falls through to the base handling.
        if (item.getItemId() == R.id.save) {
            postMoveCar();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs the checks in order and shows one warning for the first failure. The joined plate must
     * fully match Constants.car_numer_pa, the typed tail must not contain O or I, and the reason
     * must not be blank. The request is sent only when every check passes.
     */
    private void postMoveCar() {
        // Prefix, second character and tail are joined, e.g. "A" + "B" + "C123" = "ABC123"; the
        // same join is repeated in the MoveCarShareInfo reply to store the plate.
        String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
        Matcher matcher_tel = Constants.car_numer_pa.matcher(str_car_num);
        Boolean b_tel = matcher_tel.matches();

        if (!b_tel) {
            NoticeUtil.showWarning("请输入正确的车牌号");
        } else if (etCarLastNumber.getText().toString().trim().contains("O") || etCarLastNumber.getText().toString().trim().contains("I")) {
            NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
        } else if (TextUtils.isEmpty(etMoveCarExtra.getText().toString().trim())) {
            NoticeUtil.showWarning("请输入挪车原因");
        } else {
            // The progress dialog stays up until handler receives a message and calls hideDialog.
            showIndeterminateProgressDialog(false, "发送中...", this);
            RequestParams params = new RequestParams();
            params.put("tonickname", str_car_num);
            params.put("isverifychepai", "1");

            if (etMoveCarExtra.getText().toString().trim().length() != 0) {
                params.put("content", etMoveCarExtra.getText().toString());
            }
            // If the file cannot be opened, the exception is printed and the request goes out
            // without pic0.
            if (!TextUtils.isEmpty(protraitPath)) {
                try {
                    params.put("pic0", new File(protraitPath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Coordinates are sent as strings, built by concatenation from the application's
            // stored mLat and mLong.
            params.put("lastlat", "" + PdcApplication.getInstance().mLat);
            params.put("lastlng", "" + PdcApplication.getInstance().mLong);
            params.put("fromdevice", Build.MODEL);
            params.put("appversion", "1");
            // handler is passed so that the result cases below can update the screen.
            HttpUtil.getInstance().sendNewMoveCar(params, handler, this);
        }
    }

    /**
     * Created during activity construction, so it uses the main thread's looper. Every message
     * first hides the progress dialog and then switches on what; an exception thrown inside a case
     * is caught and ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideDialog();
                MoveCarRankInfo moveCarRankInfo;
                switch (msg.what) {
                    // Carries a MoveCarRankInfo; its movecarcount is shown highlighted between two
                    // grey text parts.
                    case 10000:
                        moveCarRankInfo = (MoveCarRankInfo) msg.obj;
                        tvMoveCarRanking.setText(Html.fromHtml("<font  color=\"#cccccc\">平台已完成</font>" + "<font color=\"#3d99fe\">" + moveCarRankInfo.movecarcount + "</font>" +
                                "<font color=\"#cccccc\">次挪车使命</font>"));
                        break;
                    case 10008:
                        // obj is a string of "|"-separated fields. The first field is compared
                        // with "10920"; for any other value, the second field is shown as the
                        // error text.
                        String tmp[] = ((String) msg.obj).split("\\|");
                        if ("10920".equals(tmp[0])) {
                            // For that code a notice dialog is shown, and confirming it clears
                            // protraitPath so the next send goes without the photo; the image view
                            // itself keeps the picture.
                            new MaterialDialog.Builder(MoveCarActivity.this)
                                    .title(R.string.dig_title_notice)
                                    .content(R.string.str_sure_delete)
                                    .positiveText(R.string.action_know)
                                    .onPositive((MaterialDialog dialog, @NonNull DialogAction which) -> protraitPath = null)
                                    .show();
                        } else {
                            NoticeUtil.showError(tmp[1]);
                        }
                        break;
                    // Carries a MoveCarShareInfo whose msg is shown in a custom dialog; the plate
                    // just sent is saved under "moveCarNum" before the dialog appears.
                    case 10007:
                        MoveCarShareInfo info = (MoveCarShareInfo) msg.obj;
                        String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
                        PdcSpHelper.putString("moveCarNum", str_car_num);
                        // Back and outside touches cannot cancel the dialog, so it closes only
                        // through one of its two buttons.
                        MaterialDialog dialog = new MaterialDialog.Builder(MoveCarActivity.this).customView(R.layout.dialog_move_car_cusview, true)
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .build();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView resultInfo = (TextView) dialog.getCustomView().findViewById(R.id.tv_result_info);
                        resultInfo.setText(info.msg);
                        FancyButton btn_cancle_share = (FancyButton) dialog.getCustomView().findViewById(R.id.btn_cancle_share);
                        FancyButton btn_sure_share = (FancyButton) dialog.getCustomView().findViewById(R.id.btn_sure_share);
                        // Both buttons broadcast the home refresh action and finish this screen;
                        // this one also returns RESULT_OK to the caller.
                        btn_cancle_share.setOnClickListener(v -> {
                            Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                            sendBroadcast(intent);
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        });

                        // This one opens FindMasterActivity with fromPos 1 instead of setting a
                        // result.
                        btn_sure_share.setOnClickListener(v -> {
                            dialog.dismiss();
                            Intent brod = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                            sendBroadcast(brod);
                            Intent intent = new Intent(MoveCarActivity.this, FindMasterActivity.class);
                            intent.putExtra("fromPos", 1);
                            startActivity(intent);
                            finish();
                        });
                        dialog.show();
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * One click handler for the six bound views, switched on view id.
     */
    @OnClick({R.id.tv_choose_car_place, R.id.tv_choose_car_city, R.id.btn_select, R.id.rl_parent, R.id.iv_delete_movecar_pic, R.id.btn_choose_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(this, SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult, which reads the chosen prefix
                // from the "short" extra.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_car_city:
                // A new dialog with a grid of cityItems is built on every click; a tap writes the
                // chosen label and dismisses the dialog.
                MaterialDialog cityDialog = new MaterialDialog.Builder(MoveCarActivity.this).title(R.string.dialog_move_city).customView(R.layout.dialog_cusview, true).build();

                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((adapterView, view1, position, l) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.btn_select:
                popupWindwShowing();
                break;
            case R.id.btn_choose_pic:
                // The old path is cleared before picking; takeSuccess sets the new one.
                protraitPath = null;
                tikePic(1, true);
                break;
            case R.id.iv_delete_movecar_pic:
                // Clears the picked path, restores the placeholder image and shows the pick button again.
                protraitPath = null;
                Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_move_var);
                ivMoveCarPic.setImageBitmap(bit);
                btnChoosePic.setVisibility(View.VISIBLE);
                ivDeleteMovecarPic.setVisibility(View.GONE);
                break;
            // Clicks on the parent layout are received but trigger nothing.
            case R.id.rl_parent:
                break;

        }
    }

    /**
     * Only the first returned image is used. Its compressed path is stored and loaded into
     * ivMoveCarPic, and the pick and delete buttons swap visibility, the reverse of the delete
     * case.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        String path = images.get(0).getCompressPath();
        protraitPath = path;
        Glide.with(this)
                .load(new File(path))
                .into(ivMoveCarPic);
        ivDeleteMovecarPic.setVisibility(View.VISIBLE);
        btnChoosePic.setVisibility(View.GONE);
    }

    public void popupWindwShowing() {
        btnSelect.setImageResource(R.mipmap.common_navigation_up);
        // Shows the list below rl_parent, shifted 3 pixels up; the dismiss listener set in
        // initPopuWindow resets the arrow.
        selectPopupWindow.showAsDropDown(rl_parent, 0, -3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 110 updates the prefix; other results go to the
        // base class alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            String place = data.getStringExtra("short");
            tvChooseCarPlace.setText(place);
        }
    }

    /**
     * Extends the base check with a PermissionUtil lookup for the "MoveCar" function.
     */
    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("MoveCar", null, 1, this);
    }
}
