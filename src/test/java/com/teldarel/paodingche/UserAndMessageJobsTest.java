package com.teldarel.paodingche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * User centre, user lists, admin, chat, system notices, settings, updates and web pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserAndMessageJobsTest {
    AppDriver app = new AppDriver();

    @Test
    public void explore() throws Exception {
        JsonObject b = registerHttp("乙" + sSeq);
        post("api/user/follownew", b, "uid", "1000");
        loginAdmin();
        app.click("main_tab_message");
        System.out.println(texts("recycler_view"));
        app.clickText("系统通知");
        show("notices");
        app.clickText(b.get("nickname").getAsString() + " 关注了你");
        show("centre from notice");
        app.click("btn_admin_manage_user");
        show("admin");
        app.click("rl_give_medal");
        show("medals");
        app.clickText("热心车友");
        show("medal given");
        app.back();
        app.click("rl_role_manage");
        show("roles");
        app.clickText("交警");
        show("role set");
        app.back();
        show("back to centre");
        app.click("ll_value");
        app.type("chat_edit_content", "你好乙");
        app.click("chat_btn_send");
        app.back();
        app.back();
        app.back();
        show("after back");
        System.out.println(texts("recycler_view"));
        app.clickText(b.get("nickname").getAsString());
        show("chat from messages");
    }

    /** The texts shown inside the view with this id name. */
    private String texts(String idName) {
        StringBuilder sb = new StringBuilder();
        collect(app.view(idName), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private void show(String label) {
        String d = app.describe();
        if (d.startsWith("== cn.teldarel.paodingche.ui.activitys.main.MainAct")) {
            d = d.substring(0, Math.min(d.length(), 300)) + "...";
        }
        System.out.println(">>>> " + label + "\n" + d);
    }

    // ---------------------------------------------------------------- helpers

    private static int sSeq = (int) (System.currentTimeMillis() % 100000);

    /** Registers a user through the server's HTTP API (SMS code, then register); his login answer plus phone. */
    private static JsonObject registerHttp(String nickname) throws Exception {
        String phone = "139" + String.format("%08d", (System.currentTimeMillis() / 10 * 7 + sSeq++) % 100000000L);
        JsonObject code = post("apiv2/public/smssend", null, "mobile", phone, "requesttype", "reg");
        JsonObject user = post("api/public/smsregister", null, "mobile", phone, "password", MD5_123456,
                "bindkey", code.get("authcode").getAsString(), "nickname", nickname);
        user.addProperty("phone", phone);
        return user;
    }

    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** A form POST to the server stand-in as the given user (or no one); the "result" of a code-200 answer. */
    private static JsonObject post(String path, JsonObject as, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        if (as != null) {
            body.append("access_token=").append(URLEncoder.encode(as.get("access_token").getAsString(), "UTF-8"));
        }
        for (int i = 0; i < kv.length; i += 2) {
            body.append(body.length() > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pdc.base_url") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            assertEquals(path + ": " + answer, 200, answer.get("code").getAsInt());
            JsonElement result = answer.get("result");
            return result != null && result.isJsonObject() ? result.getAsJsonObject() : new JsonObject();
        }
    }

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
