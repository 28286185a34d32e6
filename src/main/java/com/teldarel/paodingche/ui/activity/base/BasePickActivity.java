/*
 * tikePic offers camera or gallery in a dialog. The camera path first asks for the camera
 * permission and writes to a new file kept in mPhotoFile. Both paths come back through
 * onActivityResult, which passes the request, the photo file and the compress flag to
 * PicTaker.onResult and calls takeSuccess with any non-null result. mPhotoFile and mCompress are
 * saved and restored with the instance state, so the result still resolves when the activity is
 * recreated while another app is in front.
 */
package com.teldarel.paodingche.ui.activity.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydelix.common.pic.PicTaker;
import com.sydelix.common.pic.model.TResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;

/**
 * 需要选图/拍照的界面基类：tikePic() 让用户选择拍照或相册，成功后回调 takeSuccess()
 */
public abstract class BasePickActivity extends BaseActivity {
    // 拍照时照片写入的文件
    private File mPhotoFile;
    private boolean mCompress;

    /**
     * @param limit    张数，相册一次只返回一张
     * @param compress 是否压缩，压缩后的路径为 TImage.getCompressPath()
     */
    public void tikePic(int limit, boolean compress) {
        // Stored for onActivityResult, which applies it to whichever source returns.
        mCompress = compress;
        new MaterialDialog.Builder(this)
                .items("拍照", "从相册选择")
                .itemsCallback((dialog, itemView, position, text) -> {
                    if (position == 0) {
                        takePhoto();
                    } else {
                        // The gallery path asks for no permission first.
                        startActivityForResult(PicTaker.galleryIntent(), PicTaker.REQUEST_GALLERY);
                    }
                })
                .show();
    }

    private void takePhoto() {
        // Added to the activity's disposables, so a pending request is dropped on destroy.
        addDisposable(new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                // Stored before launching, since PicTaker.onResult is later given this file.
                mPhotoFile = PicTaker.newPhotoFile(this);
                startActivityForResult(PicTaker.cameraIntent(this, mPhotoFile), PicTaker.REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "没有相机权限", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show()));
    }

    public void takeSuccess(TResult result) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhotoFile != null) {
            outState.putString("pick_photo_file", mPhotoFile.getAbsolutePath());
        }
        outState.putBoolean("pick_compress", mCompress);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("pick_photo_file");
        if (path != null) {
            mPhotoFile = new File(path);
        }
        // Falls back to the current value when the key is absent.
        mCompress = savedInstanceState.getBoolean("pick_compress", mCompress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            TResult result = PicTaker.onResult(this, requestCode, resultCode, data, mPhotoFile, mCompress);
            // A null result means there is nothing to deliver, and takeSuccess is skipped.
            if (result != null) {
                takeSuccess(result);
            }
        } catch (IOException e) {
            // An IOException while reading the picture is reported with a toast instead of a
            // callback.
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
