/*
 * Shows the signed-in user's profile and lets the user change avatar, nickname, signature, gender
 * and bound phone. layoutInit fills every view from values cached in PdcSPUtils, and onClick opens
 * a dialog, the image picker or another screen for the tapped item. Each edit updates the
 * on-screen text first, then sends a RequestParams holding only the changed field through
 * HttpUtil.editUserInfo, which reports back through the shared handler. A picked avatar arrives
 * later in takeSuccess. A finished phone binding arrives later in onActivityResult.
 */
package com.teldarel.findcarowner.ui.fragments.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.activitys.account.AccountActivity;
import cn.teldarel.findcarowner.ui.fragments.base.BasePickFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.account.EditPwdAct;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;
import com.teldarel.findcarowner.utils.SysTools;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 用户中心编辑页面
 */

public class EditUserCenterFragment extends BasePickFragment {


    @BindView(R.id.iv_user_self_img)
    ShapedImageView ivUserSelfImg;
    @BindView(R.id.tv_self_username)
    TextView tvSelfUsername;
    @BindView(R.id.tv_self_signure)
    TextView tvSelfSignure;
    @BindView(R.id.tv_self_gender)
    TextView tvSelfGender;
    @BindView(R.id.tv_self_phone)
    TextView tvSelfPhone;
    @BindView(R.id.ll_edit_pwd)
    LinearLayout llEditPwd;
    /**
     * Compressed path of the most recently picked avatar; reset to null before each new pick so a
     * cancelled pick leaves no old path.
     */
    private String protraitPath = null;
    private File mOutputFile;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_edit_user_center;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        Glide.with(getActivity()).load(PdcSPUtils.getUserFace()).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivUserSelfImg);
        tvSelfUsername.setText(PdcSPUtils.getUserName());
        // Gender can be chosen only while unset: a stored "1" or "2" shows a fixed label and turns
        // clicks off, and any other value, including null, leaves the label clickable.
        if ("1".equals(PdcSPUtils.getUserGender())) {
            tvSelfGender.setText("男");
            tvSelfGender.setClickable(false);
        } else if ("2".equals(PdcSPUtils.getUserGender())) {
            tvSelfGender.setText("女");
            tvSelfGender.setClickable(false);
        } else {
            tvSelfGender.setText("请选择性别");
            tvSelfGender.setClickable(true);
        }
        //绑定手机号
        if (!TextUtils.isEmpty(PdcSPUtils.getUserPhone())) {
            tvSelfPhone.setText(PdcSPUtils.getUserPhone());
            llEditPwd.setVisibility(View.VISIBLE);
            tvSelfPhone.setClickable(false);
        } else {
            llEditPwd.setVisibility(View.GONE);
            if (TextUtils.isEmpty(PdcSPUtils.getUserPhone())) {
                tvSelfPhone.setTextColor(Color.RED);
                tvSelfPhone.setText("绑定手机号");
                tvSelfPhone.setClickable(true);
            } else {
                tvSelfPhone.setClickable(false);
                tvSelfPhone.setText(PdcSPUtils.getUserPhone());
            }
        }
        if (TextUtils.isEmpty(PdcSPUtils.getUserSign())) {
            // An empty or null signature shows the profile_des_none string resource instead of a
            // blank line.
            tvSelfSignure.setText(R.string.profile_des_none);
        } else {
            tvSelfSignure.setText(PdcSPUtils.getUserSign());
        }
    }

    /**
     * Receives the result of every editUserInfo call made here. Any exception, such as
     * getActivity() returning null after the fragment has detached, is caught and ignored, so a
     * late reply cannot crash the screen.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            try {
                switch (msg.what) {
                    // Code 10007 sends the ACTION_REFRESH_IMG broadcast so receivers can reload
                    // the profile, then shows a success notice.
                    case 10007:
                        Intent intent = new Intent("com.teldarel.ACTION_REFRESH_IMG");
                        getActivity().sendBroadcast(intent);
                        NoticeUtil.showSuccess("修改成功");
                        break;
                    case 10008:
                        // For code 10008 the message object is expected to be the error text,
                        // which is shown as-is.
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                        break;
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Dispatches every editable row by view id; each branch starts an edit, and results flow back
     * through the handler, takeSuccess or onActivityResult.
     */
    @OnClick({R.id.iv_user_self_img, R.id.ll_edit_pwd, R.id.rl_edit_name, R.id.rl_edit_signture, R.id.tv_self_gender, R.id.tv_self_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_self_img:
                protraitPath = null;
                // Starts the picker from BasePickFragment; the chosen image comes back in
                // takeSuccess.
                tikePic(1, true);
                break;
            case R.id.ll_edit_pwd:
                //没有绑定手机号，不能修改密码
                Intent intent = new Intent(getContext(), EditPwdAct.class);
                startActivity(intent);
                break;

            case R.id.rl_edit_name:
                // Nickname dialog: input must be 1 to 8 characters and cannot be empty. On confirm
                // the label changes right away and only "nickname" is sent.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_edit_name)
                        .content(R.string.action_edit_name_tips)
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(1, 8)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .input("请填写昵称", tvSelfUsername.getText(), false, (dialog1, input) -> {
                            tvSelfUsername.setText(input.toString());
                            RequestParams param = new RequestParams();
                            param.put("nickname", input.toString());
                            HttpUtil.getInstance().editUserInfo(param, handler);
                        })
                        .show();
                break;
            case R.id.rl_edit_signture:
                // Signature dialog allows up to 100 characters; the same flow as the nickname
                // sends only "signature".
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_edit_signature)
                        .content(R.string.action_edit_signature_tips)
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(0, 100)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .input("请填写简介", tvSelfSignure.getText(), false, (dialog1, input) -> {
                            tvSelfSignure.setText(input.toString());
                            RequestParams param = new RequestParams();
                            param.put("signature", input.toString());
                            HttpUtil.getInstance().editUserInfo(param, handler);
                        })
                        .show();
                break;
            case R.id.tv_self_gender:

                new MaterialDialog.Builder(getActivity())
                        .title(R.string.action_choose_gender)
                        .items(R.array.gender)
                        .itemsCallbackSingleChoice(1, (dialog, view, which, text) -> {
                            int gender = 2;
                            if (which == 0) {
                                gender = 1;
                            } else {
                                gender = 2;
                            }
                            tvSelfGender.setText(text.toString());

                            RequestParams param = new RequestParams();
                            param.put("gender", gender+"");
                            HttpUtil.getInstance().editUserInfo(param, handler);
                            return true;
                        })
                        .positiveText(R.string.confirm)
                        .show();
                break;
            case R.id.tv_self_phone:
                // Opens AccountActivity with extra "pos" 6 for phone binding; request code 110 is
                // matched in onActivityResult.
                Intent intent_binder = new Intent(getActivity(), AccountActivity.class);
                intent_binder.putExtra("pos", 6);
                startActivityForResult(intent_binder, 110);
                break;
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String path = result.getImages().get(0).getCompressPath();
        protraitPath = path;
        this.protraitPath = path;
        Glide.with(this)
                .load(new File(path))
                .into(ivUserSelfImg);
        RequestParams params = new RequestParams();
        // If the file cannot be opened, the stack trace is printed and editUserInfo is still
        // called, with no "pic" entry.
        try {
            params.put("pic", SysTools.scal(protraitPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance().editUserInfo(params, handler);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 110://绑定手机号返回
                    tvSelfPhone.setText(PdcSPUtils.getUserPhone());
                    tvSelfPhone.setClickable(false);
                    tvSelfPhone.setTextColor(Color.parseColor("#999999"));
                    llEditPwd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
