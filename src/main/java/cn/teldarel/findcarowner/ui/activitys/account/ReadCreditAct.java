/*
 * A static screen that shows a fixed layout with a back button and the title "信用解读"; launch starts
 * it with no extras.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

public class ReadCreditAct extends BaseActivity {
    public static void launch (Activity from){
        Intent intent = new Intent(from,ReadCreditAct.class);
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
