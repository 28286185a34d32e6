/*
 * Lets the user enter a plate number in three parts, give a reason, optionally attach a photo and
 * send the move-car request through HttpUtil. The first character comes back from
 * SelectCarPlaceAct, the second is picked from a grid dialog, and the rest is typed and forced to
 * upper case. The one handler receives the ranking requested in init and the send result from
 * postMoveCar; it closes the progress dialog and updates the screen. protraitPath holds the photo
 * state: takeSuccess sets it, the choose and delete clicks and an acknowledged 10920 reply clear
 * it, and postMoveCar reads it.
 */
package com.teldarel.carnum.ui.activity.movecar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.permission.PermissionUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TImage;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.OptionsAdapter;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.MoveCarRankInfo;
import com.teldarel.carnum.model.MoveCarShareInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.carnum.ui.activity.base.BasePickActivity;
import com.teldarel.carnum.ui.activity.findMaster.FindMasterActivity;
import com.teldarel.carnum.ui.widgt.FancyButton;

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
     * Built once in initPopuWindow and shown by popupWindwShowing, so init must run before
     * btn_select is clicked.
     */
    private PopupWindow selectPopupWindow = null;
    /**
     * Preset reasons; the list position clicked in the popup indexes straight into this list.
     */
    private ArrayList<String> datas = new ArrayList<String>();
    private ListView listView = null;
    private OptionsAdapter optionsAdapter;
    /**
     * Compressed path of the attached photo, or null when there is none; postMoveCar sends it as
     * pic0 only when non-empty.
     */
    private String protraitPath = null;
    /**
     * Read from the "pos" extra; the value 1 makes init prefill the plate from the "carNum" extra.
     */
    private int fromPos = 0;
    private String[] items;
    private static final int PHOTO_CAPTURE = 0x11;
    private File mOutputFile;
    /**
     * Entries for the second plate character, shown in the grid dialog and copied into
     * tvChooseCarCity by position.
     */
    private String[] cityItems;

    /**
     * Created during activity construction, so messages are handled on the main thread and can
     * touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Runs before the switch, so the progress dialog is closed for every message
                // whatever its code.
                hideDialog();
                switch (msg.what) {
                    case 10000:
                        MoveCarRankInfo moveCarRankInfo = (MoveCarRankInfo) msg.obj;
                        // Shows movecarcount in blue between two grey runs of text.
                        tvMoveCarRanking.setText(Html.fromHtml("<font  color=\"#cccccc\">平台已完成</font><font color=\"#3d99fe\">" + moveCarRankInfo.movecarcount + "</font><font color=\"#cccccc\">次挪车使命</font>"));
                        break;

                    case 10007: {
                        MoveCarShareInfo info = (MoveCarShareInfo) msg.obj;
                        // Rebuilds the plate with the same concatenation as postMoveCar and stores
                        // it under "moveCarNum".
                        String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();
                        PdcSpHelper.putString("moveCarNum", str_car_num);

                        // Neither cancelable nor closed by an outside touch, so the user must
                        // press one of the two buttons; both broadcast the home refresh action and
                        // finish this screen.
                        final MaterialDialog dialog = new MaterialDialog.Builder(MoveCarActivity.this).customView(R.layout.dialog_move_car_cusview, true).cancelable(false).canceledOnTouchOutside(false).build();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView resultInfo = (TextView) dialog.getCustomView().findViewById(R.id.tv_result_info);
                        resultInfo.setText(info.msg);
                        FancyButton btn_cancle_share = (FancyButton) dialog.getCustomView().findViewById(R.id.btn_cancle_share);
                        FancyButton btn_sure_share = (FancyButton) dialog.getCustomView().findViewById(R.id.btn_sure_share);
                        // Returns RESULT_OK to the caller before finishing.
                        btn_cancle_share.setOnClickListener((v) -> {
                            Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                            sendBroadcast(intent);
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        });
                        // Opens FindMasterActivity with fromPos 1 instead of returning a result.
                        btn_sure_share.setOnClickListener((v) -> {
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
                    case 10008: {
                        // Expects "code|message"; the pipe is escaped because split takes a regex.
                        // For "10920|text", tmp[0] is "10920". Any other code shows tmp[1], so the
                        // reply must hold a pipe.
                        String[] tmp = ((String) msg.obj).split("\\|");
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
                }
            } catch (Exception e) {

            }

        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_car;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The plate field gets focus on open; hiding the keyboard keeps the form visible.
        hideSoftKeyboard(etCarLastNumber);
        setTitle("免费挪车");
        showBackButton(true);
        fromPos = getIntent().getIntExtra("pos", 0);
        items = getResources().getStringArray(R.array.p_short);
        cityItems = getResources().getStringArray(R.array.p_str);
        // Asynchronous; the ranking reaches the handler as message 10000.
        HttpUtil.getInstance().DoGetRanking(handler);
        initPopuWindow();
        etCarLastNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Upper-casing keeps the length unchanged, so the saved cursor index stays valid. For
            // example "a1" becomes "A1" and a cursor at 2 stays at 2. Input that is only
            // whitespace is left alone.
            @Override
            public void afterTextChanged(Editable s) {
                // 输入转为大写
                if (s.toString().trim().length() > 0) {

                    // 暂时移除监听，避免 setText 再次触发
                    etCarLastNumber.removeTextChangedListener(this);
                    //记录光标位置
                    int index = etCarLastNumber.getSelectionStart();
                    //设置编辑框内容
                    etCarLastNumber.setText(s.toString().toUpperCase());
                    //光标还原
                    etCarLastNumber.setSelection(index);

                    etCarLastNumber.addTextChangedListener(this);


                }


            }
        });
        // Uses the first character as the place, the second as the city and the rest as the typed
        // part. For "PQ12345" this gives "P", "Q" and "12345", so carNum needs at least two
        // characters. The watcher is already attached, so the prefilled part is upper-cased too.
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
     * The popup is focusable, so it takes touches while open. Its dismiss listener turns the arrow
     * back down, pairing with popupWindwShowing, which turns it up.
     */
    private void initPopuWindow() {

        datas.clear();
        datas.add("美女,你的车挡道了,过来挪一下,谢谢!");
        datas.add("帅哥,你的车挡道了,过来挪一下,谢谢!");
        datas.add("亲,你的车挡道了,过来挪一下,谢谢!");
        View loginwindow = (View) this.getLayoutInflater().inflate(R.layout.options, null);
        selectPopupWindow = new PopupWindow(loginwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        listView = (ListView) loginwindow.findViewById(R.id.list);
        optionsAdapter = new OptionsAdapter(this, datas);
        listView.setAdapter(optionsAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            etMoveCarExtra.setText(datas.get(position));
            selectPopupWindow.dismiss();
        });

        selectPopupWindow.setOnDismissListener(() -> btnSelect.setImageResource(R.mipmap.common_navigation_down));
        // A background drawable is set alongside setOutsideTouchable so that touches outside the
        // popup dismiss it.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Clears the menu before inflating, so preparing the menu again does not duplicate the send
     * item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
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
        } else if ((!etCarLastNumber.getText().toString().trim().contains("O")) && (!etCarLastNumber.getText().toString().trim().contains("I"))) {
            if (TextUtils.isEmpty(etMoveCarExtra.getText().toString().trim())) {
                NoticeUtil.showWarning("请输入挪车原因");
            } else {
                // The progress dialog opened here is closed by hideDialog when the handler gets a
                // message.
                showIndeterminateProgressDialog(false, "发送中...", this);
                RequestParams params = new RequestParams();
                // The joined plate is sent as tonickname.
                params.put("tonickname", str_car_num);
                params.put("isverifychepai", "1");
                if (etMoveCarExtra.getText().toString().trim().length() != 0) {
                    params.put("content", etMoveCarExtra.getText().toString());
                }
                // If the file can't be opened, the stack trace is logged and the request goes out
                // without pic0.
                if (!TextUtils.isEmpty(protraitPath)) {
                    try {
                        params.put("pic0", new File(protraitPath));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Coordinates are read from the application instance at send time and sent as
                // strings.
                params.put("lastlat", "" + PdcApplication.getInstance().mLat);
                params.put("lastlng", "" + PdcApplication.getInstance().mLong);
                params.put("fromdevice", android.os.Build.MODEL);
                params.put("appversion", "1");
                // Handler is passed along so the response can be delivered to handleMessage.
                HttpUtil.getInstance().sendNewMoveCar(params, handler, MoveCarActivity.this);
            }
        } else {
            NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
        }

    }

    /**
     * rl_parent is registered here but has no case, so its clicks fall through the switch without
     * effect.
     */
    @OnClick({R.id.tv_choose_car_place, R.id.tv_choose_car_city,  R.id.btn_select, R.id.iv_delete_movecar_pic, R.id.btn_choose_pic, R.id.rl_parent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(this, SelectCarPlaceAct.class);
                // 0x6e is the request code that onActivityResult matches to read the chosen first
                // character.
                startActivityForResult(intent, 0x6e);
                break;
            case R.id.tv_choose_car_city:

                // A new dialog and adapter are built on every click; choosing a cell sets the
                // second plate character and closes the dialog.
                final MaterialDialog cityDialog = new MaterialDialog.Builder(this).title(R.string.dialog_move_city).customView(R.layout.dialog_cusview, true).build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((adapterView, itemView, position, id) -> {
                    tvChooseCarCity.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();

                break;
            case R.id.btn_choose_pic:
                // Cleared before picking, so only a new takeSuccess sets a path again.
                protraitPath = null;
                tikePic(1, true);
                break;
            case R.id.btn_select:
                popupWindwShowing();
                break;

            case R.id.iv_delete_movecar_pic:
                // Reverses takeSuccess: drops the path, restores the placeholder image and shows
                // the choose button again in place of the delete button.
                protraitPath = null;
                Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_move_var);
                ivMoveCarPic.setImageBitmap(bit);
                btnChoosePic.setVisibility(View.VISIBLE);
                ivDeleteMovecarPic.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Takes the first image's compressed path, shows it with Glide and swaps the choose button for
     * the delete button.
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
        // Anchored under rl_parent with a y offset of -3, so it overlaps the anchor by three
        // pixels.
        selectPopupWindow.showAsDropDown(rl_parent, 0, -3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request 0x6e reads the "short" extra, so a cancelled
        // selection keeps the current text.
        if (resultCode == RESULT_OK && requestCode == 0x6e) {
            String place = data.getStringExtra("short");
            tvChooseCarPlace.setText(place);
        }
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("MoveCar", null, 1, this);
    }
}
