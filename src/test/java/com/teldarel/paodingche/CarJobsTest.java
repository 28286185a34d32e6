package com.teldarel.paodingche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teldarel.paodingche.ui.activitys.account.ImproveCreditAct;
import cn.teldarel.paodingche.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.paodingche.ui.activitys.account.ReadCreditAct;
import cn.teldarel.paodingche.ui.activitys.choosecard.ChooseResultAct;
import cn.teldarel.paodingche.ui.activitys.main.MainAct;

import com.teldarel.paodingche.support.common.NetConfig;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.aboutCar.CarDetailAct;
import com.teldarel.paodingche.ui.activity.aboutCar.TestCarNumAct;
import com.teldarel.paodingche.ui.activity.aboutCar.ValueOfCarNumAct;
import com.teldarel.paodingche.ui.activity.aboutCar.ViolationActivity;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Cars (add, my cars, view or delete, driving licence, edit, a plate's page, claim), plate tools
 * (luck, value, choose a plate) and violations (the web query, the native module), each through
 * the app's screens against the server stand-in. Every test registers its own user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CarJobsTest {
    AppDriver app = new AppDriver();
    private static int sSeq;

    // ---------------------------------------------------------------- E. cars

    /** A new user without a car lands on "add my car", fills it in and reaches the main screen; 我的 lists a car added from it. */
    @Test
    public void addCarAfterLogin() throws Exception {
        registerNew();
        assertTrue(app.current() instanceof CarActivity);
        assertEquals("添加我的爱车", app.current().getTitle().toString());
        String plate = addFirstCar();
        assertTrue(app.describe(), app.current() instanceof MainAct);
        app.click("main_tab_mine");
        assertTrue(app.describe(), app.shows(plate));

        // 车系选择是另一个 CarActivity；我的 收到添加的结果后重新加载
        app.clickText("添加车辆");
        String second = "川G" + tail();
        fillCar("川", "G", second.substring(2), "大众", "朗逸");
        app.click("rl_take_pic_drive_book");
        app.pickPhoto();
        app.click("btn_add_drive_book");
        app.clickText("我知道了");
        assertTrue(app.current() instanceof MainAct);
        TradeJobsTest.waitShows(app, second);
        assertTrue(app.describe(), app.shows(plate));
    }

    /** My cars from Home; adding a second car there needs its photo, then both are listed. */
    @Test
    public void myCarsListAndAddWithPhoto() throws Exception {
        registerNew();
        String first = addFirstCar();
        app.click("tv_to_carnum_property");
        assertEquals("我的座驾", app.current().getTitle().toString());
        assertTrue(app.shows(first));
        app.menu("add_car");
        assertEquals("添加座驾", app.current().getTitle().toString());
        String second = "浙A" + tail();
        fillCar("浙", "A", second.substring(2), "丰田", "卡罗拉");
        app.click("btn_add_drive_book");
        assertEquals("请上传爱车头像", app.lastToast());
        app.click("rl_take_pic_drive_book");
        app.pickPhoto();
        app.click("btn_add_drive_book");
        app.clickText("我知道了");
        assertEquals("我的座驾", app.current().getTitle().toString());
        assertTrue(app.describe(), app.shows(first) && app.shows(second));
    }

    /** A row of my cars opens its detail; deleting it (confirmed) takes it off the list. */
    @Test
    public void viewAndDeleteCar() throws Exception {
        registerNew();
        String plate = addFirstCar();
        app.click("tv_to_carnum_property");
        item("list_user", plate);
        assertTrue(app.current() instanceof CarDetailAct);
        assertEquals(plate, text("tv_car_detail_num"));
        assertEquals("未认证", text("tv_car_detail_status"));
        app.click("btn_car_detail_delete");
        assertTrue(app.shows("确定删除爱车 " + plate + " 吗？"));
        app.clickText("确定");
        assertEquals("我的座驾", app.current().getTitle().toString());
        assertFalse(app.describe(), app.shows(plate));
        assertTrue(app.view("fb_add_car").isShown());
    }

    /** The status button of a car opens the licence upload; after it the car is under review. */
    @Test
    public void uploadDrivingLicence() throws Exception {
        registerNew();
        String plate = addFirstCar();
        app.click("tv_to_carnum_property");
        assertEquals("去认证", text("tv_car_status"));
        app.click("tv_car_status");
        assertEquals("座驾认证", app.current().getTitle().toString());
        app.menu("swipe_target");
        assertEquals("请上传行驶证", app.lastToast());
        app.click("car_port_img");
        app.pickPhoto();
        app.menu("swipe_target");
        assertTrue(app.shows("确定上传？"));
        app.clickText("确定");
        assertTrue(app.describe(), app.shows("添加成功，等待审核"));
        app.clickText("我知道了");
        assertTrue(app.shows(plate));
        assertEquals("审核中", text("tv_car_status"));
    }

    /** The owner edits series, colour, driver and photos from the car's page. */
    @Test
    public void editCar() throws Exception {
        registerNew();
        String plate = addFirstCar();
        openCarPage(plate);
        app.click("iv_edit_info");
        assertEquals("修改车牌信息", app.current().getTitle().toString());
        assertEquals("朗逸", text("tv_mycar_model"));
        app.click("btn_submit_edit");
        assertEquals("请上传图片", app.lastToast());
        app.click("rl_choose_car_type");
        item("list_main_car", "比亚迪");
        item("list_detail_car", "汉");
        app.click("rl_choose_color");
        app.clickText("黑色");
        app.click("rl_choose_gender");
        app.clickText("男");
        app.clickText("确定");
        item("gv_edit_car_imgs", null);
        choosePictures(new File(AppDriver.photo("car.png", 0x3366CC)));
        app.click("btn_submit_edit");
        assertTrue(app.describe(), app.shows("修改成功"));
        app.clickText("我知道了");
        assertTrue(app.current() instanceof NewCarCenterAct);
        pullToRefresh();
        assertEquals("车    型:  汉", text("tv_car_type"));
        assertEquals("车身颜色:  黑色", text("tv_car_color"));
        assertEquals("司机性别:  男", text("tv_car_master_gender"));
    }

    /** A plate's page shows its data and credit score, and its actions open their screens. */
    @Test
    public void platePageWithCreditAndActions() throws Exception {
        registerNew();
        String plate = addFirstCar();
        openCarPage(plate);
        assertTrue(app.current() instanceof NewCarCenterAct);
        assertTrue(app.shows(plate));
        assertEquals("归属地:  四川 成都", text("tv_car_area"));
        assertEquals("车    型:  朗逸", text("tv_car_type"));
        assertTrue(app.shows("未认证"));
        View gauge = app.view("score_bar");
        assertEquals("100", drawn(gauge, "titleString"));
        // 表盘画得出来（有单位文字），100 分显示为 100；表头占满列表宽度
        gauge.draw(new Canvas(Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(100f, (Float) drawn(gauge, "curValues"), 0f);
        View header = (View) gauge.getParent();
        assertEquals(((View) header.getParent()).getWidth(), header.getWidth());
        assertTrue(app.view("iv_edit_info").isShown());
        String luck = text("tv_carDetail_test");
        assertTrue(luck, luck.endsWith("分"));

        app.clickText("信用解读");
        assertTrue(app.current() instanceof ReadCreditAct);
        app.back();
        app.clickText("提升信用");
        assertTrue(app.current() instanceof ImproveCreditAct);
        app.back();
        app.clickText(luck);
        assertTrue(app.current() instanceof TestCarNumAct);
        assertEquals(plate, app.current().getTitle().toString());
        assertTrue(app.describe(), app.shows(luck.substring(luck.indexOf(' ') + 1)));
        backKey();
        app.click("tv_carDetail_value");
        assertTrue(app.current() instanceof ValueOfCarNumAct);
        assertEquals(plate, text("tv_car_num"));
    }

    /** Claiming a plate (CarActivity 7) fills it in; after the series it is the user's car. */
    @Test
    public void claimPlate() throws Exception {
        registerNew();
        app.click("btn_return");
        String plate = "川G" + tail();
        app.start(new Intent(app.current(), CarActivity.class).putExtra("pos", 7).putExtra("caId", plate), -1);
        assertEquals("车牌认领", app.current().getTitle().toString());
        assertEquals("川", text("tv_car_place"));
        assertEquals("G", text("tv_choose_number_str"));
        assertEquals(plate.substring(2), text("et_mycar_num"));
        app.click("tv_mycar_model");
        item("list_main_car", "大众");
        item("list_detail_car", "朗逸");
        app.click("btn_add_drive_book");
        app.clickText("我知道了");
        assertTrue(app.current() instanceof MainAct);
        app.click("tv_to_carnum_property");
        assertTrue(app.describe(), app.shows(plate));
    }

    /** The add-car form's checks, in their order. */
    @Test
    public void addCarFormChecks() throws Exception {
        registerNew();
        app.click("tv_car_place");
        item("gv_select_place", "川");
        app.click("tv_choose_number_str");
        item("gv_car_p", "G");
        app.type("et_mycar_num", "12345");
        app.click("btn_add_drive_book");
        assertEquals("请选择车系", app.lastToast());
        app.click("tv_mycar_model");
        item("list_main_car", "大众");
        item("list_detail_car", "朗逸");
        app.type("et_mycar_num", "1O345");
        app.click("btn_add_drive_book");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_mycar_num", "i2345");
        assertEquals("I2345", text("et_mycar_num"));
        app.click("btn_add_drive_book");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_mycar_num", "1234");
        app.click("btn_add_drive_book");
        assertEquals("请输入正确的车牌号", app.lastToast());
        // I 在中间同样不允许
        app.type("et_mycar_num", "12I45");
        app.click("btn_add_drive_book");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        assertTrue(app.current() instanceof CarActivity);
        // 转屏重建后仍只有一张表单
        FragmentActivity turned = Robolectric.buildActivity(CarActivity.class, app.current().getIntent()).setup().recreate().get();
        int container = turned.getResources().getIdentifier("car_container", "id", turned.getPackageName());
        int forms = 0;
        for (android.support.v4.app.Fragment f : turned.getSupportFragmentManager().getFragments()) {
            if (f.getId() == container) {
                forms++;
            }
        }
        assertEquals(1, forms);
    }

    /** A plate someone else has: the server's refusal is shown in a dialog. */
    @Test
    public void plateOfAnotherOwnerIsRefused() throws Exception {
        registerNew();
        String plate = addFirstCar();
        logout();
        registerNew();
        fillCar("川", "G", plate.substring(2), "大众", "朗逸");
        app.click("btn_add_drive_book");
        assertTrue(app.describe(), app.shows("该车牌已被其他车主认领"));
        assertTrue(app.current() instanceof CarActivity);
    }

    // ---------------------------------------------------------------- L. plate tools

    /** Home's test entry; the result shows the score and its reading. */
    @Test
    public void testPlateLuck() throws Exception {
        registerNew();
        app.click("btn_return");
        app.click("tv_to_choose_card");
        assertEquals("车牌测试", app.current().getTitle().toString());
        fillPlate("川", "A", "12345");
        app.click("btn_start_test");
        assertEquals("川A12345", app.current().getTitle().toString());
        assertTrue(app.describe(), text("tv_result_score").matches("\\d+分"));
        assertTrue(app.shows("总评:"));
        coversForm(R.id.test_content);
        backKey();
        assertEquals("车牌测试", app.current().getTitle().toString());
        backKey();
        assertTrue(app.current() instanceof MainAct);
    }

    /** Home's value entry; agree, then change to disagree; a second same vote is refused. */
    @Test
    public void valuePlateAndVote() throws Exception {
        registerNew();
        app.click("btn_return");
        app.click("tv_to_carnum_test");
        assertEquals("车牌估价", app.current().getTitle().toString());
        String plate = "川A" + tail();
        fillPlate("川", "A", plate.substring(2));
        app.click("btn_to_value");
        assertEquals(plate, text("tv_car_num"));
        assertTrue(app.shows("四川  成都"));
        assertTrue(text("tv_car_value").endsWith("元"));
        coversForm(R.id.value_content);
        assertEquals("认同(0人)", text("btn_agree_person"));
        app.click("btn_agree_person");
        assertEquals("认同(1人)", text("btn_agree_person"));
        app.click("btn_agree_person");
        assertEquals("您已经评价过了", app.lastToast());
        app.click("btn_disagree_person");
        assertEquals("认同(0人)", text("btn_agree_person"));
        assertEquals("不认同(1人)", text("btn_disagree_person"));
    }

    /** Province, city letter and the five spinners give matching free plates; a row opens it. */
    @Test
    public void choosePlate() throws Exception {
        registerNew();
        app.click("btn_return");
        app.click("tv_to_detail");
        assertEquals("车主选牌", app.current().getTitle().toString());
        app.click("tv_choose_carshape");
        item("gv_select_place", "川");
        app.click("tv_choose_car_place");
        item("gv_car_p", "A");
        spinner("sp_card2", "8");
        spinner("sp_user_img", "6");
        assertEquals("8", text("sp_card2"));
        app.click("btn_choose");
        assertTrue(app.current() instanceof ChooseResultAct);
        assertTrue(app.describe(), app.shows("川A8000" + "6"));
        app.clickText("川A80006");
        assertTrue(app.current() instanceof NewCarCenterAct);
        assertEquals("归属地:  四川 成都", text("tv_car_area"));
        assertFalse(isShown("iv_edit_info"));
    }

    /** The plate forms of the luck test and the valuation reject an O, an I and a bad plate. */
    @Test
    public void plateToolFormChecks() throws Exception {
        registerNew();
        app.click("btn_return");
        app.click("tv_to_choose_card");
        fillPlate("川", "A", "1O345");
        app.click("btn_start_test");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_mycar_num", "123");
        app.click("btn_start_test");
        assertEquals("请输入正确的车牌号", app.lastToast());
        app.type("et_mycar_num", "12I45");
        app.click("btn_start_test");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        assertEquals("车牌测试", app.current().getTitle().toString());
        backKey();
        app.click("tv_to_carnum_test");
        fillPlate("川", "A", "I2345");
        app.click("btn_to_value");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_mycar_num", "12_4");
        app.click("btn_to_value");
        assertEquals("请输入正确的车牌号", app.lastToast());
        app.type("et_mycar_num", "12I45");
        app.click("btn_to_value");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        assertEquals("车牌估价", app.current().getTitle().toString());
    }

    // ---------------------------------------------------------------- K. violations

    /** Home's violation entry opens the query page for the user (a phone is bound). */
    @Test
    public void violationQueryPage() throws Exception {
        registerNew();
        app.click("btn_return");
        app.click("tv_topic_username");
        assertTrue(app.current() instanceof BrowserActivity);
        assertEquals("违章查询", app.current().getTitle().toString());
        String url = shadowOf((WebView) app.view("wv_browser")).getLastLoadedUrl();
        assertEquals(NetConfig.NEW_VALO_CHECK + PdcSpHelper.getString("pdc_userid", "") + "&platformid=YOUR_PLATFORM_ID", url);
    }

    /** The violation module: add a car with its city, see it, its detail, edit and delete it. */
    @Test
    public void violationModule() throws Exception {
        registerNew();
        app.start(new Intent(app.current(), ViolationActivity.class).putExtra("pos", 0), -1);
        assertTrue(app.shows("还没有添加车辆，点击添加"));
        app.click("tv_no_violation");
        assertEquals("添加车辆", app.current().getTitle().toString());
        String plate = addViolationCar(tail());
        assertTrue(app.describe(), app.shows(plate));
        assertTrue(app.shows("未处理违章0次"));

        app.clickText(plate);
        assertEquals("违章详情", app.current().getTitle().toString());
        assertEquals(plate, text("tv_car_violation_name"));
        assertEquals(0, ((ViewGroup) app.view("ll_violation_detail_item")).getChildCount());
        app.back();
        app.click("btnMore");
        dialogItem("编辑");
        assertEquals("编辑车辆", app.current().getTitle().toString());
        assertEquals("小型车", text("tv_check_car_type"));
        assertEquals(plate.substring(2), text("et_violation_num"));
        app.back();
        app.click("btnMore");
        dialogItem("删除");
        assertTrue(app.shows("确定删除这辆车的违章记录吗？"));
        app.clickText("确定");
        assertFalse(app.describe(), app.shows(plate));
        assertTrue(app.shows("还没有添加车辆，点击添加"));

        // 交管记录里有两条违章的车牌：次数、罚款、扣分由记录合计，详情逐条列出
        app.click("tv_no_violation");
        addViolationCar("12345");
        assertTrue(app.describe(), app.shows("未处理违章2次"));
        assertEquals("-350", text("tv_violation_main_money"));
        assertEquals("-6", text("tv_violation_main_ponit"));
        app.clickText("浙A12345");
        assertEquals("-350", text("tv_rmb_violation"));
        assertEquals(2, ((ViewGroup) app.view("ll_violation_detail_item")).getChildCount());
        assertTrue(app.shows("机动车违反规定停放"));
    }

    /** The add form's checks in order; the city decides whether engine number or VIN is asked. */
    @Test
    public void violationFormChecks() throws Exception {
        registerNew();
        app.start(new Intent(app.current(), ViolationActivity.class).putExtra("pos", 3), 110);
        app.click("btn_query_violation");
        assertEquals("请选择车型", app.lastToast());
        app.click("tv_check_car_type");
        app.clickText("大型车");
        app.click("btn_query_violation");
        assertEquals("请选择查询城市", app.lastToast());
        app.click("tv_check_city");
        item("lv_parent_city", "广东");
        item("lv_child_city", "深圳");
        assertTrue(isShown("rl_car_vin"));
        assertFalse(isShown("rl_car_engine"));
        app.click("btn_query_violation");
        assertEquals("请输入车牌号", app.lastToast());
        app.click("tv_choose_number_str");
        item("gv_car_p", "B");
        app.type("et_violation_num", "1O345");
        app.click("btn_query_violation");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_violation_num", "123");
        app.click("btn_query_violation");
        assertEquals("请输入正确的车牌号", app.lastToast());
        app.type("et_violation_num", "12I45");
        app.click("btn_query_violation");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_violation_num", "12345");
        app.click("btn_query_violation");
        assertEquals("请输入车架号", app.lastToast());
        assertEquals("添加车辆", app.current().getTitle().toString());
    }

    // ---------------------------------------------------------------- flows

    /** On CarActivity pos 0 (a user without a car): adds a plate of 川G; ends on the main screen. */
    private String addFirstCar() {
        String t = tail();
        fillCar("川", "G", t, "大众", "朗逸");
        app.click("btn_add_drive_book");
        assertTrue(app.describe(), app.shows("添加成功"));
        app.clickText("我知道了");
        return "川G" + t;
    }

    /** On the add form: a small car of 杭州 with plate 浙A + tail; ends on the list. */
    private String addViolationCar(String tail) {
        app.click("tv_check_car_type");
        app.clickText("小型车");
        app.click("tv_check_city");
        item("lv_parent_city", "浙江");
        item("lv_child_city", "杭州");
        assertEquals("杭州", text("tv_check_city"));
        assertEquals("浙", text("tv_choose_place"));
        app.click("tv_choose_number_str");
        item("gv_car_p", "A");
        app.type("et_violation_num", tail);
        app.type("et_violation_engine", "654321");
        app.type("et_violation_vin", "123456");
        app.click("btn_query_violation");
        assertEquals("违章查询", app.current().getTitle().toString());
        return "浙A" + tail;
    }

    /** Fills the add-car form: province, city letter, tail, brand and series, colour, driver. */
    private void fillCar(String province, String letter, String tail, String brand, String series) {
        fillPlate(province, letter, tail);
        app.click("tv_mycar_model");
        item("list_main_car", brand);
        item("list_detail_car", series);
        app.click("tv_mycar_color");
        app.clickText("白色");
        app.click("tv_mycar_master_gender");
        app.clickText("女");
        app.clickText("确定");
    }

    /** A plate form: province (SelectCarPlaceAct), city letter (grid dialog) and the typed tail. */
    private void fillPlate(String province, String letter, String tail) {
        app.click("tv_car_place");
        item("gv_select_place", province);
        app.click("tv_choose_number_str");
        item("gv_car_p", letter);
        app.type("et_mycar_num", tail);
    }

    /** From the main screen: searches the plate and opens its page (NewCarCenterAct). */
    private void openCarPage(String plate) {
        app.click("rl_user_center_title");
        TextView search = (TextView) app.view("searchView");
        search.setText(plate);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(1000);
        app.clickText("查看车辆");
    }

    /** Mine, settings, log out (confirmed): back on the login screen. */
    private void logout() {
        app.click("main_tab_mine");
        app.click("tv_to_value_car");
        app.click("tv_exit_login");
        app.clickText("确定");
        assertTrue(app.describe(), app.shows("快速注册"));
    }

    /** A plate tail of 5 that this run has not used: 4 digits and a letter (no I or O). */
    private static String tail() {
        long n = (System.currentTimeMillis() / 7 + sSeq++ * 7919L) % 10000;
        return String.format("%04d", n) + "ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(sSeq % 24);
    }

    // ---------------------------------------------------------------- helpers

    /** Registers a fresh user through the register screen; ends on CarActivity pos 0. */
    private String registerNew() throws Exception {
        String phone = "137" + String.format("%08d", (System.currentTimeMillis() / 10 + sSeq++ * 104729L) % 100000000L);
        if (app.current() == null) {
            app.launch();
            app.settle(1500);
        }
        app.click("tv_action_speed_registe");
        app.type("edt_regist_account", phone);
        app.click("tv_regist_identify_code");
        app.type("edt_regist_vertify_code", AppDriver.server().sentCode(phone));
        app.type("edt_regist_pwd", "123456");
        app.click("btn_submit_regist");
        app.settle(800);
        return phone;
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

    /** The text of a view, its no-break spaces (from HTML) read as spaces and trimmed. */
    private String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString().replace('\u00a0', ' ').trim();
    }

    private boolean isShown(String idName) {
        try {
            return app.view(idName).isShown();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** What a drawn view (the credit gauge) holds to show: its title or its number. */
    private static Object drawn(View v, String field) throws Exception {
        Field f = v.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(v);
    }

    /** The result page added over the form hides it and takes the touches itself. */
    private void coversForm(int containerId) {
        View result = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(containerId).getView();
        assertEquals(PixelFormat.OPAQUE, result.getBackground().getOpacity());
        assertTrue(result.isClickable());
    }

    /** Opens a spinner and taps the entry with this text in its drop-down. */
    private void spinner(String idName, String entry) {
        app.click(idName);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        ListView lv = (ListView) popup.getContentView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(lv.getChildAt(i), i, lv.getAdapter().getItemId(i));
                app.settle(300);
                return;
            }
        }
        fail("no entry " + entry + " in " + idName);
    }

    /** The swipe-down gesture on a list that refreshes (its OnRefreshListener). */
    private void pullToRefresh() {
        ((SwipeRefreshLayout.OnRefreshListener) app.current()).onRefresh();
        app.settle(800);
    }

    /** The picture picker (ChoosePicAct) returns these pictures as it does when the user is done. */
    private void choosePictures(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        assertTrue(app.describe(), app.current().getClass().getSimpleName().equals("ChoosePicAct"));
        app.current().setResult(Activity.RESULT_OK, new Intent().putExtra("selectedImg", paths));
        app.current().finish();
        app.settle(500);
    }

    /** Taps an entry of the list dialog on top. */
    private void dialogItem(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(lv.getChildAt(i), i, lv.getAdapter().getItemId(i));
                app.settle(800);
                return;
            }
        }
        fail("no entry " + text + ": " + app.describe());
    }

    /** The device's Back key (down and up), as the user presses it. */
    private void backKey() {
        Activity a = app.current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.settle(600);
    }
}
