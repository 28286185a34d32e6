/*
 * Checks the server for a newer app version, asks the user to update, downloads the APK through
 * DownloadService and hands the file to the system installer. checkAppUpdate stores the activity
 * and the show-message flag, reads the installed versionCode and asks HttpUtil to post its answer
 * to handler. handler either opens the update notice or, if messages are wanted, a "latest" or
 * "failed" dialog. Accepting the notice requests storage permissions, then shows a progress
 * dialog, registers DownUpdateReceiver on the application context and starts the service with the
 * APK URL. Progress broadcasts reach mHandler, which moves the bar and calls installApk at
 * completion. All of this state lives in one shared instance, so the activity from the latest
 * checkAppUpdate call backs every later dialog.
 */
package com.teldarel.findcarowner.support.lib;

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
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.UpdateInfo;
import com.teldarel.findcarowner.service.DownloadService;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

@SuppressLint("HandlerLeak")
public class UpdateManager {
    /**
     * Message codes for mHandler; DownUpdateReceiver sends DOWN_UPDATE below 100 percent and
     * DOWN_OVER at 100 or above.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_NOSDCARD = 0;

    /**
     * Chooses the text of showLatestOrFailDialog; any other value yields a dialog with only a
     * title and an OK button.
     */
    private static final int DIALOG_TYPE_LATEST = 0;
    private static final int DIALOG_TYPE_FAIL = 1;

    private UpdateInfo mUpdate;

    private static UpdateManager updateManager;
    private Activity mContext;
    //下载对话框
    private MaterialDialog downloadDialog;

    //'已经是最新' 或者 '无法获取版本更新信息' 对话框
    private Dialog latestOrFailDialog;
    private ProgressDialog mProDialog;
    //下载保存路径
    private String savePath = "";
    /**
     * Kept so the previous receiver can be unregistered before a new one is registered.
     */
    private DownUpdateReceiver downUpdateReceiver;
    //记录进度条数量
    private int progress;
    private Thread downLoadThread;
    //是否取消更新
    private boolean interceptFlag;
    //是否提示用户
    private boolean isShowMsg;
    /**
     * Filled from the server's apkInfo; showNoticeDialog turns each "gg" separator into a line
     * break.
     */
    private String updateMsg = "";
    private String apkUrl = "";
    //应用的当前版本号
    private int curVersionCode;
    //APK文件储存路径
    private String apkFilePath = "";
    private String tmpFilePath = "";

    /**
     * Copied from the "apkFile" and "tmpFile" extras of each progress broadcast.
     */
    private String apkFileSize;
    private String tmpFileSize;

    private TextView mProgressText;

    private ProgressBar mProgress;

    private TextView mPTotalText;

    /**
     * Lazily creates the single shared instance. Every call also clears interceptFlag, so a cancel
     * from an earlier download does not carry over to a new one.
     */
    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        updateManager.interceptFlag = false;
        return updateManager;
    }

    /**
     * Dismisses any earlier result dialog first, so at most one stays referenced; relies on
     * mContext having been set by checkAppUpdate.
     */
    private void showLatestOrFailDialog(int dialogType) {
        if (latestOrFailDialog != null) {
            //关闭并释放之前的对话框资源
            latestOrFailDialog.dismiss();
            latestOrFailDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(
                mContext);
        builder.setTitle("系统提示");
        //根据是否最新版本对builder进行配置
        if (dialogType == DIALOG_TYPE_LATEST) {
            builder.setMessage("您当前已经是最新版本");
        } else if (dialogType == DIALOG_TYPE_FAIL) {
            builder.setMessage("无法获取版本更新信息");
        }
        builder.setPositiveButton("确定", null);
        latestOrFailDialog = builder.create();
        latestOrFailDialog.show();
    }

    /**
     * If the package lookup fails, curVersionCode keeps its previous value, which is 0 on first
     * use, so any server version then counts as newer.
     */
    private void getCurrentVersion() {
        try {
            PackageInfo info = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            curVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * With isShowMsg, a cancelable "checking" dialog is shown. If that dialog already exists and
     * it or a result dialog is visible, the call returns early so no duplicate request is sent.
     * Without isShowMsg the request is always sent silently.
     */
    @SuppressWarnings("deprecation")
    public void checkAppUpdate(Activity appContext, boolean isShowMsg) {
        this.mContext = appContext;
        this.isShowMsg = isShowMsg;
        getCurrentVersion();
        if (isShowMsg) {
            if (mProDialog == null) {
                mProDialog = ProgressDialog.show(mContext, null, "正在检测，请稍后...", true, true);
                mProDialog.setCanceledOnTouchOutside(false);
                // Nulling the field on cancel lets the next call create a fresh progress dialog.
                mProDialog.setOnCancelListener(dialog -> mProDialog = null);
            } else if (mProDialog.isShowing() || (latestOrFailDialog != null && latestOrFailDialog.isShowing())) {
                return;
            }
        }
        // The result comes back as a Message to handler, which runs on the looper of the thread
        // that created this instance.
        HttpUtil.getInstance().checkVersion(handler);
    }

    /**
     * Results are handled only if the progress dialog is null or still showing. Code 1118 carries
     * an UpdateInfo in obj, 10008 is ignored, and any other code shows the failure dialog when
     * isShowMsg is set.
     */
    final Handler handler = new Handler() {

        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {
            // 关闭进度条对话框
            if (mProDialog == null || mProDialog.isShowing()) {
                if (isShowMsg && mProDialog != null) {
                    mProDialog.dismiss();
                    mProDialog = null;
                }
                // 显示提示消息
                switch (msg.what) {
                    case 1118://请求成功
                        mUpdate = (UpdateInfo) msg.obj;
                        // A null UpdateInfo shows nothing, even when isShowMsg is set.
                        if (mUpdate != null) {
                            // 版本判断
                            if (curVersionCode < Integer.parseInt(mUpdate.getAppversion().getNewVerCode())) {
                                apkUrl = mUpdate.getAppversion().getAppUrl();
                                updateMsg = mUpdate.getAppversion().getApkInfo();

                                showNoticeDialog();
                            } else {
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
        }
    };

    protected void showNoticeDialog() {

        // Example: "Fix bugsggFaster start" becomes "Fix bugs\nFaster start\n".
        String[] tmpDetail = updateMsg.split("gg");
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < tmpDetail.length; i++) {
            stringBuffer.append(tmpDetail[i]);
            stringBuffer.append("\n");
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.title("发现新版本" + mUpdate.getAppversion().getPreVerCode()).content(stringBuffer.toString()).positiveText(R.string.update_now)
                .onPositive((dialog, which) -> new RxPermissions(mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    // RxPermissions emits true only when both storage permissions are granted;
                    // otherwise nothing is downloaded.
                    if (aBoolean) {
                        showDownloadDialog();
                        // Unregistering first keeps repeated accepts from stacking receivers.
                        // Registering on the application context keeps progress flowing after the
                        // activity is gone.
                        if (downUpdateReceiver != null) {
                            PdcApplication.getInstance().unregisterReceiver(downUpdateReceiver);
                        }
                        downUpdateReceiver = new DownUpdateReceiver();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.teldarel.DOWN_ACTION");
                        PdcApplication.getInstance().registerReceiver(downUpdateReceiver, intentFilter);
                        Intent intent = new Intent(PdcApplication.getInstance(), DownloadService.class);
                        intent.putExtra("url", apkUrl);
                        mContext.startService(intent);
                    }
                }));
        // Only optional updates ("0" or empty) get a "not now" button. With "1" the dialog also
        // ignores back presses and outside touches, forcing the update. Any other value drops the
        // button but leaves the dialog cancelable.
        if ("0".equals(mUpdate.getAppversion().getIsNecessary()) || TextUtils.isEmpty(mUpdate.getAppversion().getIsNecessary())) {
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
        // Determinate bar from 0 to 100; the show listener bumps it to 1 so it visibly starts.
        builder.title(R.string.update_version).content(R.string.please_wait).contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true).onNegative((materialDialog, dialogAction) -> {

            materialDialog.dismiss();
            interceptFlag = true;

        }).cancelListener(dialog -> {
            dialog.dismiss();
            interceptFlag = true;
        }).showListener(dialogInterface -> downloadDialog.incrementProgress(1));

        // For optional updates, "background download" dismisses the dialog and sets interceptFlag.
        // The receiver stays registered, so mHandler keeps calling setProgress on the dismissed
        // dialog.
        if ("0".equals(mUpdate.getAppversion().getIsNecessary()) || TextUtils.isEmpty(mUpdate.getAppversion().getIsNecessary())) {
            builder.negativeText("后台下载");
        }

        downloadDialog = builder.build();
        if ("1".equals(mUpdate.getAppversion().getIsNecessary())) {
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
        }
        downloadDialog.show();


    }

    /**
     * Does nothing unless a file exists at apkFilePath.
     */
    private void installApk() {
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {
            return;
        }
        installApk(mContext, apkfile);

    }

    public static void installApk(Context mContext, File apkFile) {
        Intent installAPKIntent;
        installAPKIntent = new Intent(Intent.ACTION_VIEW);
        installAPKIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installAPKIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 在Android7.0之上 需要通过FileProvider授权
            Uri apkUri = FileProvider.getUriForFile(mContext,
                    "com.teldarel.findcarowner.fileprovider",
                    apkFile);
            installAPKIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installAPKIntent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        mContext.startActivity(installAPKIntent);
    }

    class DownUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra yields progress 0, which is treated as an ordinary update.
                progress = intent.getIntExtra("progress", 0);

                apkFileSize = intent.getStringExtra("apkFile");
                tmpFileSize = intent.getStringExtra("tmpFile");

                // Example: 57 posts DOWN_UPDATE; 100 posts DOWN_OVER, which dismisses the dialog
                // and calls installApk.
                mHandler.sendEmptyMessage(progress < 100 ? DOWN_UPDATE : DOWN_OVER);
            }
        }
    }


    /**
     * Relies on downloadDialog existing, which holds because the dialog is built before the
     * receiver is registered in the accept flow.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    downloadDialog.setProgress(progress);
                    break;
                case DOWN_OVER:
                    //关闭对话框
                    downloadDialog.dismiss();
                    // 安装应用
                    installApk();
                    break;
                // Closes the dialog and tells the user that storage is unavailable.
                case DOWN_NOSDCARD:
                    //关闭对话框
                    downloadDialog.dismiss();
                    Toast.makeText(mContext, "无法下载安装文件，请检查SD卡是否挂载",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

}
