/*
 * Runs the app from the launcher against the test server through startup and MainAct's four tabs.
 * It sets a location fix through the pdc.location system property and a denied permission through
 * Robolectric's shadow application, then checks where the splash screen routes. Server data
 * (users, cars, topics, chat messages, medals) is created with AccountJobsTest's HTTP helpers
 * before logging in. The helpers find fragments by class name, find views by resource name or
 * shown text, and open each entry with tap or tapTitled. Both of those press back afterwards, and
 * back requires MainAct to be current again, so every entry must return to the main screen.
 */
package com.teldarel.paodingche;

import static com.teldarel.paodingche.AccountJobsTest.addCar;
import static com.teldarel.paodingche.AccountJobsTest.logIn;
import static com.teldarel.paodingche.AccountJobsTest.md5;
import static com.teldarel.paodingche.AccountJobsTest.newPhone;
import static com.teldarel.paodingche.AccountJobsTest.newPlate;
import static com.teldarel.paodingche.AccountJobsTest.pastSplash;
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
import android.view.KeyEvent;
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
    /**
     * One driver per test instance; the launch and logIn helpers act on it.
     */
    AppDriver app = new AppDriver();

    /**
     * One password serves register, logIn and, hashed with md5, the admin login.
     */
    private static final String PWD = "123456";

    /**
     * The property is cleared after each test, so a location fix set by one test does not carry
     * over into the next.
     */
    @After
    public void noFix() {
        System.clearProperty("pdc.location");
    }

    @Test
    public void startShowsSplashLocatesAndOpensLogin() {
        // Must be set before launch for the splash screen to pick up the fix.
        System.setProperty("pdc.location", "30.66,104.06");

        app.launch();

        assertEquals("SplashActivity", app.current().getClass().getSimpleName());
        assertNotNull(((ImageView) app.view("iv_splash")).getDrawable());
        // The fix is parsed into the application's mLat and mLong.
        assertEquals(30.66, PdcApplication.getInstance().mLat, 1e-9);
        assertEquals(104.06, PdcApplication.getInstance().mLong, 1e-9);
        pastSplash(app);
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
        assertTrue(app.shows("登录"));

        // 闪屏时按返回离开：之后不再打开登录页
        android.app.Activity splash = app.launch();
        // Intents started by earlier launches are drained, so that the check below sees only what
        // follows the back press.
        while (shadowOf(splash).getNextStartedActivity() != null) {
            // 先前各页面打开过的界面不算
        }
        app.back();
        // The wait must run past the splash delay for the check to prove that login is never
        // opened.
        AppDriver.pump(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startWithStoredTokenOpensMainAndKeepsTheVersionCheck() throws Exception {
        String phone = newPhone();
        // A user with a car is created, so login lands on MainAct.
        addCar(register(phone, PWD).get("access_token").getAsString(), newPlate());
        logIn(app, phone, PWD);

        // 再次打开应用：闪屏凭保存的登录直接进主界面
        app.reopen();
        pastSplash(app);

        assertEquals("MainAct", app.current().getClass().getSimpleName());
        // The version check result is stored under PERMISSION_BOOK, and its avid must be the one
        // the server sent.
        assertEquals("55", PdcSpHelper.getObjectInfo("PERMISSION_BOOK").getAppversion().getAvid());
    }

    @Test
    public void startWithoutLocationPermissionStillOpensLogin() {
        System.setProperty("pdc.location", "30.66,104.06");
        // The shadow reports the permission as denied before launch.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        app.launch();
        // 用户在权限提示里拒绝了定位
        android.app.Fragment prompt = app.current().getFragmentManager().findFragmentByTag("RxPermissions");
        // Delivers the user's refusal straight to the RxPermissions fragment.
        prompt.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        pastSplash(app);

        // With location denied, mLat keeps its initial 0.0 even though a fix was set.
        assertEquals(0.0, PdcApplication.getInstance().mLat, 0);
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void homeShowsBannerTrafficUsersValuablePlatesAndOpensEachEntry() throws Exception {
        String plate = valuablePlate();
        // A null nickname leaves the server's default name.
        logInWithCar(null, plate);
        View home = page(0);
        // The first user of the medal list is the traffic officer that home is expected to show.
        String police = post("apiv2/index/getuserbymedal", "isindex", "0", "count", "10").getAsJsonArray("users")
                .get(0).getAsJsonObject().get("nickname").getAsString();

        // 顶部广告、交警车友、最有价值车牌
        com.jude.rollviewpager.RollPagerView banner = (com.jude.rollviewpager.RollPagerView) byId(home, "lv_left");
        assertTrue(banner.getViewPager().getAdapter().getCount() > 0);
        assertNotNull(app.describe(), byText(home, police));
        assertNotNull(app.describe(), byText(home, plate));

        tap(banner.getViewPager().getChildAt(0), "BrowserActivity");
        tap(byText(home, police), "NewUserCenterAct");
        AdapterView<?> best = (AdapterView<?>) byId(home, "listview_folder");
        // Climbs from the plate's text to the list's direct child, which is the row view
        // performItemClick needs.
        View row = (View) byText(home, plate).getParent();
        while (row.getParent() != best) {
            row = (View) row.getParent();
        }
        int pos = best.getPositionForView(row);
        // Position and id are passed together, as a real tap on a row does.
        best.performItemClick(row, pos, best.getItemIdAtPosition(pos));
        app.settle(800);
        assertEquals("NewCarCenterAct", app.current().getClass().getSimpleName());
        back();

        // Each pair is a view id on home and the simple name of the screen it opens; two of the
        // ids open ValueOfCarNumAct.
        String[][] entries = {
                {"tv_topic_username", "BrowserActivity"}, {"tv_to_carnum_property", "CarActivity"},
                {"tv_to_choose_card", "TestCarNumAct"}, {"tv_to_carnum_test", "ValueOfCarNumAct"},
                {"tv_to_voilation", "ValueOfCarNumAct"}, {"tv_to_detail", "ChooseCardAct"},
                {"iv_move_car_pic", "MoveCarActivity"}, {"iv_findMaster", "PreFindMasterAct"},
                {"iv_pre_org_trade", "TradeMainAct"}, {"iv_checkIllegal", "PublishActivity"},
                {"iv_check_repair", "RepairAct"}, {"tv_to_setting", "ChatActivity"},
                {"rl_user_center_title", "SerachAct"}};
        // tap presses back after each entry and checks that MainAct is current again.
        for (String[] e : entries) {
            tap(byId(home, e[0]), e[1]);
        }
    }

    @Test
    public void discoveryFeedsPageRefreshAndOpenATopic() throws Exception {
        String phone = newPhone();
        String token = register(phone, PWD).get("access_token").getAsString();
        addCar(token, newPlate());
        // The tail of the phone number marks this run's topics, so rows from other tests do not
        // match.
        String tag = phone.substring(5);
        // Eleven life topics and one with a picture of type first exceed what the first page
        // shows, so later pages are needed.
        for (int i = 1; i <= 11; i++) {
            post("api/topic/add", "access_token", token, "type", "life", "content", "自拍" + i + "号" + tag);
        }
        postPicture("api/topic/add", "access_token", token, "type", "first", "content", "爆料" + tag);
        logIn(app, phone, PWD);
        app.click("main_tab_discovery");
        app.clickText("最新");
        EasyRecyclerView newest = (EasyRecyclerView) byId(feed(0), "refresh");
        assertNotNull(byText(newest, "爆料" + tag));

        // 滑到底部加载下一页
        scrollToEnd(newest);
        // Two scrolls to the end load two further pages, which reaches the oldest topic.
        scrollToEnd(newest);
        assertTrue(contentIn(newest, "自拍1号" + tag));
        // 下拉刷新：取到刚发的内容
        post("api/topic/add", "access_token", token, "type", "life", "content", "刚发的" + tag);
        // The new topic is posted after the list loaded, so only a refresh can show it.
        pullToRefresh(newest);
        // The newest row sits at the top, and byText only sees rows that are laid out.
        newest.getRecyclerView().scrollToPosition(0);
        app.settle(300);
        assertNotNull(byText(newest, "刚发的" + tag));

        app.clickText("网络爆料");
        // Channel 1 holds only the picture topic (type first), not the life ones.
        assertTrue(contentIn((EasyRecyclerView) byId(feed(1), "refresh"), "爆料" + tag));
        assertFalse(contentIn((EasyRecyclerView) byId(feed(1), "refresh"), "自拍11号" + tag));
        app.clickText("车友自拍");
        EasyRecyclerView life = (EasyRecyclerView) byId(feed(2), "refresh");
        // row lifts the tap from the text to the list row, which is what opens the topic.
        tap(row(byText(life, "自拍11号" + tag)), "TopicDetailActivity");
        assertFalse(contentIn(life, "爆料" + tag));
    }

    @Test
    public void findCarFriendsOpensEachEntry() throws Exception {
        logInWithCar(null, newPlate());
        app.click("main_tab_discovery");
        app.clickText("找车友");
        View friends = feed(3);

        assertNotNull(byText(friends, "交警认证"));
        // This user's name is expected from the server's own data.
        tap(byText(friends, "交警王队"), "NewUserCenterAct");
        tapTitled(byText(friends, "同车型车友"), "同车型车友");
        tapTitled(byText(friends, "感兴趣的人"), "感兴趣的人");
        tapTitled(byText(friends, "附近的人"), "附近的人");
        tap(byText(friends, "搜索车友"), "SerachAct");
    }

    @Test
    public void messagesShowConversationsAndUnreadNotices() throws Exception {
        JsonObject friend = register(newPhone(), PWD);
        // A separate phone number gives a nickname that other runs do not share.
        String friendName = "友" + newPhone().substring(7);
        post("api/user/edit", "access_token", friend.get("access_token").getAsString(), "nickname", friendName);
        String phone = newPhone();
        JsonObject me = register(phone, PWD);
        addCar(me.get("access_token").getAsString(), newPlate());
        // 车友在聊天里给我发了一条消息；管理员给我颁了勋章（一条系统通知）
        chat(friend.get("uid").getAsString(), friendName, me.get("uid").getAsString(), "麻烦挪一下车");
        // Medal 2 is given through the admin account, which makes one system notice for me.
        post("apiv2/user/giveorcannelmedal", "access_token", adminToken(), "uid", me.get("uid").getAsString(),
                "medalid", "2", "op", "give");
        logIn(app, phone, PWD);
        app.click("main_tab_message");
        View messages = page(2);

        assertNotNull(byText(messages, friendName));
        assertNotNull(byText(messages, "麻烦挪一下车"));
        // The row holding the title is the parent of its text, and the badge inside it has the id
        // up.
        View notices = (View) byText(messages, "系统通知").getParent();
        // The badge shows exactly one unread notice.
        assertEquals("1", ((TextView) byId(notices, "up")).getText().toString());
        assertTrue(byId(notices, "up").isShown());

        tap(byText(messages, "系统通知"), "SystemMsgAct");
        tap(byText(messages, friendName), "ChatActivity");
    }

    @Test
    public void mineShowsProfileCarsAndRefreshesOnBroadcasts() throws Exception {
        String nickname = "我" + newPhone().substring(7);
        String plate = newPlate();
        JsonObject user = logInWithCar(nickname, plate);
        String token = user.get("access_token").getAsString();
        app.click("main_tab_mine");
        View mine = page(3);

        assertNotNull(byText(mine, nickname));
        assertNotNull(byText(mine, "这个人很懒，什么都没写"));
        assertTrue(contentIn(mine, plate));

        // 资料改了：ACTION_REFRESH_IMG 重新取资料；又添了一辆车：SUPPLY_ACTION 重新取车辆
        post("api/user/edit", "access_token", token, "nickname", nickname + "二", "signature", "爱车如命");
        // The profile is changed on the server first, so the broadcast must fetch it again for the
        // new name to appear.
        app.current().sendBroadcast(new Intent("com.teldarel.ACTION_REFRESH_IMG"));
        app.settle(800);
        assertNotNull(byText(mine, nickname + "二"));
        assertNotNull(byText(mine, "爱车如命"));
        String second = newPlate();
        addCar(token, second);
        // The second car is added on the server first, and the broadcast makes the tab fetch the
        // car list again.
        app.current().sendBroadcast(new Intent("com.teldarel.SUPPLY_ACTION"));
        app.settle(800);
        assertTrue(contentIn(mine, second));

        tapTitled(byText(mine, "我的粉丝"), "我的粉丝");
        tapTitled(byText(mine, "我关注的"), "我关注的");
        tapTitled(byText(mine, "我的挪车记录"), "我的挪车记录");
        tapTitled(byText(mine, "我的随手拍记录"), "我的随手拍记录");
        tapTitled(byText(mine, "我的订单"), "我的订单");
        tapTitled(byText(mine, "我的抢单"), "我的抢单");
        tap(byText(mine, "我的转让"), "TradeSelfListAct");
        tap(byText(mine, "设置"), "SettingActivity");
        tapTitled(byText(mine, "编辑资料"), "编辑资料");
        tap(byText(mine, "添加车辆"), "CarActivity");
        // tapTitled is used for screens told apart by title, tap for screens told apart by class.
        tap(byText(mine, "我的账户"), "AccountActivity");
    }

    // ---------------------------------------------------------------- helpers

    /** A plate worth more than almost any other: five 8s. */
    static String valuablePlate() {
        // Keeps the first two characters and the last; a plate 京A1234B becomes 京A88888B.
        String p = newPlate();
        return p.substring(0, 2) + "88888" + p.charAt(p.length() - 1);
    }

    /** A chat message from one user to another, sent through the chat stand-in. */
    static void chat(String fromUid, String fromName, String toUid, String text) {
        // Logs in as the sender; a login error fails the test.
        EMClient.getInstance().login(fromUid, "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                fail(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The attributes carry the sender's name and uid, and the receiver's uid, in the message
        // itself.
        EMMessage m = EMMessage.createTxtSendMessage(text, toUid);
        m.setAttribute("nickname_self", fromName);
        m.setAttribute("uid_self", fromUid);
        m.setAttribute("face_self", "");
        m.setAttribute("nickname_other", "");
        m.setAttribute("uid_other", toUid);
        m.setAttribute("face_other", "");
        EMClient.getInstance().chatManager().sendMessage(m);
        // Logs out after sending, so the sender's session does not stay active.
        EMClient.getInstance().logout(true, null);
    }

    /** Posts a form with one picture ("pic") to the server stand-in, as the app's uploads do. */
    static JsonObject postPicture(String path, String... kv) throws Exception {
        // nanoTime makes the boundary differ on each call.
        String boundary = "----t8" + System.nanoTime();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(body, true, "UTF-8");
        // Keys and values are read in pairs; with an odd count the last key is skipped, so five
        // arguments give two fields.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            out.print("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n");
        }
        out.print("--" + boundary + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"p.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n");
        // Four bytes, the start of the PNG signature, serve as the file content.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The closing boundary ends with "--" and follows the file's bytes on a new line.
        out.print("\r\n--" + boundary + "--\r\n");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("pdc.base_url") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // setDoOutput makes this a POST, and the body is written before the answer is read.
        c.getOutputStream().write(body.toByteArray());
        String answer = new String(readAll(c.getInputStream()), "UTF-8");
        JsonObject env = com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
        // The answer must hold code 200; the raw text becomes the failure message.
        assertEquals(answer, 200, env.get("code").getAsInt());
        return env.getAsJsonObject("result");
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads until read returns -1 (or 0), then closes the stream.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The view of MainAct's tab i (0 home, 1 discovery, 2 messages, 3 mine). */
    View page(int i) {
        // i indexes these names, so it must be from 0 to 3.
        String[] names = {"NewHomeFragment", "DisCoveryFragment", "NewMessageFragment", "MineFragment"};
        // Looks through the fragments MainAct holds, comparing simple class names.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(names[i])) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + names[i] + ": " + app.describe());
    }

    /** The view of discovery page i (0 newest, 1 and 2 the two channels, 3 car friends). */
    View feed(int i) {
        for (Fragment d : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (d.getClass().getSimpleName().equals("DisCoveryFragment")) {
                for (Fragment f : d.getChildFragmentManager().getFragments()) {
                    boolean friends = f.getClass().getSimpleName().equals("FriendFragment");
                    // Page 3 is the one FriendFragment; any other page matches a non-friend
                    // fragment whose "pos" argument equals i.
                    if (i == 3 ? friends : !friends && f.getArguments().getInt("pos") == i) {
                        return f.getView();
                    }
                }
            }
        }
        throw new AssertionError("no discovery page " + i);
    }

    /** The user pulls the list down and lets go: the pull-to-refresh layout calls its listener. */
    void pullToRefresh(EasyRecyclerView list) throws Exception {
        // The pull-to-refresh layout is the EasyRecyclerView's first child.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getChildAt(0);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private listener is fetched and called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        app.settle(800);
    }

    /** The user scrolls the list to its end (where the next page loads). */
    void scrollToEnd(EasyRecyclerView list) {
        RecyclerView r = list.getRecyclerView();
        // Scrolls to the last adapter position; loading the next page is left to the list.
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        app.settle(800);
    }

    /** Whether a row the user can scroll to in this list shows the text. */
    boolean contentIn(View root, String text) {
        // A RecyclerView only lays out nearby rows, so each position is scrolled into view and
        // given 30 ms to bind before it is searched.
        if (root instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) root;
            for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
                r.scrollToPosition(i);
                AppDriver.pump(30);
                if (byText(r, text) != null) {
                    return true;
                }
            }
            return false;
        }
        // Must be checked before the general ViewGroup case, which would only search the rows that
        // are laid out.
        if (root instanceof EasyRecyclerView) {
            return contentIn(((EasyRecyclerView) root).getRecyclerView(), text);
        }
        if (root instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) root;
            for (int i = 0; i < a.getCount(); i++) {
                // getView with a null convertView builds a fresh row for each position, so rows
                // off screen are searched too.
                View v = a.getAdapter().getView(i, null, (ViewGroup) a);
                if (byText(v, text) != null) {
                    return true;
                }
            }
            return false;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (contentIn(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Reached for leaf views and for groups where no child matched; a group is not a TextView,
        // so it returns false.
        return root instanceof TextView && ((TextView) root).getText().toString().contains(text);
    }

    /** Taps the view (or its nearest clickable parent): the screen named opens; then back. */
    void tap(View v, String screen) {
        assertNotNull(screen, v);
        // The climb stops at the first clickable view, or at the root when none is clickable.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle(800);
        assertEquals(app.describe(), screen, app.current().getClass().getSimpleName());
        back();
    }

    /** As tap, for a screen known by its title. */
    void tapTitled(View v, String title) {
        assertNotNull(title, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle(800);
        assertEquals(app.describe(), title, app.current().getTitle().toString());
        back();
    }

    /** The list row holding this view (taps on a row go to the row, not to its text). */
    static View row(View v) {
        // Climbs until the parent is a RecyclerView; v must sit inside one.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The user presses the back key (some screens act on the key itself). */
    void back() {
        // 按下：onKeyDown（界面自己的处理，随后开始跟踪）；抬起：被跟踪的返回键交给 onBackPressed
        android.app.Activity a = app.current();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Activity.onKeyDown starts tracking the back key by default; a screen that handles the
        // key itself may not.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, down);
        // onBackPressed runs only when the key was being tracked, just as the key-up would trigger
        // it.
        if ((down.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0) {
            a.onBackPressed();
        }
        app.settle(600);
        // Every entry opened from a tab must return straight to MainAct.
        assertEquals(app.describe(), "MainAct", app.current().getClass().getSimpleName());
    }

    static View byId(View root, String idName) {
        // Compares resource entry names and skips views with no id; the search is depth first, and
        // the first match wins.
        if (root.getId() != View.NO_ID && idName.equals(name(root))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byId(((ViewGroup) root).getChildAt(i), idName);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The shown view under root whose text is, or contains, this text. */
    static View byText(View root, String text) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static String name(View v) {
        try {
            // Ids that are not resources, such as generated ones, make this throw, and those views
            // then match no name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A user with a car (and a name), logged in through the login screen: ends on MainAct. */
    JsonObject logInWithCar(String nickname, String plate) throws Exception {
        String phone = newPhone();
        JsonObject user = register(phone, PWD);
        String token = user.get("access_token").getAsString();
        addCar(token, plate);
        // A null nickname leaves the server's default name.
        if (nickname != null) {
            post("api/user/edit", "access_token", token, "nickname", nickname);
        }
        logIn(app, phone, PWD);
        assertEquals("MainAct", app.current().getClass().getSimpleName());
        return user;
    }

    static String adminToken() throws Exception {
        // Logs in as the admin over SMS login, sending the password md5-hashed, and returns the
        // access token.
        return post("api/public/smslogin", "loginname", "13800000000", "loginpwd", md5(PWD)).get("access_token").getAsString();
    }
}
