/*
 * Settings screen whose four switches mirror and edit the chat notification flags held in
 * ChatHelper's model. init loads each flag into its switch before attaching listeners, and each
 * listener then writes the new state straight back to the model. The screen also shows the app
 * version and repaints its root background when the theme preference notifies. Click handling
 * opens an about page, checks for updates, or confirms logout and exits.
 */
package com.teldarel.carnum.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.support.chat.ChatHelper;
import com.teldarel.carnum.support.chat.model.ChatModel;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.lib.UpdateManager;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;
import com.teldarel.carnum.ui.widgt.PDCSwitch;
import com.teldarel.carnum.ui.widgt.PDCTextView;
import com.teldarel.carnum.utils.SysTools;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_about_running)
    PDCTextView tvAboutRunning;
    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days and fits within int range.
     */
    private final static int RETAIN_TIME = 2 * 24 * 60 * 60 * 1000;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;

    //设置消息提醒
    @BindView(R.id.notice_switch)
    PDCSwitch noticeSwitch;

    //设置声音提示
    @BindView(R.id.voice_switch)
    PDCSwitch voiceSwitch;

    //设置震动提示
    @BindView(R.id.shake_switch)
    PDCSwitch shakeSwitch;

    //设置扬声器播放
    @BindView(R.id.play_switch)
    PDCSwitch playSwitch;

    private ChatModel settingsModel;
    private EMOptions chatOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // When PdcPreference.BACKGROUND is notified, the callback recolors root with
        // ThemeManager's current background color.
        LiveViewManager.registerView(PdcPreference.BACKGROUND, this, key -> root.setBackgroundColor(ThemeManager.getBackgroundColor()));
        setTitle("设置");
        showBackButton(true);
        // Prefixes the version name, for example "1.2.0" becomes "v1.2.0".
        tvCurrentVersion.setText("v" + SysTools.getCurVersionName(this));
        settingsModel = ChatHelper.getInstance().getModel();
        chatOptions = EMClient.getInstance().getOptions();
        // 设置通知开关
        if (settingsModel.getSettingMsgNotification()) noticeSwitch.setChecked(true);
        else noticeSwitch.setChecked(false);

        // 设置声音开关
        if (settingsModel.getSettingMsgSound()) voiceSwitch.setChecked(true);
        else voiceSwitch.setChecked(false);

        // 设置震动开关
        if (settingsModel.getSettingMsgVibrate()) shakeSwitch.setChecked(true);
        else shakeSwitch.setChecked(false);

        // 设置扬声器开关
        if (settingsModel.getSettingMsgSpeaker()) playSwitch.setChecked(true);
        else playSwitch.setChecked(false);

        // Listeners are attached only after the initial setChecked calls, so loading the saved
        // state does not write it back. From here on, each toggle updates the model immediately,
        // with no separate save step.
        noticeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) settingsModel.setSettingMsgNotification(true);
            else settingsModel.setSettingMsgNotification(false);
        });

        // Same pattern for the sound flag.
        voiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) settingsModel.setSettingMsgSound(true);
            else settingsModel.setSettingMsgSound(false);
        });

        // Same pattern for the vibrate flag.
        shakeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) settingsModel.setSettingMsgVibrate(true);
            else settingsModel.setSettingMsgVibrate(false);
        });

        // Same pattern for the speaker flag, the last of the four.
        playSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) settingsModel.setSettingMsgSpeaker(true);
            else settingsModel.setSettingMsgSpeaker(false);
        });
    }

    @OnClick({R.id.tv_check_version, R.id.tv_exit_login, R.id.tv_about_running})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_running:
                // The ad bean serves only to carry a title and URL into BrowserActivity.launch.
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("关于我们");
                adInfo.setClickurl("http://www.about-us.example");
                BrowserActivity.launch(this, adInfo);
                break;
            case R.id.tv_check_version:
                UpdateManager.getUpdateManager().checkAppUpdate(this, true);
                break;
            case R.id.tv_exit_login:
                new MaterialDialog.Builder(this)
                        .title(R.string.dig_title_notice)
                        .content(R.string.exit_login_remind)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .onPositive((dialog, which) -> {
                            // The stored "pdc_auth" login type, 0 if unset, is read only after the
                            // user confirms and is passed to exitApp.
                            int loginType = PdcSpHelper.getInt("pdc_auth", 0);
                            SysTools.exitApp(this, loginType);
                        }).show();
                break;
        }
    }
}
