/*
 * Runs a plate-number test in one container, choosing the page from the "fromPos" intent extra.
 * With fromPos 0 it shows PreTestCarNumFragment, the input page. With any other value it sends the
 * "carNum" extra to HttpUtil.startTest. The reply arrives on handler as what 1003, and replaceNow
 * stacks TestCarNumFragment on top of the container. onKeyDown keeps the title and the exit rule
 * in step with that back stack.
 */
package com.teldarel.carnum.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.teldarel.carnum.support.permission.PermissionUtil;

import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.TestCarInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.fragments.aboutCar.PreTestCarNumFragment;
import com.teldarel.carnum.ui.fragments.aboutCar.TestCarNumFragment;

import java.util.ArrayList;

public class TestCarNumAct extends BaseActivity {

    /**
     * 0 means the user starts on the input page; any other value means a plate number came in the
     * intent and the result is fetched at once.
     */
    private int fromPos = 0;

    private String carNum;

    /**
     * Runs on the thread that created the activity, so replaceNow can touch views and fragments;
     * only the first TestCarInfo of the reply list is shown.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    ArrayList<TestCarInfo> list = (ArrayList<TestCarInfo>) msg.obj;
                    TestCarInfo valueInfo = list.get(0);
                    replaceNow(valueInfo);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The extra keys "fromPos" and "carNum" must match the ones init reads back.
     */
    public static void launch(Activity from, int pos, String carNum) {
        Intent in = new Intent(from, TestCarNumAct.class);
        in.putExtra("fromPos", pos);
        in.putExtra("carNum", carNum);
        from.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_car_num;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);

        fromPos = getIntent().getIntExtra("fromPos", 0);
        if (fromPos == 0) {
            setTitle(getString(R.string.str_title_test_carnum));
            // After recreation the fragment manager restores the input page itself, so adding it
            // again would stack a duplicate; commitAllowingStateLoss avoids an exception if state
            // was already saved.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.test_content, new PreTestCarNumFragment()).addToBackStack("tag1").commitAllowingStateLoss();
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.test_content) == null) {
            // A restored result page is kept instead of querying again.
            carNum = getIntent().getStringExtra("carNum");
            RequestParams params = new RequestParams();
            params.put("carnumber", carNum);
            HttpUtil.getInstance().startTest(params, handler, this);
        }
    }

    /**
     * 跳转到结果页
     */
    public void replaceNow(TestCarInfo valueInfo) {
        setTitle(valueInfo.getNickname());

        // add rather than replace leaves the input page under the result, so back pops the "tag2"
        // entry and returns to the "tag1" page.
        getSupportFragmentManager().beginTransaction().add(R.id.test_content, TestCarNumFragment.newInstance(valueInfo)).addToBackStack("tag2").commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPos == 0) {
                setTitle(getString(R.string.str_title_test_carnum));
                // Finishes only when the single remaining entry is the input page, e.g. count 1
                // after the result was popped; otherwise super handles back and pops the top
                // entry.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1 && getSupportFragmentManager().getFragments().get(0) instanceof PreTestCarNumFragment) {
                    finish();
                }
            } else {
                // Without an input page there is nothing to return to, so back always closes the
                // activity.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("CarTest", null, 1, this);
    }
}
