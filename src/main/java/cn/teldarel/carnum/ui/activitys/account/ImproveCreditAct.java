/*
 * Screen with two shortcuts for raising credit: publishing a post and starting car authentication.
 */
package cn.teldarel.carnum.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.activity.publish.PublishActivity;

import java.util.ArrayList;

@SuppressWarnings("All")
public class ImproveCreditAct extends BaseActivity {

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
     * Send opens PublishActivity with pos 3 and an empty path list; auth opens CarActivity with
     * pos 1 for a result with request code 120, which this class does not handle.
     */
    @OnClick({R.id.rl_ro_send, R.id.rl_to_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ro_send:
                Intent in = new Intent(this, PublishActivity.class);
                in.putExtra("pos", 3);
                in.putExtra("path", new ArrayList<String>());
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
