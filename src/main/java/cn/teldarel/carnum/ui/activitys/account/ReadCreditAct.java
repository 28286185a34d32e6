/*
 * Shows a static credit-explanation page with a back button and a title, started through launch.
 */
package cn.teldarel.carnum.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

public class ReadCreditAct extends BaseActivity {
    /**
     * Launches the screen with no extras.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, ReadCreditAct.class);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_credit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("信用解读");
    }
}
