/*
 * Base fragment for getting an image. tikePic lets the user choose camera or gallery. The camera
 * path first asks for the CAMERA permission. onActivityResult turns the returned data into a
 * TResult and passes it to takeSuccess. tikePic must run before a result arrives, since it sets
 * mCompress.
 */
package cn.teldarel.paodingche.ui.fragments.base;

import android.Manifest;
import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydelix.common.pic.PicTaker;
import com.sydelix.common.pic.model.TResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;

/**
 * 需要选图/拍照的 Fragment 基类：tikePic() 让用户选择拍照或相册，成功后回调 takeSuccess()
 */
public abstract class BasePickFragment extends BaseFragment {
    // 拍照时照片写入的文件
    private File mPhotoFile;
    private boolean mCompress;

    /**
     * @param limit    张数，相册一次只返回一张
     * @param compress 是否压缩，压缩后的路径为 TImage.getCompressPath()
     */
    public void tikePic(int limit, boolean compress) {
        mCompress = compress;
        new MaterialDialog.Builder(getActivity())
                .items("拍照", "从相册选择")
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Position 0 is the first item, the camera. Any other choice opens the
                    // gallery.
                    if (position == 0) {
                        takePhoto();
                    } else {
                        startActivityForResult(PicTaker.galleryIntent(), PicTaker.REQUEST_GALLERY);
                    }
                })
                .show();
    }

    private void takePhoto() {
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                // The file is created before the camera starts, so onActivityResult can pass the
                // same file on.
                mPhotoFile = PicTaker.newPhotoFile(getActivity());
                startActivityForResult(PicTaker.cameraIntent(getActivity(), mPhotoFile), PicTaker.REQUEST_CAMERA);
            } else {
                Toast.makeText(getActivity(), "没有相机权限", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show());
    }

    /**
     * Empty by default. Subclasses override it to use the image.
     */
    public void takeSuccess(TResult result) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A null result skips takeSuccess, and an IOException shows a toast instead.
            TResult result = PicTaker.onResult(getActivity(), requestCode, resultCode, data, mPhotoFile, mCompress);
            if (result != null) {
                takeSuccess(result);
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
