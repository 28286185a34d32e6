package com.teldarel.paodingche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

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

    /** The server stand-in (the SMS a user receives is read from it). */
    public static StubServer server() {
        startServer();
        return sServer;
    }

    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private final List<Integer> mRequestCodes = new ArrayList<>();
    private String mLastToast;
    // the outside app (the phone's gallery) that a screen asked for a result, and that screen
    private ShadowActivity.IntentForResult mOutside;
    private Activity mOutsideFrom;

    public AppDriver() {
        startServer();
        grantAll();
        Gallery.sPaths.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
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
            if (next != null && Intent.ACTION_PICK.equals(next.intent.getAction())) {
                mOutside = next;
                mOutsideFrom = cur;
            }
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
                        // the result comes back with the request code that started the screen
                        shadowOf(prev.get()).callOnActivityResult(request, code, data);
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
        press(view(idName));
    }

    public void clickText(String text) {
        View shown = text(text);
        View v = shown;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v instanceof AdapterView) {
            // a row of a list: the list takes the finger's tap
            tap(shown);
            return;
        }
        press(v);
    }

    /** A finger's press: a disabled or not clickable view does nothing, and the step fails. */
    private void press(View v) {
        if (!v.isEnabled() || !v.isClickable()) {
            throw new AssertionError("a tap on " + v + " does nothing: " + (v.isEnabled() ? "not clickable" : "disabled"));
        }
        v.performClick();
        settle(800);
    }

    /** A finger's tap on row n of the list or grid with this id (or page n of a pager), shown or not. */
    public void row(String idName, int n) {
        View list = list(view(idName));
        View row = null;
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            if (n < a.getFirstVisiblePosition() || n > a.getLastVisiblePosition()) {
                a.setSelection(n);
                pump(60);
            }
            row = a.getChildAt(n - a.getFirstVisiblePosition());
        } else if (list instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) list;
            if (r.getLayoutManager().findViewByPosition(n) == null) {
                r.scrollToPosition(n);
                pump(60);
            }
            row = r.getLayoutManager().findViewByPosition(n);
        } else if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(n, false);
            pump(60);
            row = list;
        }
        if (row == null) {
            throw new AssertionError("no row " + n + " in " + idName + " on " + current());
        }
        tap(row);
    }

    /** A finger's touch, down and up, at the middle of the view (scrolled into sight), given to its window. */
    private void tap(View row) {
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        pump(60);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = row.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(800);
    }

    /** The list, grid or pager that is this view or lies in it (a list stand-in wraps its RecyclerView). */
    private static View list(View v) {
        if (v instanceof AdapterView || v instanceof RecyclerView || v instanceof ViewPager) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = list(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The phone's gallery app, asked by the screen for a picture, hands back picture n (newest first). */
    public void pick(int n) {
        if (mOutside == null) {
            throw new AssertionError("no screen asked the gallery for a picture");
        }
        Uri picture = Uri.fromFile(new File(Gallery.sPaths.get(Gallery.sPaths.size() - 1 - n)));
        shadowOf(mOutsideFrom).callOnActivityResult(mOutside.requestCode, Activity.RESULT_OK, new Intent().setData(picture));
        mOutside = null;
        settle(800);
    }

    /** The user picks "from the gallery" (从相册选择) and the gallery app hands back a new picture. */
    public void pickPhoto() throws Exception {
        photo("pick" + Gallery.sPaths.size() + ".png", 0x3366CC);
        clickText("从相册选择");
        pick(0);
    }

    /** The user leaves the app and opens it again from the launcher; what it stored stays. */
    public Activity reopen() {
        while (!mStack.isEmpty()) {
            drop();
        }
        Activity a = launch();
        settle(2500);
        return a;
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

    /** MediaStore's images (the phone's gallery), newest last in sPaths; the camera inserts its file here too. */
    public static class Gallery extends ContentProvider {
        static final List<String> sPaths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = sPaths.size() - 1; i >= 0; i--) {
                c.addRow(new Object[]{sPaths.get(i)});
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            sPaths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, sPaths.size());
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A small one-colour PNG in the app's cache dir, put in the gallery. */
    public static String photo(String name, int rgb) throws Exception {
        return photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/" + name), rgb);
    }

    public static String photo(File f, int rgb) throws Exception {
        f.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(img, "png", f);
        Gallery.sPaths.add(f.getAbsolutePath());
        return f.getAbsolutePath();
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
