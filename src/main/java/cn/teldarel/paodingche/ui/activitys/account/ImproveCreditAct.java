/*
 * Screen titled "提升信用" with two tap targets wired through ButterKnife. One opens PublishActivity
 * with pos 3 and an empty path list. The other opens CarActivity with pos 1 and request code 120.
 * launch starts the screen with no extras.
 */
package cn.teldarel.paodingche.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.publish.PublishActivity;

import java.util.ArrayList;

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
     * One handler serves both ids and branches on the id of the tapped view.
     */
    @OnClick({R.id.rl_role_manage, R.id.rl_to_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_role_manage:
                Intent in = new Intent(this, PublishActivity.class);
                in.putExtra("pos", 3);
                // An empty ArrayList goes in as a Serializable extra, so the receiver gets a
                // non-null, empty path list.
                in.putExtra("path", new ArrayList<>());
                startActivity(in);
                break;
            case R.id.rl_to_search:
                Intent intent = new Intent(this, CarActivity.class);
                intent.putExtra("pos", 1);
                // The result comes back under request code 120.
                startActivityForResult(intent, 120);
                break;
        }
    }

}
