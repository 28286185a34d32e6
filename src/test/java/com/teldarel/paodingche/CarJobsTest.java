package com.teldarel.paodingche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sydelix.common.pic.PicTaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Cars: add a car, my cars, view or delete, driving licence, edit, a plate's page, claim.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CarJobsTest {
    AppDriver app = new AppDriver();
    private static int sSeq;

    @Test
    public void explore() throws Exception {
        String phone = registerNew();
        System.out.println(app.describe());
        app.click("tv_car_place");
        System.out.println(app.describe());
        item("gv_select_place", "粤");
        app.click("tv_choose_number_str");
        System.out.println(app.describe());
        item("gv_car_p", "B");
        app.type("et_mycar_num", "12a45");
        app.click("tv_mycar_model");
        System.out.println(app.describe());
        item("list_main_car", "大众");
        System.out.println(app.describe());
        item("list_detail_car", "朗逸");
        System.out.println(app.describe());
        app.click("tv_mycar_color");
        System.out.println(app.describe());
        app.clickText("白色");
        app.click("tv_mycar_master_gender");
        app.clickText("女");
        app.clickText("确定");
        System.out.println(app.describe());
        app.click("btn_add_drive_book");
        System.out.println(app.describe());
        app.clickText("我知道了");
        System.out.println(app.describe());
        app.click("tv_to_carnum_property");
        System.out.println(app.describe());
    }

    // ---------------------------------------------------------------- helpers

    /** Registers a fresh user through the register screen; ends on CarActivity pos 0. */
    private String registerNew() throws Exception {
        String phone = "139" + String.format("%08d", (System.currentTimeMillis() * 10 + sSeq++) % 100000000L);
        app.launch();
        app.settle(1500);
        app.click("tv_action_speed_registe");
        app.type("edt_regist_account", phone);
        app.click("tv_regist_identify_code");
        app.type("edt_regist_vertify_code", smsCode());
        app.type("edt_regist_pwd", "123456");
        app.click("btn_submit_regist");
        app.settle(800);
        return phone;
    }

    /** The code of the SMS the user receives (the server's authcode, which the screen keeps). */
    private String smsCode() throws Exception {
        android.support.v4.app.FragmentActivity a = (android.support.v4.app.FragmentActivity) app.current();
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            try {
                Field field = f.getClass().getDeclaredField("iDenTyCode");
                field.setAccessible(true);
                return String.valueOf(field.getInt(f));
            } catch (NoSuchFieldException ignored) {
                // another fragment
            }
        }
        throw new AssertionError("no register screen: " + app.describe());
    }

    /** Taps the row of a list or grid that shows this text. */
    private void item(String listId, String text) {
        AdapterView<?> list = list(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (has(row, text)) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                app.settle(800);
                return;
            }
        }
        fail("no row '" + text + "' in " + listId + ": " + app.describe());
    }

    /**
     * A list on the screen or in a dialog; a drawer's list (its opening slide does not run under
     * Robolectric, which draws nothing) is taken from the screen after the app opened it.
     */
    private AdapterView<?> list(String listId) {
        try {
            return (AdapterView<?>) app.view(listId);
        } catch (AssertionError e) {
            Activity a = app.current();
            View v = a.findViewById(a.getResources().getIdentifier(listId, "id", a.getPackageName()));
            if (v == null) {
                throw e;
            }
            return (AdapterView<?>) v;
        }
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An options-menu item, as the menu dispatches it (activity first, then its fragments). */
    private void menuItem(String idName) {
        Activity a = app.current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        app.settle(800);
    }

    /** The user picks "from the gallery" and the gallery returns a picture file. */
    private void pickPhoto() throws Exception {
        app.clickText("从相册选择");
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery_" + (sSeq++) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app.current()).receiveResult(PicTaker.galleryIntent(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
        app.settle(500);
    }
}
