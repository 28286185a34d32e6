/*
 * Runs car valuation in one container, using the same pattern as the plate test. The "pos" extra
 * selects either PreValueOfCarNumFragment or a direct query through HttpUtil.getValueResult with
 * the "num" extra. That reply arrives on handler as what 10005, and replaceNow stacks
 * ValueOfResultFragment on top. fromPos is also written to the saved-state bundle under "pos" and
 * read back in init and onRestoreInstanceState, so a recreated activity keeps its mode.
 */
package com.teldarel.carnum.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.teldarel.carnum.support.permission.PermissionUtil;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.ValueInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.fragments.aboutCar.PreValueOfCarNumFragment;
import com.teldarel.carnum.ui.fragments.aboutCar.ValueOfResultFragment;

import java.util.ArrayList;

/**
 * 车辆估值的container
 */
public class ValueOfCarNumAct extends BaseActivity {

    private int fromPos = 0;

    private String carNum;

    /**
     * Only the first ValueInfo in the reply list is used; other message codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10005:
                    ArrayList<ValueInfo> list = (ArrayList<ValueInfo>) msg.obj;
                    ValueInfo valueInfo = list.get(0);
                    replaceNow(valueInfo);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The keys here are "pos" and "num", not the "fromPos"/"carNum" pair used by the test screen,
     * and init reads these.
     */
    public static void launch(Activity from, int fromPos, String carNum) {
        Intent in = new Intent(from, ValueOfCarNumAct.class);
        in.putExtra("pos", fromPos);
        in.putExtra("num", carNum);
        from.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_of_car_num;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_value_carnum));
        // A fresh start reads the mode from the intent; a recreated one reads the saved bundle,
        // where getInt yields 0 if the key is absent.
        if (savedInstanceState == null) {
            fromPos = getIntent().getIntExtra("pos", 0);
        } else {
            fromPos = savedInstanceState.getInt("pos");
        }
        if (fromPos == 0) {
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.value_content, PreValueOfCarNumFragment.newInstance()).addToBackStack("tag1").commitAllowingStateLoss();
            }
        } else {
            carNum = getIntent().getStringExtra("num");
            // The query is skipped when the container already holds a restored fragment, so
            // recreation neither repeats the request nor stacks a second result.
            if (getSupportFragmentManager().findFragmentById(R.id.value_content) == null) {
                HttpUtil.getInstance().getValueResult(carNum, handler, this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mode under the same "pos" key that init and onRestoreInstanceState read.
        outState.putInt("pos", fromPos);
    }

    public void replaceNow(ValueInfo valueInfo) {
        setTitle(valueInfo.getNickname());
        getSupportFragmentManager().beginTransaction().add(R.id.value_content, ValueOfResultFragment.newInstance(valueInfo)).addToBackStack("tag2").commitAllowingStateLoss();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Sets fromPos again from the key init already read, so both paths agree.
        fromPos = savedInstanceState.getInt("pos");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPos == 0) {
                setTitle(getString(R.string.str_value_carnum));
                // Finishes only when the one remaining entry is the input page; otherwise super
                // pops the result page.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1 && getSupportFragmentManager().getFragments().get(0) instanceof PreValueOfCarNumFragment) {
                    finish();
                }
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("ValueCar", null, 1, this);
    }
}
