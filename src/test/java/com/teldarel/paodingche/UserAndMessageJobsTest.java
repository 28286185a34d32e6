/*
 * Drives the app through its screens under Robolectric to check user profiles, user lists, admin
 * tools, personal records, chat, customer service, system notices, settings, updates and in-app
 * web pages. Each test first builds its data with form POSTs to the server at the pdc.base_url
 * property, through registerHttp, post and call. It then logs in through the real login screen and
 * drives taps and typing with AppDriver. Results are checked on screen through the view helpers,
 * and on the server again through userShow and post. The static sSeq counter is shared by every
 * test and is advanced on each phone or plate it makes, so nicknames, phones and plates stay
 * distinct within a run.
 */
package com.teldarel.paodingche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldarel.paodingche.service.DownloadService;
import com.teldarel.paodingche.support.chat.ChatHelper;
import com.teldarel.paodingche.support.chat.model.ChatModel;
import com.teldarel.paodingche.support.helper.PdcSpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * User centre, user lists, admin, my records, chat, customer service, system notices, settings,
 * updates and web pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserAndMessageJobsTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own driver.
     */
    AppDriver app = new AppDriver();

    /** A fan's profile shows his topics; follow, unfollow and chat from it; no admin entry for a plain user. */
    @Test
    public void userCentreShowsTopicsFollowsAndOpensChat() throws Exception {
        // Users are made over HTTP before login so the app finds them on its first load;
        // registerHttp bumps sSeq, so sSeq 4210 gives 甲4210, then 乙4211, then 丙4212.
        JsonObject a = registerHttp("甲" + sSeq);
        JsonObject b = registerHttp("乙" + sSeq);
        JsonObject c = registerHttp("丙" + sSeq);
        post("api/topic/add", b, "type", "life", "content", "乙今天洗车了");
        // b follows a and a follows c, so b appears in a's fans list and c in a's following list.
        post("api/user/follownew", b, "uid", a.get("uid").getAsString());
        post("api/user/follownew", a, "uid", c.get("uid").getAsString());
        login(a);
        app.click("main_tab_mine");
        app.click("ll_to_follows");
        app.clickText(nick(b));

        // The profile opened from the fans list belongs to b, a user that a does not yet follow.
        assertEquals("NewUserCenterAct", screen());
        assertEquals(nick(b), text("tv_carDetail_test"));
        assertTrue(app.shows("乙今天洗车了"));
        assertFalse("admin entry for a plain user", app.shows("管理"));
        assertEquals("关注", text("tv_auth_car_name"));

        // ll_bottom toggles following, and each switch is checked on the server from a's side,
        // because userShow sends a's token.
        app.click("ll_bottom");
        assertEquals("取消关注", text("tv_auth_car_name"));
        assertEquals(1, userShow(b, a).get("is_follow").getAsInt());
        app.click("ll_bottom");
        assertEquals("关注", text("tv_auth_car_name"));
        assertEquals(0, userShow(b, a).get("is_follow").getAsInt());

        app.click("ll_value");
        assertEquals("ChatActivity", screen());
        assertTrue(app.shows(nick(b)));

        // 单向关注的用户：打开即为取消关注，点一次就取消
        app.back();
        // Together with the back just above, this climbs from chat through the profile and the
        // fans list to the mine tab.
        app.back();
        app.back();
        app.click("ll_to_publish_trade");
        app.clickText(nick(c));
        // c never followed a back, so the profile opens already followed and one tap unfollows.
        assertEquals("取消关注", text("tv_auth_car_name"));
        app.click("ll_bottom");
        assertEquals("关注", text("tv_auth_car_name"));
        assertEquals(0, userShow(c, a).get("is_follow").getAsInt());
    }

    /** Fans, following, same model, interested and nearby users, each list from the app's own entries. */
    @Test
    public void userListsShowFansFollowingSameModelInterestedAndNearby() throws Exception {
        // Position given as lat,lng, set before login launches the app; finally clears it so it
        // does not reach other tests.
        System.setProperty("pdc.location", "29.65,91.11");
        try {
            JsonObject a = registerHttp("甲" + sSeq);
            JsonObject fan = registerHttp("粉" + sSeq);
            JsonObject idol = registerHttp("偶" + sSeq);
            post("api/user/follownew", fan, "uid", a.get("uid").getAsString());
            post("api/user/follownew", a, "uid", idol.get("uid").getAsString());
            // a and fan share brand code 3 with different model codes, and the same-model list
            // must still show fan; idol has no car and must be absent.
            post("apiv2/car/editcar", a, "chepaihao", plate(), "chepinpai", "3", "chexinhao", "301");
            post("apiv2/car/editcar", fan, "chepaihao", plate(), "chepinpai", "3", "chexinhao", "302");
            // The offset of 0.001° from a's position is about 111 m north and 97 m east (111 km ×
            // cos 29.65°), about 147 m in all.
            post("api/topic/add", idol, "type", "life", "content", "在布达拉宫", "lastlat", "29.651", "lastlng", "91.111");
            login(a);

            app.click("main_tab_mine");
            app.click("ll_to_follows");
            assertEquals("我的粉丝", app.current().getTitle());
            assertTrue(app.shows(nick(fan)));
            assertFalse(app.shows(nick(idol)));
            app.back();
            app.click("ll_to_publish_trade");
            assertEquals("我关注的", app.current().getTitle());
            assertTrue(app.shows(nick(idol)));
            assertFalse(app.shows(nick(fan)));
            app.back();

            app.click("main_tab_discovery");
            app.click("tv_coupon_cash");
            assertEquals("同车型车友", app.current().getTitle());
            assertTrue(app.shows(nick(fan)));
            assertFalse(app.shows(nick(idol)));
            app.back();
            app.click("tv_introduce_tips");
            assertEquals("感兴趣的人", app.current().getTitle());
            // The interested list must hold 交警王队, a name no test registers, but not the
            // customer-service account.
            assertTrue(app.shows("交警王队"));
            assertFalse("customer service is no one to meet", app.shows("客服小丁"));
            app.back();
            app.click("tv_no_violation");
            assertEquals("附近的人", app.current().getTitle());
            // 约 140 米外发帖的车友，第二行为距离
            TextView distance = rowText(nick(idol), "tv_star");
            // Dropping the unit turns "147m" into 147.
            int metres = Integer.parseInt(distance.getText().toString().replace("m", ""));
            // Loose bounds around the roughly 147 m worked out from the coordinates.
            assertTrue("distance " + metres, metres > 50 && metres < 300);

            app.clickText(nick(idol));
            assertEquals("NewUserCenterAct", screen());
            assertEquals(nick(idol), text("tv_carDetail_test"));
        } finally {
            System.clearProperty("pdc.location");
        }
    }

    /** The admin finds a user, gives and revokes a medal and sets his role. */
    @Test
    public void adminGivesAndRevokesMedalAndSetsRole() throws Exception {
        JsonObject b = registerHttp("乙" + sSeq);
        loginAdmin();
        // Opens the user search; the admin entry is only reached through this search.
        app.click("rl_user_center_title");
        app.type("searchView", nick(b));
        ((TextView) app.view("searchView")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(1000);
        assertTrue(app.shows(nick(b)));
        app.clickText("查看主页");
        assertEquals("NewUserCenterAct", screen());

        // This button is on the profile only for an admin.
        app.click("btn_admin_manage_user");
        assertEquals("AdminManageAct", screen());
        app.click("rl_give_medal");
        // Tapping a medal name gives it and tapping it again revokes it, so giftcounts goes 1 then
        // 0.
        app.clickText("热心车友");
        assertEquals(1, userShow(b, null).get("giftcounts").getAsInt());
        assertEquals("热心车友", userShow(b, null).getAsJsonArray("medal").get(0).getAsJsonObject().get("medal_name").getAsString());
        app.clickText("热心车友");
        assertEquals(0, userShow(b, null).get("giftcounts").getAsInt());
        // The medal dialog must be closed before the role row beneath it can be tapped.
        closeDialog();

        app.click("rl_role_manage");
        app.clickText("交警");
        assertEquals("设置成功", app.lastToast());
        // Choosing 交警 sets role_id 3 on the server.
        assertEquals("3", userShow(b, null).get("role_id").getAsString());
    }

    /** My move-car, snapshot, order and grabbed-order records, each list holding only its own kind. */
    @Test
    public void myRecordListsShowEachKind() throws Exception {
        JsonObject a = registerHttp("甲" + sSeq);
        JsonObject b = registerHttp("乙" + sSeq);
        // Data for four lists: a move-car message and a snapshot from a, a paid order from a, and
        // an order from b that a then grabs.
        post("apiv2/user/sendmsgtouser", a, "tonickname", plate(), "content", "挡住出口了");
        post("api/topic/add", a, "type", "life", "content", "路边的花开了");
        post("apiv2/user/sendmsgtouserv2", a, "tonickname", plate(), "content", "帮我找这辆车的车主", "fee", "5");
        post("apiv2/user/sendmsgtouserv2", b, "tonickname", plate(), "content", "乙的急单", "fee", "0");
        // Finds the tid of b's order so that a can reply to it.
        String bidOn = topicOf(b, "乙的急单");
        JsonObject reply = post("api/topic/add", a, "type", "reply", "totid", bidOn, "content", "我认识车主");
        // b accepts a's reply as the order owner, which makes b's order count among a's grabbed
        // orders.
        post("apiv2/car/movecarchgstatus", b, "tid", reply.get("tid").getAsString());
        login(a);
        app.click("main_tab_mine");

        // The entry ids do not match their lists, so each is paired with the title it opens; each
        // negative assertion shows that a list holds only its own kind.
        app.click("tab_my_cash_account");
        assertEquals("我的挪车记录", app.current().getTitle());
        assertTrue(app.shows("挡住出口了"));
        assertFalse(app.shows("路边的花开了"));
        app.back();
        app.click("tertiary");
        assertEquals("我的随手拍记录", app.current().getTitle());
        assertTrue(app.shows("路边的花开了"));
        assertFalse(app.shows("挡住出口了"));
        app.back();
        app.click("tab_self_trade");
        assertEquals("我的订单", app.current().getTitle());
        assertTrue(app.shows("帮我找这辆车的车主"));
        assertFalse(app.shows("乙的急单"));
        app.back();
        app.click("tab_move_car_record");
        assertEquals("我的抢单", app.current().getTitle());
        assertTrue(app.shows("乙的急单"));
        assertFalse(app.shows("帮我找这辆车的车主"));
    }

    /** A message sent from a profile shows in the conversation and in the messages tab, and opens again from there. */
    @Test
    public void chatMessageShowsInConversationAndMessagesTab() throws Exception {
        JsonObject a = registerHttp("甲" + sSeq);
        JsonObject b = registerHttp("乙" + sSeq);
        post("api/user/follownew", b, "uid", a.get("uid").getAsString());
        login(a);
        app.click("main_tab_mine");
        app.click("ll_to_follows");
        app.clickText(nick(b));
        app.click("ll_value");
        // sSeq in the text keeps this message apart from any left on the server by earlier runs.
        app.type("chat_edit_content", "明早八点挪车" + sSeq);
        app.click("chat_btn_send");
        assertTrue(app.shows("明早八点挪车" + sSeq));
        // A successful send empties the input field.
        assertEquals("", text("chat_edit_content"));

        app.back();
        app.back();
        app.back();
        app.click("main_tab_message");
        // Each visible text in the messages list comes out in brackets, so "[name]" matches only a
        // whole text view.
        String tab = texts("recycler_view");
        assertTrue(tab, tab.contains("[" + nick(b) + "]") && tab.contains("[明早八点挪车" + sSeq + "]"));
        app.clickText(nick(b));
        assertEquals("ChatActivity", screen());
        assertEquals(nick(b), app.current().getTitle());
        assertTrue(app.shows("明早八点挪车" + sSeq));
    }

    /** Customer service is picked from the server's kfusers, remembered, and opened straight away next time. */
    @Test
    public void customerServiceChatIsPickedAndRemembered() throws Exception {
        JsonObject a = registerHttp("甲" + sSeq);
        login(a);
        // Robolectric starts each test with empty shared preferences, so no customer-service
        // account is remembered yet.
        assertTrue(PdcSpHelper.getString("last_kefu", "").isEmpty());
        app.click("tv_to_setting");
        assertEquals("ChatActivity", screen());
        assertEquals("客服小丁", app.current().getTitle());
        // After the first pick, last_kefu holds the chosen account.
        assertTrue(PdcSpHelper.getString("last_kefu", "").contains("客服小丁"));
        app.type("chat_edit_content", "怎么认证车辆");
        app.click("chat_btn_send");
        app.back();

        // The second visit opens the remembered account straight away, along with the message sent
        // before.
        app.click("tv_to_setting");
        assertEquals("客服小丁", app.current().getTitle());
        assertTrue(app.shows("怎么认证车辆"));
    }

    /** A new fan's notice is unread with a badge; tapping it marks it read and opens the fan's profile. */
    @Test
    public void systemNoticeIsMarkedReadAndOpensItsTarget() throws Exception {
        JsonObject a = registerHttp("甲" + sSeq);
        JsonObject b = registerHttp("乙" + sSeq);
        // Following a makes the server send a a new-fan notice.
        post("api/user/follownew", b, "uid", a.get("uid").getAsString());
        login(a);
        app.click("main_tab_message");
        // Exact match: a has no conversations, so the list shows only the notice row and its
        // unread badge of 1.
        assertEquals("[系统通知][1]", texts("recycler_view"));
        app.clickText("系统通知");
        assertEquals("SystemMsgAct", screen());
        assertTrue(app.shows("新的关注"));
        assertTrue(app.shows(nick(b) + " 关注了你"));
        assertTrue(app.shows("未读"));

        app.clickText("查看详情");
        assertEquals("NewUserCenterAct", screen());
        assertEquals(nick(b), text("tv_carDetail_test"));
        // Opening the detail also marks the notice read on the server.
        assertEquals("0", post("apiv2/user/getuserunreadmsgcount", a).get("pmcounts").getAsString());
        app.back();
        assertTrue(app.shows("已读"));
        app.back();
        // After reading, the badge text is gone from the row.
        assertEquals("[系统通知]", texts("recycler_view"));
    }

    /** The chat notification switches are kept by the chat model and shown again on the next visit. */
    @Test
    public void chatNotificationSwitchesAreKept() throws Exception {
        login(registerHttp("甲" + sSeq));
        app.click("main_tab_mine");
        app.click("tv_to_value_car");
        // The settings screen shows version 5.5, the same version the update test restores as the
        // server's.
        assertEquals("v5.5", text("tv_current_version"));
        // All four switches start on.
        assertTrue(checked("notice_switch") && checked("voice_switch") && checked("shake_switch") && checked("play_switch"));
        app.click("notice_switch");
        app.click("shake_switch");
        // The switches write straight to the ChatHelper singleton's model: notice_switch sets
        // notification, shake_switch sets vibrate, and voice_switch leaves sound on.
        ChatModel model = ChatHelper.getInstance().getModel();
        assertFalse(model.getSettingMsgNotification());
        assertFalse(model.getSettingMsgVibrate());
        assertTrue(model.getSettingMsgSound());

        app.back();
        // Opening the screen again shows the switches read back from the model.
        app.click("tv_to_value_car");
        assertFalse(checked("notice_switch"));
        assertTrue(checked("voice_switch"));
        assertFalse(checked("shake_switch"));
        assertTrue(checked("play_switch"));
    }

    /** No update while the server's version equals the app's; a newer one is offered, downloaded with progress and handed to the installer. */
    @Test
    public void updateCheckOffersNewerVersionAndDownloadsIt() throws Exception {
        login(registerHttp("甲" + sSeq));
        app.click("main_tab_mine");
        app.click("tv_to_value_car");
        app.click("tv_check_version");
        assertTrue(app.shows("您当前已经是最新版本"));
        app.clickText("确定");
        // 取消检测框后再检测：结果照常显示
        app.view("tv_check_version").performClick();
        ShadowDialog.getLatestDialog().cancel();
        app.settle(500);
        app.click("tv_check_version");
        assertTrue(app.shows("您当前已经是最新版本"));
        app.clickText("确定");

        // "gg" in the notes shows as a line break, so "修复若干问题gg新增在线客服" becomes two lines.
        AppDriver.server().publishVersion(56, "5.6", "修复若干问题gg新增在线客服", false);
        try {
            app.click("tv_check_version");
            assertTrue(app.shows("发现新版本5.6"));
            assertTrue(app.shows("修复若干问题\n新增在线客服"));
            app.clickText("立即更新");
            // Tapping 立即更新 only queues DownloadService with the APK url; Robolectric does not run
            // started services by itself.
            Intent start = shadowOf(app.current()).getNextStartedService();
            assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
            assertTrue(start.getStringExtra("url"), start.getStringExtra("url").endsWith("/files/ref/app.apk"));

            // 系统启动下载服务：进度广播显示在下载对话框里，下载完后关掉对话框、打开安装界面
            Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
            Intent install = null;
            // Polls up to 50 times, 100 ms apiece (about 5 s), skipping started activities that
            // are not ACTION_VIEW until the installer appears.
            for (int i = 0; i < 50 && install == null; i++) {
                AppDriver.pump(100);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install = next;
                }
            }
            assertNotNull("installer not opened", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertFalse("download dialog still open", ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restores version 55 in finally, so that no other test is offered an update.
            AppDriver.server().publishVersion(55, "5.5", "当前已是最新版本gg感谢使用", false);
        }
    }

    /** A home banner ad and the "about" page open in the in-app browser. */
    @Test
    public void adAndAboutPagesOpenInBrowser() throws Exception {
        login(registerHttp("甲" + sSeq));
        // The first tappable view inside lv_left, found depth-first, is the first banner ad.
        clickInside("lv_left");
        assertEquals("BrowserActivity", screen());
        assertEquals("安全驾驶", app.current().getTitle());
        // The browser loads the url handed to it, as WebView's shadow records it.
        assertEquals("http://www.carapp.example", shadowOf((WebView) app.view("wv_browser")).getLastLoadedUrl());
        app.back();

        app.click("main_tab_mine");
        app.click("tv_to_value_car");
        app.click("tv_about_running");
        assertEquals("BrowserActivity", screen());
        assertEquals("关于跑丁车", app.current().getTitle());
        assertEquals("http://www.carapp.example", shadowOf((WebView) app.view("wv_browser")).getLastLoadedUrl());
    }

    /** Rules: an empty chat message is refused; a restricted user (role 120) gets no chat entry; an unknown user is reported. */
    @Test
    public void chatRulesAndUnknownUser() throws Exception {
        JsonObject a = registerHttp("甲" + sSeq);
        JsonObject b = registerHttp("乙" + sSeq);
        post("api/user/follownew", b, "uid", a.get("uid").getAsString());
        login(a);
        app.click("main_tab_mine");
        app.click("ll_to_follows");
        app.clickText(nick(b));
        app.click("ll_value");
        // Sending with an empty field is refused with a toast and adds no row.
        app.click("chat_btn_send");
        assertEquals("请输入消息内容", app.lastToast());
        assertEquals(0, ((android.widget.ListView) app.view("chat_message_list")).getCount());
        app.back();
        // Two backs leave chat and the profile, back to the fans list where b is tapped again.
        app.back();

        // The admin acts over HTTP with its own token while the app stays logged in as a.
        JsonObject admin = post("api/public/smslogin", null, "loginname", "13800000000", "loginpwd", MD5_123456);
        post("apiv2/user/giverole", admin, "uid", b.get("uid").getAsString(), "roleid", "120");
        app.clickText(nick(b));
        assertEquals("NewUserCenterAct", screen());
        assertFalse("chat with a restricted user", app.shows("私聊"));
        app.back();

        // The profile is started directly with a uid that no registered user holds here.
        Intent unknown = new Intent(app.current(), cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct.class);
        unknown.putExtra("uid", "999999");
        app.start(unknown, -1);
        app.settle(600);
        assertTrue(ShadowToast.showedToast("该用户开启匿名或已被下线"));
    }

    // ---------------------------------------------------------------- helpers

    private static int sSeq = (int) (System.currentTimeMillis() % 100000);
    /**
     * Password value sent over HTTP on registration and admin login; the login screen types
     * "123456" for the same accounts.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** Logs in as the seeded admin and goes on to the main screen. */
    private void loginAdmin() {
        // The same admin phone is used for the HTTP admin login.
        login("13800000000", "123456");
    }

    private void login(JsonObject user) {
        // Relies on the phone property that registerHttp adds to the login answer.
        login(user.get("phone").getAsString(), "123456");
    }

    /** Logs in through the login screen; a user without a car goes on from "add my car" to the main screen. */
    private void login(String phone, String pwd) {
        // A fresh launch, then a wait for the login form before typing.
        app.launch();
        app.settle(1800);
        app.type("edt_login_account", phone);
        app.type("edt_login_pwd", pwd);
        app.click("btn_login");
        app.settle(800);
        // A user with no car lands on CarActivity; btn_return goes on to the main screen.
        if (screen().equals("CarActivity")) {
            app.click("btn_return");
            app.settle(800);
        }
    }

    private String screen() {
        // The simple class name keeps screen assertions short.
        return app.current().getClass().getSimpleName();
    }

    private String text(String idName) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) app.view(idName)).getText().toString();
    }

    private boolean checked(String idName) {
        return ((CompoundButton) app.view(idName)).isChecked();
    }

    private static String nick(JsonObject user) {
        return user.get("nickname").getAsString();
    }

    /** The user closes the dialog on top (back key). */
    private void closeDialog() {
        // Acts on the most recently shown dialog, as Robolectric records it.
        ShadowDialog.getLatestDialog().onBackPressed();
        app.settle(300);
    }

    /** The texts shown inside the view with this id name, each in brackets. */
    private String texts(String idName) {
        // Shown texts are gathered depth-first, so order follows the view tree.
        StringBuilder sb = new StringBuilder();
        collect(app.view(idName), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Only shown, non-empty text views count, which lets a hidden or cleared badge drop out:
        // "[系统通知][1]" becomes "[系统通知]".
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The view with this id name in the same list row as the text shown. */
    private TextView rowText(String text, String idName) {
        // Starts from the view showing the text and climbs its parents, stopping at the nearest
        // ancestor that holds a view with the id, which is normally the row itself.
        View row = app.text(text);
        int id = row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName());
        while (row.getParent() instanceof View) {
            row = (View) row.getParent();
            View v = row.findViewById(id);
            if (v != null) {
                return (TextView) v;
            }
        }
        // Reached once the climb leaves the view tree without a match.
        throw new AssertionError("no " + idName + " beside " + text);
    }

    /** Taps the first view that reacts to taps inside the view with this id name. */
    private void clickInside(String idName) {
        View v = clickable(app.view(idName));
        assertNotNull("nothing to tap in " + idName, v);
        v.performClick();
        app.settle(800);
    }

    private static View clickable(View v) {
        // Depth-first with the parent checked before its children, so a tappable container wins
        // over anything inside it.
        if (v.isShown() && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** A plate no one holds yet (沪M + five digits). */
    static String plate() {
        // Example: nanoTime/1000 = 123456789012 and sSeq 4210 give 123456793222 % 100000 = 93222,
        // so 沪M93222; 42 would be padded to 00042.
        return "沪M" + String.format("%05d", (System.nanoTime() / 1000 + sSeq++) % 100000);
    }

    /** Registers a user through the server's HTTP API (SMS code, then register): his login answer plus phone. */
    static JsonObject registerHttp(String nickname) throws Exception {
        // The same scheme with eight digits after 158; sSeq++ moves each call on, even within one
        // microsecond.
        String phone = "158" + String.format("%08d", (System.nanoTime() / 1000 + sSeq++) % 100000000L);
        // The SMS request must come first, because sentCode reads the code the server recorded for
        // this phone.
        post("apiv2/public/smssend", null, "mobile", phone, "requesttype", "reg");
        JsonObject user = post("api/public/smsregister", null, "mobile", phone, "password", MD5_123456,
                "bindkey", AppDriver.server().sentCode(phone), "nickname", nickname);
        // Adds the phone so that login(JsonObject) can type it.
        user.addProperty("phone", phone);
        return user;
    }

    /** The user as the server shows him to viewer (or to no one). */
    private static JsonObject userShow(JsonObject user, JsonObject viewer) throws Exception {
        // With viewer null no token is sent, so the server answers as for an anonymous visitor.
        return post("apiv2/index/usershow", viewer, "uid", user.get("uid").getAsString());
    }

    /** The tid of the user's own topic with this text. */
    private static String topicOf(JsonObject user, String content) throws Exception {
        // Only the first 50 topics are searched.
        for (JsonElement e : post("apiv2/index/usertopic", user, "uid", user.get("uid").getAsString(), "count", "50").getAsJsonArray("topics")) {
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) {
                return e.getAsJsonObject().get("tid").getAsString();
            }
        }
        throw new AssertionError("no topic " + content);
    }

    /** A form POST to the server stand-in as the given user (or no one): the "result" object of a code-200 answer. */
    static JsonObject post(String path, JsonObject as, String... kv) throws Exception {
        JsonElement result = call(path, as, kv);
        // A result that is absent or not an object becomes an empty object, so a caller's get
        // returns null instead of failing here.
        return result != null && result.isJsonObject() ? result.getAsJsonObject() : new JsonObject();
    }

    /** A form POST to the server stand-in as the given user (or no one): the "result" of a code-200 answer. */
    static JsonElement call(String path, JsonObject as, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // The token goes first when a user is given; otherwise the body starts with the first
        // pair.
        if (as != null) {
            body.append("access_token=").append(URLEncoder.encode(as.get("access_token").getAsString(), "UTF-8"));
        }
        // kv alternates name and value, and only values are URL-encoded: "uid","42" adds
        // "&uid=42".
        for (int i = 0; i < kv.length; i += 2) {
            body.append(body.length() > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pdc.base_url") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written before any reading; getInputStream then throws for an HTTP error
        // status.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            // Any code other than 200 fails the test with the path and the whole answer.
            assertEquals(path + ": " + answer, 200, answer.get("code").getAsInt());
            // Returns the "result" member, which is null when the answer has none.
            return answer.get("result");
        }
    }
}
