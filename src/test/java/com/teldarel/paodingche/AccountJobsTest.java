/*
 * Each test builds its fixtures directly on the loopback server through post(), which form-encodes
 * key/value pairs, fails on any reply code but 200 and unwraps result. It then drives the real
 * screens with an AppDriver and checks toasts, the current activity or title, what PdcSpHelper
 * stored, and what the server reports afterwards. SMS codes are read back with
 * AppDriver.server().sentCode once a screen or register() has asked for one. newPhone and newPlate
 * mix the clock with the shared counter sSeq. The pdc.social_user property, set by the social
 * sign-in tests and cleared in tearDown, decides whether those sign-ins succeed and under which
 * name.
 */
package com.teldarel.paodingche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.utils.MD5EncodeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Account jobs (log in, WeChat and Xiaomi sign-in, register, reset and change the password, bind a
 * phone, edit the profile, log out) and the wallet (cash account, withdrawal account, withdraw),
 * from the launcher against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own driver. Its
     * constructor also starts the server and sets pdc.base_url, which the static post() reads, so
     * fixture calls made before app.launch() already reach the server.
     */
    AppDriver app = new AppDriver();

    private static final String PWD = "123456";
    /**
     * Shared by newPhone and newPlate, both synchronized on the class, and never reset, so it
     * keeps growing across every test in the JVM.
     */
    private static int sSeq;

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        String phone = newPhone();
        JsonObject user = register(phone, PWD);
        // With a car on file, login lands on MainAct; a user without one is sent to CarActivity,
        // as registerWithSmsCode and resetForgottenPassword expect.
        addCar(user.get("access_token").getAsString(), newPlate());

        logIn(app, phone, PWD);

        assertEquals("MainAct", app.current().getClass().getSimpleName());
        // The login screen is expected to store the token, the user id and the phone under these
        // PdcSpHelper keys.
        assertFalse(PdcSpHelper.getString("pdc_token", "").isEmpty());
        assertEquals(user.get("uid").getAsString(), PdcSpHelper.getString("pdc_userid", null));
        assertEquals(phone, PdcSpHelper.getString("pdc_phone", null));
    }

    @Test
    public void logInChecksEachFieldAndShowsTheServersAnswer() throws Exception {
        String phone = newPhone();
        register(phone, PWD);
        app.launch();
        pastSplash(app);

        // Each click fixes only the previous problem, so the toasts pin the order of the checks:
        // empty phone, bad format, empty password, then the server's wrong-password answer.
        app.click("btn_login");
        assertEquals("手机号码不能为空", app.lastToast());
        app.type("edt_login_account", "12345");
        app.click("btn_login");
        assertEquals("手机号码格式不正确", app.lastToast());
        app.type("edt_login_account", phone);
        app.click("btn_login");
        assertEquals("密码不能为空", app.lastToast());
        app.type("edt_login_pwd", "654321");
        app.click("btn_login");
        assertEquals("密码错误", app.lastToast());

        // Clearing the shadow's active network makes the app see no connection; with the right
        // password now typed, only the network can stop the login, so the screen must stay on
        // AccountActivity with no token.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.type("edt_login_pwd", PWD);
        app.click("btn_login");
        assertEquals("无网络或连接超时", app.lastToast());
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
        assertTrue(PdcSpHelper.getString("pdc_token", "").isEmpty());
    }

    @After
    public void tearDown() {
        // The property outlives the test within the JVM; left set, it would make the next test's
        // first WeChat or Xiaomi tap sign in where that test expects nothing to happen.
        System.clearProperty("pdc.social_user");
    }

    /** Without WeChat nothing happens; with it, its user signs in without a phone and adds a car first. */
    @Test
    public void weChatSignInCreatesUserWithoutPhone() throws Exception {
        app.launch();
        pastSplash(app);

        app.click("iv_login_wechat");
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
        // With pdc.social_user unset, the tap must leave no toast, no open dialog and no token.
        assertEquals(null, app.lastToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(PdcSpHelper.getString("pdc_token", "").isEmpty());

        // substring(7) keeps the last four of the eleven digits, e.g. 17600001203 gives 微信1203, so
        // each run's social user gets a new name.
        String name = "微信" + newPhone().substring(7);
        System.setProperty("pdc.social_user", name);
        app.click("iv_login_wechat");

        assertEquals("添加我的爱车", app.current().getTitle().toString());
        assertEquals(1, PdcSpHelper.getInt("pdc_auth", 0));
        assertEquals(name, PdcSpHelper.getString("pdc_username", null));
        // Asks the server directly: the account exists but its phone is empty, the state
        // bindPhoneBeforeMovingACar starts from.
        JsonObject me = post("api/index/usershow", "access_token", PdcSpHelper.getString("pdc_token", ""),
                "uid", PdcSpHelper.getString("pdc_userid", ""));
        assertEquals("", me.get("phone").getAsString());
        // Leaving the add-car screen without saving a car still reaches the main screen.
        app.click("btn_return");
        assertEquals("MainAct", app.current().getClass().getSimpleName());
    }

    /** A refused authorisation asks to retry; an agreed one signs the Xiaomi user in. */
    @Test
    public void xiaomiSignIn() {
        app.launch();
        pastSplash(app);

        app.click("iv_login_mi");
        app.settle(500);
        assertEquals("授权失败，请重试", app.lastToast());
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
        // getLatestDialog is used without a null check, so the refused sign-in is expected to have
        // opened a dialog and closed it again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(PdcSpHelper.getString("pdc_token", "").isEmpty());

        String name = "小米" + newPhone().substring(7);
        System.setProperty("pdc.social_user", name);
        app.click("iv_login_mi");
        app.settle(500);

        assertEquals("添加我的爱车", app.current().getTitle().toString());
        assertEquals(1, PdcSpHelper.getInt("pdc_auth", 0));
        assertEquals(name, PdcSpHelper.getString("pdc_username", null));
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        String phone = newPhone();
        app.launch();
        pastSplash(app);
        app.click("tv_action_speed_registe");
        assertEquals("快速注册", app.current().getTitle().toString());

        app.type("edt_regist_account", phone);
        // Asking for a code makes the server record one for this phone; the next step reads it
        // back with sentCode, as a user reads the SMS.
        app.click("tv_regist_identify_code");
        app.type("edt_regist_vertify_code", AppDriver.server().sentCode(phone));
        app.type("edt_regist_pwd", PWD);
        app.click("btn_submit_regist");

        // 新用户还没有车：先去添加爱车
        assertEquals("CarActivity", app.current().getClass().getSimpleName());
        assertEquals(phone, PdcSpHelper.getString("pdc_phone", null));
        // Logging in through the API with md5(PWD) shows the server stored the password typed on
        // the screen.
        assertNotNull(post("api/public/smslogin", "loginname", phone, "loginpwd", md5(PWD)).get("access_token"));
    }

    @Test
    public void registerChecksEachField() throws Exception {
        String taken = newPhone();
        register(taken, PWD);
        app.launch();
        pastSplash(app);
        app.click("tv_action_speed_registe");

        app.type("edt_regist_account", "1234");
        // The phone is checked when the code is requested: first its format on the device, then
        // the server's already-registered answer.
        app.click("tv_regist_identify_code");
        assertEquals("请输入正确的手机号码", app.lastToast());
        app.type("edt_regist_account", taken);
        app.click("tv_regist_identify_code");
        assertEquals("该手机号已注册", app.lastToast());

        String phone = newPhone();
        app.type("edt_regist_account", phone);
        app.click("tv_regist_identify_code");
        // With a fresh phone and a code already sent, the submit checks run in order: password
        // length, code present, code correct; after the wrong code the user is still on
        // AccountActivity.
        app.type("edt_regist_pwd", "123");
        app.click("btn_submit_regist");
        assertEquals("密码不能少于6位", app.lastToast());
        app.type("edt_regist_pwd", PWD);
        app.click("btn_submit_regist");
        assertEquals("请输入验证码", app.lastToast());
        app.type("edt_regist_vertify_code", wrong(AppDriver.server().sentCode(phone)));
        app.click("btn_submit_regist");
        assertEquals("验证码错误", app.lastToast());
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = newPhone();
        register(phone, PWD);
        app.launch();
        pastSplash(app);
        app.click("tv_action_forget_pwd");
        assertEquals("重置密码", app.current().getTitle().toString());

        // 验证码只在短信里，服务器的回复不带它
        assertEquals(0, post("apiv2/public/smssend", "mobile", phone, "requesttype", "forgetpwd").get("authcode").getAsInt());
        app.type("edt_forgetPwd_account", phone);
        app.click("tv_get_identify_code");
        app.type("edt_forgetPwd_pwd", "654321");
        app.type("edt_forgetPwd_vertify_code", AppDriver.server().sentCode(phone));
        app.click("btn_submit_forgetPwd");

        assertEquals("重置成功，请用新密码登录", app.lastToast());
        assertTrue(app.shows("登录"));
        app.type("edt_login_account", phone);
        app.type("edt_login_pwd", "654321");
        app.click("btn_login");
        // No car was added for this user, so the new login goes to CarActivity.
        assertEquals("CarActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void resetPasswordChecksEachFieldAndShowsTheServersAnswer() throws Exception {
        app.launch();
        pastSplash(app);
        app.click("tv_action_forget_pwd");

        // A malformed phone is refused on submit before any code has been requested.
        app.type("edt_forgetPwd_account", "2345");
        app.click("btn_submit_forgetPwd");
        assertEquals("请输入正确的手机号码", app.lastToast());
        String stranger = newPhone();
        app.type("edt_forgetPwd_account", stranger);
        app.click("tv_get_identify_code");
        // An unknown phone is refused by the server at the code request.
        assertEquals("用户不存在", app.lastToast());

        String phone = newPhone();
        register(phone, PWD);
        app.type("edt_forgetPwd_account", phone);
        app.click("tv_get_identify_code");
        // For a registered phone the submit checks run in order: password length, code present,
        // code correct; the final step confirms the old password still works.
        app.type("edt_forgetPwd_pwd", "12345");
        app.click("btn_submit_forgetPwd");
        assertEquals("密码不能少于6位", app.lastToast());
        app.type("edt_forgetPwd_pwd", "654321");
        app.click("btn_submit_forgetPwd");
        assertEquals("请输入验证码", app.lastToast());
        app.type("edt_forgetPwd_vertify_code", wrong(AppDriver.server().sentCode(phone)));
        app.click("btn_submit_forgetPwd");
        assertEquals("验证码错误", app.lastToast());
        // 密码没有变
        assertNotNull(post("api/public/smslogin", "loginname", phone, "loginpwd", md5(PWD)).get("access_token"));
    }

    @Test
    public void bindPhoneBeforeMovingACar() throws Exception {
        // 微信登录的用户没有手机号；挪车前要先绑定
        System.setProperty("pdc.social_user", "微信" + newPhone().substring(7));
        app.launch();
        pastSplash(app);
        app.click("iv_login_wechat");
        // Skips adding a car, landing on the main screen with a phone-less account.
        app.click("btn_return");
        // For that account the move-car tile opens the bind-phone screen instead of moving a car.
        app.click("iv_move_car_pic");
        assertEquals("绑定手机", app.current().getTitle().toString());

        String phone = newPhone();
        app.type("edt_bind_account", "1234");
        app.click("tv_get_identify_code");
        assertEquals("请输入正确手机号码", app.lastToast());
        app.type("edt_bind_account", phone);
        app.click("tv_get_identify_code");
        // Binding checks the password before the code.
        app.click("btn_submit_bind");
        assertEquals("密码不能为空", app.lastToast());
        app.type("edt_bind_pwd", PWD);
        app.click("btn_submit_bind");
        assertEquals("验证码不能为空", app.lastToast());
        app.type("edt_bind_vertify_code", wrong(AppDriver.server().sentCode(phone)));
        app.click("btn_submit_bind");
        assertEquals("验证码错误", app.lastToast());
        app.type("edt_bind_vertify_code", AppDriver.server().sentCode(phone));
        app.click("btn_submit_bind");

        assertEquals("绑定成功", app.lastToast());
        assertEquals("MainAct", app.current().getClass().getSimpleName());
        // Binding stores the phone locally and gives the account a password login, so the same
        // tile now opens MoveCarActivity.
        assertEquals(phone, PdcSpHelper.getString("pdc_phone", null));
        assertNotNull(post("api/public/smslogin", "loginname", phone, "loginpwd", md5(PWD)).get("access_token"));
        app.click("iv_move_car_pic");
        assertEquals("MoveCarActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void changePasswordThenLogInAgain() throws Exception {
        String phone = newPhone();
        addCar(register(phone, PWD).get("access_token").getAsString(), newPlate());
        logIn(app, phone, PWD);
        openEditProfile();
        app.click("ll_edit_pwd");
        assertEquals("修改密码", app.current().getTitle().toString());

        // Save is an options-menu item with id save_pic, delivered by AppDriver.menu; the checks
        // run empty old password, empty new one, under six characters, mismatch, then the server's
        // wrong-old-password answer.
        app.menu("save_pic");
        assertEquals("请输入原始密码", app.lastToast());
        app.type("et_edit_old_pwd", "000000");
        app.menu("save_pic");
        assertEquals("请输入新密码", app.lastToast());
        app.type("et_edit_new_pwd", "6543");
        app.menu("save_pic");
        assertEquals("密码不能少于6位", app.lastToast());
        app.type("et_edit_new_pwd", "654321");
        app.type("et_edit_new_pwd_again", "654320");
        app.menu("save_pic");
        assertEquals("密码不一致", app.lastToast());
        app.type("et_edit_new_pwd_again", "654321");
        app.menu("save_pic");
        assertEquals("原密码错误", app.lastToast());

        // Only with the right old password does the change go through.
        app.type("et_edit_old_pwd", PWD);
        app.menu("save_pic");
        // 修改成功后退出登录，回到登录页
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
        assertTrue(app.shows("登录"));
        assertTrue(PdcSpHelper.getString("pdc_token", "").isEmpty());
        app.type("edt_login_account", phone);
        app.type("edt_login_pwd", "654321");
        app.click("btn_login");
        assertEquals("MainAct", app.current().getClass().getSimpleName());
    }

    @Test
    public void editAvatarNicknameGenderAndSignature() throws Exception {
        String phone = newPhone();
        JsonObject user = register(phone, PWD);
        String token = user.get("access_token").getAsString();
        addCar(token, newPlate());
        logIn(app, phone, PWD);
        openEditProfile();

        // sSeq has already moved on in newPhone and newPlate, so the suffix varies between tests,
        // e.g. sSeq = 42 gives 新名字42.
        String nickname = "新名字" + (sSeq % 100);
        app.click("rl_edit_name");
        // Editing the name opens an input dialog, and the change is confirmed by its toast at
        // once.
        input(nickname);
        assertEquals("修改成功", app.lastToast());
        // The gender picker: 女 then 确定; afterwards the server is expected to hold "2".
        app.click("tv_self_gender");
        app.clickText("女");
        app.clickText("确定");
        app.click("rl_edit_signture");
        input("周末自驾");
        // pickPhoto writes a new PNG into the gallery, taps 从相册选择 and hands it back; once the
        // screen uploads it, the face URL points under /files/u.
        app.click("iv_user_self_img");
        app.pickPhoto();

        JsonObject me = post("api/index/usershow", "access_token", token, "uid", user.get("uid").getAsString());
        assertEquals(nickname, me.get("nickname").getAsString());
        assertEquals("2", me.get("gender").getAsString());
        assertEquals("周末自驾", me.get("signature").getAsString());
        assertTrue(me.get("face").getAsString().contains("/files/u"));
        // 我的页收到刷新广播，显示新资料
        app.back();
        assertEquals("MainAct", app.current().getClass().getSimpleName());
        assertTrue(app.shows(nickname));
        assertTrue(app.shows("周末自驾"));
    }

    @Test
    public void logOutBackToLogin() throws Exception {
        String phone = newPhone();
        addCar(register(phone, PWD).get("access_token").getAsString(), newPlate());
        logIn(app, phone, PWD);
        app.click("main_tab_mine");
        // The logout button sits on the screen opened from tv_to_value_car; its confirm dialog's
        // 确定 clears the token.
        app.click("tv_to_value_car");
        app.click("tv_exit_login");
        app.clickText("确定");

        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
        assertTrue(app.shows("登录"));
        assertTrue(PdcSpHelper.getString("pdc_token", "").isEmpty());
    }

    @Test
    public void cashAccountShowsBalanceAndRecords() throws Exception {
        String phone = newPhone();
        String token = register(phone, PWD).get("access_token").getAsString();
        addCar(token, newPlate());
        // Another user's paid order, won by this user, credits 15 before login, so the mine tab
        // shows it at once.
        earnReward(token);
        logIn(app, phone, PWD);
        app.click("main_tab_mine");
        assertEquals("15", ((TextView) app.view("tv_my_cash_account")).getText().toString());

        // clickText climbs from the label to its first clickable parent, so the whole row receives
        // the tap.
        app.clickText("我的账户");

        // The account page is also an AccountActivity, the class that hosts the login screen.
        assertEquals("AccountActivity", app.current().getClass().getSimpleName());
        assertTrue(app.shows("账户余额:￥15"));
        assertTrue(app.shows("中标奖励"));
    }

    @Test
    public void bindWithdrawalAccount() throws Exception {
        String phone = newPhone();
        String token = register(phone, PWD).get("access_token").getAsString();
        addCar(token, newPlate());
        logIn(app, phone, PWD);
        app.click("main_tab_mine");
        app.clickText("我的账户");
        app.click("btn_withdraw_cash");
        assertEquals("绑定提现账号", app.current().getTitle().toString());

        // On this screen the save button reuses the id btn_login.
        app.click("btn_login");
        // A missing method is reported as text on the screen, not as a toast.
        assertTrue(app.shows("请选择提现方式"));
        app.click("checkBox_alipay");
        app.click("btn_login");
        // An empty account shows up as the TextInputLayout's error.
        assertEquals("请输入提现账号",
                ((android.support.design.widget.TextInputLayout) app.view("input_layout_account")).getError().toString());
        app.type("editAccount", "pay" + phone);
        app.click("btn_login");

        // 保存后直接进入提现页
        assertTrue(app.shows("提现账户：pay" + phone));
        // Saving keeps the account in pdc_cash_account and on the server, whose login reply
        // returns it as company.
        assertEquals("pay" + phone, PdcSpHelper.getString("pdc_cash_account", null));
        assertEquals("pay" + phone, post("api/public/smslogin", "loginname", phone, "loginpwd", md5(PWD)).get("company").getAsString());
    }

    @Test
    public void withdrawCash() throws Exception {
        String phone = newPhone();
        JsonObject user = register(phone, PWD);
        String token = user.get("access_token").getAsString();
        addCar(token, newPlate());
        earnReward(token);
        // Binding the account through the API first makes the withdraw button open the withdraw
        // page directly, unlike in bindWithdrawalAccount.
        post("api/user/modifyaccount", "access_token", token, "accountitemid", "1", "accountname", "pay" + phone);
        logIn(app, phone, PWD);
        app.click("main_tab_mine");
        app.clickText("我的账户");
        app.click("btn_withdraw_cash");
        assertTrue(app.shows("账户余额:￥15"));

        // Amount checks in order: empty, zero, then 20 against the balance of 15; 10 is accepted.
        app.click("btn_supply_submit");
        assertEquals("请输入提现金额", app.lastToast());
        app.type("edt_supply_amount", "0");
        app.click("btn_supply_submit");
        assertEquals("提现金额必须大于0", app.lastToast());
        app.type("edt_supply_amount", "20");
        app.click("btn_supply_submit");
        assertEquals("余额不足", app.lastToast());
        app.type("edt_supply_amount", "10");
        app.click("btn_supply_submit");

        assertEquals("提现申请已提交", app.lastToast());
        assertTrue(app.shows("账户余额:￥"));
        // The server holds 15 - 10 = 5 in extcredits8 and lists a record of -10.
        JsonObject me = post("api/index/usershow", "access_token", token, "uid", user.get("uid").getAsString());
        assertEquals("5", me.get("extcredits8").getAsString());
        assertTrue(post("api/user/accountlist", "access_token", token).toString().contains("-10"));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the mine tab and its profile editor. */
    void openEditProfile() {
        app.click("main_tab_mine");
        // ll_num opens the profile editor; the password row must be shown because
        // changePasswordThenLogInAgain taps it next.
        app.click("ll_num");
        assertEquals("编辑资料", app.current().getTitle().toString());
        assertTrue(app.view("ll_edit_pwd").isShown());
    }

    /** Types into the input dialog on top and confirms. */
    void input(String text) {
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText(text);
        app.clickText("确定");
    }

    /** Another code of the same length. */
    static String wrong(String code) {
        // A leading 9 becomes 1 and any other first character moves up by one, e.g. "4821" gives
        // "5821" and "9301" gives "1301"; the rest is kept, so only the code's value is wrong.
        return code.charAt(0) == '9' ? "1" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1);
    }

    /** Another user pays a find-owner order and picks this user's reply: a reward of 15 arrives. */
    static void earnReward(String winnerToken) throws Exception {
        // The owner is a new account, so its move-car list is expected to hold just this order's
        // topic at index 0; the message goes to a fresh plate, not to the winner's car.
        String owner = register(newPhone(), PWD).get("access_token").getAsString();
        String orderno = post("apiv2/user/sendmsgtouserv2", "access_token", owner, "tonickname", newPlate(),
                "content", "挡道挪车", "fee", "5").get("orderno").getAsString();
        // After the order is paid and the winner has replied, the owner picks the reply's tid, not
        // the topic's, which is what credits the winner.
        assertTrue(AppDriver.server().markPaid(orderno));
        String tid = post("apiv2/car/getmovecarlist", "access_token", owner).getAsJsonArray("topics")
                .get(0).getAsJsonObject().get("tid").getAsString();
        String reply = post("api/topic/add", "access_token", winnerToken, "type", "reply", "totid", tid,
                "content", "我认识车主").get("tid").getAsString();
        post("apiv2/car/movecarchgstatus", "access_token", owner, "tid", reply);
    }

    /** A phone number no other test uses. */
    static synchronized String newPhone() {
        // currentTimeMillis / 10 * 100 clears the two low digits for sSeq, and % 10^8 keeps eight
        // digits: at 1700000000123 ms with sSeq = 3 this is 17000000001200 + 3, giving 00001203
        // and the phone 17600001203.
        return "176" + String.format("%08d", (System.currentTimeMillis() / 10 * 100 + sSeq++) % 100000000L);
    }

    /** A plate no other test uses (province 川, letter and digits from a counter). */
    static synchronized String newPlate() {
        // The same clock-plus-counter n; n % 26 picks the letter and (n / 26) % 100000 the five
        // digits, e.g. n = 53 gives 'A' + 1 = B and 53 / 26 = 2, so 川B00002.
        long n = System.currentTimeMillis() / 10 * 100 + sSeq++;
        return "川" + (char) ('A' + n % 26) + String.format("%05d", (n / 26) % 100000);
    }

    /**
     * The API calls send md5(pwd) where the screens take the typed password, and smslogin with
     * md5(PWD) succeeds after a screen registration, so this matches what the server stores.
     */
    static String md5(String s) {
        return MD5EncodeUtil.MD5Encode(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Posts a form to the server stand-in; returns "result", fails on any other code than 200. */
    static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // Pairs run key, value; a trailing key with no value is skipped, keys go in as they are
        // and only values are URL-encoded, e.g. (a, 1, b, x y) gives a=1&b=x+y.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(kv[i]).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // pdc.base_url is set by AppDriver.startServer, so an AppDriver or server() call must have
        // run before the first post.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pdc.base_url") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // HttpURLConnection throws from getInputStream on an HTTP error status, so such replies
        // fail the test before the code check.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        JsonObject env = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        // The app-level code sits in the JSON body; anything but 200 fails with the path and the
        // whole reply.
        if (env.get("code").getAsInt() != 200) {
            throw new AssertionError(path + ": " + env);
        }
        // When result is not an object (an array, a string or JSON null), the whole envelope is
        // returned instead.
        return env.get("result").isJsonObject() ? env.getAsJsonObject("result") : env;
    }

    /** A user registered on the server (as the register screen does); returns the login info. */
    static JsonObject register(String phone, String pwd) throws Exception {
        // Requesting a reg code first lets sentCode return it for the register call.
        post("apiv2/public/smssend", "mobile", phone, "requesttype", "reg");
        return post("api/public/smsregister", "mobile", phone, "password", md5(pwd), "bindkey", AppDriver.server().sentCode(phone));
    }

    /** The user's car, as the add-car screen registers it. */
    static void addCar(String token, String plate) throws Exception {
        post("apiv2/car/editcar", "access_token", token, "chepaihao", plate, "chepinpai", "1", "chexinhao", "101");
    }

    /** Lets the splash run out (it leaves after 1.5 s on the app's clock). */
    static void pastSplash(AppDriver app) {
        // Up to 30 rounds of 200 ms, about 6 s of app clock, stopping once the splash has gone; it
        // never fails itself, so a stuck splash shows up later as a missing view.
        for (int i = 0; i < 30 && app.current().getClass().getSimpleName().equals("SplashActivity"); i++) {
            app.settle(200);
        }
    }

    /** Logs in through the login screen the launcher opens. */
    static void logIn(AppDriver app, String phone, String pwd) {
        app.launch();
        pastSplash(app);
        app.type("edt_login_account", phone);
        app.type("edt_login_pwd", pwd);
        app.click("btn_login");
        // Waits up to 20 × 200 ms for the app to move on from AccountActivity; after a refused
        // login the loop simply ends on the login screen.
        for (int i = 0; i < 20 && app.current().getClass().getSimpleName().equals("AccountActivity"); i++) {
            app.settle(200);
        }
    }
}
