/*
 * Checks the server for a newer app version and drives the upgrade from the prompt to the
 * installer. checkAppUpdate reads the installed versionCode and asks HttpUtil to post its answer
 * to handler, which compares versions and opens the notice dialog. Accepting that dialog requests
 * storage permissions, shows a progress dialog, registers DownUpdateReceiver and starts
 * DownloadService with apkUrl. The receiver turns each progress broadcast into a message for
 * mHandler, which advances the bar and, at 100, launches the package installer. All state lives on
 * one shared instance, so a new check overwrites the Activity and dialogs of the previous one.
 */
package com.teldarel.carnum.support.lib;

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
import com.teldarel.carnum.R;
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.UpdateInfo;
import com.teldarel.carnum.service.DownloadService;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 类描述: APP升级
 */
@SuppressLint("HandlerLeak")
public class UpdateManager {

    /**
     * Activity from the latest checkAppUpdate call; every dialog and the service start use it.
     */
    private Activity mContext;
    //提示语
    private String updateMsg = "";
    //返回的安装包url
    private String apkUrl = "";
    //下载包保存路径
    private String savePath = "";
    //APK保存位置
    private String apkFilePath = "";
    //临时下载文件的路径
    private String tmpFilePath = "";
    //进度值
    private int progress;
    /**
     * Set to true when the download dialog is closed through its negative button or cancelled;
     * getUpdateManager clears it on every call.
     */
    private boolean interceptFlag;
    //是否提示用户“当前已是最新版”
    private boolean isShowMsg;
    //显示下载大小
    private String apkFileSize;
    /**
     * Copied from the tmpFile extra of each progress broadcast, as apkFileSize is from apkFile; it
     * is null when the extra is absent.
     */
    private String tmpFileSize;

    /**
     * Kept so a new latest-or-fail prompt can dismiss the old one, and so checkAppUpdate can skip
     * a check while one is visible.
     */
    private Dialog latestOrFailDialog;
    /**
     * Spinner for a check with messages; handler treats a non-null but hidden instance as a check
     * the user cancelled.
     */
    private ProgressDialog mProDialog;
    private MaterialDialog downloadDialog;

    /**
     * what codes for mHandler: DOWN_UPDATE moves the bar, DOWN_OVER closes it and installs.
     */
    private final static int DOWN_UPDATE = 1;
    private final static int DOWN_OVER = 2;

    /**
     * Arguments to showLatestOrFailDialog that choose which message it shows.
     */
    private static final int DIALOG_TYPE_LATEST = 0;
    private static final int DIALOG_TYPE_FAIL = 1;

    /**
     * Its value 0 matches the case 0 branch of mHandler, which reports an unmounted SD card.
     */
    private final static int DOWN_NOSDCARD = 0;

    private ProgressBar mProgress;
    private TextView mProgressText;
    private TextView mPTotalText;

    private Thread downLoadThread;
    private DownUpdateReceiver downUpdateReceiver;

    /**
     * Single shared instance handed out by getUpdateManager.
     */
    private static UpdateManager updateManager;

    /**
     * Creates the instance lazily, without synchronization, and clears interceptFlag on every call
     * so an earlier cancellation does not carry into the next check.
     */
    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        updateManager.interceptFlag = false;
        return updateManager;
    }

    /**
     * Installed versionCode; it keeps its previous value, 0 at first, if the package lookup fails.
     */
    private int curVersionCode;

    /**
     * 当前已是最新版本或获取更新信息失败时弹出的提示框
     */
    private void showLatestOrFailDialog(int dialogType) {
        // Dismisses any earlier prompt first so repeated results never stack two dialogs.
        if (latestOrFailDialog != null) {
            latestOrFailDialog.dismiss();
            latestOrFailDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("系统提示");
        // Any other dialogType leaves the dialog without a message.
        if (dialogType == DIALOG_TYPE_LATEST) {
            builder.setMessage("您当前已经是最新版本");
        } else if (dialogType == DIALOG_TYPE_FAIL) {
            builder.setMessage("无法获取版本更新信息");
        }
        // A null listener means the button only closes the dialog.
        builder.setPositiveButton("确定", null);
        latestOrFailDialog = builder.create();
        latestOrFailDialog.show();
    }

    /**
     * 获取手机当前版本号
     */
    private void getCurrentVersion() {
        try {
            // Flag 0 requests the basic PackageInfo, which already holds versionCode.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            curVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * 检查App更新
     * @param isShowMsg  是否显示提示消息
     */
    public void checkAppUpdate(Activity appContext, boolean isShowMsg) {
        this.mContext = appContext;
        this.isShowMsg = isShowMsg;
        getCurrentVersion();
        // The spinner is created only when feedback is wanted; a silent check shows nothing unless
        // an update is found.
        if (isShowMsg) {
            if (mProDialog == null) {
                mProDialog = ProgressDialog.show(mContext, null, "正在检测，请稍后...", true, true);
                mProDialog.setCanceledOnTouchOutside(false);
            } else if (mProDialog.isShowing() || latestOrFailDialog != null && latestOrFailDialog.isShowing()) {
                return;
            }
        }
        // The result arrives later as a message on handler, not as a return value.
        HttpUtil.getInstance().checkVersion(handler);
    }

    /**
     * Latest update info from the server; showNoticeDialog and showDownloadDialog read its
     * isNecessary and version fields.
     */
    private UpdateInfo mUpdate;

    /**
     * Receives the version check result that HttpUtil posts.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 提示弹出框
            if (mProDialog != null && !mProDialog.isShowing()) {
                mProDialog = null;
                return;
            }
            if (mProDialog == null || mProDialog.isShowing()) {
                if (isShowMsg && mProDialog != null) {
                    mProDialog.dismiss();
                    mProDialog = null;
                }
                switch (msg.what) {
                    // 1118 carries an UpdateInfo in obj; a null obj is ignored without any dialog.
                    case 1118:
                        mUpdate = (UpdateInfo) msg.obj;
                        if (mUpdate != null) {
                            // Numeric comparison: installed 12 against server "13" gives 12 < 13
                            // and opens the notice, while "12" shows the up-to-date dialog only
                            // for checks with messages; a non-numeric code makes parseInt throw
                            // NumberFormatException.
                            if (curVersionCode < Integer.parseInt(mUpdate.getAppversion().getNewVerCode())) {
                                apkUrl = mUpdate.getAppversion().getAppUrl();
                                updateMsg = mUpdate.getAppversion().getApkInfo();
                                showNoticeDialog();
                            } else if (isShowMsg) {
                                showLatestOrFailDialog(DIALOG_TYPE_LATEST);
                            }
                        }
                        break;
                    // 10008 is ignored without any dialog.
                    case 10008:
                        break;
                    default:
                        // Any other code counts as a failed check and is reported only when
                        // messages were requested.
                        if (isShowMsg) {
                            showLatestOrFailDialog(DIALOG_TYPE_FAIL);
                        }
                        break;
                }
            }
        }
    };

    /**
     * 显示更新提示框
     */
    protected void showNoticeDialog() {
        // "gg" separates lines of the release notes: "Fix crashggFaster" becomes "Fix crash" and
        // "Faster", each followed by a newline.
        String[] tmpDetail = updateMsg.split("gg");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < tmpDetail.length; i++) {
            stringBuffer.append(tmpDetail[i]);
            stringBuffer.append("\n");
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);//新建MaterialDialog构建器
        builder.title("发现新版本" + mUpdate.getAppversion().getPreVerCode())//设置标题
                .content(stringBuffer.toString())//设置内容
                .positiveText(R.string.update_now)////设置按钮文字
                .onPositive((dialog, which) -> {
                    // The download starts only when aBoolean is true, which RxPermissions emits
                    // only if every requested permission was granted; otherwise nothing happens.
                    new RxPermissions(mContext)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    showDownloadDialog();//唤起下载框
                                    // Drops any receiver left from an earlier download before
                                    // registering a new one, so progress is never delivered twice.
                                    unregisterDownReceiver();
                                    downUpdateReceiver = new DownUpdateReceiver();
                                    IntentFilter intentFilter = new IntentFilter();
                                    intentFilter.addAction("com.teldarel.DOWN_ACTION");
                                    // Registered on the application context rather than on the
                                    // Activity that showed the dialog.
                                    PdcApplication.getInstance().registerReceiver(downUpdateReceiver, intentFilter);
                                    Intent startSerIntent = new Intent(PdcApplication.getInstance(), DownloadService.class);
                                    startSerIntent.putExtra("url", apkUrl);
                                    mContext.startService(startSerIntent);
                                }
                            });
                });
        // isNecessary "0" or empty marks an optional update and adds a dismiss button; "1" makes
        // the dialog uncancellable below, forcing the update; any other value gives no dismiss
        // button yet stays cancellable.
        if ("0".equals(mUpdate.getAppversion().getIsNecessary()) || TextUtils.isEmpty(mUpdate.getAppversion().getIsNecessary())) {
            builder.negativeText(R.string.not_update);//设置暂不更新按钮文字
        }
        MaterialDialog materialDialog = builder.build();//build成MaterialDialog对象
        if ("1".equals(mUpdate.getAppversion().getIsNecessary())) {
            materialDialog.setCanceledOnTouchOutside(false);//点击外部不取消
            materialDialog.setCancelable(false);//点击back不取消
        }
        materialDialog.show();//显示出来
    }

    /**
     * 广播接受者
     */
    class DownUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // These fields are written here and read by mHandler; a missing progress extra
                // reads as 0 and keeps the dialog in the updating state.
                progress = intent.getIntExtra("progress", 0);
                apkFileSize = intent.getStringExtra("apkFile");
                tmpFileSize = intent.getStringExtra("tmpFile");
                //通知handler去更新视图组件，下载完则关闭对话框
                mHandler.sendEmptyMessage(progress < 100 ? DOWN_UPDATE : DOWN_OVER);
                // Unregisters once progress reaches 100: 99 still posts DOWN_UPDATE, while 100
                // posts DOWN_OVER and ends listening.
                if (progress >= 100) {
                    unregisterDownReceiver();
                }
            }
        }
    }

    /**
     * Can be called repeatedly: it does nothing when no receiver is held, swallows the
     * IllegalArgumentException for a receiver that is not registered, and clears the field either
     * way.
     */
    private void unregisterDownReceiver() {
        if (downUpdateReceiver != null) {
            try {
                PdcApplication.getInstance().unregisterReceiver(downUpdateReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            downUpdateReceiver = null;
        }
    }

    //handler接受到消息后就会执行此方法
    private Handler mHandler = new Handler() {
        // Built with the no-argument Handler constructor, so it runs on the looper of the thread
        // that created this instance; it reads progress set by the receiver and expects
        // downloadDialog to exist already.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    downloadDialog.dismiss();
                    Toast.makeText(mContext, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
                    break;
                case DOWN_UPDATE:
                    downloadDialog.setProgress(progress);
                    break;
                case DOWN_OVER:
                    downloadDialog.dismiss();
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Determinate bar from 0 to 100 with its numbers shown; the negative button and a cancel both
     * just close the dialog and set interceptFlag.
     */
    private void showDownloadDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);//新建MaterialDialog构建器
        builder.title(R.string.update_version)//设置标题
                .content(R.string.please_wait)//设置内容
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
                .showListener(dialogInterface -> {
                    // Moves the bar to 1 as soon as the dialog appears, before the first progress
                    // broadcast arrives.
                    downloadDialog.incrementProgress(1);
                });
        // 非强制更新时显示后台下载按钮
        if ("0".equals(mUpdate.getAppversion().getIsNecessary()) || TextUtils.isEmpty(mUpdate.getAppversion().getIsNecessary())) {
            builder.negativeText("后台下载");
        }
        downloadDialog = builder.build();
        // A mandatory update, isNecessary "1", cannot be closed by touch outside or by back.
        if ("1".equals(mUpdate.getAppversion().getIsNecessary())) {
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
        }
        downloadDialog.show();
    }

    /**
     * Returns silently when nothing exists at apkFilePath, so the installer is only launched for
     * an existing file.
     */
    private void installApk() {
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {
            return;
        }
        installApk(mContext, apkfile);
    }

    /**
     * 安装Apk
     */
    public static void installApk(Context mContext, File apkFile) {
        // NEW_TASK lets a Context that is not an Activity start the installer, and the read grant
        // lets the installer open a content URI.
        Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
        installAPKIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installAPKIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.teldarel.carnum.fileprovider", apkFile);
            installAPKIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installAPKIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(installAPKIntent);
    }
}
