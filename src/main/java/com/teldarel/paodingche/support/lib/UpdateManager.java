/*
 * Checks the server for a newer app version, offers it to the user, downloads it through a service
 * and hands the APK to the system installer. checkAppUpdate records the activity and the installed
 * versionCode, then asks HttpUtil to post the result to handler. When the server code is higher,
 * showNoticeDialog runs. Accepting it requests storage permissions, opens the progress dialog,
 * registers DownUpdateReceiver and starts DownloadService with apkUrl. The receiver copies each
 * progress broadcast into fields and posts to mHandler, which updates the dialog or triggers
 * installApk at 100. One shared instance keeps all of this state in fields, so checkAppUpdate must
 * run before any dialog or handler path uses mContext or mUpdate.
 */
package com.teldarel.paodingche.support.lib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.UpdateInfo;
import com.teldarel.paodingche.service.DownloadService;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

@SuppressLint("HandlerLeak")
public class UpdateManager {


    /*
     * 提示对话框类型（0：已是最新版本；1：无法获取更新信息）
	 */
    private static final int DIALOG_TYPE_LATEST = 0;
    private static final int DIALOG_TYPE_FAIL = 1;
    /*
     * 下载状态，0无法下载（SD卡未挂载）、1更新进度、2下载完成
	 */
    private static final int DOWN_NOSDCARD = 0;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    /*
     * 是否取消更新
     * 是否显示检测提示
     */
    private boolean interceptFlag = false;
    private boolean isShowMsg = false;
    /**
     * Filled by getCurrentVersion and compared with the server's new version code; it stays 0 if
     * the package lookup fails on the first check.
     */
    private int curVersionCode;
    private String updateMsg = "";
    /**
     * Set from the server response only when an update is found, and passed to DownloadService as
     * the "url" extra.
     */
    private String apkUrl = "";
    private String savePath = "";
    private String apkFilePath = "";
    private String tmpFilePath = "";
    private String apkFileSize;
    private String tmpFileSize;
    /**
     * Written by DownUpdateReceiver and read by mHandler; values run 0 to 100 to match the
     * progress dialog's maximum.
     */
    private int progress;
    private Thread downLoadThread;
    private ProgressDialog mProDialog;
    private Dialog latestOrFailDialog;
    /**
     * Lazily created shared instance returned by getUpdateManager.
     */
    private static UpdateManager updateManager;
    //下载进度
    private DownUpdateReceiver downUpdateReceiver;
    /**
     * The activity from the latest checkAppUpdate call; every dialog, toast and permission request
     * is built on it.
     */
    private Activity mContext;
    private UpdateInfo mUpdate;
    private ProgressBar mProgress;
    private TextView mProgressText;
    private TextView mPTotalText;

    private MaterialDialog downloadDialog;

    /**
     * Turns the download status codes posted by DownUpdateReceiver into dialog updates; it assumes
     * showDownloadDialog has already set downloadDialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    downloadDialog.setProgress(progress);
                    break;
                // Reached once a broadcast reports progress of 100 or more.
                case DOWN_OVER:
                    downloadDialog.dismiss();
                    installApk();
                    break;
                case DOWN_NOSDCARD:
                    downloadDialog.dismiss();
                    Toast.makeText(mContext, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives the version-check result from HttpUtil.checkVersion: what 1118 carries an
     * UpdateInfo, 10008 is ignored silently, and any other code is treated as a failed check.
     */
    final Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            // 检测框已被取消：丢掉这次结果，并清掉引用，下次检测照常
            if (mProDialog != null && !mProDialog.isShowing()) {
                mProDialog = null;
                return;
            }
            // In a silent check (isShowMsg false) no spinner was created, so there is nothing to
            // dismiss.
            if (isShowMsg && mProDialog != null) {
                mProDialog.dismiss();
                mProDialog = null;
            }
            switch (msg.what) {
                case 1118:
                    mUpdate = (UpdateInfo) msg.obj;
                    if (mUpdate != null) {
                        // Assumes the new version code is numeric text, since parseInt throws
                        // otherwise; for example, an installed 12 against "13" opens the notice
                        // dialog, while against "12" it only reports that the app is up to date.
                        if (curVersionCode < Integer.parseInt(mUpdate.getAppversion().getNewVerCode())) {
                            apkUrl = mUpdate.getAppversion().getAppUrl();
                            updateMsg = mUpdate.getAppversion().getApkInfo();
                            showNoticeDialog();
                        } else {
                            // A silent check stays quiet when the app is already current.
                            if (isShowMsg)
                                showLatestOrFailDialog(DIALOG_TYPE_LATEST);
                        }
                    }
                    break;
                case 10008:
                    break;
                default:
                    if (isShowMsg)
                        showLatestOrFailDialog(DIALOG_TYPE_FAIL);
                    break;
            }
        }
    };

    public static UpdateManager getUpdateManager() {
        // Created once and reused, so dialogs and fields from an earlier check are still present
        // on the next call.
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        // Every caller starts with the cancel flag cleared, even when reusing an instance whose
        // last download was cancelled.
        updateManager.interceptFlag = false;
        return updateManager;
    }

    /*
     * 显示“已是最新版本”或“无法获取更新信息”的提示对话框
	 */
    private void showLatestOrFailDialog(int dialogType) {
        if (latestOrFailDialog != null) {
            //关闭并释放之前的对话框资源
            latestOrFailDialog.dismiss();
            latestOrFailDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("系统提示");
        // Any other type leaves the dialog with a title and an OK button but no message.
        if (dialogType == DIALOG_TYPE_LATEST) {
            builder.setMessage("您当前已经是最新版本");
        } else if (dialogType == DIALOG_TYPE_FAIL) {
            builder.setMessage("无法获取版本更新信息");
        }
        builder.setPositiveButton("确定", null);
        latestOrFailDialog = builder.create();
        latestOrFailDialog.show();
    }

    private void getCurrentVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            curVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * showMsg true means a user-started check with a spinner plus result dialogs; false checks
     * silently and shows only the update notice.
     */
    public void checkAppUpdate(Activity appContext, boolean showMsg) {
        mContext = appContext;
        isShowMsg = showMsg;

        getCurrentVersion();

        if (isShowMsg) {
            if (mProDialog == null) {
                // The spinner is indeterminate and can be cancelled with back but not by touching
                // outside; a cancelled spinner makes handler drop the result.
                mProDialog = ProgressDialog.show(mContext, null, "正在检测，请稍后...", true, true);
                mProDialog.setCanceledOnTouchOutside(false);
            } else if (mProDialog.isShowing() || (latestOrFailDialog != null && latestOrFailDialog.isShowing())) {
                return;
            }
        }
        HttpUtil.getInstance().checkVersion(handler);
    }

    protected void showNoticeDialog() {
        // The server text uses "gg" as a line separator; for example "AggB" becomes "A\nB\n", with
        // a newline added after every part, the last one included.
        String[] tmpDetail = updateMsg.split("gg");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < tmpDetail.length; i++) {

            stringBuffer.append(tmpDetail[i]);
            stringBuffer.append("\n");

        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.title("发现新版本" + mUpdate.getAppversion().getPreVerCode())
                .content(stringBuffer.toString())
                .positiveText(R.string.update_now)
                .onPositive((dialog, which) -> {
                    RxPermissions rxPermissions = new RxPermissions(mContext);
                    // RxPermissions emits true only when both storage permissions are granted; a
                    // denial emits false and nothing happens.
                    rxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    showDownloadDialog();
                                    //注册广播，先注销上次的
                                    if (downUpdateReceiver != null) {
                                        PdcApplication.getInstance().unregisterReceiver(downUpdateReceiver);
                                    }
                                    downUpdateReceiver = new DownUpdateReceiver();
                                    IntentFilter intentFilter = new IntentFilter();
                                    intentFilter.addAction("com.teldarel.DOWN_ACTION");
                                    // Registered on the application object, which is also where
                                    // the previous receiver is unregistered, so both calls must
                                    // keep using the same context.
                                    PdcApplication.getInstance().registerReceiver(downUpdateReceiver, intentFilter);
                                    //启动下载service
                                    Intent intent = new Intent(PdcApplication.getInstance(), DownloadService.class);
                                    intent.putExtra("url", apkUrl);
                                    mContext.startService(intent);
                                }
                            });
                });
        // isNecessary "0" or empty means an optional update with a "not now" button; "1" means a
        // forced update with no way to dismiss; any other value shows no negative button but still
        // allows back or touch-outside cancel.
        if ("0".equals(mUpdate.getAppversion().getIsNecessary()) ||
                TextUtils.isEmpty(mUpdate.getAppversion().getIsNecessary())) {
            builder.negativeText(R.string.not_update);
        }
        MaterialDialog materialDialog = builder.build();
        if ("1".equals(mUpdate.getAppversion().getIsNecessary())) {
            materialDialog.setCanceledOnTouchOutside(false);
            materialDialog.setCancelable(false);
        }
        materialDialog.show();

    }

    private void showDownloadDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.title(R.string.update_version)
                .content(R.string.please_wait)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .onNegative((materialDialog, dialogAction) -> {
                    materialDialog.dismiss();
                    interceptFlag = true;
                })
                .cancelListener(dialog -> {
                    dialog.dismiss();
                    interceptFlag = true;
                })
                .showListener(dialogInterface -> downloadDialog.incrementProgress(1));
        if ("0".equals(mUpdate.getAppversion().getIsNecessary()) ||
                TextUtils.isEmpty(mUpdate.getAppversion().getIsNecessary())) {
            // Only optional updates get the background-download button; a forced update keeps the
            // user on this dialog.
            builder.negativeText("后台下载");
        }
        downloadDialog = builder.build();
        if ("1".equals(mUpdate.getAppversion().getIsNecessary())) {
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
        }
        downloadDialog.show();
    }

    private void installApk() {
        // Nothing is installed when no file exists at apkFilePath.
        File apkfile = new File(apkFilePath);
        if (apkfile.exists()) {
            installApk(mContext, apkfile);
        }
    }

    /**
     * 打开系统安装界面安装apk
     *
     * @param mContext 上下文
     * @param apkFile  apk文件
     */
    public static void installApk(Context mContext, File apkFile) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the installer, and the read-URI
        // grant lets the installer open a content URI.
        Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
        installAPKIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installAPKIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(mContext, "com.teldarel.paodingche.provider", apkFile);
            installAPKIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            installAPKIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(installAPKIntent);
    }

    //广播接收者
    class DownUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                progress = intent.getIntExtra("progress", 0);
                apkFileSize = intent.getStringExtra("apkFile");
                tmpFileSize = intent.getStringExtra("tmpFile");
                // For example, progress 57 posts DOWN_UPDATE and 100 posts DOWN_OVER; a missing
                // extra reads as 0 and only updates the bar.
                mHandler.sendEmptyMessage(progress < 100 ? DOWN_UPDATE : DOWN_OVER);
            }
        }
    }

}
