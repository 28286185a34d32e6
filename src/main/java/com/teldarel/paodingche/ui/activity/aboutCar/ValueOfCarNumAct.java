/*
 * Runs the car valuation flow in one fragment container, with the same structure as the check
 * flow. Mode 0 shows an input fragment. Any other mode requests the valuation for the car number
 * passed in, and adds a result fragment when the handler gets message 10005. Unlike the check
 * flow, the mode survives recreation: onSaveInstanceState stores it under "pos", and both init and
 * onRestoreInstanceState read it back. Back presses finish the activity or pop the fragment stack
 * depending on the mode.
 */
package com.teldarel.paodingche.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.teldarel.paodingche.support.permission.PermissionUtil;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.ValueInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.aboutCar.PreValueOfCarNumFragment;
import com.teldarel.paodingche.ui.fragments.aboutCar.ValueOfResultFragment;

import java.util.ArrayList;

public class ValueOfCarNumAct extends BaseActivity {


     private int fromPos=0;
    /**
     * The extra keys "pos" and "num" are the ones init reads; they differ from the keys used by
     * the check activity.
     */
    public static void launch(Activity from, int pos,String carNum){
        Intent intent=new Intent(from,ValueOfCarNumAct.class);
        intent.putExtra("pos",pos);
        intent.putExtra("num",carNum);
        from.startActivity(intent);
    }

    private String carNum;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_of_car_num;
    }
    /**
     * Handles message 10005 from getValueResult. The list must hold at least one entry, and only
     * the first is shown.
     */
    private Handler handler=new Handler(){
      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what){
              case 10005://车辆评估结果
                     ArrayList<ValueInfo> valueInfos= (ArrayList<ValueInfo>) msg.obj;
                     ValueInfo valueInfo=valueInfos.get(0);
                     replaceNow(valueInfo);
                  break;

          }
      }
    };
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_value_carnum));

        // A fresh launch takes the mode from the intent. A recreated one takes it from the saved
        // state, which gives 0 if the key is absent.
        if(savedInstanceState==null){
            fromPos=getIntent().getIntExtra("pos",0);
        }else {
            fromPos=savedInstanceState.getInt("pos");
        }
       // On recreation the fragments and back stack are restored, so nothing is added or queried
       // again.
       if(fromPos==0){
           if(savedInstanceState==null){
               getSupportFragmentManager().beginTransaction().add(R.id.value_content, PreValueOfCarNumFragment.newInstance()).addToBackStack("tag1").commitAllowingStateLoss();
           }
       }else {
           // The car number is always re-read from the intent. The query runs only while the
           // container is empty, so a restored result is not fetched again.
           carNum=getIntent().getStringExtra("num");
           if(getSupportFragmentManager().findFragmentById(R.id.value_content)==null){
               HttpUtil.getInstance().getValueResult(carNum,handler,this);
           }
       }
    }
    /**
     * Stores the mode so that init and onRestoreInstanceState pick the same branch after
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos",fromPos);
    }

    /**
     * Adds the result above the current fragment under back-stack name "tag2" and titles the
     * screen with the nickname.
     */
    public void replaceNow(ValueInfo valueInfo){
        setTitle(valueInfo.getNickname());
        getSupportFragmentManager().beginTransaction().add(R.id.value_content, ValueOfResultFragment.newInstance(valueInfo)).addToBackStack("tag2").commitAllowingStateLoss();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fromPos=savedInstanceState.getInt("pos");
    }

    /**
     * In mode 0 the activity finishes only when the stack holds just the input fragment. With
     * input and result entries (count 2), super pops the result instead. Every other mode finishes
     * on back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode ==KeyEvent.KEYCODE_BACK){
            if(fromPos==0){
                setTitle(getString(R.string.str_value_carnum));
                if(getSupportFragmentManager().getBackStackEntryCount()==1&&getSupportFragmentManager().getFragments().get(0) instanceof PreValueOfCarNumFragment){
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
        // Base permission check first, then the one for "ValueCar".
        PermissionUtil.getInstance().getFunction("ValueCar",null, 1,this);
    }
}
