package com.teldarel.paodingche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeJobsTest {
    AppDriver app = new AppDriver();
    private static int sSeq;

    @Test
    public void explore() throws Exception {
        loginAdmin();
        app.click("iv_move_car_pic");
        System.out.println(app.describe());
        app.click("tv_choose_car_place");
        item("粤");
        app.click("tv_choose_car_city");
        item("B");
        app.type("et_car_last_number", "m1234");
        app.click("btn_select");
        android.widget.PopupWindow pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup " + pw + " " + (pw == null ? "" : pw.isShowing()));
        if (pw != null) { tapRow(pw.getContentView(), "亲,你的车挡道了,过来挪一下,谢谢!"); app.settle(500); }
        System.out.println(app.describe());
        app.menu("save");
        System.out.println(app.describe());
        app.click("btn_sure_share");
        System.out.println(app.describe());
        app.click("btn_find_submit");
        System.out.println(app.describe());
        app.clickText("挡道挪车");
        System.out.println(app.describe());
        app.click("rl_add_fee");
        System.out.println(app.describe());
        app.clickText("5元");
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        app.settle(1000);
        System.out.println(app.describe());
        app.back();
        System.out.println(app.describe());
        app.click("iv_findMaster");
        app.settle(1000);
        System.out.println(app.describe());
        app.click("tv_choose_carshape");
        item("粤");
        app.click("tv_choose_car_place");
        item("B");
        app.type("et_car_last_number", "m1234");
        app.click("tv_sum_count");
        System.out.println(app.describe());
        app.back();
        app.back();
        app.click("iv_check_repair");
        app.settle(1000);
        System.out.println(app.describe());
        app.type("et_car_last_number", "lsvab12c3d4567890");
        app.click("tv_sum_count");
        app.settle(800);
        System.out.println(app.describe());
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        app.settle(1000);
        System.out.println(app.describe());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in as the seeded admin and goes on to the main screen. */
    private void loginAdmin() {
        login("13800000000", "123456");
    }

    private void login(String phone, String pwd) {
        app.launch();
        app.settle(1800);
        app.type("edt_login_account", phone);
        app.type("edt_login_pwd", pwd);
        app.click("btn_login");
        app.settle(800);
        toMain();
    }

    /** From "add my car" (a user without a car) on to the main screen. */
    private void toMain() {
        if (app.current().getClass().getSimpleName().equals("CarActivity")) {
            app.click("btn_return");
            app.settle(800);
        }
    }

    /** Registers a fresh user by phone and goes on to the main screen. */
    private String registerNew() throws Exception {
        String phone = "139" + String.format("%08d", (System.currentTimeMillis() / 10 + sSeq++) % 100000000L);
        app.launch();
        app.settle(1800);
        app.click("tv_action_speed_registe");
        app.type("edt_regist_account", phone);
        app.click("tv_regist_identify_code");
        app.type("edt_regist_vertify_code", smsCode());
        app.type("edt_regist_pwd", "123456");
        app.click("btn_submit_regist");
        app.settle(800);
        toMain();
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

    /** Taps the row of a shown list or grid (screen or dialog) that shows this text. */
    private void item(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View[] roots = {d != null && d.isShowing() ? d.getWindow().getDecorView() : null, app.current().getWindow().getDecorView()};
        for (View root : roots) {
            if (root != null && tapRow(root, text)) {
                app.settle(800);
                return;
            }
        }
        fail("no row '" + text + "': " + app.describe());
    }

    private static boolean tapRow(View v, String text) {
        if (v instanceof AdapterView && v.isShown()) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (has(row, text)) {
                    int pos = list.getFirstVisiblePosition() + i;
                    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapRow(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
}
