/*
 * Host screen for several car-related pages, chosen by an integer pos passed in the launch intent.
 * The newInstance overloads put pos and, when needed, a car id under caId or a NewCarInfo under
 * carInfo. init reads pos, ties the root background to the theme setting and calls switchContent,
 * which sets the title and puts the matching fragment into car_container. pos is kept in the saved
 * state so a recreated activity shows the same page. When pos is 0, leaving by the up button or
 * the back key first opens the main screen.
 */
package com.teldarel.carnum.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.teldarel.carnum.ui.activitys.main.MainAct;
import cn.teldarel.carnum.ui.fragments.account.SubmitCarPortFragment;
import cn.teldarel.carnum.ui.fragments.account.UserCarListFragment;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.NewCarInfo;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.fragments.aboutCar.AuthCarFragment;
import com.teldarel.carnum.ui.fragments.aboutCar.CarListFragment;
import com.teldarel.carnum.ui.fragments.aboutCar.RecoveryCarFragment;
import com.teldarel.carnum.utils.KeyboardUtils;

/**
 * 放一些简单的页面
 */

public class CarActivity extends BaseActivity {
    @BindView(R.id.car_root)
    LinearLayout car_root;

    /**
     * Page selector; 0 is also the default when the pos extra is missing, which selects the
     * AuthCarFragment page built with argument 0.
     */
    private int fromPos = 0;

    public static void newInstance(Activity from, int pos) {
        Intent in = new Intent(from, CarActivity.class);
        in.putExtra("pos", pos);
        from.startActivity(in);
    }

    /**
     * The id is stored under the key caId, and switchContent reads it back under that same key for
     * pos 7.
     */
    public static void newInstance(Activity from, int pos, String carId) {
        Intent in = new Intent(from, CarActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("caId", carId);
        from.startActivity(in);
    }

    /**
     * The NewCarInfo goes under carInfo, which the pos 6 and pos 8 pages pass on to their
     * fragments.
     */
    public static void newInstance(Activity from, int pos, NewCarInfo claimCarInfo) {
        Intent in = new Intent(from, CarActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("carInfo", claimCarInfo);
        from.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_acitivity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Hides any soft keyboard still open for the currently focused view.
        KeyboardUtils.hide(this, getCurrentFocus());
        // On first creation pos comes from the intent; after recreation it comes from the value
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            fromPos = getIntent().getIntExtra("pos", 0);
        } else {
            fromPos = savedInstanceState.getInt("pos");
        }

        showBackButton(true);
        // Recolors the root whenever the BACKGROUND preference changes; car_root is checked
        // because the field can be null once the view binding is cleared.
        LiveViewManager.registerView(PdcPreference.BACKGROUND, this, key -> {
            if (car_root != null) {
                car_root.setBackgroundColor(ThemeManager.getBackgroundColor());
            }
        });
        switchContent(fromPos);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", fromPos);
    }

    /**
     * Each call replaces whatever is in car_container. pos 2 only clears the title and adds no
     * fragment, and values without a case, such as 3 or 4, change neither title nor content. For
     * example, pos 7 builds an AuthCarFragment with tag 2 and carId taken from the caId extra.
     */
    private void switchContent(int p) {
        switch (p) {
            case 0:
                setTitle("添加我的爱车");
                getSupportFragmentManager().beginTransaction().replace(R.id.car_container, AuthCarFragment.newInstance(0)).commit();
                break;
            case 1:
                setTitle("添加座驾");
                getSupportFragmentManager().beginTransaction().replace(R.id.car_container, AuthCarFragment.newInstance(1)).commit();
                break;
            case 2:
                setTitle("");
                break;
            case 5:
                setTitle("选择车系");
                getSupportFragmentManager().beginTransaction().replace(R.id.car_container, new CarListFragment()).commit();
                break;
            case 6:
                setTitle("修改车牌信息");
                RecoveryCarFragment recoveryCarFragment = new RecoveryCarFragment();
                Bundle bundle = new Bundle();
                // getSerializableExtra returns null when the activity was opened without a
                // NewCarInfo, so the fragment then receives a null carInfo.
                bundle.putSerializable("carInfo", getIntent().getSerializableExtra("carInfo"));
                recoveryCarFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.car_container, recoveryCarFragment).commit();
                break;
            case 7:
                setTitle("车牌认领");
                AuthCarFragment authCarFragment = new AuthCarFragment();
                Bundle authBunle = new Bundle();
                authBunle.putInt("tag", 2);
                authBunle.putString("carId", getIntent().getStringExtra("caId"));
                authCarFragment.setArguments(authBunle);
                getSupportFragmentManager().beginTransaction().replace(R.id.car_container, authCarFragment).commit();
                break;
            case 8:
                setTitle("座驾认证");
                SubmitCarPortFragment submitCarPortFragment = new SubmitCarPortFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("carInfo", getIntent().getSerializableExtra("carInfo"));
                submitCarPortFragment.setArguments(bundle2);
                getSupportFragmentManager().beginTransaction().replace(R.id.car_container, submitCarPortFragment).commit();
                break;
            case 9:
                setTitle("我的座驾");
                getSupportFragmentManager().beginTransaction().replace(R.id.car_container, new UserCarListFragment()).commit();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only the pos 0 page reopens the main screen before closing; other pages just
                // finish and return to the screen that started them.
                if (fromPos == 0) {
                    MainAct.launchMain(this);
                }
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the pos 0 page starts the main screen and finishes; super is still called
        // afterwards, so the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && fromPos == 0) {
            MainAct.launchMain(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
