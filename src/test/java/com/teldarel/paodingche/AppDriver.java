package com.teldarel.paodingche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Drives the app the way a user does, under Robolectric, against the server stand-in on loopback:
 * starts activities from the intents the app sends, clicks, types, goes back, delivers results,
 * waits for the network, prints a screen's views and draws it to a PNG. Used by the tests and by
 * the README's start command (StartApp).
 */
public class AppDriver {
    private static StubServer sServer;

    /** Starts the server stand-in once per JVM and points NetConfig at it. */
    public static synchronized void startServer() {
        if (sServer == null) {
            sServer = StubServer.start(0);
            System.setProperty("pdc.base_url", "http://127.0.0.1:" + sServer.getPort());
        }
    }

    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private final List<Integer> mRequestCodes = new ArrayList<>();
    private String mLastToast;

    public AppDriver() {
        startServer();
        grantAll();
    }

    /** A user answering "allow" to every permission prompt. */
    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent, -1);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent, int requestCode) {
        try {
            ComponentName c = intent.getComponent();
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            if (!mStack.isEmpty() && !current().isFinishing()) {
                mStack.get(mStack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            mStack.add(controller);
            mRequestCodes.add(requestCode);
            settle(400);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
    }

    /** Runs the main looper for about ms, its clock moving with real time, while replies arrive. */
    public static void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app work (network, posted runnables), then follows started and finished activities. */
    public void settle(long ms) {
        pump(ms);
        follow();
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity cur = current();
            if (cur == null) {
                return;
            }
            ShadowActivity.IntentForResult next = shadowOf(cur).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(cur.getPackageName())) {
                if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!mStack.isEmpty()) {
                        drop();
                    }
                }
                start(next.intent, next.requestCode);
                changed = true;
                continue;
            }
            if (cur.isFinishing()) {
                int code = shadowOf(cur).getResultCode();
                Intent data = shadowOf(cur).getResultIntent();
                if (data != null) {
                    // the system hands on a parcelled copy, not the finished screen's own objects
                    Parcel parcel = Parcel.obtain();
                    data.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    data = Intent.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                }
                Intent started = cur.getIntent();
                int request = mRequestCodes.get(mRequestCodes.size() - 1);
                changed = true;
                drop();
                if (!mStack.isEmpty()) {
                    ActivityController<? extends Activity> prev = mStack.get(mStack.size() - 1);
                    if (prev.get().isFinishing()) {
                        continue;
                    }
                    prev.restart();
                    if (request >= 0) {
                        shadowOf(prev.get()).receiveResult(started, code, data);
                    }
                    prev.resume();
                }
                pump(200);
                changed = true;
            }
        }
    }

    private void drop() {
        ActivityController<? extends Activity> c = mStack.remove(mStack.size() - 1);
        mRequestCodes.remove(mRequestCodes.size() - 1);
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already destroyed
        }
    }

    /** The view with this id name, on the screen or in the dialog on top. */
    public View view(String idName) {
        for (View root : roots()) {
            View v = find(root, idName);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + idName + " on " + current());
    }

    /** The shown view whose text is exactly this. */
    public View text(String text) {
        for (View root : roots()) {
            View v = findText(root, text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no text '" + text + "' on " + current());
    }

    public boolean shows(String text) {
        for (View root : roots()) {
            if (findText(root, text) != null || contains(root, text)) {
                return true;
            }
        }
        return false;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            roots.add(d.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    public void click(String idName) {
        view(idName).performClick();
        settle(800);
    }

    public void clickText(String text) {
        View v = text(text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle(800);
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        pump(50);
    }

    public void menu(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        MenuItem item = new RoboMenuItem(id);
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        settle(800);
    }

    /** The back key, as the system delivers it (an activity's onKeyDown sees it first). */
    public void back() {
        Activity a = current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(600);
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static View find(View v, String idName) {
        if (v.getId() != View.NO_ID && idName.equals(idName(v)) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), idName);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (contains(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What a user sees: the screen's (and a dialog's) views with ids and texts, and the last toast. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(current() == null ? "(no screen)" : current().getClass().getName()).append('\n');
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (i == 0 && roots.size() > 1) {
                sb.append("-- dialog\n");
            }
            dump(roots.get(i), 0, sb);
        }
        String toast = lastToast();
        if (toast != null && !toast.equals(mLastToast)) {
            sb.append("-- toast: ").append(toast).append('\n');
            mLastToast = toast;
        }
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() != View.NO_ID ? idName(v) : null;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** Draws the screen into a PNG. */
    public void png(File file) throws Exception {
        View decor = current().getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(bitmap);
            c.translate(Math.max(0, (w - dv.getWidth()) / 2f), Math.max(0, (h - dv.getHeight()) / 2f));
            dv.draw(c);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
