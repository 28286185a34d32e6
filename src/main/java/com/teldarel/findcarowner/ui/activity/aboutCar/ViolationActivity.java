/*
 * Shows one violation screen chosen by the pos extra: 0 the main list, 1 details for a car, 2
 * editing a car, 3 adding a car. Each screen is a fragment in rl_violaton_content with a matching
 * title. The position is kept in the saved state so the title is set again after recreation, while
 * the fragment manager restores the fragments themselves.
 */
package com.teldarel.findcarowner.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.teldarel.findcarowner.support.permission.PermissionUtil;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CarInfo;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.fragments.aboutCar.AddViolationFragment;
import com.teldarel.findcarowner.ui.fragments.aboutCar.VioladtionDetailFragment;
import com.teldarel.findcarowner.ui.fragments.aboutCar.ViolationMainFragment;

public class ViolationActivity extends BaseActivity {

    private int fromPos;
    private CarInfo carIn;

    /**
     * Puts only pos; positions 1 and 2 also read a CarInfo from a carInfo extra, which this method
     * does not set.
     */
    public static void launch(Activity from,int pos){
        Intent intent = new Intent(from,ViolationActivity.class);
        intent.putExtra("pos",pos);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        // Reading the saved bundle after recreation keeps the same screen even if the intent
        // differs.
        if (savedInstanceState == null) {
            fromPos = getIntent().getIntExtra("pos",0);
        }else {
            fromPos = savedInstanceState.getInt("pos");
        }

        // Fragments are added only when savedInstanceState is null and without a back stack, so
        // back leaves the activity; a pos outside 0 to 3 leaves the container empty and the title
        // unset.
        if (fromPos == 0) {
            setTitle("违章查询");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content,new ViolationMainFragment()).commit();
        }else if (fromPos == 1) {
            carIn = (CarInfo) getIntent().getSerializableExtra("carInfo");
            setTitle("违章详情");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content, VioladtionDetailFragment.newsInstance(carIn)).commit();
        }else if (fromPos == 2) {
            carIn = (CarInfo) getIntent().getSerializableExtra("carInfo");
            setTitle("编辑车辆");
            // AddViolationFragment gets 1 with the car to edit here, and 0 with no car when adding
            // below.
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content, AddViolationFragment.newInstace(1,carIn)).commit();
        } else if (fromPos == 3) {
            setTitle("添加车辆");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content, AddViolationFragment.newInstance(0)).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos",fromPos);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("Volation",null,1,this);
    }
}
