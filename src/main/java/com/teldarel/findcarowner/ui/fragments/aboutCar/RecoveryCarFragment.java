/*
 * Shows an existing car record, passed in as the "carInfo" argument, and lets the user change its
 * model, body colour, driver gender and photos before submitting the edit. Server replies arrive
 * on the handler. A colour list fills the colour picker, a PostBookResult is shown in a dialog
 * whose button closes the activity, and an error string is shown as a notice. Model and photo
 * choices come back through onActivityResult from CarActivity and ChoosePicAct. The pickers write
 * to parentId, childId, gender, which and selectedImgs, and the submit branch reads them into
 * RequestParams for HttpUtil.updateCar.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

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

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.GriPicAdapter;
import com.teldarel.findcarowner.model.Colors;
import com.teldarel.findcarowner.model.NewCarInfo;
import com.teldarel.findcarowner.model.PostBookResult;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.activity.picture.ChoosePicAct;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.utils.SysTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class RecoveryCarFragment extends BaseFragment {
    @BindView(R.id.tv_mycar_model)
    TextView tvMycarModel;
    @BindView(R.id.tv_mycar_gender)
    TextView tvMycarGender;

    @BindView(R.id.btn_submit_edit)
    FancyButton btnSubmitEdit;
    @BindView(R.id.tv_mycar_color_model)
    TextView tvMycarColorModel;
    @BindView(R.id.gv_edit_car_imgs)
    GridView gvEditCarImgs;

    /**
     * Brand and type ids, sent as chepinpai and chexinhao; taken from the car record at first and
     * replaced when a model is picked.
     */
    private String parentId;
    private String childId;

    private NewCarInfo claimCarInfo;
    /**
     * Sent as chesiji when not 0; layoutInit always sets it to 1 or 2.
     */
    private int gender = 0;
    /**
     * Checked row in the gender dialog, kept in step with gender: row 0 maps to gender 1, any
     * other row to 2.
     */
    private int which = 0;
    /**
     * Stays null until a non-empty colour list arrives; the colour picker ignores taps while it is
     * null.
     */
    private CharSequence carColors[];

    private GriPicAdapter gridAdapter;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Local paths of the picked images; its size is also the grid position that opens the picker.
     */
    private ArrayList<String> selectedImgs = new ArrayList<>();


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the progress dialog before it is handled.
            hideDialog();
            switch (msg.what) {
                case 10007:
                    Colors colors = (Colors) msg.obj;
                    // An empty colour list leaves carColors unchanged.
                    if (colors.carcolor.size() > 0) {
                        carColors = colors.carcolor.toArray(new CharSequence[colors.carcolor.size()]);
                    }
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
                    // Confirming the dialog closes the hosting activity.
                    builder.setPositiveButton("我知道了", (dialog, whichButton) -> {
                        getActivity().finish();
                    });
                    builder.create().show();

                    break;
                case 10001:
                    String error = (String) msg.obj;
                    NoticeUtil.showError(error);
                    break;
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_recovery;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // The caller must supply a NewCarInfo under "carInfo"; its ids, model, owner text and
        // colour fill the form.
        claimCarInfo = (NewCarInfo) getArguments().getSerializable("carInfo");
        parentId = claimCarInfo.getCarbrand_id();
        childId = claimCarInfo.getCartype_id();
        tvMycarModel.setText(claimCarInfo.getCartype());
        tvMycarGender.setText(claimCarInfo.getCarowner());
        tvMycarColorModel.setText(claimCarInfo.getCarcolor());
        //颜色
        HttpUtil.getInstance().getColors(handler);

        // Only the exact text "男" gives gender 1 and row 0; any other text, null included, gives
        // gender 2 and row 1.
        if ("男".equals(claimCarInfo.getCarowner())) {
            gender = 1;
            which = 0;
        } else {
            gender = 2;
            which = 1;
        }

        gridAdapter = new GriPicAdapter(getActivity(), 3);
        gvEditCarImgs.setAdapter(gridAdapter);
        gvEditCarImgs.setOnItemClickListener((parent, itemView, position, id) -> {
            // Only a tap at the position equal to the number of picked images opens the picker,
            // e.g. with two images picked that is position 2.
            if (position == selectedImgs.size()) {
                // Storage read and write permissions are requested first; if they are denied, the
                // tap does nothing.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent intent = new Intent(getActivity(), ChoosePicAct.class);
                                intent.putExtra("from", 1);
                                // from 1 and size 3 are passed to ChoosePicAct; the current picks
                                // go along as "selected" only when there are any.
                                intent.putExtra("size", 3);
                                if (selectedImgs != null && selectedImgs.size() > 0) {
                                    intent.putExtra("selected", selectedImgs);
                                }
                                startActivityForResult(intent, REQUEST_IMAGE);
                            }
                        });

            }
        });

    }

    @OnClick({R.id.rl_choose_color, R.id.rl_choose_gender, R.id.rl_choose_car_type, R.id.btn_submit_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_color://选择颜色
                // With no colour list loaded, the tap is ignored.
                if (carColors != null) {
                    MaterialDialog miniDialog = new MaterialDialog.Builder(getActivity())
                            .title("选择车身颜色")
                            .items(carColors)
                            .itemsCallback((dialog, itemView, position, text) -> tvMycarColorModel.setText(text))
                            .positiveText(android.R.string.cancel)
                            .show();
                }
                break;
            case R.id.rl_choose_car_type://选择车型
                Intent in = new Intent(getActivity(), CarActivity.class);
                in.putExtra("pos", 5);
                // Request code 140 brings back upid, id and choose_car in onActivityResult.
                startActivityForResult(in, 140);
                break;
            case R.id.rl_choose_gender://选择驾车人
                MaterialDialog miniDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.action_choose_gender)
                        .items(R.array.gender)
                        .itemsCallbackSingleChoice(which, (dialog, itemView, position, text) -> {
                            if (position == 0) {
                                gender = 1;
                            } else {
                                gender = 2;
                            }
                            which = position;
                            tvMycarGender.setText(text.toString());
                            return true;
                        })
                        .positiveText(R.string.confirm)
                        .show();
                break;
            case R.id.btn_submit_edit:
                // Submit is blocked only when both ids are empty; one non-empty id is enough to go
                // on.
                if (TextUtils.isEmpty(parentId) && TextUtils.isEmpty(childId)) {
                    NoticeUtil.showWarning("请选择车系");
                    return;
                }
                // Users whose stored role is "2" may submit without images; every other role needs
                // at least one.
                if (!"2".equals(PdcSPUtils.getUserRole())) {
                    if (selectedImgs.size() == 0) {
                        NoticeUtil.showWarning("请上传图片");
                        return;
                    }
                }
                // Opened before the params are built, so the image-read failure path below can
                // close it with hideDialog.
                showIndeterminateProgressDialog(false, "提交中...", getActivity());
                RequestParams params = new RequestParams();
                params.put("chepinpai", parentId);
                params.put("chexinhao", childId);
                params.put("chepaihao", claimCarInfo.getNickname());
                // Colour is sent only when the field holds non-blank text.
                if (!TextUtils.isEmpty(tvMycarColorModel.getText().toString().trim())) {
                    params.put("cheyanse", tvMycarColorModel.getText().toString().trim());
                }
                if (gender != 0) {
                    params.put("chesiji", gender + "");
                }
                if (selectedImgs.size() > 0) {
                    // Images are sent as pic0, pic1 and so on, each passed through SysTools.scal,
                    // with the total in piccount; e.g. two images give piccount "2", pic0 and
                    // pic1.
                    params.put("piccount", selectedImgs.size() + "");
                    for (int i = 0; i < selectedImgs.size(); i++) {
                        try {
                            params.put("pic" + i, SysTools.scal(selectedImgs.get(i)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            hideDialog();
                            NoticeUtil.showError("图片读取失败");
                            return;
                        }
                    }
                }
                HttpUtil.getInstance().updateCar(params, handler);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 140://选择车型
                    parentId = data.getStringExtra("upid");
                    childId = data.getStringExtra("id");
                    tvMycarModel.setText(data.getStringExtra("choose_car"));
                    break;
                case REQUEST_IMAGE:
                    selectedImgs.clear();
                    // The returned list replaces the field, so the picker-opening position in the
                    // grid click handler follows the new size; setting the adapter again redraws
                    // the grid.
                    selectedImgs = (ArrayList<String>) data.getSerializableExtra("selectedImg");
                    gridAdapter.setData(selectedImgs);
                    gvEditCarImgs.setAdapter(gridAdapter);
                    break;
            }
        }
    }
}
