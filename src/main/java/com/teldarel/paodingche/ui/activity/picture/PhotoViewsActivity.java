/*
 * Full-size image pager: it reads a TopicImage list and a start index from the launching intent,
 * shows one PictureFragment per image and keeps a 'current / total' counter in step with the
 * pager. Once the write-storage permission is granted, the save button downloads the current
 * page's large image on an I/O thread into the public Pictures directory. It then announces the
 * file to the media scanner and shows its path in a toast.
 */
package com.teldarel.paodingche.ui.activity.picture;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.TopicImage;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.picture.PictureFragment;
import com.teldarel.paodingche.ui.widgt.pager.HackyViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 大图浏览：extra "bean"（ArrayList<TopicImage>）与 "index"，左右滑动翻页，可保存当前大图到相册目录
 */
public class PhotoViewsActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_cur_position)
    TextView tvCurPosition;
    @BindView(R.id.tv_separator)
    TextView tvSeparator;
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.rl_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.iv_save)
    ImageView ivSave;

    private ArrayList<TopicImage> mImages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_views;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        mImages = (ArrayList<TopicImage>) getIntent().getSerializableExtra("bean");
        // An absent extra becomes an empty list, so the adapter and the counter see zero items.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PictureFragment.newInstance(bigUrl(mImages.get(position)));
            }

            @Override
            public int getCount() {
                return mImages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0 and the counter starts at 1, so position 2 shows 3.
                tvCurPosition.setText(String.valueOf(position + 1));
            }
        });
        tvSeparator.setText("/");
        tvSumCount.setText(String.valueOf(mImages.size()));
        // An out-of-range index, such as 5 for three images, is ignored and the pager stays on the
        // first page.
        if (index >= 0 && index < mImages.size()) {
            viewPager.setCurrentItem(index, false);
        }
        // Needed because the page listener fires only on a page change, and none happens when the
        // pager stays at item 0.
        tvCurPosition.setText(String.valueOf(viewPager.getCurrentItem() + 1));

        ivSave.setOnClickListener(v -> savePicture());
    }

    /**
     * 大图地址，没有大图时用小图
     */
    private String bigUrl(TopicImage image) {
        return TextUtils.isEmpty(image.image_big) ? image.image : image.image_big;
    }

    /**
     * 保存当前页的大图到 Pictures 目录，提示保存路径
     */
    private void savePicture() {
        if (mImages.isEmpty()) {
            return;
        }
        // The URL is read at click time, so swiping to another page afterwards does not change
        // what is saved.
        String url = bigUrl(mImages.get(viewPager.getCurrentItem()));
        // Switching to the io scheduler before flatMap keeps the blocking download off the main
        // thread; the second observeOn returns to it for the broadcast and the toast.
        addDisposable(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(Schedulers.io())
                .flatMap(granted -> {
                    if (!granted) {
                        // A denial becomes a SecurityException carrying the user-facing message,
                        // which the error handler shows as is; any other error shows the generic
                        // failure text.
                        return Observable.<File>error(new SecurityException(getString(R.string.str_photo_no_permission)));
                    }
                    // download runs synchronously inside flatMap, so any IOException it throws
                    // reaches the error handler.
                    return Observable.just(download(url));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // 通知相册扫描新图片
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    Toast.makeText(this, getString(R.string.str_photo_saved, file.getAbsolutePath()), Toast.LENGTH_SHORT).show();
                }, e -> Toast.makeText(this, e instanceof SecurityException ? e.getMessage()
                        : getString(R.string.str_photo_save_fail), Toast.LENGTH_SHORT).show()));
    }

    private File download(String url) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String suffix = ".jpg";
        // The extension comes from the last path segment, without any query: 'a/photo.png?w=1'
        // gives '.png', while 'photo' or '.hidden' (dot at index 0) keep '.jpg'.
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null && name.lastIndexOf('.') > 0) {
            suffix = name.substring(name.lastIndexOf('.'));
        }
        // A millisecond timestamp names each save, giving a file such as pdc_<millis>.png.
        File file = new File(dir, "pdc_" + System.currentTimeMillis() + suffix);
        // execute blocks until the response arrives, which is why this method must run off the
        // main thread.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // 不留下写了一半的文件
            file.delete();
            // Rethrown so the Rx chain reports a failure instead of returning the deleted file.
            throw e;
        } finally {
            // Closing the response also releases the body stream read above.
            response.close();
        }
        return file;
    }
}
