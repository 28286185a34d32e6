/*
 * Builds the gallery and camera intents for picking one picture and turns the matching activity
 * result into a TResult. For the camera, the caller gets a target file from newPhotoFile, passes
 * it to cameraIntent, and must give the same File back to onResult. For the gallery, the returned
 * content uri is copied to a cache file. Both paths end in result, which optionally compresses the
 * file and wraps it in one TImage.
 */
package com.sydelix.common.pic;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sydelix.common.pic.model.TImage;
import com.sydelix.common.pic.model.TResult;
import com.teldarel.paodingche.utils.SysTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选图/拍照的公共部分，BasePickActivity 和 BasePickFragment 共用：
 * 相册用 ACTION_PICK，拍照用 ACTION_IMAGE_CAPTURE（经 FileProvider 写入应用目录）
 */
public class PicTaker {
    /**
     * Request codes the caller passes to startActivityForResult; onResult handles only these two.
     */
    public static final int REQUEST_CAMERA = 3101;
    public static final int REQUEST_GALLERY = 3102;
    /**
     * Must match the authority of the app's declared FileProvider, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.teldarel.paodingche.provider";

    // 相册选一张
    public static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    // 拍照后照片存放的文件（应用私有目录，由 FileProvider 的 files-path 交给相机）
    public static File newPhotoFile(Context context) {
        File dir = new File(context.getFilesDir(), "pictures");
        dir.mkdirs();
        // The file is only named here, not created; the camera app writes it.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    // 拍照，照片写入 photoFile
    public static Intent cameraIntent(Context context, File photoFile) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full picture to the uri instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 低版本系统要靠 ClipData 才能把写权限交给相机
        intent.setClipData(ClipData.newRawUri("", uri));
        // These grants let the camera app read and write the content uri without any other access
        // to the app's files directory.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 处理 onActivityResult，不是选图/拍照的请求或被取消时返回 null
     */
    public static TResult onResult(Context context, int requestCode, int resultCode, Intent data,
                                   File photoFile, boolean compress) throws IOException {
        // A cancelled or failed result returns null before the request code is checked.
        if (resultCode != android.app.Activity.RESULT_OK) {
            return null;
        }
        // Success is judged by photoFile existing, so the caller must keep that File across the
        // round trip.
        if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.exists()) {
            return result(photoFile, compress);
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // Gallery results arrive as a content uri in data, which is copied to a file before
            // processing.
            return result(copyToCache(context, data.getData()), compress);
        }
        return null;
    }

    // 相册返回的是 content uri，复制一份到缓存目录以得到文件路径
    private static File copyToCache(Context context, Uri uri) throws IOException {
        // Uses the internal cache when external storage is not available.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File out = new File(dir, "PICK_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream may return null; that case becomes a FileNotFoundException for the
        // caller.
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed whether or not the copy succeeds; os stays null if the
            // output file could not be opened.
            in.close();
            if (os != null) {
                os.close();
            }
        }
        return out;
    }

    private static TResult result(File file, boolean compress) throws FileNotFoundException {
        // Without compress, both paths in the TImage are the original path; with compress, the
        // second is the path of the file SysTools.scal returns.
        String compressPath = compress ? SysTools.scal(file.getPath()).getPath() : file.getPath();
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(file.getPath(), compressPath));
        return new TResult(images);
    }
}
