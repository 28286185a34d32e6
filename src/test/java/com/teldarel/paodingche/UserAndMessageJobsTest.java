package com.teldarel.paodingche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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

/**
 * User centre, user lists, admin, chat, system notices, settings, updates and web pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserAndMessageJobsTest {
    AppDriver app = new AppDriver();

    @Test
    public void explore() throws Exception {
        loginAdmin();
        app.click("main_tab_discovery");
        app.click("tv_introduce_tips");
        show("interested");
        app.clickText("客服小丁");
        show("user centre");
        app.click("ll_bottom");
        show("followed");
        app.click("ll_value");
        show("chat");
        app.type("chat_edit_content", "你好客服");
        app.click("chat_btn_send");
        show("sent");
        app.back();
        show("back to centre");
        app.back();
        app.back();
        app.click("main_tab_message");
        show("messages");
        app.click("main_tab_mine");
        app.click("ll_to_publish_trade");
        show("following");
        app.back();
        app.click("tv_to_value_car");
        show("settings");
        app.click("tv_check_version");
        show("check version");
    }

    private void show(String label) {
        String d = app.describe();
        if (d.startsWith("== cn.teldarel.paodingche.ui.activitys.main.MainAct")) {
            d = d.substring(0, Math.min(d.length(), 300)) + "...";
        }
        System.out.println(">>>> " + label + "\n" + d);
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
        if (app.current().getClass().getSimpleName().equals("CarActivity")) {
            app.click("btn_return");
            app.settle(800);
        }
    }
}
