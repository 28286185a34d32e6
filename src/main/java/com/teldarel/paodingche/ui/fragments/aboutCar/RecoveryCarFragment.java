/*
 * Edits an existing car record. It fills the form from the NewCarInfo passed in the arguments,
 * lets the user change the series, driver gender, body colour and photos (3 is passed as the count
 * to both the grid and the picker), and posts the result through HttpUtil.updateCar. One Handler
 * receives every HttpUtil reply, both the colour list requested at start-up and the outcome of the
 * update. Depending on the reply it shows an error, stores the colours, or shows a dialog whose
 * button closes the activity. The series and the photos come back from other screens through
 * onActivityResult, matched by request code.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.GriPicAdapter;
import com.teldarel.paodingche.model.Colors;
import com.teldarel.paodingche.model.NewCarInfo;
import com.teldarel.paodingche.model.PostBookResult;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.picture.ChoosePicAct;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.utils.SysTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class RecoveryCarFragment extends BaseFragment {
    @BindView(R.id.gv_edit_car_imgs)
    GridView gvEditCarImgs;
    @BindView(R.id.tv_mycar_model)
    TextView tvMycarModel;
    @BindView(R.id.tv_mycar_gender)
    TextView tvMycarGender;
    @BindView(R.id.tv_mycar_color_model)
    TextView tvMycarColorModel;
    @BindView(R.id.btn_submit_edit)
    FancyButton btnSubmitEdit;
    /**
     * Brand id, sent as chepinpai; it starts from the record and is replaced by the "upid" extra
     * from the series picker.
     */
    private String parentId;
    /**
     * Type id, sent as chexinhao; it starts from the record and is replaced by the "id" extra from
     * the series picker.
     */
    private String childId;
    private GriPicAdapter gridAdapter;
    /**
     * 0 means unset, so chesiji is left out; picker index 0 maps to 1 and any other index to 2,
     * and layoutInit always sets 1 or 2.
     */
    private int gender = 0;
    /**
     * Index preselected in the gender dialog, kept in step with gender: index 0 goes with gender
     * 1, index 1 with gender 2.
     */
    private int which = 0;
    private NewCarInfo claimCarInfo;
    /**
     * Stays null until a colour reply with at least one entry arrives; until then the colour row
     * does nothing.
     */
    private CharSequence[] carColors;
    /**
     * File paths returned by the picker; its size decides which grid cell opens the picker and
     * whether images are sent.
     */
    private ArrayList<String> selectedImgs = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_recovery;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // The form starts from the record passed in under "carInfo"; its ids, model, owner and
        // colour are copied into fields and views.
        claimCarInfo = (NewCarInfo) getArguments().getSerializable("carInfo");
        parentId = claimCarInfo.getCarbrand_id();
        childId = claimCarInfo.getCartype_id();
        tvMycarModel.setText(claimCarInfo.getCartype());
        tvMycarGender.setText(claimCarInfo.getCarowner());
        tvMycarColorModel.setText(claimCarInfo.getCarcolor());
        // The colour list is fetched asynchronously, and its reply reaches handler as message
        // 10007.
        HttpUtil.getInstance().getColors(handler);
        // Owner text equal to the literal "男" gives gender 1 and dialog index 0; any other text,
        // null included, gives gender 2 and index 1.
        if ("男".equals(claimCarInfo.getCarowner())) {
            gender = 1;
            which = 0;
        } else {
            gender = 2;
            which = 1;
        }
        gridAdapter = new GriPicAdapter(getActivity(), 3);
        gvEditCarImgs.setAdapter(gridAdapter);
        gvEditCarImgs.setOnItemClickListener((parent, view, position, id) -> {
            // Only the cell just after the last image opens the picker: with two images, position
            // 2 does, and taps on 0 and 1 do nothing.
            if (position == selectedImgs.size()) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // Both storage permissions are requested together; RxPermissions emits true only
                // when every one is granted, and only then does the picker open.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent intent = new Intent(getActivity(), ChoosePicAct.class);
                                intent.putExtra("from", 1);
                                intent.putExtra("size", 3);
                                // The current paths are passed as "selected" only when there are
                                // some, so the picker can start from them.
                                if (selectedImgs != null && selectedImgs.size() > 0) {
                                    intent.putExtra("selected", selectedImgs);
                                }
                                startActivityForResult(intent, REQUEST_IMAGE);
                            }
                        });

            }
        });
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // hideDialog runs for every message before the switch, which ends the progress dialog
            // shown by submit whatever the reply is.
            hideDialog();
            switch (msg.what) {

                case 10001:
                    // The error text arrives as msg.obj.
                    String error = (String) msg.obj;
                    NoticeUtil.showError(error);
                    break;
                case 10000:
                    // The page may be gone by the time the reply arrives.
                    if (getActivity() == null) {
                        break;
                    }
                    PostBookResult postBookResult = (PostBookResult) msg.obj;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(postBookResult.msg_info);
                    builder.setTitle("提示");
                    // Confirming the reply message finishes the whole host activity, not just this
                    // fragment.
                    builder.setPositiveButton("我知道了", (dialog, whichButton) -> getActivity().finish());
                    builder.create().show();
                    break;
                case 10007: {
                    Colors colors = (Colors) msg.obj;
                    // An empty colour list leaves carColors as it was.
                    if (colors.carcolor.size() > 0) {
                        carColors = colors.carcolor.toArray(new CharSequence[colors.carcolor.size()]);
                    }
                }
                break;

            }
        }
    };

    @OnClick({R.id.btn_submit_edit, R.id.rl_choose_car_type, R.id.rl_choose_gender, R.id.rl_choose_color})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_submit_edit: {
                // Submission stops only when both ids are empty; one id present is enough to
                // continue.
                if (TextUtils.isEmpty(parentId) && TextUtils.isEmpty(childId)) {
                    NoticeUtil.showWarning("请选择车系");
                    return;
                }
                // Users whose stored role is "2" may submit without images; every other role needs
                // at least one.
                if (!"2".equals(PdcSPUtils.getUserRole()) && selectedImgs.size() == 0) {
                    NoticeUtil.showWarning("请上传图片");
                    return;
                }
                // This dialog is closed either by the image-read failure below or by handler when
                // the reply arrives.
                showIndeterminateProgressDialog(false, "提交中...", getActivity());
                RequestParams params = new RequestParams();
                params.put("chepinpai", parentId);
                params.put("chexinhao", childId);
                // The plate comes from the original record and is not editable on this screen.
                params.put("chepaihao", claimCarInfo.getNickname());
                // The colour is sent only when it is non-blank after trimming.
                if (!TextUtils.isEmpty(tvMycarColorModel.getText().toString().trim())) {
                    params.put("cheyanse", tvMycarColorModel.getText().toString().trim());
                }
                if (gender != 0) {
                    params.put("chesiji", gender + "");
                }
                if (selectedImgs.size() > 0) {
                    // Images go as pic0, pic1 … with piccount as the total, e.g. two images send
                    // piccount "2", pic0 and pic1. An unreadable file stops the submission and warns
                    // the user.
                    params.put("piccount", selectedImgs.size() + "");
                    for (int i = 0; i < selectedImgs.size(); i++) {
                        try {
                            // SysTools.scal turns each path into the value sent; a
                            // FileNotFoundException from it ends the loop.
                            params.put("pic" + i, SysTools.scal(selectedImgs.get(i)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            hideDialog();
                            NoticeUtil.showWarning("图片读取失败");
                            return;
                        }
                    }
                }
                HttpUtil.getInstance().updateCar(params, handler);
            }

            break;
            case R.id.rl_choose_car_type: {

                Intent in = new Intent(getActivity(), CarActivity.class);
                in.putExtra("pos", 5);
                // The result comes back under request code 140 and carries the "upid", "id" and
                // "choose_car" extras.
                startActivityForResult(in, 140);

            }
            break;
            case R.id.rl_choose_color: {
                // Taps before a non-empty colour list has arrived do nothing.
                if (carColors != null) {
                    new MaterialDialog.Builder(getActivity())
                            .title("选择车身颜色")
                            .items(carColors)
                            .itemsCallback((dialog, view1, which, text) ->
                                    tvMycarColorModel.setText(text))
                            .positiveText(android.R.string.cancel)
                            .show();
                }

            }
            break;
            case R.id.rl_choose_gender: {

                new MaterialDialog.Builder(getActivity())
                        .title(R.string.action_choose_gender)
                        .items(R.array.gender)
                        .itemsCallbackSingleChoice(which,
                                (dialog, view1, which, text) -> {
                                    if (which == 0) {
                                        gender = 1;
                                    } else {
                                        gender = 2;
                                    }
                                    RecoveryCarFragment.this.which = which;
                                    tvMycarGender.setText(text.toString());
                                    // Returning true accepts the tapped choice.
                                    return true;
                                })
                        .positiveText(R.string.confirm)
                        .show();
            }
            break;
        }
    }

    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the current
        // values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 140) {
                parentId = data.getStringExtra("upid");
                childId = data.getStringExtra("id");
                tvMycarModel.setText(data.getStringExtra("choose_car"));
            } else if (requestCode == REQUEST_IMAGE) {
                // The picker's list replaces the old selection rather than adding to it.
                selectedImgs.clear();
                selectedImgs = (ArrayList<String>) data.getSerializableExtra("selectedImg");
                // The adapter gets the new list and is attached again so the grid redraws.
                gridAdapter.setData(selectedImgs);
                gvEditCarImgs.setAdapter(gridAdapter);
            }
        }
    }
}
