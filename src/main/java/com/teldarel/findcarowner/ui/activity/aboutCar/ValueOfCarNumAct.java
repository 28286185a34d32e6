/*
 * Runs the same input-then-result flow for a car valuation. With pos 0 it shows
 * PreValueOfCarNumFragment. Otherwise it calls HttpUtil.getValueResult for the passed number, and
 * replaceNow shows the reply, delivered as message 10005, as a ValueOfResultFragment. fromPos is
 * written to the saved state and read back in both init and onRestoreInstanceState. onKeyDown uses
 * it to choose between popping the result and closing the activity.
 */
package com.teldarel.findcarowner.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.teldarel.findcarowner.support.permission.PermissionUtil;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.ValueInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.fragments.aboutCar.PreValueOfCarNumFragment;
import com.teldarel.findcarowner.ui.fragments.aboutCar.ValueOfResultFragment;

import java.util.ArrayList;

public class ValueOfCarNumAct extends BaseActivity {

    private int fromPos = 0;
    private String carNum;
    /**
     * Extras use the keys pos and num, not the ones TestCarNumAct uses; pos 0 opens the input page
     * and any other value queries the number directly.
     */
    public static void launch(Activity from,int pos,String carNum) {
        Intent intent = new Intent(from,ValueOfCarNumAct.class);
        intent.putExtra("pos",pos);
        intent.putExtra("num",carNum);
        from.startActivity(intent);
    }

    /**
     * Only what 10005 is handled; obj must be an ArrayList of ValueInfo holding at least one
     * entry, and just the first entry is displayed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10005: {
                    ArrayList<ValueInfo> valueInfos = ( ArrayList<ValueInfo>)msg.obj;
                    ValueInfo valueInfo = valueInfos.get(0);
                    replaceNow(valueInfo);
                }
                    break;

            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_of_car_num;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_value_carnum));
        // On first creation the position comes from the launch intent, after recreation from the
        // bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            fromPos = getIntent().getIntExtra("pos", 0);
        }else{
            fromPos = savedInstanceState.getInt("pos");
        }
        if (fromPos == 0) {
            // Added once only; on recreation the fragment manager restores it, so adding again
            // would duplicate the input page.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.value_content, PreValueOfCarNumFragment.newInstance())
                        .addToBackStack("tag1")
                        .commitAllowingStateLoss();
            }

        }else {
            carNum = getIntent().getStringExtra("num");
            // Skips the request when a restored result fragment already fills the container, so
            // recreation does not add a second result.
            if (getSupportFragmentManager().findFragmentById(R.id.value_content) == null) {
                HttpUtil.getInstance().getValueResult(carNum,handler,this);
            }

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos",fromPos);
    }

    /**
     * Adds the result on top of the input page when there is one, so back can return to it, and
     * switches the title to the result's nickname.
     */
    public void replaceNow(ValueInfo valueInfo){
        setTitle(valueInfo.getNickname());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.value_content, ValueOfResultFragment.newInstance(valueInfo))
                .addToBackStack("tag2")
                .commitAllowingStateLoss();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fromPos = savedInstanceState.getInt("pos");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Resets the title for the input page the pop will reveal, and closes the activity
            // once only the input fragment is left, so default back handling never empties the
            // container; entered at a result, back closes at once.
            if (fromPos == 0) {
                setTitle(getString(R.string.str_value_carnum));
                //只剩输入页时关闭当前页面
                if (getSupportFragmentManager().getBackStackEntryCount() == 1
                        && getSupportFragmentManager().getFragments().get(0) instanceof PreValueOfCarNumFragment) {
                    finish();
                }
            }else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Runs the base check, then asks PermissionUtil about the ValueCar feature for this
        // activity.
        PermissionUtil.getInstance().getFunction("ValueCar",null,1,this);
    }
}
