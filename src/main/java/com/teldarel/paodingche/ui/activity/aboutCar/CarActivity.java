/*
 * Hosts one car-related screen, chosen by an integer position. The newInstance overloads put "pos"
 * into the intent, plus a car id or a NewCarInfo where given. init reads the position, taking it
 * from the saved state on recreation. switchContent then sets the title and adds the matching
 * fragment to car_container. onSaveInstanceState writes the position back, so recreation picks the
 * same screen. The background colour follows the theme preference, and for position 0, leaving by
 * the home button or Back opens the main screen first.
 */
package com.teldarel.paodingche.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.teldarel.paodingche.ui.activitys.main.MainAct;
import cn.teldarel.paodingche.ui.fragments.account.SubmitCarPortFragment;
import cn.teldarel.paodingche.ui.fragments.account.UserCarListFragment;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.NewCarInfo;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.aboutCar.AuthCarFragment;
import com.teldarel.paodingche.ui.fragments.aboutCar.CarListFragment;
import com.teldarel.paodingche.ui.fragments.aboutCar.RecoveryCarFragment;
import com.teldarel.paodingche.utils.KeyboardUtils;

/**
 * 活动名称：CarActivity
 * 文件功能：车界面
 */
public class CarActivity extends BaseActivity {

    @BindView(R.id.car_root)
    LinearLayout car_root;
    /**
     * Defaults to 0 when the intent has no "pos"; 0 is also the only position that returns to the
     * main screen on exit.
     */
    private int fromPos = 0;

    /**
     * Launch without extras, enough for positions 0, 1, 5 and 9, which read nothing else from the
     * intent.
     */
    public static void newInstance(Activity from, int pos) {
        Intent in = new Intent(from, CarActivity.class);
        in.putExtra("pos", pos);
        from.startActivity(in);
    }

    /**
     * The id is stored under "caId". switchContent reads it for position 7 and passes it on to the
     * fragment as "carId", so both key spellings must stay as they are.
     */
    public static void newInstance(Activity from, int pos, String carId) {
        Intent in = new Intent(from, CarActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("caId", carId);
        from.startActivity(in);
    }

    /**
     * The car info is read back with getSerializableExtra for positions 6 and 8 and passed on to
     * the fragment as "carInfo".
     */
    public static void newInstance(Activity from, int pos, NewCarInfo carInfo) {
        Intent in = new Intent(from, CarActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("carInfo", carInfo);
        from.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_acitivity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Hides any soft keyboard left open by the previous screen.
        KeyboardUtils.hide(this, getCurrentFocus());
        // On recreation the saved position takes precedence over the intent. The car id and car
        // info are still read from the intent on each switchContent call.
        if (savedInstanceState == null) {
            fromPos = getIntent().getIntExtra("pos", 0);
        } else {
            fromPos = savedInstanceState.getInt("pos");
        }
        showBackButton(true);
        // The callback checks car_root for null before applying the theme background colour.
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

    private void switchContent(int p) {

        // A position with no case, or 2, leaves the container without a fragment. Case 2 only
        // clears the title. On recreation the fragment manager has already restored the fragment,
        // so only the title is set.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.car_container) != null;
        // Example: position 7 with "caId" set to "x" gives the title 车牌认领 and an AuthCarFragment
        // whose arguments are tag 2 and carId "x".
        switch (p) {
            case 0:
                setTitle("添加我的爱车");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.car_container, AuthCarFragment.newInstance(0)).commit();
                break;

            case 1:
                setTitle("添加座驾");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.car_container, AuthCarFragment.newInstance(1)).commit();
                break;
            case 2:
                setTitle("");
                break;

            case 5:
                setTitle("选择车系");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.car_container, new CarListFragment()).commit();
                break;
            case 6:
                setTitle("修改车牌信息");
                // Cases 6 to 8 build the fragment and its arguments even when restored; the unused
                // instance is then simply discarded.
                RecoveryCarFragment recoveryCarFragment = new RecoveryCarFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("carInfo", getIntent().getSerializableExtra("carInfo"));
                recoveryCarFragment.setArguments(bundle);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.car_container, recoveryCarFragment).commit();
                break;
            case 7:
                setTitle("车牌认领");
                // Unlike cases 0 and 1, which go through AuthCarFragment.newInstance, this case
                // sets tag 2 and the car id directly as arguments.
                AuthCarFragment authCarFragment = new AuthCarFragment();
                Bundle authBunle = new Bundle();
                authBunle.putInt("tag", 2);
                authBunle.putString("carId", getIntent().getStringExtra("caId"));
                authCarFragment.setArguments(authBunle);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.car_container, authCarFragment).commit();
                break;
            case 8:
                setTitle("座驾认证");
                SubmitCarPortFragment submitCarPortFragment = new SubmitCarPortFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("carInfo", getIntent().getSerializableExtra("carInfo"));
                submitCarPortFragment.setArguments(bundle1);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.car_container, submitCarPortFragment).commit();
                break;
            case 9:
                setTitle("我的座驾");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.car_container, new UserCarListFragment()).commit();
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only position 0 launches the main screen before finishing; other positions just
            // finish and return to whatever started them. The event still goes to the superclass
            // afterwards.
            case android.R.id.home:
                if (fromPos == 0)
                    MainAct.launchMain(this);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For position 0, Back opens the main screen and finishes here, and the key event is still
        // passed on to the superclass. Other positions get only the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPos == 0) {
                MainAct.launchMain(this);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
