/*
 * Settings screen that mirrors four chat message preferences (notification, sound, vibration,
 * speaker) from ChatModel into switches and writes each toggle straight back to the model. It also
 * follows the theme background through LiveViewManager and shows the current version name. Clicks
 * check for updates, open the about page in BrowserActivity, or ask for confirmation before
 * logging out.
 */
package com.teldarel.findcarowner.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.support.chat.ChatHelper;
import com.teldarel.findcarowner.support.chat.model.ChatModel;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.lib.UpdateManager;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;
import com.teldarel.findcarowner.ui.widgt.PDCSwitch;
import com.teldarel.findcarowner.ui.widgt.PDCTextView;
import com.teldarel.findcarowner.utils.SysTools;

public class SettingActivity extends BaseActivity {
    private static final int RETAIN_TIME = 2 * 24 * 60 * 60 * 1000;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.notice_switch)
    PDCSwitch noticeSwitch;
    @BindView(R.id.voice_switch)
    PDCSwitch voiceSwitch;
    @BindView(R.id.shake_switch)
    PDCSwitch shakeSwitch;
    @BindView(R.id.play_switch)
    PDCSwitch playSwitch;

    /**
     * SDK内部独立出来的选项设置类
     */
    private EMOptions chatOptions;

    @BindView(R.id.tv_about_running)
    PDCTextView tvAboutRunning;
    private ChatModel settingsModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Re-colours root with the theme background whenever the BACKGROUND preference changes,
        // registered with this activity as owner.
        LiveViewManager.registerView(PdcPreference.BACKGROUND, this, key -> root.setBackgroundColor(ThemeManager.getBackgroundColor()));
        setTitle("设置");
        showBackButton(true);
        tvCurrentVersion.setText("v" + SysTools.getCurVersionName(this));

        // settingsModel is the ChatModel returned by ChatHelper's shared instance; the switches
        // read from and write to it directly.
        settingsModel = ChatHelper.getInstance().getModel();
        chatOptions = EMClient.getInstance().getOptions();
        //设置通知栏
        if (settingsModel.getSettingMsgNotification()) {
            noticeSwitch.setChecked(true);
        } else {
            noticeSwitch.setChecked(false);
        }

        //设置声音
        if (settingsModel.getSettingMsgSound()) {
            voiceSwitch.setChecked(true);
        } else {
            voiceSwitch.setChecked(false);
        }

        //设置震动
        if (settingsModel.getSettingMsgVibrate()) {
            shakeSwitch.setChecked(true);
        } else {
            shakeSwitch.setChecked(false);
        }

        //设置外放
        if (settingsModel.getSettingMsgSpeaker()) {
            playSwitch.setChecked(true);
        } else {
            playSwitch.setChecked(false);
        }


        // 设置新消息通知
        noticeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                settingsModel.setSettingMsgNotification(true);
            }else{
                settingsModel.setSettingMsgNotification(false);
            }
        });

        // 设置声音提示
        voiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                settingsModel.setSettingMsgSound(true);
            }else{
                settingsModel.setSettingMsgSound(false);
            }
        });


        //设置震动
        shakeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                settingsModel.setSettingMsgVibrate(true);
            }else{
                settingsModel.setSettingMsgVibrate(false);
            }
        });

        //设置扬声器
        playSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                settingsModel.setSettingMsgSpeaker(true);
            }else{
                settingsModel.setSettingMsgSpeaker(false);
            }
        });
    }


    @OnClick({R.id.tv_check_version, R.id.tv_about_running,R.id.tv_exit_login})
    public void onClick(View view) {
        // The ids match the three listed in @OnClick; any other view falls through with no action.
        switch (view.getId()) {
            case R.id.tv_check_version:
                //检查版本
                UpdateManager.getUpdateManager().checkAppUpdate(this, true);
                break;
            case R.id.tv_about_running:
                //关于我们
                final AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("关于我们");
                adInfo.setClickurl("http://www.carfinder.example");
                BrowserActivity.launch(this, adInfo);
                break;

            case R.id.tv_exit_login:
                //退出登录
                new MaterialDialog.Builder(this)
                        .title(R.string.dig_title_notice)
                        .content(R.string.exit_login_remind)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .onPositive((dialog, which) -> {
                            // The stored "pdc_auth" value, 0 when absent, is passed to exitApp
                            // together with this activity.
                            int loginType = PdcSpHelper.getInt("pdc_auth",0);
                            SysTools.exitApp(this, loginType);
                        })
                        .show();
                break;
        }
    }

}
