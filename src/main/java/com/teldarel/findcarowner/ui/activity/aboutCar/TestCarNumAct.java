/*
 * Hosts a car-number check in one fragment container, entered either at an input page or straight
 * at a result for a given number. With fromPos 0 it shows PreTestCarNumFragment. Any other value
 * sends the number to HttpUtil.startTest. The reply comes back to the handler as message 1003, and
 * replaceNow shows it as a TestCarNumFragment. Both fragments go on the back stack, and onKeyDown
 * decides when back closes the activity instead of popping.
 */
package com.teldarel.findcarowner.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.teldarel.findcarowner.support.permission.PermissionUtil;

import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.TestCarInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.fragments.aboutCar.PreTestCarNumFragment;
import com.teldarel.findcarowner.ui.fragments.aboutCar.TestCarNumFragment;

import java.util.ArrayList;

public class TestCarNumAct extends BaseActivity {

    private String carNum;
    private int fromPos = 0;

    /**
     * Extras use the keys fromPos and carNum, which init reads back; pos 0 opens the input page
     * and any other value queries num at once.
     */
    public static void launch(Activity from,int pos,String num){
        Intent intent = new Intent(from,TestCarNumAct.class);
        intent.putExtra("fromPos",pos);
        intent.putExtra("carNum",num);
        from.startActivity(intent);
    }
    /**
     * Receives the startTest reply on the main thread; only what 1003 is handled, its obj must be
     * an ArrayList of TestCarInfo with at least one entry, and only the first entry is shown.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003: {
                    ArrayList<TestCarInfo> valueInfos = ( ArrayList<TestCarInfo>)msg.obj;
                    TestCarInfo valueInfo = valueInfos.get(0);
                    replaceNow(valueInfo);
                }
                break;

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_car_num;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        fromPos = getIntent().getIntExtra("fromPos",0);
        if (fromPos == 0) {
            setTitle(getString(R.string.str_title_test_carnum));
            // Added only on first creation, because after recreation the fragment manager restores
            // the input fragment and adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.test_content, new PreTestCarNumFragment())
                        .addToBackStack("tag1")
                        .commitAllowingStateLoss();
            }

        }else if (getSupportFragmentManager().findFragmentById(R.id.test_content) == null) {
            // The empty-container check keeps a recreated activity, whose result fragment is
            // restored, from querying again and stacking a second result.
            carNum = getIntent().getStringExtra("carNum");
            RequestParams params = new RequestParams();
            params.put("carnumber", carNum);
            HttpUtil.getInstance().startTest(params, handler, this);
        }
    }

    /**
     * Titles the screen with the result's nickname and adds the result above any input page so
     * back can return to it; commitAllowingStateLoss lets this run even if the reply arrives after
     * state was saved.
     */
    public void replaceNow(TestCarInfo valueInfo){
        setTitle(valueInfo.getNickname());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.test_content, TestCarNumFragment.newInstance(valueInfo))
                .addToBackStack("tag2")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // In the input flow the title is reset because the pop will reveal the input page;
            // when only the input fragment is left on the stack, finishing keeps the default back
            // handling from popping it and leaving an empty container. Entered at a result, back
            // always closes the activity.
            if (fromPos == 0) {
                setTitle(getString(R.string.str_title_test_carnum));
                //只剩输入页时关闭当前页面
                if (getSupportFragmentManager().getBackStackEntryCount() == 1
                        && getSupportFragmentManager().getFragments().get(0) instanceof PreTestCarNumFragment) {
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
        // Runs the base check, then asks PermissionUtil about the CarTest feature for this
        // activity.
        PermissionUtil.getInstance().getFunction("CarTest",null,1,this);
    }
}
