/*
 * Robolectric UI tests for three flows: the repair-record order, move-car requests, and the
 * find-owner hub and order. They drive the app through an AppDriver and use static helpers shared
 * with TradeJobsTest. Each test logs in or registers, moves between screens by view id names and
 * visible text, and asserts on screen names, field text and the last toast. The VIN and plate
 * forms on the repair screens reuse the same ids, so field() and find() tell them apart by
 * skipping one form's subtree. The static sPlate counter makes VINs, plate tails and reasons
 * differ between uses, so later searches match only this run's data.
 */
package com.teldarel.paodingche;

import static com.teldarel.paodingche.TradeJobsTest.item;
import static com.teldarel.paodingche.TradeJobsTest.loginAdmin;
import static com.teldarel.paodingche.TradeJobsTest.payResult;
import static com.teldarel.paodingche.TradeJobsTest.registerNew;
import static com.teldarel.paodingche.TradeJobsTest.screen;
import static com.teldarel.paodingche.TradeJobsTest.text;
import static com.teldarel.paodingche.TradeJobsTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import cn.teldarel.paodingche.ui.activitys.reapir.RepairAct;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Repair-record check (I) and move car / find owner (J). Payment goes to the billing stand-in,
 * which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoveCarJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh driver.
     */
    AppDriver app = new AppDriver();
    /**
     * Static, so it keeps counting across the test methods of this class. Each sPlate++ hands out
     * the current value and moves on, which keeps generated plates and reasons from repeating.
     */
    private static int sPlate = 3001;

    @After
    public void unpaid() throws Exception {
        // Resets the payment result after every test. A test that switched payment to success
        // would otherwise make the next test's first payment succeed, and several tests expect the
        // cancelled toast first.
        payResult(null);
    }

    /** The ad, the VIN and plate forms, each opening the order screen filled in. */
    @Test
    public void repairCheckHome() throws Exception {
        loginAdmin(app);
        app.click("iv_check_repair");
        assertEquals("RepairAct", screen(app));
        waitShows(app, "我有车架号");
        app.view("lv_left");
        app.menu("check_protocl");
        assertEquals("BrowserActivity", screen(app));
        app.back();

        // The lower-case input is read back in upper case below, so the form itself upper-cases
        // the VIN.
        type(VIN, "et_car_last_number", "lsvab12c3d4567890");
        assertEquals("LSVAB12C3D4567890", ((TextView) field(VIN, "et_car_last_number")).getText().toString());
        // The order screen is found through the same VIN field afterwards, since it reuses the
        // form's ids.
        click(VIN, "tv_sum_count");
        assertEquals("LaunchCheckAct", screen(app));
        assertEquals("LSVAB12C3D4567890", ((TextView) field(VIN, "et_car_last_number")).getText().toString());
        assertEquals("付费  38元", text(app, "tv_flow_date"));
        app.back();

        app.clickText("我有车牌号");
        plate("川", "A");
        type(PLATE, "et_car_last_number", "K1234");
        app.click("ll_container");
        app.clickText("黄牌车");
        click(PLATE, "tv_sum_count");
        assertEquals("LaunchCheckAct", screen(app));
        assertEquals("付费  48元", text(app, "tv_flow_date"));
        assertEquals("川", text(app, "tv_choose_carshape"));
        assertEquals("A", text(app, "tv_choose_car_place"));
        assertEquals("K1234", ((TextView) field(PLATE, "et_car_last_number")).getText().toString());
        assertEquals("黄牌车", text(app, "tv_choose_number_str"));
    }

    /** Price and add-fee, the order, payment cancelled then paid; the order joins the list. */
    @Test
    public void orderRepairRecordAndPay() throws Exception {
        registerNew(app);
        // The 11-character prefix plus a six-digit number makes a 17-character VIN. With sPlate at
        // 3001 it becomes LSVAB12C3D4103001.
        String vin = "LSVAB12C3D4" + (100000 + sPlate++);
        app.click("iv_check_repair");
        waitShows(app, "我有车架号");
        type(VIN, "et_car_last_number", vin);
        click(VIN, "tv_sum_count");
        app.click("rl_admin_cor");
        app.clickText("5元");
        // The base price of 38 plus the chosen add-fee of 5 gives 43.
        assertEquals("付费  43元", text(app, "tv_flow_date"));
        // 换页再回来：附加费与显示的价格一起清零，订单照常到支付
        app.clickText("我有车牌号");
        app.clickText("我有车架号");
        assertEquals("付费  38元", text(app, "tv_flow_date"));
        app.type("et_check_reason", "查保养记录");
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        // The payment result is still null from the @After reset, so the first attempt reports
        // cancelled.
        assertEquals("支付已取消", app.lastToast());

        // The add-fee is chosen again before the second, successful attempt. payResult must be set
        // before submitting, because the answer is taken when payment is chosen.
        app.click("rl_admin_cor");
        app.clickText("5元");
        payResult("SUCCESS");
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        assertTrue(app.shows("支付成功"));
        app.clickText("返回");
        assertEquals("RepairAct", screen(app));
        assertTrue(app.shows(vin));

        // 列表还在加载时又下拉刷新：每行只出现一次
        app.settle(1000);
        RecyclerView rows = ((EasyRecyclerView) app.view("ry_search_person")).getRecyclerView();
        int count = rows.getAdapter().getItemCount();
        ((RepairAct) app.current()).onRefresh();
        ((RepairAct) app.current()).onRefresh();
        app.settle(1500);
        assertEquals(count, rows.getAdapter().getItemCount());
    }

    /** Checks: VIN length; plate empty, O or I, length; a server error is shown. */
    @Test
    public void repairOrderChecks() throws Exception {
        loginAdmin(app);
        app.click("iv_check_repair");
        waitShows(app, "我有车牌号");
        app.clickText("我有车牌号");
        // An empty plate still opens the order screen. Plate validation happens only on submit.
        click(PLATE, "tv_sum_count");
        assertEquals("LaunchCheckAct", screen(app));
        app.clickText("我有车架号");
        // A 15-character VIN, two short of the 17 the toast asks for.
        type(VIN, "et_car_last_number", "LSVAB12C3D45678");
        app.click("btn_find_submit");
        assertEquals("请输入17位VIN码", app.lastToast());

        app.clickText("我有车牌号");
        app.click("btn_find_submit");
        assertEquals("请输入正确车牌号", app.lastToast());
        type(PLATE, "et_car_last_number", "12O45");
        app.click("btn_find_submit");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        type(PLATE, "et_car_last_number", "1234");
        app.click("btn_find_submit");
        assertEquals("请输入正确车牌号", app.lastToast());
        type(PLATE, "et_car_last_number", "12I45");
        app.click("btn_find_submit");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        // 没选省份：服务器拒绝，提示原样显示
        type(PLATE, "et_car_last_number", "12345");
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        assertEquals("请输入正确的车牌号", app.lastToast());
    }

    /** The counter, a preset reason and a photo; the request is stored and counted. */
    @Test
    public void sendMoveCarRequest() throws Exception {
        registerNew(app);
        app.click("iv_move_car_pic");
        assertEquals("MoveCarActivity", screen(app));
        // Baseline taken from the counter text before sending, so the later check can expect
        // exactly one more.
        int count = count(text(app, "tv_move_car_ranking"));
        plate("川", "A");
        app.type("et_car_last_number", "m" + (sPlate++));
        app.click("btn_select");
        // Picking a preset reason from the popup copies its text into the extra field.
        popupRow("亲,你的车挡道了,过来挪一下,谢谢!");
        assertEquals("亲,你的车挡道了,过来挪一下,谢谢!", text(app, "et_move_car_extra"));
        app.click("btn_choose_pic");
        app.pickPhoto();
        assertTrue(app.view("iv_delete_movecar_pic").isShown());
        app.menu("save");
        // A plate with no registered owner is still recorded, and the result screen says so.
        assertEquals("该车牌的车主尚未注册，挪车请求已记录", text(app, "tv_result_info"));
        app.click("btn_cancle_share");
        assertEquals("MainAct", screen(app));

        app.click("iv_move_car_pic");
        // Reopening the screen re-reads the counter, which has gone up by one.
        assertEquals(count + 1, count(text(app, "tv_move_car_ranking")));

        // 选了照片又删掉：请求不带照片，找车主页里这条挪车帖没有图片
        String reason = "照片已删" + (sPlate++);
        plate("川", "A");
        app.type("et_car_last_number", "m" + (sPlate++));
        app.type("et_move_car_extra", reason);
        app.click("btn_choose_pic");
        app.pickPhoto();
        app.click("iv_delete_movecar_pic");
        app.menu("save");
        app.click("btn_cancle_share");
        app.click("iv_findMaster");
        View row = TopicJobsTest.findContaining(app.current().getWindow().getDecorView(), reason);
        // Climbs from the matching text view to the list row itself, the child directly under the
        // RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(0, ((ViewGroup) TopicJobsTest.in(row, "left")).getChildCount());
    }

    /** Checks: plate, O or I, reason; the server's refusal (one's own car) is shown. */
    @Test
    public void moveCarChecks() throws Exception {
        // For sPlate at 3005 this is 川AP3005. addCar splits it into province, letter and the tail
        // P3005.
        String own = "川A" + "P" + (sPlate++);
        // Registration without the usual follow-up leaves the app on the add-my-car screen, which
        // addCar expects.
        TradeJobsTest.registerOnly(app);
        addCar(own);
        app.click("iv_move_car_pic");
        app.menu("save");
        assertEquals("请输入正确的车牌号", app.lastToast());
        plate("川", "A");
        app.type("et_car_last_number", "12O45");
        app.menu("save");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        // A valid plate with an empty reason gets past the plate checks and fails on the reason.
        app.type("et_car_last_number", own.substring(2));
        app.menu("save");
        assertEquals("请输入挪车原因", app.lastToast());
        app.type("et_car_last_number", "12I45");
        app.menu("save");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_car_last_number", own.substring(2));
        app.type("et_move_car_extra", "挡道了");
        app.menu("save");
        // The server refuses a request for a car the same user registered, and the screen stays
        // open.
        assertEquals("不能给自己的爱车发挪车请求", app.lastToast());
        assertEquals("MoveCarActivity", screen(app));
    }

    /** The hub's tag tabs list find-owner posts by tag; a plate entered opens the order. */
    @Test
    public void findOwnerHub() throws Exception {
        registerNew(app);
        // A unique reason, so the tag pages and the public list can be searched for this post
        // alone.
        String reason = "寻找车主" + (sPlate++);
        app.click("iv_findMaster");
        assertEquals("PreFindMasterAct", screen(app));
        assertTrue(app.shows("全部"));
        assertTrue(app.shows("剐蹭联系"));
        app.click("tv_choose_carshape");
        item(app, "川");
        app.click("tv_choose_car_place");
        item(app, "A");
        app.type("et_car_last_number", "H" + (sPlate++));
        app.click("ll_container");
        app.clickText("黄牌车");
        app.click("tv_sum_count");
        // The order screen shows the province chosen in the hub under a different id.
        assertEquals("FindMasterActivity", screen(app));
        assertEquals("川", text(app, "tv_choose_car_place"));
        // The tag chosen here decides which hub tab lists the post afterwards.
        app.clickText("车窗未关");
        app.type("et_find_reason", reason);
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        assertEquals("支付已取消", app.lastToast());
        app.back();

        assertEquals("PreFindMasterAct", screen(app));
        app.clickText("车窗未关");
        // Although payment was cancelled, the post appears on its own tag's page but not on
        // another tag's page.
        assertTrue(pageShows(reason));
        app.clickText("剐蹭联系");
        assertFalse(pageShows(reason));
        app.menu("name");
        assertEquals("PublicAct", screen(app));
        assertTrue(app.shows(reason));
    }

    /** From a sent move-car request: the plate is filled in, add-fee, anonymous, pay. */
    @Test
    public void placeFindOwnerOrder() throws Exception {
        registerNew(app);
        String tail = "F" + (sPlate++);
        app.click("iv_move_car_pic");
        plate("川", "A");
        app.type("et_car_last_number", tail);
        app.type("et_move_car_extra", "请挪车");
        app.menu("save");
        // Sharing the sent request opens the find-owner order with the plate tail carried over.
        app.click("btn_sure_share");
        assertEquals("FindMasterActivity", screen(app));
        assertEquals(tail, text(app, "et_car_last_number"));
        assertEquals("付费  10元", text(app, "tv_find_total_fee"));
        app.click("rl_add_fee");
        app.clickText("10元");
        // The base fee of 10 plus the add-fee of 10 gives 20, which is the amount later seen in
        // the order list.
        assertEquals("付费  20元", text(app, "tv_find_total_fee"));
        app.clickText("挡道挪车");
        // The checkbox on this screen is the anonymous option.
        app.click("checkbox");
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        assertEquals("支付已取消", app.lastToast());

        payResult("SUCCESS");
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        assertTrue(app.shows("支付成功"));
        app.clickText("我的订单");
        assertEquals("PublicAct", screen(app));
        // The order list shows the chosen tag wrapped in # marks.
        assertTrue(app.shows("#挡道挪车#"));
        assertTrue(app.shows("20"));
    }

    /** Checks, in order; a server error is shown. */
    @Test
    public void findOwnerChecks() throws Exception {
        loginAdmin(app);
        app.click("iv_findMaster");
        app.click("tv_sum_count");
        assertEquals("FindMasterActivity", screen(app));
        app.click("btn_find_submit");
        assertEquals("请输入正确车牌号", app.lastToast());
        app.type("et_car_last_number", "12O45");
        app.click("btn_find_submit");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_car_last_number", "1234");
        app.click("btn_find_submit");
        assertEquals("请输入正确车牌号", app.lastToast());
        app.type("et_car_last_number", "12I45");
        app.click("btn_find_submit");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        // After switching to a green plate, a 5-character tail is rejected and 6 characters pass
        // on to the reason check.
        app.click("iv_check_car_color");
        app.clickText("绿牌车");
        app.type("et_car_last_number", "12345");
        app.click("btn_find_submit");
        assertEquals("请输入正确车牌号", app.lastToast());
        app.type("et_car_last_number", "123456");
        app.click("btn_find_submit");
        assertEquals("请输入找车主原因", app.lastToast());
        // 没选省份和字母：服务器拒绝，提示原样显示
        app.type("et_find_reason", "挡道");
        app.click("btn_find_submit");
        app.clickText("支付宝支付");
        assertEquals("请输入正确的车牌号", app.lastToast());
    }

    // ---------------------------------------------------------------- helpers

    /** Province from its picker, then the city letter from the grid. */
    private void plate(String province, String letter) {
        // The picker ids are resolved from the current screen, so the same helper works on the
        // move-car screen and on the repair screens.
        app.click(provinceId());
        item(app, province);
        app.click(letterId());
        item(app, letter);
    }

    /** The plate pickers' ids differ from screen to screen. */
    private String provinceId() {
        // The move-car screen uses tv_choose_car_place for the province, while the other screens
        // use it for the letter.
        return screen(app).equals("MoveCarActivity") ? "tv_choose_car_place" : "tv_choose_carshape";
    }

    private String letterId() {
        return screen(app).equals("MoveCarActivity") ? "tv_choose_car_city" : "tv_choose_car_place";
    }

    /** Whether the hub's current tag page shows this text. */
    private boolean pageShows(String text) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment for the tab shown. A page not yet created gives null and counts as
        // not showing the text.
        ViewPager pager = (ViewPager) app.view("margin");
        Fragment page = ((FragmentActivity) app.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page != null && contains(page.getView(), text);
    }

    /**
     * Depth-first search for any TextView, including edit fields, whose text contains the string.
     * Visibility is not checked, unlike find().
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int count(String ranking) {
        // Keeps only the digits, so "abc12" becomes 12. Text with no digits makes parseInt throw.
        return Integer.parseInt(ranking.replaceAll("\\D", ""));
    }

    /**
     * Passed as the plate argument of field(), type() and click() to choose a form.
     */
    private static final boolean VIN = false;
    private static final boolean PLATE = true;

    /**
     * A view of the VIN form or of the plate form (both forms use the same ids; the plate form is
     * the one holding the province picker).
     */
    private View field(boolean plate, String idName) {
        // Climbs from the province picker until an ancestor holds a shown view with this id; that
        // ancestor is the plate form. A VIN lookup then searches the whole window while skipping
        // that form.
        ViewGroup form = (ViewGroup) app.view("tv_choose_carshape").getParent();
        while (find(form, idName, null) == null) {
            form = (ViewGroup) form.getParent();
        }
        View v = plate ? find(form, idName, null) : find(app.current().getWindow().getDecorView(), idName, form);
        assertTrue(idName + ": " + app.describe(), v != null);
        return v;
    }

    /** The shown view with this id under root, outside the view skip. */
    private static View find(View v, String idName, View skip) {
        // Returning null here drops the whole skipped subtree from the search.
        if (v == skip) {
            return null;
        }
        // Only shown views match, so a field on a hidden tab is never returned.
        if (v.getId() != View.NO_ID && v.isShown() && idName.equals(name(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), idName, skip);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String name(View v) {
        try {
            // Views whose id has no resource entry make this throw. They get null, which never
            // equals an id name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void type(boolean plate, String idName, String text) {
        ((TextView) field(plate, idName)).setText(text);
        AppDriver.pump(50);
    }

    private void click(boolean plate, String idName) {
        field(plate, idName).performClick();
        // A longer settle than typing, because clicks here can open a new screen.
        app.settle(800);
    }

    private void popupRow(String text) {
        // Robolectric's shadow application keeps the most recently shown PopupWindow; it must
        // still be showing.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw != null && pw.isShowing());
        assertTrue(TradeJobsTest.tapRow(pw.getContentView(), text, true));
        app.settle(500);
    }

    /** On "add my car" after registering: the plate, a series, submit; then the main screen. */
    private void addCar(String plate) {
        app.click("tv_car_place");
        // The first character is the province, the second is the letter, and the rest is typed.
        // For 川AP3005 that is 川, A and P3005.
        item(app, plate.substring(0, 1));
        app.click("tv_choose_number_str");
        item(app, plate.substring(1, 2));
        app.type("et_mycar_num", plate.substring(2));
        app.click("tv_mycar_model");
        item(app, "大众");
        item(app, "朗逸");
        app.click("btn_add_drive_book");
        // Dismissing the dialog after submitting is what leads back to the main screen.
        app.clickText("我知道了");
        assertEquals("MainAct", screen(app));
    }
}
