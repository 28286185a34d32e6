/*
 * Hosts the car-number check flow in a single fragment container. With mode 0 it first shows a
 * pre-check fragment. In any other mode it queries the server for the car number passed in, and
 * adds a result fragment once the handler receives the answer. HttpUtil posts the result to the
 * handler, which passes its first entry to replaceNow. replaceNow stacks the result over whatever
 * is in the container. The back key either finishes the activity or lets the fragment back stack
 * pop, depending on the mode and on what is on the stack.
 */
package com.teldarel.paodingche.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.teldarel.paodingche.support.permission.PermissionUtil;

import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.TestCarInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.aboutCar.PreTestCarNumFragment;
import com.teldarel.paodingche.ui.fragments.aboutCar.TestCarNumFragment;

import java.util.ArrayList;

public class TestCarNumAct extends BaseActivity {



    /**
     * Mode taken from the "fromPos" extra. 0 shows the pre-check fragment first; any other value
     * queries carNum directly.
     */
    private int fromPos=0;
    /**
     * The extra keys written here must match the ones init reads.
     */
    public static void launch(Activity from,int pos,String carNum){
        Intent intent=new Intent(from,TestCarNumAct.class);
        intent.putExtra("fromPos",pos);
        intent.putExtra("carNum",carNum);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_car_num;
    }
    private String carNum;
    /**
     * Only message code 1003 is handled; other codes fall through and are ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
               case 1003:// detection result
                   ArrayList<TestCarInfo> testInfo= (ArrayList<TestCarInfo>) msg.obj;
                   // msg.obj is expected to be a list with at least one entry, and only the first
                   // entry is shown.
                   TestCarInfo valueInfo=testInfo.get(0);
                   replaceNow(valueInfo);
                 break;

            }
        }
    };
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        // Read from the intent on every init, recreation included, because this activity keeps no
        // saved state of its own.
        fromPos=getIntent().getIntExtra("fromPos",0);
        if(fromPos==0){
            setTitle(getString(R.string.str_title_test_carnum));
            // commitAllowingStateLoss lets the add go through even after state is saved, at the
            // cost of possibly losing this transaction.
            // On recreation the fragments and back stack are restored, so nothing is added again.
            if(savedInstanceState==null){
                getSupportFragmentManager().beginTransaction().add(R.id.test_content,new PreTestCarNumFragment()).addToBackStack("tag1").commitAllowingStateLoss();
            }
        }else if(getSupportFragmentManager().findFragmentById(R.id.test_content)==null){
            // A restored result page is kept instead of querying again.
            carNum=getIntent().getStringExtra("carNum");
            RequestParams params=new RequestParams();
            params.put("carnumber",carNum);
            // The answer arrives asynchronously as message 1003 on the handler, which then calls
            // replaceNow.
            HttpUtil.getInstance().startTest(params,handler,this);

        }
    }
    /**
     * The title becomes the result's nickname. The result fragment is added over the current one
     * under back-stack name "tag2", so in mode 0 a back press pops it and reveals the pre-check
     * fragment again.
     */
    public void replaceNow(TestCarInfo valueInfo){
        setTitle(valueInfo.getNickname());
        getSupportFragmentManager().beginTransaction().add(R.id.test_content, TestCarNumFragment.newInstance(valueInfo)).addToBackStack("tag2").commitAllowingStateLoss();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In mode 0 the title is reset first. The activity finishes only when the single stack
        // entry is the pre-check fragment. For example, with pre-check and result both on the
        // stack the count is 2, so super just pops the result. In other modes every back press
        // finishes.
        if(keyCode ==KeyEvent.KEYCODE_BACK){
            if(fromPos==0){
                setTitle(getString(R.string.str_title_test_carnum));
                if(getSupportFragmentManager().getBackStackEntryCount()==1&&getSupportFragmentManager().getFragments().get(0) instanceof PreTestCarNumFragment){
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
        // Runs the base check first, then the PermissionUtil check for "CarTest".
        PermissionUtil.getInstance().getFunction("CarTest",null, 1,this);
    }
}
