/*
 * Stores strings as files under the app cache directory and reads them back as objects parsed with
 * Gson. putAsync queues writes on one background thread, so writes land in call order, while
 * getAsObject reads on the caller's thread. put and get are both synchronized on the instance, so
 * a read that starts during a write waits until the rename is done.
 */
package com.teldarel.paodingche.support.lib;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldarel.paodingche.app.PdcApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件缓存：每项存成应用缓存目录下 FileCache/<type>/<key> 的一个文件，内容是 JSON 文本
 */
public class FileCacheKit {

    private static FileCacheKit instance;

    private final File mRoot;
    // 写文件都在这个线程里排队做
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private FileCacheKit(Context context) {
        mRoot = new File(context.getCacheDir(), "FileCache");
    }

    public static synchronized FileCacheKit getInstance() {
        if (instance == null) {
            instance = new FileCacheKit(PdcApplication.getInstance());
        }
        return instance;
    }

    /**
     * 在后台把 value 写进缓存，写完（成功与否）后调用 onDone（可为 null）
     */
    public void putAsync(final String key, final String value, final String type, final Runnable onDone) {
        mExecutor.execute(() -> {
            // The boolean from put is dropped, so onDone runs on the worker thread after success
            // and failure alike.
            put(key, value, type);
            if (onDone != null) {
                onDone.run();
            }
        });
    }

    /**
     * 读出缓存并按 typeToken 解析；没有缓存或解析失败时返回 null
     */
    public <T> T getAsObject(String key, String type, TypeToken<T> typeToken) {
        String json = get(key, type);
        if (json == null) {
            return null;
        }
        try {
            // A new Gson is made for each call; any parse exception gives null, the same as a
            // missing file.
            return new Gson().fromJson(json, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private File file(String key, String type) {
        // For type car and key list, the file is FileCache/car/list inside the cache directory.
        return new File(new File(mRoot, type), key);
    }

    private synchronized boolean put(String key, String value, String type) {
        File target = file(key, type);
        File dir = target.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // 先写临时文件再改名，读的时候不会读到写了一半的内容
        File tmp = new File(dir, key + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            // Deletes the partial temp file so a failed write leaves nothing behind.
            tmp.delete();
            return false;
        }
        // The temp file sits in the target directory, so the rename stays within one directory;
        // its boolean is the result of put.
        return tmp.renameTo(target);
    }

    private synchronized String get(String key, String type) {
        File f = file(key, type);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            int n;
            // Reads until the buffer is full or read reports no more bytes; if the file shrank in
            // the meantime, only off bytes are decoded.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
