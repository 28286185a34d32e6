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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sydelix.common.pic.PicTaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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
        registerNew();
        String plate = addFirstCar();
        openCarPage(plate);
        System.out.println("#### car page\n" + app.describe());
        app.click("iv_edit_info");
        System.out.println("#### edit\n" + app.describe());
        app.click("btn_submit_edit");
        System.out.println("#### nophoto " + app.lastToast());
        app.click("rl_choose_car_type");
        item("list_main_car", "比亚迪");
        item("list_detail_car", "汉");
        app.click("rl_choose_color");
        app.clickText("黑色");
        app.click("rl_choose_gender");
        app.clickText("男");
        app.clickText("确定");
        item("gv_edit_car_imgs", null);
        System.out.println("#### picker\n" + app.describe());
        ArrayList<String> pics = new ArrayList<>();
        pics.add(photoFile().getPath());
        app.current().setResult(Activity.RESULT_OK, new Intent().putExtra("selectedImg", pics));
        app.current().finish();
        app.settle(500);
        System.out.println("#### picked\n" + app.describe());
        app.click("btn_submit_edit");
        System.out.println("#### submitted\n" + app.describe());
        app.clickText("我知道了");
        resumed();
        System.out.println("#### page again\n" + app.describe());
    }

    /** From the main screen: searches the plate and opens its page (NewCarCenterAct). */
    private void openCarPage(String plate) {
        app.click("rl_user_center_title");
        TextView search = (TextView) app.view("searchView");
        search.setText(plate);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(1000);
        app.clickText("查看车辆");
        app.settle(500);
    }

    /** On CarActivity pos 0 (a user without a car): adds a plate of 川G; ends on the main screen. */
    private String addFirstCar() {
        String t = tail();
        fillCar("川", "G", t, "大众", "朗逸");
        app.click("btn_add_drive_book");
        assertTrue(app.describe(), app.shows("添加成功"));
        app.clickText("我知道了");
        return "川G" + t;
    }

    /** Fills the add-car form: province, city letter, tail, brand and series, colour, driver. */
    private void fillCar(String province, String letter, String tail, String brand, String series) {
        app.click("tv_car_place");
        item("gv_select_place", province);
        app.click("tv_choose_number_str");
        item("gv_car_p", letter);
        app.type("et_mycar_num", tail);
        app.click("tv_mycar_model");
        item("list_main_car", brand);
        item("list_detail_car", series);
        app.click("tv_mycar_color");
        app.clickText("白色");
        app.click("tv_mycar_master_gender");
        app.clickText("女");
        app.clickText("确定");
    }

    /** A plate tail of 5 that this run has not used: 4 digits and a letter. */
    private static String tail() {
        long n = (System.currentTimeMillis() / 7 + sSeq++ * 7919L) % 10000;
        return String.format("%04d", n) + "ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(sSeq % 24);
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

    /**
     * The screen below comes back to the front: the driver starts a screen over it without pausing
     * it, so it is paused and resumed here as the platform does (screens reload in onResume).
     */
    @SuppressWarnings("unchecked")
    private void resumed() throws Exception {
        Field f = AppDriver.class.getDeclaredField("mStack");
        f.setAccessible(true);
        List<ActivityController<? extends Activity>> stack = (List<ActivityController<? extends Activity>>) f.get(app);
        stack.get(stack.size() - 1).pause().resume();
        app.settle(800);
    }

    /** Taps the row of a list or grid that shows this text (null: its last row). */
    private void item(String listId, String text) {
        AdapterView<?> list = list(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text == null ? i == list.getChildCount() - 1 : has(row, text)) {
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
        shadowOf(app.current()).receiveResult(PicTaker.galleryIntent(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photoFile())));
        app.settle(500);
    }

    /** A picture in the device's storage. */
    private static File photoFile() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery_" + (sSeq++) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
