/*
 * Hosts one of several car-related fragments in car_container, chosen by an integer "pos" taken
 * from the launch intent. The same value also sets the toolbar title and the back behaviour. The
 * value is saved in the instance state. On recreation the FragmentManager brings back the fragment
 * it already had, so switchContent then only sets the title. A preference listener recolours the
 * root view whenever the background theme changes.
 */
package com.teldarel.findcarowner.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.teldarel.findcarowner.ui.activitys.main.MainAct;
import cn.teldarel.findcarowner.ui.fragments.account.SubmitCarPortFragment;
import cn.teldarel.findcarowner.ui.fragments.account.UserCarListFragment;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.NewCarInfo;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.fragments.aboutCar.AuthCarFragment;
import com.teldarel.findcarowner.ui.fragments.aboutCar.CarListFragment;
import com.teldarel.findcarowner.ui.fragments.aboutCar.RecoveryCarFragment;
import com.teldarel.findcarowner.utils.KeyboardUtils;

public class CarActivity extends BaseActivity {

    @BindView(R.id.car_root)
    LinearLayout car_root;

    /**
     * Screen selector. Cases 0, 1, 2, 5, 6, 7, 8 and 9 are handled; any other value leaves both
     * the title and the container unchanged.
     */
    private int fromPos = 0;

    /**
     * Set when the activity is rebuilt from saved state; it keeps switchContent from adding a
     * second fragment on top of the restored one.
     */
    private boolean restored = false;

    public static void newInstance(Activity from, int pos) {
        Intent in = new Intent(from, CarActivity.class);
        in.putExtra("pos", pos);
        from.startActivity(in);
    }

    /**
     * The id goes under the key "caId"; case 7 reads it and passes it on to the fragment as
     * "carId".
     */
    public static void newInstance(Activity from, int pos, String carId) {
        Intent in = new Intent(from, CarActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("caId", carId);
        from.startActivity(in);
    }

    /**
     * Cases 6 and 8 read this extra back with getSerializableExtra under the key "carInfo".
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
        KeyboardUtils.hide(this, getCurrentFocus());
        // On a fresh start, a missing "pos" defaults to 0, the add-my-car screen.
        if (savedInstanceState == null) {
            Intent in = getIntent();
            fromPos = in.getIntExtra("pos", 0);
        } else {
            // Reads the value written in onSaveInstanceState.
            fromPos = savedInstanceState.getInt("pos");
            restored = true;
        }
        showBackButton(true);
        // The callback may run at any time after registration, so it checks car_root for null
        // before recolouring.
        LiveViewManager.registerView(PdcPreference.BACKGROUND, this, key -> {
            if (car_root != null) {
                car_root.setBackgroundColor(ThemeManager.getBackgroundColor());

            }
        });
        // Must run after restored has been set, because every case that adds a fragment checks
        // that flag.
        switchContent(fromPos);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", fromPos);
    }

    private void switchContent(int position) {
        switch (position) {
            case 0:
                setTitle("添加我的爱车");
                if (!restored) {
                    // Positions 0 and 1 both host AuthCarFragment and pass the position as its
                    // argument; for example, pos 1 gives the title 添加座驾 and
                    // AuthCarFragment.newInstance(1).
                    getSupportFragmentManager().beginTransaction().add(R.id.car_container, AuthCarFragment.newInstance(0)).commit();
                }
                break;
            case 1:
                setTitle("添加座驾");
                if (!restored) {
                    getSupportFragmentManager().beginTransaction().add(R.id.car_container, AuthCarFragment.newInstance(1)).commit();
                }
                break;
            case 2:
                setTitle("");
                break;
            case 5:
                setTitle("选择车系");
                if (!restored) {
                    getSupportFragmentManager().beginTransaction().add(R.id.car_container, new CarListFragment()).commit();
                }
                break;
            case 6:
                setTitle("修改车牌信息");
                // The fragment and its arguments are built even when restoring, but they are only
                // added when not restoring; the restored instance keeps its own saved arguments.
                RecoveryCarFragment recoveryCarFragment = new RecoveryCarFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("carInfo", getIntent().getSerializableExtra("carInfo"));
                recoveryCarFragment.setArguments(bundle);
                if (!restored) {
                    getSupportFragmentManager().beginTransaction().add(R.id.car_container, recoveryCarFragment).commit();
                }
                break;
            case 7:
                setTitle("车牌认领");
                AuthCarFragment authCarFragment = new AuthCarFragment();
                Bundle authBunle = new Bundle();
                // Claim mode: tag 2, together with the car id taken from the "caId" extra.
                authBunle.putInt("tag", 2);
                authBunle.putString("carId", getIntent().getStringExtra("caId"));
                authCarFragment.setArguments(authBunle);
                if (!restored) {
                    getSupportFragmentManager().beginTransaction().add(R.id.car_container, authCarFragment).commit();
                }
                break;
            case 8:
                setTitle("座驾认证");
                SubmitCarPortFragment submitCarPortFragment = new SubmitCarPortFragment();
                Bundle bunle = new Bundle();
                bunle.putSerializable("carInfo", getIntent().getSerializableExtra("carInfo"));
                submitCarPortFragment.setArguments(bunle);
                if (!restored) {
                    getSupportFragmentManager().beginTransaction().add(R.id.car_container, submitCarPortFragment).commit();
                }
                break;
            case 9:
                setTitle("我的座驾");
                UserCarListFragment userCarListFragment = new UserCarListFragment();
                if (!restored) {
                    getSupportFragmentManager().beginTransaction().add(R.id.car_container, userCarListFragment).commit();
                }
                break;


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only pos 0 launches the main screen before finishing; the other positions just
                // finish and return to whatever started them.
                if (fromPos == 0) {
                    MainAct.launchMain(this);
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key matches the up button for pos 0; for the other positions
            // nothing extra happens before the default back handling.
            if (fromPos == 0) {
                MainAct.launchMain(this);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
