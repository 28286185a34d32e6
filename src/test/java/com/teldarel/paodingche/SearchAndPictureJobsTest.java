/*
 * Drives three user flows through a TopicJobsTest instance's helpers and the AppDriver they share.
 * The first writes photos into two cache folders, picks pictures by folder up to the limit of
 * nine, reopens the picker with the selection kept, and adds a camera shot through a faked capture
 * result. The second opens a reported topic's pictures full screen, pages back, and saves one,
 * comparing the saved file byte for byte with the source. The third searches for blank input, a
 * plate, a phone number and text with no match, following result rows into car, topic and user
 * screens and back. Every step checks the current activity, a title, a counter or the last toast.
 */
package com.teldarel.paodingche;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teldarel.paodingche.ui.activity.picture.ChoosePicAct;
import com.teldarel.paodingche.ui.activity.picture.PhotoViewsActivity;
import com.teldarel.paodingche.ui.activity.publish.PublishActivity;
import com.teldarel.paodingche.ui.activity.serach.SerachAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import cn.teldarel.paodingche.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.paodingche.ui.activitys.serach.CarSerachDetailAct;
import cn.teldarel.paodingche.ui.activitys.serach.PersonSerachDetailAct;
import cn.teldarel.paodingche.ui.activitys.serach.SerachResultAct;
import cn.teldarel.paodingche.ui.activitys.topic.TopicDetailActivity;

/**
 * Pictures and search: pick pictures from the gallery or the camera, view them full screen
 * and save one; search users, cars and topics. The steps (login, report, gallery) are
 * TopicJobsTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchAndPictureJobsTest {
    /**
     * TopicJobsTest supplies login, report and list helpers; the app field below is its driver, so
     * both sets of helpers act on one running app.
     */
    private final TopicJobsTest steps = new TopicJobsTest();
    AppDriver app = steps.app;

    /** Folders, the limit of 9, the selection handed back in, and a photo from the camera */
    @Test
    public void pickPicturesFromFoldersAndCamera() throws Exception {
        // Six pictures under DCIM and four under Screenshots make the ten that the picker lists
        // before a folder is chosen.
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < 6; i++) {
            // The second argument changes with i, so each file gets its own value.
            AppDriver.photo(new File(cache, "DCIM/d" + i + ".png"), 0x101010 * (i + 1));
        }
        for (int i = 0; i < 4; i++) {
            AppDriver.photo(new File(cache, "Screenshots/s" + i + ".png"), 0x0F0F40 * (i + 1));
        }
        // iv_checkIllegal on the home page opens PublishActivity, and cell 0 of its grid opens the
        // picker.
        steps.login(app, TopicJobsTest.ADMIN);
        app.click("iv_checkIllegal");
        steps.itemClick("gv_edit_user_imgs", 0);
        assertEquals("选择图片", app.current().getTitle().toString());
        assertEquals("完成0/9", steps.text("btn_choose_complite"));
        assertEquals(10, pictures());

        // 文件夹
        app.click("tv_select_folder");
        // The folder list shows both the total of ten and the four in Screenshots.
        assertTrue(app.shows("/Screenshots"));
        assertTrue(app.shows("10张"));
        assertTrue(app.shows("4张"));
        steps.itemClickText("/Screenshots");
        assertEquals("/Screenshots", steps.text("tv_select_folder"));
        assertEquals(4, pictures());
        tapPicture(0);
        tapPicture(1);
        assertEquals("完成2/9", steps.text("btn_choose_complite"));
        // clickKeepingResult carries the picker's result back into PublishActivity.
        steps.clickKeepingResult("btn_choose_complite");
        assertTrue(app.current() instanceof PublishActivity);
        // Two picked pictures plus the cell at index 2, which is tapped next to reopen the picker.
        assertEquals(3, ((AdapterView<?>) app.view("gv_edit_user_imgs")).getAdapter().getCount());

        // the picker opens again with the two already chosen
        steps.itemClick("gv_edit_user_imgs", 2);
        assertEquals("完成2/9", steps.text("btn_choose_complite"));
        // Seven more taps on positions 2 to 8, added to the two kept, make 9 of 9.
        for (int i = 2; i < 9; i++) {
            tapPicture(i);
        }
        assertEquals("完成9/9", steps.text("btn_choose_complite"));
        // A tenth pick is refused with a toast and the counter does not change.
        tapPicture(9);
        assertEquals("最多选择9张", app.lastToast());
        assertEquals("完成9/9", steps.text("btn_choose_complite"));
        // The camera button is refused by the same limit.
        app.click("public_menu_take");
        assertEquals("最多选择9张", app.lastToast());
        // Tapping a chosen picture unselects it, which frees one place for the camera.
        tapPicture(8);
        assertEquals("完成8/9", steps.text("btn_choose_complite"));

        // 相机
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        app.click("public_menu_take");
        assertEquals("sdcard已拔出，不能选择照片", app.lastToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The picker is held here because the camera intent is started from it, and its result
        // must be delivered to it.
        Activity picker = app.current();
        app.view("public_menu_take").performClick();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's id indexes the gallery's path list from 1, so id 1 maps to
        // sPaths.get(0).
        String shot = AppDriver.Gallery.sPaths.get((int) android.content.ContentUris.parseId(out) - 1);
        // the camera writes its picture there
        AppDriver.photo(new File(shot), 0xFFAA00);
        // The result carries no data; the picture is found at the path handed out in EXTRA_OUTPUT.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        steps.keepResult();
        assertTrue(app.current() instanceof PublishActivity);
        // The eight pictures kept plus the camera shot fill all nine cells, and the shot is last,
        // at index 8.
        assertEquals(9, ((AdapterView<?>) app.view("gv_edit_user_imgs")).getAdapter().getCount());
        assertEquals(shot, ((AdapterView<?>) app.view("gv_edit_user_imgs")).getAdapter().getItem(8));
    }

    /** A topic's picture full screen from its detail, paged, saved to the pictures folder */
    @Test
    public void viewPicturesAndSaveOne() throws Exception {
        // photo returns the path of the file it wrote; the report uses both paths as the topic's
        // pictures.
        String first = AppDriver.photo("f1.png", 0xAA0000);
        String second = AppDriver.photo("f2.png", 0x00AA00);
        steps.register(app);
        String tail = TopicJobsTest.tail();
        steps.report(tail, "看图", first, second);
        steps.myRecords();
        // The row is matched by its text, which joins the plate and the report text.
        steps.row("@京A" + tail + " 看图").performClick();
        app.settle(800);
        assertTrue(app.current() instanceof TopicDetailActivity);
        ((ViewGroup) app.view("layout_nine_detail_grid")).getChildAt(1).performClick();
        app.settle(800);
        assertTrue(app.current() instanceof PhotoViewsActivity);
        assertEquals("2", steps.text("tv_cur_position"));
        assertEquals("2", steps.text("tv_sum_count"));
        ((ViewPager) app.view("viewPager")).setCurrentItem(0);
        app.settle(300);
        assertEquals("1", steps.text("tv_cur_position"));
        // 图片占满整页
        assertEquals(app.view("viewPager").getHeight(), app.view("photoview").getHeight());

        app.click("iv_save");
        app.settle(1000);
        String toast = app.lastToast();
        // The toast's text after the prefix is the saved file's path.
        assertTrue(toast, toast.startsWith("图片已保存到 "));
        File saved = new File(toast.substring("图片已保存到 ".length()));
        // The bytes must equal the first picture, so the page shown at the time of saving is what
        // gets saved.
        assertArrayEquals(Files.readAllBytes(new File(first).toPath()), Files.readAllBytes(saved.toPath()));
    }

    /** Search from home: empty input; a plate gives its car and topic, with 查看更多; a phone gives the user */
    @Test
    public void searchCarsUsersAndTopics() throws Exception {
        // register answers with the new user's phone number, used below as a search key and to
        // build the default nickname.
        String phone = steps.register(app);
        String tail = TopicJobsTest.tail();
        steps.report(tail, "搜索我", AppDriver.photo("q1.png", 0x336633));

        app.click("rl_user_center_title");
        assertTrue(app.current() instanceof SerachAct);
        // Spaces alone count as empty: a toast is shown and the screen stays the same.
        search("   ");
        assertEquals("请输入需要搜索的内容", app.lastToast());
        assertTrue(app.current() instanceof SerachAct);

        // 车牌：车辆与话题
        search(tail);
        assertTrue(app.current() instanceof SerachResultAct);
        assertTrue(app.shows("京A" + tail));
        app.clickText("查看更多车辆");
        assertTrue(app.current() instanceof CarSerachDetailAct);
        assertEquals("查看更多车牌", app.current().getTitle().toString());
        steps.row("京A" + tail).performClick();
        app.settle(800);
        assertTrue(app.current() instanceof NewCarCenterAct);
        assertTrue(app.shows("京A" + tail));
        // Two backs return from the car page and the full car list to the result screen.
        app.back();
        app.back();
        steps.row("@京A" + tail + " 搜索我").performClick();
        app.settle(800);
        assertTrue(app.current() instanceof TopicDetailActivity);
        // The first back leaves the topic and the second leaves the results, so the next search
        // starts from SerachAct.
        app.back();
        app.back();

        // 手机号：车友
        String nickname = "车友" + phone.substring(7);
        search(phone);
        assertTrue(app.shows(nickname));
        app.clickText("查看主页");
        assertTrue(app.current() instanceof NewUserCenterAct);
        assertTrue(app.shows(nickname));
        app.back();
        app.clickText("查看更多车友");
        assertTrue(app.current() instanceof PersonSerachDetailAct);
        assertEquals("查看用户", app.current().getTitle().toString());
        steps.row(nickname).performClick();
        app.settle(800);
        assertTrue(app.current() instanceof NewUserCenterAct);
        app.back();
        // Three backs leave the user page, the full user list and the results.
        app.back();
        app.back();

        // 没有结果
        search("无此内容" + tail);
        assertTrue(app.current() instanceof SerachResultAct);
        RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) app.view("ry_system_msg")).getRecyclerView();
        assertEquals(0, ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getCount());
    }

    /** Types into the search box and presses the keyboard's search key */
    void search(String key) {
        TextView box = (TextView) app.view("searchView");
        box.setText(key);
        // Calling onEditorAction with the search action runs the box's editor listener, as
        // pressing the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(800);
    }

    int pictures() {
        // The number of cells in the picker's grid for the folder shown.
        return ((RecyclerView) app.view("pic_list")).getAdapter().getItemCount();
    }

    /** Taps the picture at this place of the picker's grid */
    void tapPicture(int position) {
        // Clicks the row at this adapter position of pic_list; a chosen picture is unselected by a
        // second tap.
        app.row("pic_list", position);
    }
}
