/*
 * Downloads an install package in the background: it reads the url extra, streams the response
 * into a .tmp file, renames it to the final .apk only once the body is complete, and then hands it
 * to UpdateManager.installApk. A progress broadcast goes out each time the whole-percent value
 * changes, plus one final 100 after the rename. IntentService handles each start on a worker
 * thread, one intent at a time, so the blocking OkHttp call can run here.
 */
package com.teldarel.paodingche.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.sydelix.common.lib.log.G;
import com.teldarel.paodingche.support.lib.UpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包：extra "url" 为下载地址，进度以广播 com.teldarel.DOWN_ACTION 发出
 * （progress：百分比，apkFile：总大小，tmpFile：已下载大小），下载完成后打开安装界面
 */
public class DownloadService extends IntentService {
    public static final String DOWN_ACTION = "com.teldarel.DOWN_ACTION";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // External app storage needs no permission; when it is unavailable and returns null, files
        // go to a download folder in internal storage.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        dir.mkdirs();
        // The name from the URL is kept only if it ends in .apk: a last path segment of
        // "app-2.apk" stays, while "get" or an empty path gets the fixed name.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = "paodingche.apk";
        }
        File apkFile = new File(dir, name);
        // Writing to a separate .tmp file means a half-finished download never sits under the .apk
        // name.
        File tmpFile = new File(dir, name + ".tmp");

        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the Response, and with it the body stream, on every path,
        // including the early returns.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                G.e("DownloadService", "download failed: " + response.code());
                return;
            }
            // contentLength is -1 when the server sends no length; progress then stays 0 until the
            // final 100.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = body.byteStream();
            OutputStream os = new FileOutputStream(tmpFile);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    os.write(buf, 0, len);
                    done += len;
                    // Example: total 20,000,000 and done 5,000,000 give 25; multiplying by 100
                    // before dividing keeps integer division from rounding every step down to 0.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Sends only when the percent changes, so there are at most about 101
                    // broadcasts instead of one per 8 KB chunk.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        sendProgress(progress, total, done);
                    }
                }
            } finally {
                os.close();
            }
            // renameTo can fail when the target exists, so an older file with the same name is
            // deleted first.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            if (!tmpFile.renameTo(apkFile)) {
                G.e("DownloadService", "rename failed: " + apkFile);
                return;
            }
            // The final broadcast reports done as both sizes, because total may be -1 when the
            // length was unknown.
            sendProgress(100, done, done);
            UpdateManager.installApk(this, apkFile);
        } catch (IOException e) {
            G.e("DownloadService", "download error: " + e.getMessage());
            // A failed download removes its partial .tmp file; an .apk that is already finished is
            // not touched.
            tmpFile.delete();
        }
    }

    private void sendProgress(int progress, long total, long done) {
        Intent intent = new Intent(DOWN_ACTION);
        intent.putExtra("progress", progress);
        intent.putExtra("apkFile", formatSize(total));
        intent.putExtra("tmpFile", formatSize(done));
        sendBroadcast(intent);
    }

    private static String formatSize(long size) {
        // Example: 5,242,880 bytes gives "5.00MB"; the default locale decides the decimal
        // separator.
        return String.format(Locale.getDefault(), "%.2fMB", size / 1024f / 1024f);
    }
}
