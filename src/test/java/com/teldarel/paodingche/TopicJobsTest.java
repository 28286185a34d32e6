/*
 * End-to-end Robolectric tests that drive the app through AppDriver: each one logs in as the admin
 * or registers a fresh user, publishes violation reports with gallery pictures, then finds the
 * posts in lists and acts on cards, the topic detail, comments, sharing and mentions. The helpers
 * at the bottom turn id names and visible text into views, scroll every shown RecyclerView
 * position by position to find a row, and hand activity results back through a Parcel as the
 * system would. The static sSeq counter is shared by newPhone and tail, and each test method gets
 * its own AppDriver in the app field. Most steps follow an action with settle so the app's
 * handlers and network replies run before the next assertion.
 */
package com.teldarel.paodingche;

import static com.teldarel.paodingche.TradeJobsTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.model.FindResultInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.base.PublicAct;
import com.teldarel.paodingche.ui.activity.picture.ChoosePicAct;
import com.teldarel.paodingche.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.paodingche.ui.activity.publish.PublishActivity;
import com.teldarel.paodingche.ui.fragments.publish.ReadilyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.teldarel.paodingche.ui.activitys.account.ImproveCreditAct;
import cn.teldarel.paodingche.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.paodingche.ui.activitys.account.WordActivity;
import cn.teldarel.paodingche.ui.activitys.main.MainAct;
import cn.teldarel.paodingche.ui.activitys.topic.TopicDetailActivity;

/**
 * Topics: read, like, act on cards, report a violation, life post, comment, complain about a
 * plate, share, moderate comments, mention a user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicJobsTest {
    /**
     * The admin account; tests that need admin-only controls (recommend, common phrases, comment
     * moderation) log in with it, and PWD is the password that both login and register type.
     */
    static final String ADMIN = "13800000000";
    static final String PWD = "123456";
    /**
     * Incremented by both newPhone and tail, so two calls made within the same clock tick still
     * feed different numbers into the formula.
     */
    private static int sSeq;

    /**
     * JUnit makes a new test instance per method, so every test starts with its own driver.
     */
    AppDriver app = new AppDriver();

    // ------------------------------------------------------------------ jobs

    /** 随手拍违章 with a plate and two photos picked in the gallery, then found in my records */
    @Test
    public void reportViolationWithPlateAndPhotos() throws Exception {
        // The returned paths are what tapPicture later looks up to find each picture's cell in the
        // picker grid.
        String p1 = AppDriver.photo("v1.png", 0xCC3333);
        String p2 = AppDriver.photo("v2.png", 0x3333CC);
        register(app);
        String tail = tail();
        app.click("iv_checkIllegal");
        assertEquals("随手拍违章", app.current().getTitle().toString());
        plate(tail);
        app.type("editContent", "占用消防通道");
        // Position 0 of the empty image grid opens the picker, which the next assertion checks.
        itemClick("gv_edit_user_imgs", 0);
        assertTrue(app.current() instanceof ChoosePicAct);
        tapPicture(p1);
        tapPicture(p2);
        // The picker's done label counts the ticked pictures against its limit: two of nine here.
        assertTrue(app.shows("完成2/9"));
        // The picker finishes with a list result, so the result is handed on parcelled before the
        // report form reads it.
        clickKeepingResult("btn_choose_complite");
        // Two pictures give three cells, so the grid keeps one cell beyond the pictures.
        assertEquals(3, ((AdapterView<?>) app.view("gv_edit_user_imgs")).getAdapter().getCount());
        app.click("save");
        assertTrue(app.shows("发布成功"));
        app.clickText("关闭");
        assertTrue(app.current() instanceof MainAct);

        myRecords();
        // Records rows read "@" plus the full plate, a space, then the report text.
        View row = row("@京A" + tail + " 占用消防通道");
        // The row's "left" group holds one child per picture, two here.
        assertEquals(2, ((ViewGroup) in(row, "left")).getChildCount());
    }

    /** Checks, in order: O / I, the plate pattern, at least one photo */
    @Test
    public void reportChecksPlateThenPhoto() {
        // The checks fire in a fixed order: an empty plate first, then the O/I letter rule, then
        // the plate pattern, and only a valid plate reaches the photo check.
        login(app, ADMIN);
        app.click("iv_checkIllegal");
        app.click("save");
        assertEquals("请输入正确的车牌号", app.lastToast());
        app.click("tv_choose_car_place");
        itemClickText("沪");
        app.click("tv_choose_car_city");
        itemClickText("B");
        // "12O45" and "I2345" fail on the letter rule wherever the letter sits, "1234" passes that
        // rule but is one character short for the pattern, and "12345" passes both so the photo
        // check fires.
        app.type("et_car_last_number", "12O45");
        app.click("save");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_car_last_number", "I2345");
        app.click("save");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_car_last_number", "1234");
        app.click("save");
        assertEquals("请输入正确的车牌号", app.lastToast());
        app.type("et_car_last_number", "12I45");
        app.click("save");
        assertEquals("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!", app.lastToast());
        app.type("et_car_last_number", "12345");
        app.click("save");
        assertEquals("不是说好的'拍'违章吗？至少来一张照片吧", app.lastToast());
        // Every failed check leaves the publish form open.
        assertTrue(app.current() instanceof PublishActivity);
    }

    /** A topic's detail with its likers; like it, then dislike it */
    @Test
    public void readTopicThenLikeAndDislike() throws Exception {
        // A freshly registered user is not the admin, so the card and detail show no admin
        // controls.
        register(app);
        String tail = tail();
        report(tail, "逆行", AppDriver.photo("d1.png", 0x22AA22));
        myRecords();
        row("@京A" + tail + " 逆行").performClick();
        app.settle(800);
        assertTrue(app.current() instanceof TopicDetailActivity);
        assertTrue(app.shows("@京A" + tail + " 逆行"));
        // The header is the parent of the user's picture; it must span the whole width of its own
        // parent.
        View header = (View) app.view("topic_user_pic").getParent();
        assertEquals(((View) header.getParent()).getWidth(), header.getWidth());
        assertEquals(0, likers("ry_dig_master"));

        // This control opens a popup with the like and dislike counts; after each vote it is
        // opened again so the counts are read fresh.
        app.click("ll_edit_pwd");
        popupTap("赞0");
        app.settle(800);
        app.click("ll_edit_pwd");
        assertNotNull(popupText("赞1"));
        assertEquals(1, likers("ry_dig_master"));

        // A dislike after a like moves the vote: likes fall back to zero, dislikes rise to one,
        // and the dislike row shows one face.
        popupTap("踩0");
        app.settle(800);
        app.click("ll_edit_pwd");
        assertNotNull(popupText("赞0"));
        assertNotNull(popupText("踩1"));
        assertEquals(1, likers("ry_belittle_car"));
    }

    /** On my card: like once, open the author, the pictures and the comment screen, delete it */
    @Test
    public void actOnMyTopicCard() throws Exception {
        register(app);
        String tail = tail();
        String text = "@京A" + tail + " 压线停车";
        report(tail, "压线停车", AppDriver.photo("c1.png", 0x888822));
        myRecords();

        View row = row(text);
        // Before any like the label shows the word itself; after one like it shows the count.
        assertEquals("赞", ((TextView) in(row, "tv_home_item_recommend")).getText().toString());
        in(row, "ll_carNum_dig").performClick();
        app.settle(500);
        assertEquals("1", ((TextView) in(row, "tv_home_item_recommend")).getText().toString());
        // 滑出再滑回（重新绑定）仍显示 1
        ((RecyclerView) row.getParent()).getAdapter().notifyDataSetChanged();
        app.settle(300);
        row = row(text);
        assertEquals("1", ((TextView) in(row, "tv_home_item_recommend")).getText().toString());
        // A second like on the same card is refused with a toast.
        in(row, "ll_carNum_dig").performClick();
        app.settle(300);
        assertEquals("已赞", app.lastToast());
        // For a common user the recommend control and its label stay hidden; adminRecommendsTopic
        // uses the same two views.
        assertFalse(in(row, "rl_ro_send").isShown());
        assertFalse(in(row, "tv_home_item_time").isShown());

        // Each screen opened from the card is closed with back, and the row is fetched again
        // because the list's views may be rebound meanwhile.
        in(row, "touch_outside").performClick();
        app.settle(800);
        assertTrue(app.current() instanceof NewUserCenterAct);
        app.back();

        ((ViewGroup) in(row(text), "left")).getChildAt(0).performClick();
        app.settle(800);
        assertTrue(app.current() instanceof PhotoViewsActivity);
        app.back();

        in(row(text), "ll_add").performClick();
        app.settle(800);
        assertEquals("评论", app.current().getTitle().toString());
        app.back();

        // This control deletes the card after a confirm dialog and a result dialog.
        in(row(text), "tv_item_filter").performClick();
        app.settle(300);
        app.clickText("确定");
        app.settle(500);
        assertTrue(app.shows("删除成功"));
        app.clickText("知道了");
        assertNull(rowOrNull(text));

        // the server keeps it deleted
        app.back();
        // Reopening the records list reloads it, so the deletion is checked against the server's
        // list.
        myRecords();
        assertNull(rowOrNull(text));
    }

    /** The admin recommends a topic and cancels the recommendation */
    @Test
    public void adminRecommendsTopic() throws Exception {
        login(app, ADMIN);
        String tail = tail();
        String text = "@京A" + tail + " 乱停车";
        report(tail, "乱停车", AppDriver.photo("r1.png", 0x228888));
        myRecords();
        View row = row(text);
        // The admin's card shows the recommend control; tapping it asks for confirmation first.
        in(row, "rl_ro_send").performClick();
        app.settle(300);
        assertTrue(app.shows("确认推荐？"));
        app.clickText("确定");
        // After confirming, the label flips to the cancel wording on the same row view.
        assertEquals("取消推荐", ((TextView) in(row, "tv_home_item_time")).getText().toString());

        // reopened: the server kept it
        app.back();
        myRecords();
        // The row is fetched again because the list was rebuilt when it reopened.
        row = row(text);
        assertEquals("取消推荐", ((TextView) in(row, "tv_home_item_time")).getText().toString());
        in(row, "rl_ro_send").performClick();
        app.settle(300);
        assertTrue(app.shows("确认取消推荐？"));
        app.clickText("确定");
        // Going back and reopening the list shows whether the server kept the cancellation.
        app.back();
        myRecords();
        assertEquals("推荐", ((TextView) in(row(text), "tv_home_item_time")).getText().toString());
    }

    /** 随手拍生活 from the car page's 提升信用; text is required */
    @Test
    public void lifePostFromImproveCredit() throws Exception {
        register(app);
        String tail = tail();
        report(tail, "违停", AppDriver.photo("l1.png", 0x555555));
        openCarPage(tail);
        app.click("action_improve_credit");
        assertTrue(app.current() instanceof ImproveCreditAct);
        app.click("rl_role_manage");
        assertEquals("随手拍生活", app.current().getTitle().toString());
        // The life post form hides the plate section, so only text is checked.
        assertFalse(isShown("ll_send_carNum"));
        app.click("save");
        assertEquals("还是说点什么吧~~~~", app.lastToast());
        app.type("editContent", "今天洗车了");
        app.click("save");
        assertTrue(app.shows("发布成功"));
        app.clickText("关闭");
        assertTrue(app.current() instanceof ImproveCreditAct);
        // ImproveCreditAct sits above the car page, so back is pressed until the home screen is on
        // top.
        while (!(app.current() instanceof MainAct)) {
            app.back();
        }
        myRecords();
        assertNotNull(row("今天洗车了"));
    }

    /** 吐槽 a plate from its car page (@TA): prefilled with the plate, shown on the car page */
    @Test
    public void complainAboutPlate() throws Exception {
        register(app);
        String tail = tail();
        report(tail, "占道", AppDriver.photo("t1.png", 0x994499));
        openCarPage(tail);
        app.click("tv_at_hi");
        // The title carries the plate without the "@".
        assertEquals("我要吐槽京A" + tail, app.current().getTitle().toString());
        // The form opens prefilled with "@", the plate and a trailing space.
        assertEquals("@京A" + tail + " ", text("editContent"));
        // A single space is rejected with the same toast as empty text.
        app.type("editContent", " ");
        app.click("save");
        assertEquals("还是说点什么吧~~~~", app.lastToast());
        app.type("editContent", "@京A" + tail + " 开车打电话");
        app.click("save");
        assertEquals("吐槽成功", app.lastToast());
        assertTrue(app.current() instanceof NewCarCenterAct);
        // The complaint shows up on the car page the screen returned to.
        assertNotNull(row("@京A" + tail + " 开车打电话"));
    }

    /** Comment on a topic; the admin appends a common phrase */
    @Test
    public void commentWithCommonPhrase() throws Exception {
        login(app, ADMIN);
        String tail = tail();
        report(tail, "闯红灯", AppDriver.photo("m1.png", 0x449944));
        myRecords();
        row("@京A" + tail + " 闯红灯").performClick();
        app.settle(800);
        app.click("tv_dig_car");
        assertEquals("评论", app.current().getTitle().toString());
        app.click("save");
        assertEquals("还是说点什么吧~~~~", app.lastToast());
        // The typed text stays and the chosen phrase is appended after it.
        app.type("editContent", "收到，");
        app.click("btn_word");
        assertTrue(app.current() instanceof WordActivity);
        app.clickText("感谢您的反馈");
        assertEquals("收到，感谢您的反馈", text("editContent"));
        app.click("save");
        assertEquals("评论成功", app.lastToast());
        assertTrue(app.current() instanceof TopicDetailActivity);
        assertNotNull(row("收到，感谢您的反馈"));
        // The comment count updates only after the detail reloads, so it is polled.
        waitText("tv_dig_car", "1");
    }

    /** A common user comments without phrases or admin buttons; a deleted topic gives the server's error */
    @Test
    public void commentAsUserThenOnDeletedTopic() throws Exception {
        String c1 = AppDriver.photo("c1.png", 0x993311);
        String c2 = AppDriver.photo("c2.png", 0x119933);
        register(app);
        String tail = tail();
        report(tail, "占用公交道", AppDriver.photo("u1.png", 0x111199));
        myRecords();
        row("@京A" + tail + " 占用公交道").performClick();
        app.settle(800);
        // The detail screen's "topic" extra is the topic id that deleteTopic takes below.
        String tid = app.current().getIntent().getStringExtra("topic");
        app.click("tv_dig_car");
        // A common user's comment form has no phrase button.
        assertFalse(isShown("btn_word"));
        // picking again keeps the first picture: the picker opens with it ticked
        itemClick("gv_edit_user_imgs", 0);
        tapPicture(c1);
        clickKeepingResult("btn_choose_complite");
        // With one picture in the grid, position 1 opens the picker again; it comes up with that
        // picture ticked, one of a limit of three.
        itemClick("gv_edit_user_imgs", 1);
        assertTrue(app.shows("完成1/3"));
        tapPicture(c2);
        clickKeepingResult("btn_choose_complite");
        // Two pictures, three cells, as in the report grid.
        assertEquals(3, ((AdapterView<?>) app.view("gv_edit_user_imgs")).getAdapter().getCount());
        app.type("editContent", "同感");
        app.click("save");
        assertEquals("评论成功", app.lastToast());
        View mine = row("同感");
        // A common user's own comment shows neither the winning-bid button nor the delete icon.
        assertFalse(in(mine, "btn_submit_bid").isShown());
        assertFalse(in(mine, "iv_delete_comment").isShown());

        // the topic is deleted meanwhile (from another device) while a second comment is written
        app.click("tv_dig_car");
        // A one-element array lets the anonymous handler hand its result out; the loop below waits
        // up to 50 rounds of 100 ms for it.
        final Object[] got = new Object[1];
        HttpUtil.getInstance().deleteTopic(tid, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.what;
            }
        });
        for (int i = 0; i < 50 && got[0] == null; i++) {
            app.settle(100);
        }
        // The deletion has to be reported as done before the second comment is sent.
        assertEquals(1005, got[0]);
        app.type("editContent", "还在吗");
        app.click("save");
        // The server's error code and message reach the toast joined by "|", and the comment form
        // stays open.
        assertEquals("404|话题不存在或已删除", app.lastToast());
        assertTrue(app.current() instanceof PublishActivity);
    }

    /** Share the new post: without WeChat or QQ the share fails and cancel closes the screen; with them it succeeds */
    @Test
    public void shareFailsWithoutClientSucceedsWithIt() throws Exception {
        login(app, ADMIN);
        String tail = tail();
        // The result dialog is left open because its share button is tapped next.
        report(tail, "超速", false, AppDriver.photo("s1.png", 0x777733));
        app.clickText("分享");
        assertTrue(app.shows("分享到"));
        app.clickText("微信好友");
        assertEquals("分享失败", app.lastToast());
        app.clickText("QQ");
        assertEquals("分享失败", app.lastToast());
        assertTrue(app.current() instanceof PublishActivity);
        // The dialog's negative button closes the publish screen and returns to home.
        app.click("md_buttonDefaultNegative");
        assertTrue(app.current() instanceof MainAct);

        report(tail(), "逆行", false, AppDriver.photo("s2.png", 0x337777));
        app.clickText("分享");
        // The property is set only around the tap and cleared in finally, so no later step or test
        // sees it; with it set the same tap succeeds.
        System.setProperty("pdc.social_user", "分享者");
        try {
            app.clickText("微信好友");
        } finally {
            System.clearProperty("pdc.social_user");
        }
        assertEquals("分享成功", app.lastToast());
        assertTrue(app.current() instanceof MainAct);
    }

    /** The admin hides and shows a comment, makes another the winning bid, deletes a third */
    @Test
    public void adminModeratesComments() throws Exception {
        login(app, ADMIN);
        String tail = tail();
        // The order topic is created through the app's HTTP call, so the admin can moderate
        // comments on it.
        String tid = findOwnerOrder("京A" + tail, "寻找车主" + tail);
        Intent detail = new Intent(app.current(), TopicDetailActivity.class).putExtra("topic", tid);
        // 评论三条
        app.start(detail, -1);
        waitShows(app, "寻找车主" + tail); // a tap on 评论 counts once the topic has loaded
        // Three comments are written one after another, each opening the comment form from the
        // detail.
        for (String c : Arrays.asList("一号评论", "二号评论", "三号评论")) {
            app.click("tv_dig_car");
            app.type("editContent", c);
            app.click("save");
        }
        assertNotNull(row("三号评论"));

        View one = row("一号评论");
        assertEquals("隐藏评论", ((TextView) in(one, "btn_show_commend")).getText().toString());
        // The hide button toggles: its label switches to the show wording once the comment is
        // hidden.
        in(one, "btn_show_commend").performClick();
        app.settle(500);
        assertEquals("显示评论", ((TextView) in(one, "btn_show_commend")).getText().toString());

        in(row("二号评论"), "btn_submit_bid").performClick();
        app.settle(300);
        assertTrue(app.shows("确定选TA中标吗？"));
        app.clickText("确定");
        app.settle(500);
        assertEquals("中标成功", app.lastToast());
        // Looked up again after the win, because the list is refreshed.
        TextView bid = (TextView) in(row("二号评论"), "btn_submit_bid");
        assertEquals("已中标", bid.getText().toString());
        assertFalse(bid.isEnabled());
        // The winning row gains the tv_isSelf_delete view, and comment one is still hidden after
        // the refresh.
        assertTrue(in(row("二号评论"), "tv_isSelf_delete").isShown());
        assertEquals("显示评论", ((TextView) in(row("一号评论"), "btn_show_commend")).getText().toString());

        // a second win on the same order is refused by the server
        in(row("三号评论"), "btn_submit_bid").performClick();
        app.settle(300);
        app.clickText("确定");
        app.settle(500);
        assertEquals("该订单已有中标", app.lastToast());

        // Deleting asks for confirmation; the row disappears from the refreshed list.
        in(row("三号评论"), "iv_delete_comment").performClick();
        app.settle(300);
        app.clickText("确定");
        app.settle(500);
        assertNull(rowOrNull("三号评论"));
        app.back();
        // Reopening the same detail intent reloads from the server: two comments remain and the
        // deleted one stays gone.
        app.start(detail, -1);
        waitText("tv_dig_car", "2");
        assertNull(rowOrNull("三号评论"));
    }

    /** 提醒谁看: pick a followed user, or type a plate; opened as ReadilyFragment would (request 120) */
    @Test
    public void mentionFollowedUserOrPlate() throws Exception {
        login(app, ADMIN);
        // follow the traffic policeman shown on home
        app.clickText("交警王队");
        assertTrue(app.current() instanceof NewUserCenterAct);
        // Polls up to 30 times, 100 ms each, until the follow label has text.
        for (int i = 0; i < 30 && text("tv_auth_car_name").isEmpty(); i++) {
            app.settle(100); // the label shows once the profile has loaded
        }
        // Follows only when the label offers to follow, so the test works whichever state the
        // account is in.
        if ("关注".equals(text("tv_auth_car_name"))) {
            app.click("ll_bottom");
        }
        assertEquals("取消关注", text("tv_auth_car_name"));
        app.back();

        app.click("iv_checkIllegal");
        app.type("editContent", "请看");
        // The typed text stays; the mention is added after it.
        mention();
        assertEquals("提醒谁看", app.current().getTitle().toString());
        app.clickText("交警王队");
        assertTrue(app.current() instanceof PublishActivity);
        // A chosen user is inserted as "@name " after the existing text.
        assertEquals("请看@交警王队 ", text("editContent"));

        mention();
        // Confirming with no plate picked is refused with the plate toast.
        app.click("btn_sure_at");
        assertEquals("请输入正确的车牌号", app.lastToast());
        app.click("tv_at_car_place");
        itemClickText("粤");
        app.click("tv_at_car_city");
        itemClickText("B");
        app.type("et_at_last_number", "88888");
        app.click("btn_sure_at");
        // The plate mention is appended after the earlier one, in the same "@... " form.
        assertEquals("请看@交警王队 @粤B88888 ", text("editContent"));
    }

    // ------------------------------------------------------------------ steps

    /** A phone number not used before in this run */
    static String newPhone() {
        // "139" followed by eight digits: (millis / 3 + 7919 × sSeq) mod 10^8, zero-padded; for
        // example millis 1500 and sSeq 1 give 500 + 7919 = 8419, so "13900008419".
        return String.format("139%08d", (System.currentTimeMillis() / 3 + 7919L * ++sSeq) % 100000000L);
    }

    /** A plate tail of five digits, new in this run */
    static String tail() {
        // Microseconds plus sSeq, mod 100000, padded to five digits; for example 123456789 µs with
        // sSeq 2 gives 56791, and a value of 42 with sSeq 1 gives "00043".
        return String.format("%05d", (System.nanoTime() / 1000 + ++sSeq) % 100000L);
    }

    /** Logs in from the launcher and lands on the home tab */
    void login(AppDriver app, String phone) {
        // The launcher gets 1.6 s before the login fields are typed.
        app.launch();
        app.settle(1600);
        app.type("edt_login_account", phone);
        app.type("edt_login_pwd", PWD);
        app.click("btn_login");
        home(app);
    }

    /** Registers a new user from the launcher with the code the SMS brings; lands on the home tab */
    String register(AppDriver app) throws Exception {
        // A new phone number each time, so registration never meets an existing account.
        String phone = newPhone();
        app.launch();
        app.settle(1600);
        app.click("tv_action_speed_registe");
        app.type("edt_regist_account", phone);
        app.type("edt_regist_pwd", PWD);
        app.click("tv_regist_identify_code");
        app.type("edt_regist_vertify_code", AppDriver.server().sentCode(phone));
        app.click("btn_submit_regist");
        home(app);
        return phone;
    }

    /**
     * A login may land on CarActivity first; its return button leaves it, and the assertion prints
     * the screen when the home screen is not on top.
     */
    static void home(AppDriver app) {
        if (app.current() instanceof CarActivity) {
            app.click("btn_return");
        }
        assertTrue(app.describe(), app.current() instanceof MainAct);
    }

    /** Plate 京A + tail on the report form */
    void plate(String tail) {
        // Province and letter are chosen from grids by their text, then the five-digit tail is
        // typed.
        app.click("tv_choose_car_place");
        itemClickText("京");
        app.click("tv_choose_car_city");
        itemClickText("A");
        app.type("et_car_last_number", tail);
    }

    /** 随手拍违章 from home, closing the result dialog */
    void report(String tail, String text, String... photos) {
        report(tail, text, true, photos);
    }

    /**
     * With close false the result dialog stays open so the caller can use its buttons.
     */
    void report(String tail, String text, boolean close, String... photos) {
        app.click("iv_checkIllegal");
        plate(tail);
        app.type("editContent", text);
        // Position 0 of the image grid opens the picker, which picked answers straight away
        // without taps.
        itemClick("gv_edit_user_imgs", 0);
        picked(photos);
        app.click("save");
        // The screen description is the message if the success dialog is missing.
        assertTrue(app.describe(), app.shows("发布成功"));
        if (close) {
            app.clickText("关闭");
            assertTrue(app.current() instanceof MainAct);
        }
    }

    /** The picker answers with these files, as ChoosePicAct does when 完成 is tapped */
    void picked(String... paths) {
        // The answer only works when the picker is the top screen.
        Activity picker = app.current();
        assertTrue(picker instanceof ChoosePicAct);
        // The list sits under "selectedImg"; finishing returns the result to the screen that
        // opened the picker.
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra("selectedImg", new ArrayList<>(Arrays.asList(paths))));
        picker.finish();
        // The wait lets onActivityResult run and the image grid refill.
        app.settle(500);
    }

    /** Mine → 我的随手拍记录 */
    void myRecords() {
        app.click("main_tab_mine");
        // The tertiary entry opens the records list, which the title check confirms.
        app.click("tertiary");
        assertEquals("我的随手拍记录", app.current().getTitle().toString());
    }

    /** Home search for the plate, then its car page */
    void openCarPage(String tail) {
        app.click("rl_user_center_title");
        TextView search = (TextView) app.view("searchView");
        search.setText("京A" + tail);
        // Sending the search action runs the search the same way the keyboard's search key would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        app.settle(800);
        app.click("ll_to_fens");
        assertTrue(app.current() instanceof NewCarCenterAct);
    }

    /** Opens 提醒谁看 the way ReadilyFragment's request 120 expects */
    void mention() {
        // The report form's content fragment must be ReadilyFragment.
        Fragment f = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.publish_content);
        assertTrue(f instanceof ReadilyFragment);
        // Starting from the fragment, not the activity, routes the result back to that fragment
        // with request 120, as fragment requests are routed by the support library.
        f.startActivityForResult(new Intent(app.current(), PublicAct.class).putExtra("pos", 0), 120);
        app.settle(800);
    }

    /** A find-owner order topic for this plate, placed through the app's own call */
    String findOwnerOrder(String plate, String content) {
        // Every order field the call needs is set, with payment status "2" and an empty order
        // number.
        RequestParams params = new RequestParams();
        params.put("tonickname", plate);
        params.put("content", content);
        params.put("fee", "5");
        params.put("paymoney", "15");
        params.put("totalmoney", "15");
        params.put("paytype", "wx");
        params.put("anonymous", "0");
        params.put("orderno", "");
        params.put("paystatus", "2");
        // The handler keeps msg.obj; the loop waits up to 50 rounds of 100 ms, and the assertion
        // prints whatever arrived when it is not a FindResultInfo.
        final Object[] got = new Object[1];
        HttpUtil.getInstance().postFindCarOrder(params, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.obj;
            }
        });
        for (int i = 0; i < 50 && got[0] == null; i++) {
            app.settle(100);
        }
        assertTrue(String.valueOf(got[0]), got[0] instanceof FindResultInfo);
        // the topic of the order is the newest one of my orders list
        app.click("main_tab_mine");
        app.click("tab_self_trade");
        View row = row(content);
        row.performClick();
        app.settle(800);
        String tid = app.current().getIntent().getStringExtra("topic");
        // Two backs close the detail and then the orders screen.
        app.back();
        app.back();
        return tid;
    }

    /** Taps the picture with this path in the picker's grid (newest first) */
    void tapPicture(String path) {
        // sPaths is in the order pictures were added while the grid shows the newest first, so the
        // index is reversed: with three pictures, the first one added is row 2.
        app.row("pic_list", AppDriver.Gallery.sPaths.size() - 1 - AppDriver.Gallery.sPaths.indexOf(path));
    }

    // ------------------------------------------------------------------ views

    /** Clicks a view that finishes its screen with a result, handing the result on parcelled, as the system does */
    void clickKeepingResult(String id) {
        // The view's click finishes the screen with a result, which keepResult then replaces with
        // a parcelled copy.
        app.view(id).performClick();
        keepResult();
    }

    /** The top screen has finished with a result: hand it on parcelled (its list is cleared in onDestroy) */
    void keepResult() {
        // Does nothing to the result when none was set; it still waits for the app.
        Activity a = app.current();
        Intent data = shadowOf(a).getResultIntent();
        if (data != null) {
            // The Parcel round trip builds a new Intent with its own copy of the extras, so
            // changes to the original list after this point do not reach the receiving screen.
            Parcel p = Parcel.obtain();
            data.writeToParcel(p, 0);
            p.setDataPosition(0);
            a.setResult(shadowOf(a).getResultCode(), Intent.CREATOR.createFromParcel(p));
            p.recycle();
        }
        // The wait lets the finished screen go and the receiver handle the result.
        app.settle(800);
    }

    /**
     * getChildAt counts only visible children, so the adapter position is shifted by the first
     * visible one: position 5 with first visible 3 is child 2.
     */
    void itemClick(String id, int position) {
        AdapterView<?> av = (AdapterView<?>) app.view(id);
        View child = av.getChildAt(position - av.getFirstVisiblePosition());
        // performItemClick calls the item listener with the cell, as a tap on it would.
        av.performItemClick(child, position, av.getItemIdAtPosition(position));
        app.settle(800);
    }

    /** Taps the grid or list cell showing this text */
    void itemClickText(String text) {
        // Climbs from the TextView to the cell that sits directly in the AdapterView, so the click
        // gets the whole cell and its position.
        View v = app.text(text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> av = (AdapterView<?>) v.getParent();
        int pos = av.getPositionForView(v);
        av.performItemClick(v, pos, av.getItemIdAtPosition(pos));
        app.settle(800);
    }

    String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Lets the app work until the view shows this text (the detail reloads after the comments). */
    void waitText(String id, String want) {
        // Polls up to 30 times, 100 ms each, then asserts the final text.
        for (int i = 0; i < 30 && !want.equals(text(id)); i++) {
            app.settle(100);
        }
        assertEquals(want, text(id));
    }

    /**
     * A missing id fails app.view with an AssertionError; it counts as not shown.
     */
    boolean isShown(String id) {
        try {
            return app.view(id).isShown();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The list row (a child of a RecyclerView) showing this text, scrolled into view */
    View row(String text) {
        View v = rowOrNull(text);
        assertNotNull(app.describe() + "\nno row with " + text, v);
        return v;
    }

    /**
     * Looks first among the views already laid out; if nothing matches, every shown RecyclerView
     * is scrolled position by position, pumping 40 ms so the new rows bind, until a match appears.
     */
    View rowOrNull(String text) {
        View decor = app.current().getWindow().getDecorView();
        View v = findContaining(decor, text);
        List<RecyclerView> lists = new ArrayList<>();
        recyclers(decor, lists);
        for (int l = 0; v == null && l < lists.size(); l++) {
            RecyclerView rv = lists.get(l);
            for (int i = 0; v == null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                AppDriver.pump(40);
                v = findContaining(rv, text);
            }
        }
        // Climbs from the matched TextView to the row, the view that is a direct child of a
        // RecyclerView; returns null when nothing matched or the match is not inside one.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first, nested lists included; hidden lists are left out, but their children are still
     * searched.
     */
    static void recyclers(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recyclers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Matches shown TextViews whose text contains the string, returning the first match in
     * depth-first child order.
     */
    static View findContaining(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findContaining(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The view with this id name inside root */
    static View in(View root, String idName) {
        View v = find(root, idName);
        assertNotNull("no " + idName, v);
        return v;
    }

    /**
     * The root itself is checked first, then its children depth-first.
     */
    static View find(View v, String idName) {
        if (v.getId() != View.NO_ID) {
            try {
                // Views whose id has no resource name throw a RuntimeException here, which is
                // skipped.
                if (idName.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    return v;
                }
            } catch (RuntimeException ignored) {
                // no name
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), idName);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Faces in a likers row of the topic header */
    int likers(String id) {
        // An adapter not yet set counts as no likers.
        RecyclerView r = (RecyclerView) app.view(id);
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    TextView popupText(String text) {
        // Reads the most recent popup the application has shown; it must still be showing.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(w);
        assertTrue(w.isShowing());
        View v = findContaining(w.getContentView(), text);
        // Null when the popup has no shown TextView containing the text.
        return v == null ? null : (TextView) v;
    }

    void popupTap(String text) {
        TextView v = popupText(text);
        // The screen description is printed when the popup lacks the text.
        assertNotNull(app.describe(), v);
        v.performClick();
    }
}
