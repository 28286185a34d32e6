package com.teldarel.paodingche;

import static com.teldarel.paodingche.AccountJobsTest.addCar;
import static com.teldarel.paodingche.AccountJobsTest.logIn;
import static com.teldarel.paodingche.AccountJobsTest.md5;
import static com.teldarel.paodingche.AccountJobsTest.newPhone;
import static com.teldarel.paodingche.AccountJobsTest.newPlate;
import static com.teldarel.paodingche.AccountJobsTest.post;
import static com.teldarel.paodingche.AccountJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.support.helper.PdcSpHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Start (splash, permissions, location, routing) and the four main tabs: home, discovery (feeds and
 * car friends), messages and mine, from the launcher against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAndTabsJobsTest {
    AppDriver app = new AppDriver();

    private static final String PWD = "123456";

    @After
    public void noFix() {
        System.clearProperty("pdc.location");
    }

    // ---------------------------------------------------------------- A1

    @Test
    public void startShowsSplashLocatesAndOpensLogin() {
        System.setProperty("pdc.location", "30.66,104.06");

        app.launch();

        assertEquals("SplashActivity", app.current().getClass().getSimpleName());
        assertNotNull(((ImageView) app.view("iv_splash")).getDrawable());
        assertEquals(30.66, PdcApplication.getInstance().mLat, 1e-9);
        assertEquals(104.06, PdcApplication.getInstance().mLong, 1e-9);
        app.settle(1500);
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
        assertTrue(app.shows("登录"));
    }

    @Test
    public void startWithStoredTokenOpensMainAndKeepsTheVersionCheck() throws Exception {
        JsonObject user = register(newPhone(), PWD);
        PdcSpHelper.putString("pdc_token", user.get("access_token").getAsString());
        PdcSpHelper.putString("pdc_userid", user.get("uid").getAsString());

        app.launch();
        app.settle(1500);

        assertEquals("MainAct", app.current().getClass().getSimpleName());
        assertEquals("55", PdcSpHelper.getObjectInfo("PERMISSION_BOOK").appversion.avid);
    }

    @Test
    public void startWithoutLocationPermissionStillOpensLogin() {
        System.setProperty("pdc.location", "30.66,104.06");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        app.launch();
        app.settle(1500);

        assertEquals(0.0, PdcApplication.getInstance().mLat, 0);
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
    }

    // ---------------------------------------------------------------- helpers

    /** A user with a car, named, logged in through the login screen: ends on MainAct. */
    JsonObject logInWithCar(String nickname, String plate) throws Exception {
        String phone = newPhone();
        JsonObject user = register(phone, PWD);
        String token = user.get("access_token").getAsString();
        addCar(token, plate);
        if (nickname != null) {
            post("api/user/edit", "access_token", token, "nickname", nickname);
        }
        logIn(app, phone, PWD);
        assertEquals("MainAct", app.current().getClass().getSimpleName());
        return user;
    }

    static String adminToken() throws Exception {
        return post("api/public/smslogin", "loginname", "13800000000", "loginpwd", md5(PWD)).get("access_token").getAsString();
    }
}
