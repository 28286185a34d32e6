/*
 * Settings screen. It shows the current app version, and its four switches mirror the chat message
 * settings held in the ChatModel from ChatHelper. Each switch change is written straight back to
 * that model, with no separate save step. Clicks check for updates, confirm and perform logout, or
 * open an about page in BrowserActivity. The root background follows the theme's background color
 * through a LiveViewManager registration.
 */
package com.teldarel.paodingche.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.support.chat.ChatHelper;
import com.teldarel.paodingche.support.chat.model.ChatModel;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.lib.UpdateManager;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.ui.widgt.PDCSwitch;
import com.teldarel.paodingche.ui.widgt.PDCTextView;
import com.teldarel.paodingche.utils.SysTools;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.notice_switch)
    PDCSwitch noticeSwitch;
    @BindView(R.id.voice_switch)
    PDCSwitch voiceSwitch;
    @BindView(R.id.shake_switch)
    PDCSwitch shakeSwitch;
    @BindView(R.id.play_switch)
    PDCSwitch playSwitch;
    @BindView(R.id.tv_about_running)
    PDCTextView tvAboutRunning;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, which still fits in an int.
     */
    private static final int RETAIN_TIME = 2 * 24 * 60 * 60 * 1000;//两天, 单位ms

    private EMOptions chatOptions;//环聊设置参数
    private ChatModel settingsModel;//环聊设置参数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The callback ignores the key and repaints root with the current theme background
        // whenever the BACKGROUND preference changes.
        LiveViewManager.registerView(PdcPreference.BACKGROUND, this, key -> root.setBackgroundColor(ThemeManager.getBackgroundColor()));
        setTitle("设置");
        showBackButton(true);
        // A version name of "1.2.0", for example, is shown as "v1.2.0".
        tvCurrentVersion.setText("v" + SysTools.getCurVersionName(this));

        settingsModel = ChatHelper.getInstance().getModel();
        chatOptions = EMClient.getInstance().getOptions();

        // 在设置界面通过获取上次记录的值，然后显示
        if (settingsModel.getSettingMsgNotification()) {
            noticeSwitch.setChecked(true);
        } else {
            noticeSwitch.setChecked(false);
        }

        if (settingsModel.getSettingMsgSound()) {
            voiceSwitch.setChecked(true);
        } else {
            voiceSwitch.setChecked(false);
        }

        if (settingsModel.getSettingMsgVibrate()) {
            shakeSwitch.setChecked(true);
        } else {
            shakeSwitch.setChecked(false);
        }

        if (settingsModel.getSettingMsgSpeaker()) {
            playSwitch.setChecked(true);
        } else {
            playSwitch.setChecked(false);
        }

        // The listeners are attached only after the initial setChecked calls, so loading the
        // stored values does not fire them and write the same values back.
        noticeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsModel.setSettingMsgNotification(true);
            } else {
                settingsModel.setSettingMsgNotification(false);
            }
        });

        // Writes the sound setting to the model as soon as the switch changes.
        voiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsModel.setSettingMsgSound(true);
            } else {
                settingsModel.setSettingMsgSound(false);
            }
        });

        // Writes the vibrate setting to the model as soon as the switch changes.
        shakeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsModel.setSettingMsgVibrate(true);
            } else {
                settingsModel.setSettingMsgVibrate(false);
            }
        });

        // Writes the speaker setting to the model as soon as the switch changes.
        playSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsModel.setSettingMsgSpeaker(true);
            } else {
                settingsModel.setSettingMsgSpeaker(false);
            }
        });
    }

    @OnClick({R.id.tv_check_version, R.id.tv_exit_login, R.id.tv_about_running})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_version:
                UpdateManager.getUpdateManager().checkAppUpdate(this, true);// 检查更新
                break;
            case R.id.tv_exit_login:
                // Logout runs only from the positive button. Cancelling just closes the dialog and
                // leaves the user signed in.
                new MaterialDialog.Builder(this).title(R.string.dig_title_notice).content(R.string.exit_login_remind).positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive((dialog1, which) -> {
                    // The login type is read from "pdc_auth" with a default of 0, and passed on so
                    // exitApp can act on how the user signed in.
                    int loginType = PdcSpHelper.getInt("pdc_auth", 0);
                    SysTools.exitApp(SettingActivity.this, loginType);
                }).show();
                break;
            case R.id.tv_about_running:
                // An ad bean is built only to carry a title and a URL, because that is what
                // BrowserActivity.launch takes.
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("关于跑丁车");
                adInfo.setClickurl("http://www.carapp.example");
                BrowserActivity.launch(SettingActivity.this, adInfo);
                break;
        }
    }
}
