/*
 * Hosts the violation screens and picks one of four fragments from the "pos" mode. Mode 0 is the
 * main list, 1 is details for a CarInfo taken from the "carInfo" extra, 2 edits that CarInfo, and
 * 3 adds a car. The mode survives recreation through onSaveInstanceState. The restored check keeps
 * a second fragment from being added over the one the fragment manager brings back.
 */
package com.teldarel.carnum.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.teldarel.carnum.support.permission.PermissionUtil;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CarInfo;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.fragments.aboutCar.AddViolationFragment;
import com.teldarel.carnum.ui.fragments.aboutCar.VioladtionDetailFragment;
import com.teldarel.carnum.ui.fragments.aboutCar.ViolationMainFragment;

/**
 * 违章查询container
 */
public class ViolationActivity extends BaseActivity {

    private int fromPos;

    private CarInfo carIn;

    /**
     * Only the "pos" extra is set here; modes 1 and 2 also read a "carInfo" extra.
     */
    public static void launch(Activity from, int fromPos) {
        Intent in = new Intent(from, ViolationActivity.class);
        in.putExtra("pos", fromPos);
        from.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        if (savedInstanceState == null) {
            fromPos = getIntent().getIntExtra("pos", 0);
        } else {
            fromPos = savedInstanceState.getInt("pos");
        }

        //获得了当前的位置，现在要根据位置，来进行跳转
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.rl_violaton_content) != null;
        if (fromPos == 0) {
            setTitle("违章查询");
            // Each branch sets the title even when restored, since titles are not saved; a pos
            // outside 0 to 3 leaves the container empty and the title unchanged.
            if (!restored) getSupportFragmentManager().beginTransaction().
                    add(R.id.rl_violaton_content, new ViolationMainFragment()).commit();
        } else if (fromPos == 1) {
            carIn = (CarInfo) getIntent().getSerializableExtra("carInfo");
            setTitle("违章详情");
            if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content, VioladtionDetailFragment.newsInstance(carIn)).commit();
        } else if (fromPos == 2) {
            carIn = (CarInfo) getIntent().getSerializableExtra("carInfo");
            setTitle("编辑车辆");
            // The first argument is 1 for editing an existing car here and 0 for adding one in
            // mode 3.
            if (!restored) getSupportFragmentManager().beginTransaction().
                    add(R.id.rl_violaton_content, AddViolationFragment.newInstace(1, carIn)).commit();
        } else if (fromPos == 3) {
            setTitle("添加车辆");
            if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content, AddViolationFragment.newInstance(0)).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the mode so init can rebuild the same branch after recreation.
        outState.putInt("pos", fromPos);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("Volation", null, 1, this);
    }
}
