/*
 * Shows one of four violation screens in a single container, chosen by the "pos" extra: 0 the main
 * list, 1 a detail view, 2 editing a car, 3 adding a car. Any other value sets no title and adds
 * no fragment. Modes 1 and 2 read a CarInfo from the "carInfo" extra, which launch does not put,
 * so those modes need an intent built elsewhere. The mode is kept across recreation through saved
 * state, and fragments are added only on a fresh start.
 */
package com.teldarel.paodingche.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.teldarel.paodingche.support.permission.PermissionUtil;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CarInfo;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.aboutCar.AddViolationFragment;
import com.teldarel.paodingche.ui.fragments.aboutCar.VioladtionDetailFragment;
import com.teldarel.paodingche.ui.fragments.aboutCar.ViolationMainFragment;

public class ViolationActivity extends BaseActivity {
    /**
     * Puts only the mode, so this launch suits modes 0 and 3.
     */
    public static void launch(Activity from,int pos){
        Intent intent=new Intent(from,ViolationActivity.class);
        intent.putExtra("pos",pos);
        from.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation;
    }
    private int fromPos;
    private CarInfo carIn;
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        // On recreation the saved mode wins over the intent, keeping the same branch.
        if(savedInstanceState==null){
            fromPos=getIntent().getIntExtra("pos",0);
        }else {
            fromPos=savedInstanceState.getInt("pos");
        }
        // On recreation the fragment is restored by the fragment manager, so only the title is set.
        if(fromPos==0){
            setTitle("违章查询");
            if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content,new ViolationMainFragment()).commit();
        }else if(fromPos==1){
            carIn= (CarInfo) getIntent().getSerializableExtra("carInfo");
            setTitle("违章详情");
            // The detail fragment receives the car read from the intent.
            if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content, VioladtionDetailFragment.newsInstance(carIn)).commit();
        }else if(fromPos==2){
            carIn= (CarInfo) getIntent().getSerializableExtra("carInfo");
            setTitle("编辑车辆");
            // The first argument is 1 for editing an existing car; the add branch below passes 0
            // and no car.
            if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content, AddViolationFragment.newInstace(1,carIn)).commit();
        }else if(fromPos==3){
            setTitle("添加车辆");
            if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.rl_violaton_content, AddViolationFragment.newInstance(0)).commit();
        }

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that init restores the same mode after recreation.
        outState.putInt("pos",fromPos);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Base check first, then the PermissionUtil check for "Volation".
        PermissionUtil.getInstance().getFunction("Volation",null, 1,this);
    }
}
