package com.teldarel.paodingche;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not a test; Surefire's default names skip it):
 *   mvn -q test -Dtest=StartApp -Dsteps="type:edt_login_account=13800000000;type:edt_login_pwd=123456;click:btn_login"
 * Starts the server stand-in on loopback and the launcher activity under Robolectric, then follows
 * the steps (separated by ';'): type:ID=TEXT, click:ID, tap:TEXT (a view showing that text),
 * row:ID=N (a tap on row N of a list or grid, or page N of a pager), menu:ID (an options-menu item),
 * back, wait:MS; and what the phone does: sms:ID=PHONE (types the last SMS code the server sent to
 * PHONE), gallery:NAME (a plain picture NAME.png in the phone's gallery), pick:N (the gallery app,
 * asked for a picture, hands back picture N, newest first), reopen (the app opened again from the
 * launcher). After the start and after each step it prints the screen's views and writes
 * target/screens/NN.png; a tap that a finger could not make fails its step and does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.settle(2500);
        int n = 0;
        show(app, n++, "start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String value = arg.substring(arg.indexOf('=') + 1);
            try {
                if (step.startsWith("type:")) {
                    app.type(id, value);
                } else if (step.startsWith("click:")) {
                    app.click(arg);
                } else if (step.startsWith("tap:")) {
                    app.clickText(arg);
                } else if (step.startsWith("row:")) {
                    app.row(id, Integer.parseInt(value));
                } else if (step.startsWith("menu:")) {
                    app.menu(arg);
                } else if (step.equals("back")) {
                    app.back();
                } else if (step.startsWith("wait:")) {
                    app.settle(Long.parseLong(arg));
                } else if (step.startsWith("sms:")) {
                    app.type(id, AppDriver.server().sentCode(value));
                } else if (step.startsWith("gallery:")) {
                    AppDriver.photo(arg + ".png", arg.hashCode() & 0xFFFFFF);
                } else if (step.startsWith("pick:")) {
                    app.pick(Integer.parseInt(arg));
                } else if (step.equals("reopen")) {
                    app.reopen();
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
            } catch (AssertionError e) {
                System.out.println("\n-- step failed: " + e.getMessage());
            }
            app.settle(1000);
            show(app, n++, step);
        }
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        File png = new File("target/screens", String.format("%02d.png", n));
        System.out.println("\n>> " + step);
        System.out.print(app.describe());
        if (app.current() != null) {
            app.png(png);
            System.out.println("(picture: " + png.getPath() + ")");
        }
    }
}
