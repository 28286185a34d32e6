package com.teldarel.paodingche;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** t10 scratch (to be deleted) */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class T10Scratch {
    AppDriver app = new AppDriver();

    @Test
    public void run() throws Exception {
        app.launch();
        app.settle(1500);
        app.type("edt_login_account", "13800000000");
        app.type("edt_login_pwd", "123456");
        app.click("btn_login");
        app.click("btn_return");
        System.out.println(app.describe());
        app.click("iv_checkIllegal");
        System.out.println(app.describe());
        app.back();
        app.click("main_tab_discovery");
        System.out.println(app.describe());
    }
}
