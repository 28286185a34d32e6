/*
 * Runs the screen for sending a move-car request. The plate is built from three parts: a province
 * prefix returned by SelectCarPlaceAct, a letter picked from a grid dialog, and a typed remainder
 * that is forced to upper case. The reason comes from a preset popup list or is typed by hand, and
 * a photo can be attached through the base picker, which sets protraitPath. The send menu item
 * calls postMoveCar, which validates the input and hands RequestParams to HttpUtil with the shared
 * handler. That handler also receives the ranking count requested in init, then updates the views
 * or shows the result dialogs.
 */
package com.teldarel.paodingche.ui.activity.movecar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.permission.PermissionUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TImage;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.OptionsAdapter;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.MoveCarRankInfo;
import com.teldarel.paodingche.model.MoveCarShareInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.base.BasePickActivity;
import com.teldarel.paodingche.ui.activity.findMaster.FindMasterActivity;
import com.teldarel.paodingche.ui.widgt.FancyButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.regex.Matcher;

public class MoveCarActivity extends BasePickActivity {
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
     * Province short forms from R.array.p_short, loaded in init.
     */
    private String[] items;
    /**
     * Letters shown in the city grid dialog; a grid position indexes straight into this array.
     */
    private String[] cityItems;
    private PopupWindow selectPopupWindow = null;
    private OptionsAdapter optionsAdapter;
    /**
     * Preset reason texts; a popup list position maps one-to-one to an index here.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private ListView listView = null;
    private final static int PHOTO_CAPTURE = 0X11;
    private File mOutputFile;
    /**
     * Compressed path of the attached photo, or null when none; postMoveCar uploads it as pic0
     * only when non-empty.
     */
    private String protraitPath = null;
    /**
     * Read from the "pos" extra; 1 makes init prefill the plate from the "carNum" extra.
     */
    private int fromPos = 0;
    /**
     * Created during field initialisation, so it binds to the looper of the thread building the
     * activity, and its callbacks run there. Every message first hides the progress dialog,
     * ranking replies included, and any exception thrown while handling a message is swallowed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                hideDialog();
                switch (msg.what) {
                    case 10000:
                        MoveCarRankInfo moveCarRankInfo = (MoveCarRankInfo) msg.obj;
                        // Colours the line in three runs: grey prefix, blue count, grey suffix.
                        tvMoveCarRanking.setText(Html.fromHtml("<font  color=\"#cccccc\">平台已完成</font><font color=\"#3d99fe\">"
                                + moveCarRankInfo.movecarcount + "</font><font color=\"#cccccc\">次挪车使命</font>"));
                        break;
                    case 10007:
                        final MoveCarShareInfo info = (MoveCarShareInfo) msg.obj;
                        // Rebuilds the plate from the current views and stores it under
                        // "moveCarNum" before the dialog appears.
                        String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
                        PdcSpHelper.putString("moveCarNum", str_car_num);
                        // The dialog cannot be cancelled by back or outside touch, so only its two
                        // buttons close it. Both buttons broadcast ACTION_REFRESH_HOME and finish
                        // this screen.
                        final MaterialDialog dialog = new MaterialDialog.Builder(MoveCarActivity.this)
                                .customView(R.layout.dialog_move_car_cusview, true)
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .build();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView resultInfo = (TextView) dialog.getCustomView().findViewById(R.id.tv_result_info);
                        resultInfo.setText(info.msg);
                        FancyButton btn_cancle_share = (FancyButton) dialog.getCustomView().findViewById(R.id.btn_cancle_share);
                        FancyButton btn_sure_share = (FancyButton) dialog.getCustomView().findViewById(R.id.btn_sure_share);
                        // Cancel returns RESULT_OK to the caller, so the caller can tell the send
                        // went through.
                        btn_cancle_share.setOnClickListener(v -> {
                            Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                            sendBroadcast(intent);
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        });
                        // Confirm opens FindMasterActivity with fromPos 1 instead of returning a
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
                    case 10008:
                        // msg.obj is a "code|text" string; the pipe is escaped because split takes
                        // a regex, so "A|B" gives tmp[0]="A" and tmp[1]="B".
                        String[] tmp = ((String) msg.obj).split("\\|");
                        // Code "10920" shows a notice whose acknowledgement drops the attached
                        // photo path; any other code shows the text part as an error.
                        if ("10920".equals(tmp[0])) {
                            new MaterialDialog.Builder(MoveCarActivity.this)
                                    .title(R.string.dig_title_notice)
                                    .content(R.string.str_sure_delete)
                                    .positiveText(R.string.action_know)
                                    .onPositive((dialog1, which) -> protraitPath = null)
                                    .show();
                        } else {
                            NoticeUtil.showError(tmp[1]);
                        }
                        break;
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_car;
    }

    /**
     * Both string arrays are loaded before the ranking request and before the popup is built, and
     * the ranking reply later fills tvMoveCarRanking through the handler.
     */
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        hideSoftKeyboard(etCarLastNumber);
        setTitle("免费挪车");
        showBackButton(true);
        fromPos = getIntent().getIntExtra("pos", 0);
        items = this.getResources().getStringArray(R.array.p_short);
        cityItems = this.getResources().getStringArray(R.array.p_str);
        HttpUtil.getInstance().DoGetRanking(handler);
        initPopuWindow();

        // Upper-cases the typed plate remainder in place.
        etCarLastNumber.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty or only whitespace is left untouched.
                if (s.toString().trim().length() > 0) {
                    // The watcher detaches itself before setText, because otherwise setText would
                    // re-enter afterTextChanged without end; it re-attaches afterwards.
                    etCarLastNumber.removeTextChangedListener(this);
                    // The cursor index is saved and restored because setText moves the cursor;
                    // typing "a" at index 3 yields "A" with the cursor still at 3.
                    int index = etCarLastNumber.getSelectionStart();
                    etCarLastNumber.setText(s.toString().toUpperCase());
                    etCarLastNumber.setSelection(index);
                    etCarLastNumber.addTextChangedListener(this);
                }
            }
        });
        // Prefill splits carNum by position: character 0 goes to the province, character 1 to the
        // letter, and the rest to the edit field. For "PA12345" that gives "P", "A" and "12345",
        // with the cursor placed at the end.
        if (fromPos == 1) {
            String carNum = getIntent().getStringExtra("carNum");
            if (!TextUtils.isEmpty(carNum)) {
                tvChooseCarPlace.setText(carNum.substring(0, 1));
                tvChooseCarCity.setText(carNum.substring(1, 2));
                etCarLastNumber.setText(carNum.substring(2, carNum.length()));
                etCarLastNumber.setSelection(etCarLastNumber.length());
            }
        }
    }

    /**
     * Builds the reason popup once; it is reused by popupWindwShowing on every open.
     */
    private void initPopuWindow() {
        datas.clear();
        datas.add("美女,你的车挡道了,过来挪一下,谢谢!");
        datas.add("帅哥,你的车挡道了,过来挪一下,谢谢!");
        datas.add("亲,你的车挡道了,过来挪一下,谢谢!");

        View loginWindow = this.getLayoutInflater().inflate(R.layout.options, null);
        // The final true makes the popup focusable, so it takes input while shown.
        selectPopupWindow = new PopupWindow(loginWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        listView = (ListView) loginWindow.findViewById(R.id.list);
        optionsAdapter = new OptionsAdapter(this, datas);
        listView.setAdapter(optionsAdapter);
        // Picking an entry copies its text into the reason field and closes the popup.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            etMoveCarExtra.setText(datas.get(position));
            selectPopupWindow.dismiss();
        });
        // Restores the arrow icon that popupWindwShowing flipped up, whichever way the popup
        // closes.
        selectPopupWindow.setOnDismissListener(() -> {
            btnSelect.setImageResource(R.mipmap.common_navigation_down);
        });
        // A background drawable is set because PopupWindow on older platform versions only
        // dismisses on outside touch when it has one.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu is cleared before inflating, because this runs on every preparation and would
        // otherwise stack duplicate send items.
        menu.clear();
        inflater.inflate(R.menu.menu_send, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            postMoveCar();
        }
        return super.onOptionsItemSelected(item);
    }

    private void postMoveCar() {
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
            showIndeterminateProgressDialog(false, "发送中...", this);
            RequestParams params = new RequestParams();
            params.put("tonickname", str_car_num);
            params.put("isverifychepai", "1");
            if (etMoveCarExtra.getText().toString().trim().length() != 0)
                params.put("content", etMoveCarExtra.getText().toString());
            // If the file cannot be opened, the trace is printed and the request still goes out
            // without a picture.
            if (!TextUtils.isEmpty(protraitPath)) {
                try {
                    params.put("pic0", new File(protraitPath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // The coordinates from the application object are turned into strings by
            // concatenation.
            params.put("lastlat", PdcApplication.getInstance().mLat + "");
            params.put("lastlng", PdcApplication.getInstance().mLong + "");
            params.put("fromdevice", Build.MODEL);
            params.put("appversion", "1");
            HttpUtil.getInstance().sendNewMoveCar(params, handler, this);
        }
    }

    /**
     * rl_parent is bound here but has no case below, so a click on it does nothing in this method.
     * It serves as the popup's anchor.
     */
    @OnClick({R.id.tv_choose_car_place, R.id.tv_choose_car_city, R.id.btn_select, R.id.iv_delete_movecar_pic, R.id.btn_choose_pic, R.id.rl_parent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(this, SelectCarPlaceAct.class);
                // Request code 110 is matched in onActivityResult to read the chosen province.
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_car_city:
                // A new dialog and adapter are built on every tap, so the grid always reflects
                // cityItems.
                final MaterialDialog cityDialog = new MaterialDialog.Builder(this)
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((parent, view1, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.btn_select:
                popupWindwShowing();
                break;
            case R.id.iv_delete_movecar_pic:
                // 删除照片时一并清掉路径，否则发送时仍会上传
                protraitPath = null;
                Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_move_var);
                ivMoveCarPic.setImageBitmap(bit);
                btnChoosePic.setVisibility(View.VISIBLE);
                ivDeleteMovecarPic.setVisibility(View.GONE);
                break;
            case R.id.btn_choose_pic:
                // The old path is cleared before picking, so a cancelled pick leaves no stale
                // upload.
                protraitPath = null;
                tikePic(1, true);
                break;
        }
    }

    /**
     * Only the first result image is used; its compressed path becomes the upload and the preview,
     * and the delete control replaces the pick button.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        String path = images.get(0).getCompressPath();
        protraitPath = path;
        Glide.with(this).load(new File(path)).into(ivMoveCarPic);
        ivDeleteMovecarPic.setVisibility(View.VISIBLE);
        btnChoosePic.setVisibility(View.GONE);
    }

    public void popupWindwShowing() {
        btnSelect.setImageResource(R.mipmap.common_navigation_up);
        // Shows the popup below rl_parent, shifted up 3 px so it overlaps the anchor's bottom
        // edge.
        selectPopupWindow.showAsDropDown(rl_parent, 0, -3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; only request 110 is handled, reading the
        // "short" extra into the province view.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    String place = data.getStringExtra("short");
                    tvChooseCarPlace.setText(place);
                    break;
            }
        }
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("MoveCar", null, 1, this);
    }
}
