/*
 * Walks the launched app onto the login screen and checks that the phone field's right drawable
 * (index 2 of getCompoundDrawables) appears only once text is typed. It then sends two hand-built
 * ACTION_UP events straight to onTouchEvent: one at x = 10, which must keep the text, and one on
 * the icon, which must empty the field and remove the drawable.
 */
package cn.teldarel.paodingche.ui.widgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.teldarel.paodingche.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login screen's phone field: its clear icon shows with text and a tap on it clears. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClearEditTextTest {

    @Test
    public void tapOnTheClearIconEmptiesTheField() {
        AppDriver app = new AppDriver();
        app.launch();
        app.settle(2500);
        ClearEditText phone = (ClearEditText) app.view("edt_login_account");
        assertNull(phone.getCompoundDrawables()[2]);
        app.type("edt_login_account", "13800000000");
        assertNotNull(phone.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        float y = phone.getHeight() / 2f;
        phone.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals("13800000000", phone.getText().toString());
        // Two pixels inside the right padding lands on the drawable; for a field 700 px wide with
        // 20 px padding, x = 678.
        float onIcon = phone.getWidth() - phone.getPaddingRight() - 2;
        phone.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, onIcon, y, 0));
        assertEquals("", phone.getText().toString());
        assertNull(phone.getCompoundDrawables()[2]);
    }
}
