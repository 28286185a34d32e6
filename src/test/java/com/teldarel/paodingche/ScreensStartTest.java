/*
 * Registers two users over HTTP and creates a car, a plate transfer, a violation query and a topic
 * for them, then reads the server's answers back into Fixtures as the same bean types the app's
 * screens receive. It then logs in through the login screen to reach MainAct and uses that
 * activity's PackageManager to list every declared activity. For each activity, intentsFor
 * supplies one or more intents, and start builds the screen with Robolectric, checks it, and tears
 * it down. Problems are collected instead of thrown, so one run reports every screen that failed.
 * The test then requires at least 60 starts and an empty failure list.
 */
package com.teldarel.paodingche;

import static com.teldarel.paodingche.UserAndMessageJobsTest.post;
import static com.teldarel.paodingche.UserAndMessageJobsTest.registerHttp;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import cn.teldarel.paodingche.bean.TradeCarInfo;
import cn.teldarel.paodingche.bean.TradeDetailInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.model.ChatInfo;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.CarInfo;
import com.teldarel.paodingche.model.CarItem;
import com.teldarel.paodingche.model.NewCarInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicImage;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.model.ViolationCarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every activity of the manifest starts, logged in, with the extras its callers give, and shows its
 * layout. The ids and objects in the extras are real ones from the server stand-in, as the callers
 * take them from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensStartTest {
    /**
     * Drives the app through launch and login; the screens started later by start are built
     * separately from it.
     */
    AppDriver app = new AppDriver();
    /**
     * Turns server JSON into the app's own bean classes, so the extras hold objects shaped as the
     * callers' objects are.
     */
    private final Gson mGson = new Gson();

    /** Started by WeChat: the stand-in has no answer to hand on, so it closes at once and shows nothing. */
    private static final Set<String> CLOSE_AT_ONCE = new HashSet<>(Arrays.asList("com.teldarel.paodingche.wxapi.WXEntryActivity"));

    /**
     * Each screen is checked in turn inside one test, because the server data and the login are
     * set up once and shared by all of them.
     */
    @Test
    public void everyManifestActivityStartsWithItsCallersExtrasAndShowsItsLayout() throws Exception {
        // 一个有车、挂了车牌转让的用户登录；另一个用户发过话题
        JsonObject me = registerHttp("丙");
        // The second user owns the topic and is the person that the user, chat, search and admin
        // screens are opened for.
        JsonObject other = registerHttp("丁");
        String plate = UserAndMessageJobsTest.plate();
        // editcar answers with the new car's id; the same plate is reused for the transfer and the
        // violation query, so the lists read below return entries for this plate.
        String carId = post("apiv2/car/editcar", me, "chepaihao", plate, "chepinpai", "1", "chexinhao", "101").get("carid").getAsString();
        post("apiv2/tradepersonal/editcarout", me, "chepaihao", plate, "outprice", "30000", "desc", "好号转让");
        // Without this query, getwzlistbyuser would have no car at index 0 for violationCar.
        post("api/weizhang/query", me, "cartype", "02", "chepaihao", plate, "shicode", "101", "chefadongjihao", "123456");
        String tid = post("api/topic/add", other, "type", "life", "content", "丁的话题").get("tid").getAsString();
        Fixtures f = new Fixtures();
        f.plate = plate;
        f.carId = carId;
        f.tid = tid;
        // usershow gives the UserInfo whose uid, nickname, face, role_id and medal feed several
        // intents.
        f.other = mGson.fromJson(post("apiv2/index/usershow", me, "uid", other.get("uid").getAsString()), UserInfo.class);
        // call rather than post: the answer is a JSON array, and its first car is the one added
        // above.
        f.carItem = mGson.fromJson(UserAndMessageJobsTest.call("api/car/getcarbyuser", me).getAsJsonArray().get(0), CarItem.class);
        // The parameter named uid carries the car id here.
        f.car = mGson.fromJson(post("apiv2/index/carshow", me, "uid", carId), NewCarInfo.class);
        f.topic = mGson.fromJson(post("apiv2/index/topicshow", me, "id", tid), Topic.class);
        f.violationCar = mGson.fromJson(post("api/weizhang/getwzlistbyuser", me), ViolationCarInfo.class).cars.get(0);
        // isuser=1 asks for this user's own transfers; the user was just registered, so the first
        // entry is the transfer posted above.
        TradeCarInfo own = mGson.fromJson(post("apiv2/tradepersonal/getcaroutlist", me, "isuser", "1"), TradeCarInfo.class);
        f.tradeId = own.getList().get(0).getCaroutid();
        f.trade = mGson.fromJson(post("apiv2/tradepersonal/getcaroutbyid", me, "coid", f.tradeId), TradeDetailInfo.class);

        // The login screen is driven by hand so that the screens started later run with a
        // logged-in session.
        app.launch();
        app.settle(1800);
        app.type("edt_login_account", me.get("phone").getAsString());
        app.type("edt_login_pwd", "123456");
        app.click("btn_login");
        // app.describe() is the failure message, so a wrong screen shows what was on display.
        assertTrue(app.describe(), app.current().getClass().getSimpleName().equals("MainAct"));

        // host serves both as the source of the package's activity list and as the Context that
        // setClassName uses for the package name.
        Activity host = app.current();
        List<String> failures = new ArrayList<>();
        int started = 0;
        // GET_ACTIVITIES is needed for the activities array to be filled.
        for (ActivityInfo info : host.getPackageManager().getPackageInfo(host.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            for (Intent intent : intentsFor(info.name, f)) {
                // The component is set here, so intentsFor only has to build extras.
                intent.setClassName(host, info.name);
                String problem = start(intent);
                // Counted whether the start passed or not, so the floor below measures how many
                // intents were attempted.
                started++;
                if (problem != null) {
                    // The extras are printed because one activity can have several intents, and
                    // this tells which variant failed.
                    failures.add(info.name + " " + intent.getExtras() + ": " + problem);
                }
            }
        }
        // Fails the run if fewer than 60 intents were started, for example when the manifest lists
        // fewer activities than expected.
        assertTrue("started " + started, started >= 60);
        assertTrue(failures.size() + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Starts one screen as the system does; null when it came up and shows its layout, else what went wrong. */
    @SuppressWarnings("unchecked")
    private String start(Intent intent) {
        // Stays null when the class lookup or the build throws, so finally then has nothing to
        // tear down.
        ActivityController<? extends Activity> c = null;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as the system
            // does for a launch.
            c = Robolectric.buildActivity(cls, intent).setup();
            // Lets work the screen queued during startup run before the checks, so errors from it
            // are caught here too.
            AppDriver.pump(500);
            Activity a = c.get();
            if (CLOSE_AT_ONCE.contains(cls.getName())) {
                // For these screens, finishing is the expected outcome and their layout is not
                // checked.
                return a.isFinishing() ? null : "did not close";
            }
            // android.R.id.content is the frame that setContentView fills.
            ViewGroup content = a.findViewById(android.R.id.content);
            // No child here means the screen never set a content view.
            if (content.getChildCount() == 0) {
                return "no content view";
            }
            View root = content.getChildAt(0);
            // Only a ViewGroup root can be empty; a root that is a single plain view passes.
            if (root instanceof ViewGroup && ((ViewGroup) root).getChildCount() == 0) {
                return "empty layout";
            }
            return null;
        } catch (Throwable t) {
            // The first stack frame locates the throw; with an empty trace the message ends in "at
            // null".
            StackTraceElement at = t.getStackTrace().length > 0 ? t.getStackTrace()[0] : null;
            // Throwable, not Exception, so errors such as a failed class initialisation are
            // reported like any other failure and the loop goes on.
            return t + " at " + at;
        } finally {
            if (c != null) {
                try {
                    // Teardown runs from the resumed state; its own failures are swallowed so that
                    // the result computed above is what gets returned.
                    c.pause().stop().destroy();
                } catch (Throwable ignored) {
                    // already gone
                }
            }
        }
    }

    /** Data the callers take from the server. */
    static class Fixtures {
        /**
         * plate is the one registered car's plate, carId its id, tid the other user's topic, and
         * tradeId the id of the plate transfer.
         */
        String plate, carId, tid, tradeId;
        /**
         * The second user, as usershow returns them.
         */
        UserInfo other;
        /**
         * The car as getcarbyuser lists it; CarActivity pos 8 and CarDetailAct take this type.
         */
        CarItem carItem;
        /**
         * The car as carshow returns it; CarActivity pos 6 takes this type.
         */
        NewCarInfo car;
        Topic topic;
        /**
         * The first car of the violation list, passed by ViolationActivity pos 1 and 2.
         */
        CarInfo violationCar;
        /**
         * Full transfer detail, passed as "info" when PublishTradeAct edits a transfer.
         */
        TradeDetailInfo trade;
    }

    /** The intents each screen's callers send (one per distinct set of extras); none for a screen no one passes extras to. */
    private List<Intent> intentsFor(String name, Fixtures f) {
        // Each case adds one intent per variant; the caller sets the component on each.
        List<Intent> l = new ArrayList<>();
        // Matches on the simple name, so for "a.b.AccountActivity" it switches on
        // "AccountActivity"; activities with the same simple name in different packages get the
        // same intents.
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "AccountActivity":
                // pos from 0 to 6 inclusive gives seven intents.
                for (int pos = 0; pos <= 6; pos++) {
                    l.add(new Intent().putExtra("pos", pos));
                }
                break;
            case "NewCarCenterAct":
                l.add(new Intent().putExtra("carId", f.carId));
                break;
            case "NewUserCenterAct":
                l.add(new Intent().putExtra("uid", f.other.uid));
                break;
            case "WordActivity":
                l.add(new Intent().putExtra("type", 0));
                break;
            case "ChooseResultAct": {
                // The first entry of the choose_card array fills chars 3 to 6, so the plate is
                // built only from values the screen itself offers.
                String c = RuntimeEnvironment.getApplication().getResources().getStringArray(com.teldarel.paodingche.R.array.choose_card)[0];
                l.add(new Intent().putExtra("province", "粤").putExtra("char1", "B").putExtra("char2", c).putExtra("char3", c)
                        .putExtra("char4", c).putExtra("char5", c).putExtra("char6", c));
                break;
            }
            case "PreFindMasterAct":
                l.add(new Intent().putExtra("fromPos", 0));
                break;
            case "LaunchCheckAct":
                // type 0 is paired with a fixed number string, and type 1 with the plate and a car
                // type joined by "|".
                l.add(new Intent().putExtra("type", 0).putExtra("num", "LSVAM4187C2184847"));
                l.add(new Intent().putExtra("type", 1).putExtra("num", f.plate + "|小型汽车"));
                break;
            case "RepairAct":
                // An empty num and a real plate are both covered.
                l.add(new Intent().putExtra("num", ""));
                l.add(new Intent().putExtra("num", f.plate));
                break;
            case "CarSerachDetailAct":
            case "PersonSerachDetailAct":
            case "SerachResultAct":
                // The three search screens take the same key, the other user's nickname, so the
                // results are not empty.
                l.add(new Intent().putExtra("key", f.other.nickname));
                break;
            case "TopicDetailActivity":
                // Here "topic" carries the id string, while PublishActivity's "topic" extra
                // carries a Topic object.
                l.add(new Intent().putExtra("topic", f.tid));
                break;
            case "FlowPackageAct":
                l.add(new Intent().putExtra("coid", f.tradeId));
                break;
            case "PublishTradeAct":
                l.add(new Intent().putExtra("fromType", 0));
                // fromType 0 opens with no data; fromType 1 also takes the transfer to show.
                l.add(new Intent().putExtra("fromType", 1).putExtra("info", f.trade));
                break;
            case "SelfDetailAct":
                l.add(new Intent().putExtra("tradeId", f.tradeId));
                break;
            case "TradeDetailAct":
                l.add(new Intent().putExtra("tradeId", f.tradeId).putExtra("carnum", f.plate));
                break;
            case "ChatActivity": {
                // The chat is built from the other user; userid and userid_other are both set to
                // that user's uid.
                ChatInfo chat = new ChatInfo();
                chat.face = f.other.face;
                chat.nickname = f.other.nickname;
                chat.userid = f.other.uid;
                chat.userid_other = f.other.uid;
                chat.chat_type = 1;
                l.add(new Intent().putExtra("chat", chat));
                break;
            }
            case "CarActivity":
                // pos 0, 1 and 9 need nothing more; pos 6 and 8 put different bean types under the
                // same carInfo key.
                for (int pos : new int[]{0, 1, 9}) {
                    l.add(new Intent().putExtra("pos", pos));
                }
                l.add(new Intent().putExtra("pos", 6).putExtra("carInfo", f.car));
                l.add(new Intent().putExtra("pos", 8).putExtra("carInfo", f.carItem));
                break;
            case "CarDetailAct":
                l.add(new Intent().putExtra("carInfo", f.carItem));
                break;
            case "TestCarNumAct":
                l.add(new Intent().putExtra("fromPos", 0).putExtra("carNum", ""));
                l.add(new Intent().putExtra("fromPos", 1).putExtra("carNum", f.plate));
                break;
            case "ValueOfCarNumAct":
                l.add(new Intent().putExtra("pos", 0).putExtra("num", ""));
                l.add(new Intent().putExtra("pos", 1).putExtra("num", f.plate));
                break;
            case "ViolationActivity":
                l.add(new Intent().putExtra("pos", 0));
                // Only pos 1 and 2 carry the violation car; pos 0 and 3 take none.
                l.add(new Intent().putExtra("pos", 1).putExtra("carInfo", f.violationCar));
                l.add(new Intent().putExtra("pos", 2).putExtra("carInfo", f.violationCar));
                l.add(new Intent().putExtra("pos", 3));
                break;
            case "BrowserActivity": {
                // A banner entry with a name and a click URL, passed the way a tapped ad is.
                AdInfo.AdlistBean.AdBean ad = new AdInfo.AdlistBean.AdBean();
                ad.setAdname("关于跑丁车");
                ad.setClickurl("http://www.carapp.example");
                l.add(new Intent().putExtra("bPath", ad));
                break;
            }
            case "PublicAct":
                // pos from 1 to 9: nine intents.
                for (int pos = 1; pos <= 9; pos++) {
                    l.add(new Intent().putExtra("pos", pos));
                }
                break;
            case "FindMasterActivity":
                l.add(new Intent().putExtra("fromPos", 1));
                l.add(new Intent().putExtra("fromPos", 2).putExtra("num", f.plate).putExtra("cartype", "小型汽车"));
                break;
            case "AdminManageAct":
                // roleId and medal are taken from the usershow answer for the same uid.
                l.add(new Intent().putExtra("uid", f.other.uid).putExtra("roleId", f.other.role_id).putExtra("medal", f.other.medal));
                break;
            case "MoveCarActivity":
                l.add(new Intent().putExtra("pos", 0));
                l.add(new Intent().putExtra("pos", 1).putExtra("carNum", f.plate));
                break;
            case "ChoosePicAct":
                l.add(new Intent().putExtra("from", 1).putExtra("size", 9));
                break;
            case "PhotoViewsActivity": {
                ArrayList<TopicImage> images = new ArrayList<>();
                TopicImage image = new TopicImage();
                // image and image_big point to the same file under the pdc.base_url system
                // property.
                image.image = image.image_big = System.getProperty("pdc.base_url") + "/files/ref/face.png";
                images.add(image);
                l.add(new Intent().putExtra("bean", images).putExtra("index", 0));
                break;
            }
            case "PublishActivity":
                // pos 0, 3 and 4 get an empty path list, and 4 also a plate; pos 2 gets a topic
                // and no list.
                l.add(new Intent().putExtra("pos", 0).putExtra("path", new ArrayList<String>()));
                l.add(new Intent().putExtra("pos", 2).putExtra("topic", f.topic));
                l.add(new Intent().putExtra("pos", 3).putExtra("path", new ArrayList<String>()));
                l.add(new Intent().putExtra("pos", 4).putExtra("path", new ArrayList<String>()).putExtra("num", f.plate));
                break;
            default:
                // Any screen not named above is still started once, with no extras.
                l.add(new Intent());
                break;
        }
        return l;
    }
}
