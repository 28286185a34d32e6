/*
 * Drives the plate-transfer screens end to end under Robolectric through an AppDriver, checking
 * screen class names, view texts and toasts after each step. The tests register or log in users,
 * then publish, filter, open, edit, take down, delete and pay for listings. Shared helpers handle
 * navigation. fill splits a plate into its first character, its second character and the rest, and
 * item, tapRow and has search the view trees of a dialog and the screen for a list row showing a
 * given text. The payment outcome is set by writing a static field through reflection, and
 * serverPaid flags an order paid by calling the backend over HTTP. The static counters sSeq and
 * sPlate keep phone numbers and plates distinct across tests.
 */
package com.teldarel.paodingche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import cn.teldarel.paodingche.support.http.PdcSPUtils;

/**
 * Plate transfer (H): browse and filter listings, a listing's page, publish and pay, manage my
 * listings, buy a promotion package. Payment goes to the billing stand-in, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver.
     */
    AppDriver app = new AppDriver();
    /**
     * Added to the time-based phone number so two registrations within the same 10 ms still
     * differ.
     */
    private static int sSeq;
    /**
     * Static so it keeps counting across the per-test instances; nextPlate and
     * browseAndFilterListings both advance it.
     */
    private static int sPlate = 2001;

    /**
     * Runs after every test so a test that set SUCCESS does not leave later tests paying
     * successfully.
     */
    @After
    public void unpaid() throws Exception {
        payResult(null);
    }

    /** The list shows new listings; region and feature filters combine; the tabs. */
    @Test
    public void browseAndFilterListings() throws Exception {
        registerNew(app);
        // For example, sPlate 2003 gives 2003 % 10 = 3 and the plate 粤BW7773; the asserts below
        // expect it hidden under 顺子号 and shown under 豹子号.
        String plate = "粤BW777" + (sPlate++ % 10);
        openTrade(app);
        publish(app, plate, "8000", "");
        // publish ends on the unpaid payment step; two backs return to the main screen, and
        // reopening reloads the list.
        app.back();
        app.back();
        openTrade(app);
        assertTrue(app.shows(plate));
        assertTrue(app.shows("8000元"));

        // The region filter is chosen as a province then a city, and the city name becomes the
        // label that is clicked later to change region.
        app.clickText("全国");
        item(app, "广东");
        item(app, "深圳");
        assertTrue(app.shows("深圳"));
        assertTrue(app.shows(plate));
        app.clickText("特征");
        item(app, "顺子号");
        assertFalse(app.shows(plate));
        // The feature label now reads 顺子号, so clicking that text reopens the feature choice.
        app.clickText("顺子号");
        item(app, "豹子号");
        assertTrue(app.shows(plate));
        app.clickText("深圳");
        item(app, "浙江");
        item(app, "杭州");
        // With the region moved to 杭州 and the feature still set, the Guangdong plate drops out.
        assertFalse(app.shows(plate));

        // The first tab shows the recommend image and hides the publish button and the feature
        // filter; the second tab brings both back.
        app.click("item1");
        assertTrue(app.view("iv_recommend").isShown());
        assertFalse(app.shows("发布转让"));
        assertFalse(app.shows("豹子号"));
        app.click("item2");
        assertTrue(app.shows("发布转让"));
        assertTrue(app.shows("豹子号"));
    }

    /** Another user opens the listing, marks interest once, opens the seller and the chats. */
    @Test
    public void listingInterestSellerAndService() throws Exception {
        String seller = registerNew(app);
        String plate = nextPlate();
        openTrade(app);
        publish(app, plate, "12000", "一手车牌");
        app.back();
        app.back();
        logout(app);
        // The listing is viewed by a different account, so the interest mark comes from someone
        // other than the seller.
        loginAdmin(app);
        openTrade(app);
        app.clickText(plate);
        assertEquals("TradeDetailAct", screen(app));
        // The seller's phone has 11 digits, so substring(7) keeps the last four: 13712345678 gives
        // 车友5678.
        assertEquals("车友" + seller.substring(7), text(app, "tv_ack"));
        assertTrue(app.shows("12000元"));
        assertTrue(app.shows("一手车牌"));
        assertEquals("0人感兴趣", text(app, "tv_intrested_person"));

        app.click("recording_hint");
        assertEquals("已标记感兴趣", app.lastToast());
        assertEquals("1人感兴趣", text(app, "tv_intrested_person"));
        // After one mark the button stops taking clicks, so the count cannot rise twice.
        assertFalse(app.view("recording_hint").isClickable());

        app.click("ll_traffic");
        assertEquals("NewUserCenterAct", screen(app));
        app.back();
        app.click("ll_to_detail");
        assertEquals("ChatActivity", screen(app));
        app.back();
        app.click("ll_to_user_center");
        assertEquals("ChatActivity", screen(app));
        app.back();
        app.back();

        // 再次打开：已感兴趣，按钮锁定
        app.clickText(plate);
        assertEquals("1人感兴趣", text(app, "tv_intrested_person"));
        // On reopening, the checked state and the lock come from the loaded listing, not from the
        // earlier tap.
        assertTrue(((CompoundButton) app.view("recording_hint")).isChecked());
        assertFalse(app.view("recording_hint").isClickable());
    }

    /** Fees from the server, the order, then payment: WeChat missing, cancelled, then paid. */
    @Test
    public void publishListingAndPay() throws Exception {
        registerNew(app);
        openTrade(app);
        app.click("ll_to_service");
        // These fees are read from the server: 500 deposit + 200 item − 100 discount = 600 to pay.
        assertEquals("500元", text(app, "tv_despoit"));
        assertEquals("200元", text(app, "tv_price_item"));
        assertEquals("100元", text(app, "tv_uncheck_number"));
        assertEquals("优惠抵扣100元", text(app, "tv_cur_position"));
        assertEquals("付款:600元", text(app, "tv_trade_area"));
        String plate = nextPlate();
        fill(app, plate, "50000", "车牌转让");

        app.click("btn_find_submit");
        // Under Robolectric the first payment option reports it is not installed, and the screen
        // stays on the form.
        app.clickText("微信支付");
        assertEquals("您尚未安装微信或者安装的微信版本不支持", app.lastToast());
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        assertEquals("支付已取消", app.lastToast());
        assertEquals("PublishTradeAct", screen(app));

        // From here the payment class reports SUCCESS, so the next attempt reaches the success
        // page.
        payResult("SUCCESS");
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        assertTrue(app.shows("支付成功"));
        app.clickText("返回");
        assertEquals("TradeMainAct", screen(app));
        // Backing out and reopening the trade screen reloads the list, which now includes the paid
        // plate.
        app.back();
        openTrade(app);
        assertTrue(app.shows(plate));
    }

    /** Checks, in order; nothing is posted while one fails. */
    @Test
    public void publishChecks() throws Exception {
        loginAdmin(app);
        openTrade(app);
        app.click("ll_to_service");
        app.click("btn_find_submit");
        assertEquals("请输入正确车牌号", app.lastToast());
        // fill splits 京A12O45 into 京, A and 12O45.
        fill(app, "京A12O45", "", "");
        app.click("btn_find_submit");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_car_last_number", "I2345");
        app.click("btn_find_submit");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_car_last_number", "1234");
        app.click("btn_find_submit");
        assertEquals("请输入正确车牌号", app.lastToast());
        app.type("et_car_last_number", "12I45");
        app.click("btn_find_submit");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        // Choosing 绿牌车 raises the required length, so five characters fail and six pass.
        app.click("tv_choose_number_str");
        app.clickText("绿牌车");
        app.type("et_car_last_number", "12345");
        app.click("btn_find_submit");
        assertEquals("请输入正确车牌号", app.lastToast());
        app.type("et_car_last_number", "123456");
        app.click("btn_find_submit");
        assertEquals("请输入转让价格", app.lastToast());
        // Because a check failed, the payment chooser never opens.
        assertFalse(app.shows("选择支付方式"));
    }

    /** My listings: the detail, edit price and description, take an unpaid one down, delete. */
    @Test
    public void manageMyListings() throws Exception {
        registerNew(app);
        String plate = nextPlate();
        openTrade(app);
        publish(app, plate, "20000", "旧描述");
        app.back();
        app.back();
        openMine(app);
        assertTrue(app.shows(plate));
        app.clickText(plate);
        assertEquals("SelfDetailAct", screen(app));
        assertEquals("待支付", text(app, "tv_truth_cash"));
        assertEquals("20000元", text(app, "tv_outprice"));
        // 200 is the item fee and 100 is what remains after the 100 discount seen in
        // publishListingAndPay.
        assertEquals("200元  (实付:100元)", text(app, "tv_trade_status"));
        assertEquals("500元", text(app, "tv_trade_service_fee"));

        app.click("fb_edit_trade");
        assertEquals("确认修改", text(app, "btn_find_submit"));
        // In edit mode the plate cannot be changed; only the price and description can.
        assertFalse(app.view("et_car_last_number").isEnabled());
        app.type("edit_trade_price", "25000");
        app.type("edit_extra", "新描述");
        app.click("btn_find_submit");
        assertTrue(app.shows("修改成功"));
        app.clickText("返回");
        assertEquals("SelfDetailAct", screen(app));
        app.back();
        app.back();
        openMine(app);
        assertTrue(app.shows("25000元"));
        app.clickText(plate);
        assertEquals("新描述", text(app, "unread_msg_number"));

        // 未支付的流转：按钮写着下架，下架即下架完成，然后可删除
        assertEquals("下架", text(app, "fb_delete_trade"));
        // For an unpaid listing one tap takes it down at once, and the same button then turns into
        // delete.
        app.click("fb_delete_trade");
        assertEquals("已下架,保证金已按原支付路劲退还到账户", text(app, "tv_truth_cash"));
        assertEquals("删除", text(app, "fb_delete_trade"));
        assertFalse(app.view("fb_edit_trade").isClickable());
        // The second tap on the same button now deletes the listing, so it no longer appears in
        // the list.
        app.click("fb_delete_trade");
        app.back();
        app.back();
        openMine(app);
        assertFalse(app.shows(plate));
    }

    /** A paid listing: take-down is applied for, then the application is cancelled. */
    @Test
    public void takeDownPaidListingAndCancel() throws Exception {
        registerNew(app);
        String plate = nextPlate();
        openTrade(app);
        publish(app, plate, "0", "");
        app.back();
        app.back();
        openMine(app);
        // A price of 0 is listed as 面议.
        assertTrue(app.shows("面议"));
        app.clickText(plate);
        // The detail screen's intent carries tradeId; after the server marks its order paid,
        // backing out and reopening reloads the status.
        serverPaid(app.current().getIntent().getStringExtra("tradeId"));
        app.back();
        app.clickText(plate);
        assertEquals("已支付", text(app, "tv_truth_cash"));
        assertEquals("下架", text(app, "fb_delete_trade"));
        // A paid listing is not taken down at once; the tap files an application, which the next
        // tap withdraws.
        app.click("fb_delete_trade");
        assertEquals("申请下架中...", text(app, "tv_truth_cash"));
        assertEquals("取消下架", text(app, "fb_delete_trade"));
        app.click("fb_delete_trade");
        assertEquals("已支付", text(app, "tv_truth_cash"));
    }

    /** Pick a package (its end date and price show), pay: cancelled, then paid. */
    @Test
    public void buyPromotionPackage() throws Exception {
        registerNew(app);
        String plate = nextPlate();
        openTrade(app);
        publish(app, plate, "9000", "");
        app.back();
        app.back();
        openMine(app);
        app.clickText(plate);
        app.click("fb_buy_flow");
        assertEquals("FlowPackageAct", screen(app));
        app.click("btn_buy_flow");
        // Paying with no package chosen only produces a toast.
        assertEquals("请选择推广天数", app.lastToast());
        app.clickText("置顶7天");
        assertEquals("确认支付6元", text(app, "btn_buy_flow"));
        // The end date is now plus 7 × 24 × 3600 × 1000 = 604,800,000 ms, formatted as the default
        // locale's medium date.
        assertEquals(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM)
                .format(new java.util.Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)), text(app, "tv_flow_days"));
        app.click("btn_buy_flow");
        app.clickText("支付宝支付");
        assertEquals("支付已取消", app.lastToast());

        payResult("SUCCESS");
        app.click("btn_buy_flow");
        app.clickText("支付宝支付");
        assertTrue(app.shows("支付成功"));
        app.clickText("返回");
        assertEquals("SelfDetailAct", screen(app));
        // Paying for the promotion leaves the listing's own status at 待支付.
        assertEquals("待支付", text(app, "tv_truth_cash"));
    }

    // ---------------------------------------------------------------- helpers

    private String nextPlate() {
        // For example, 2001 gives 浙AQ2001, which fill splits into 浙, A and Q2001.
        return "浙AQ" + (sPlate++);
    }

    static void openTrade(AppDriver app) {
        app.click("main_tab_home");
        app.click("iv_pre_org_trade");
        // Both navigators start from the main screen's tabs and assert where they land.
        assertEquals("TradeMainAct", screen(app));
    }

    static void openMine(AppDriver app) {
        app.click("main_tab_mine");
        app.click("tab_take_pic_record");
        assertEquals("TradeSelfListAct", screen(app));
    }

    /** From the trade screen: publish a listing and pay by Alipay, which the stand-in leaves unpaid. */
    static void publish(AppDriver app, String plate, String price, String desc) {
        app.click("ll_to_service");
        fill(app, plate, price, desc);
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
    }

    static void fill(AppDriver app, String plate, String price, String desc) {
        // The first character is picked from the province list and the second from the letter
        // list; the plate needs at least two characters or substring throws.
        app.click("tv_choose_carshape");
        item(app, plate.substring(0, 1));
        app.click("tv_choose_car_place");
        item(app, plate.substring(1, 2));
        app.type("et_car_last_number", plate.substring(2));
        app.type("edit_trade_price", price);
        app.type("edit_extra", desc);
    }

    static String screen(AppDriver app) {
        // Tests identify screens by the current activity's simple class name.
        return app.current().getClass().getSimpleName();
    }

    static String text(AppDriver app, String id) {
        // The id must name a TextView, or the cast throws ClassCastException.
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The billing stand-in's answer (null: unpaid). */
    static void payResult(String result) throws Exception {
        // The field is private and static, so it is opened with setAccessible and set with a null
        // target.
        Field f = Class.forName("cn.beecloud.BCPay").getDeclaredField("sResultForTests");
        f.setAccessible(true);
        f.set(null, result);
    }

    /** The payment platform tells the server that the listing's order is paid. */
    private static void serverPaid(String coid) throws Exception {
        // The backend base URL comes from the pdc.base_url system property.
        String base = System.getProperty("pdc.base_url");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/apiv2/tradepersonal/getcaroutbyid").openConnection();
        c.setDoOutput(true);
        // Only the token is URL-encoded; coid is sent as given.
        String body = "coid=" + coid + "&access_token=" + URLEncoder.encode(PdcSPUtils.getToken(), "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String json;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token, so next() returns the full body.
            json = s.useDelimiter("\\A").next();
        }
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        // The order number is read from result.datas.orderno, and markPaid must return true for
        // the test to go on.
        String orderno = o.getAsJsonObject("result").getAsJsonObject("datas").get("orderno").getAsString();
        assertTrue(AppDriver.server().markPaid(orderno));
    }

    static void loginAdmin(AppDriver app) {
        app.launch();
        // Waits the same 1800 as registerOnly before typing into the login fields.
        app.settle(1800);
        login(app, "13800000000", "123456");
    }

    static void login(AppDriver app, String phone, String pwd) {
        app.type("edt_login_account", phone);
        app.type("edt_login_pwd", pwd);
        app.click("btn_login");
        app.settle(800);
        toMain(app);
    }

    /** From "add my car" (a user without a car) on to the main screen. */
    static void toMain(AppDriver app) {
        // A user without a car lands on CarActivity first, and its return button leads on to the
        // main screen.
        if (screen(app).equals("CarActivity")) {
            app.click("btn_return");
            app.settle(800);
        }
        assertEquals("MainAct", screen(app));
    }

    /** Settings, log out: back on the login screen. */
    static void logout(AppDriver app) {
        app.click("main_tab_mine");
        app.click("tv_to_value_car");
        app.click("tv_exit_login");
        // Confirms the logout dialog with its positive button.
        app.click("md_buttonDefaultPositive");
        assertEquals("AccountActivity", screen(app));
    }

    /** Registers a fresh user by phone and goes on to the main screen. */
    static String registerNew(AppDriver app) throws Exception {
        String phone = registerOnly(app);
        toMain(app);
        return phone;
    }

    /** Registers a fresh user by phone: a user without a car lands on "add my car". */
    static String registerOnly(AppDriver app) throws Exception {
        // (millis / 10 + sSeq) % 10^8 is padded to 8 digits: if millis / 10 is 170000000123 and
        // sSeq is 0, the phone is 13700000123.
        String phone = "137" + String.format("%08d", (System.currentTimeMillis() / 10 + sSeq++) % 100000000L);
        app.launch();
        app.settle(1800);
        app.click("tv_action_speed_registe");
        app.type("edt_regist_account", phone);
        app.click("tv_regist_identify_code");
        // The verification code is fetched from the server driver for that phone, not read from
        // the screen.
        app.type("edt_regist_vertify_code", AppDriver.server().sentCode(phone));
        app.type("edt_regist_pwd", "123456");
        app.click("btn_submit_regist");
        app.settle(800);
        return phone;
    }

    /**
     * Taps the row of a list or grid (screen or dialog) that shows this text; a drawer's list (its
     * opening slide does not run under Robolectric) is taken from the screen as the app filled it.
     */
    static void item(AppDriver app, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A showing dialog's window is searched before the activity's own window.
        View[] roots = {d != null && d.isShowing() ? d.getWindow().getDecorView() : null, app.current().getWindow().getDecorView()};
        // The first pass looks only at visible lists; the second also accepts hidden ones, such as
        // a drawer's list that never slides open.
        for (boolean shown : new boolean[]{true, false}) {
            for (View root : roots) {
                if (root != null && tapRow(root, text, shown)) {
                    app.settle(800);
                    return;
                }
            }
        }
        // When no row matches in either pass, the test fails with the driver's description of the
        // screen.
        fail("no row '" + text + "': " + app.describe());
    }

    static boolean tapRow(View v, String text, boolean shown) {
        if (v instanceof AdapterView && (v.isShown() || !shown)) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (has(row, text)) {
                    // A child index becomes an adapter position by adding the first visible
                    // position: first visible 5 and child 2 give position 7.
                    int pos = list.getFirstVisiblePosition() + i;
                    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                    return true;
                }
            }
        }
        // An AdapterView is also a ViewGroup, so a list without a matching row is still descended
        // into.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapRow(((ViewGroup) v).getChildAt(i), text, shown)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the app work until this text shows (lists that load in several steps). */
    static void waitShows(AppDriver app, String text) {
        // Tries up to 30 rounds of settle(100), then asserts with the screen description as the
        // message.
        for (int i = 0; i < 30 && !app.shows(text); i++) {
            app.settle(100);
        }
        assertTrue(app.describe(), app.shows(text));
    }

    private static boolean has(View v, String text) {
        // contentEquals needs the whole text to match; a view that only contains the text does not
        // count.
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
