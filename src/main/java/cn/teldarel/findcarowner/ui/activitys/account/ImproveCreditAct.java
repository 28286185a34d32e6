/*
 * Screen with two entries for raising credit: one opens the publish screen and the other the car
 * screen, each on a fixed page index.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.activity.publish.PublishActivity;

import java.util.ArrayList;

public class ImproveCreditAct extends BaseActivity {


    /**
     * Opens this screen with no extras.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, ImproveCreditAct.class);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_credit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("提升信用");
    }

    /**
     * Each target picks its page from the "pos" extra. PublishActivity gets 3 and an empty "path"
     * list, and CarActivity gets 1 and is started for result under request code 120.
     */
    @OnClick({R.id.rl_ro_send, R.id.rl_to_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ro_send:
                Intent in = new Intent(this, PublishActivity.class);
                in.putExtra("pos", 3);
                in.putExtra("path", new ArrayList<>());
                startActivity(in);
                break;
            case R.id.rl_to_auth:
                Intent intent = new Intent(this, CarActivity.class);
                intent.putExtra("pos", 1);
                startActivityForResult(intent, 120);
                break;
        }
    }
}
