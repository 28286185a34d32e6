package com.teldarel.paodingche;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not a test; Surefire's default names skip it):
 *   mvn -q test -Dtest=StartApp -Dsteps="type:et_account=13800000000;type:et_pwd=123456;click:btn_login"
 * Starts the server stand-in on loopback and the launcher activity under Robolectric, then follows
 * the steps (separated by ';'): type:ID=TEXT, click:ID, tap:TEXT (a view showing that text),
 * menu:ID (an options-menu item), back, wait:MS. After the start and after each step it prints the
 * screen's views and writes target/screens/NN.png.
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
            if (step.startsWith("type:")) {
                app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("click:")) {
                app.click(arg);
            } else if (step.startsWith("tap:")) {
                app.clickText(arg);
            } else if (step.startsWith("menu:")) {
                app.menu(arg);
            } else if (step.equals("back")) {
                app.back();
            } else if (step.startsWith("wait:")) {
                app.settle(Long.parseLong(arg));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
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
