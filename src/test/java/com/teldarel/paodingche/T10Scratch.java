package com.teldarel.paodingche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** t10 scratch (to be deleted) */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class T10Scratch {
    AppDriver app = new AppDriver();

    /** The gallery: image rows of MediaStore, newest first */
    public static class Gallery extends ContentProvider {
        static final List<String> sPaths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = sPaths.size() - 1; i >= 0; i--) {
                c.addRow(new Object[]{sPaths.get(i)});
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            sPaths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, sPaths.size());
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    static void picture(File f, int rgb) throws Exception {
        f.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ImageIO.write(img, "png", f);
    }

    void itemClick(String id, int position) {
        AdapterView<?> av = (AdapterView<?>) app.view(id);
        View child = av.getChildAt(position - av.getFirstVisiblePosition());
        av.performItemClick(child, position, av.getItemIdAtPosition(position));
        app.settle(800);
    }

    void itemClickText(String text) {
        View v = app.text(text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> av = (AdapterView<?>) v.getParent();
        int pos = av.getPositionForView(v);
        av.performItemClick(v, pos, av.getItemIdAtPosition(pos));
        app.settle(800);
    }

    /** Clicks a view that finishes its screen with a result, handing the result on as the system does (a parcelled copy) */
    void clickKeepingResult(String id) {
        app.view(id).performClick();
        Activity a = app.current();
        Intent data = shadowOf(a).getResultIntent();
        if (data != null) {
            android.os.Parcel p = android.os.Parcel.obtain();
            data.writeToParcel(p, 0);
            p.setDataPosition(0);
            a.setResult(shadowOf(a).getResultCode(), Intent.CREATOR.createFromParcel(p));
            p.recycle();
        }
        app.settle(800);
    }

    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        for (int i = 0; i < 4; i++) {
            File f = new File(dir, "p" + i + ".png");
            picture(f, 0x336699 + i * 40);
            Gallery.sPaths.add(f.getAbsolutePath());
        }
        app.launch();
        app.settle(1500);
        app.type("edt_login_account", "13800000000");
        app.type("edt_login_pwd", "123456");
        app.click("btn_login");
        app.click("btn_return");
        app.click("iv_checkIllegal");
        app.click("save");
        System.out.println("toast1 " + app.lastToast());
        app.type("et_car_last_number", "O1234");
        app.click("save");
        System.out.println("toast2 " + app.lastToast());
        app.click("tv_choose_car_place");
        System.out.println(app.describe());
        itemClickText("京");
        app.click("tv_choose_car_city");
        System.out.println(app.describe());
        itemClickText("A");
        app.type("et_car_last_number", "12345");
        app.click("save");
        System.out.println("toast3 " + app.lastToast());
        System.out.println(app.describe());
        itemClick("gv_edit_user_imgs", 0);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) app.view("pic_list");
        rv.getChildAt(0).performClick();
        app.settle(300);
        rv.getChildAt(2).performClick();
        app.settle(300);
        System.out.println(app.describe());
        clickKeepingResult("btn_choose_complite");
        System.out.println(app.describe());
        app.type("editContent", "路口违停");
        app.click("save");
        app.settle(1500);
        System.out.println(app.describe());
        System.out.println("toast4 " + app.lastToast());
        app.clickText("分享");
        System.out.println(app.describe());
        app.click("tv_share_wetchat");
        System.out.println(app.describe());
    }
}
