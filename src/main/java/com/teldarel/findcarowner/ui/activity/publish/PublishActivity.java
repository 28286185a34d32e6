/*
 * Opens a publishing screen in one of four modes chosen by the int "pos": modes 0 and 3 carry
 * picture paths, mode 4 carries paths plus a car number, and mode 2 carries a Topic. The static
 * launchers write the extras, init reads them back from the intent or the saved bundle, and
 * switchContent sets the title and adds a ReadilyFragment with that mode's data. The same keys are
 * saved and restored on recreation, and both the toolbar callback and the back key close the
 * screen with RESULT_OK.
 */
package com.teldarel.findcarowner.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.fragments.publish.ReadilyFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class PublishActivity extends BaseActivity {

    /**
     * Mode selector; only 0, 2, 3 and 4 get a title and a fragment in switchContent, so any other
     * value leaves the screen without content.
     */
    private int pos;
    private ArrayList<String> selectedUrls;
    private Topic topic;
    private String carNum;

    /**
     * Launcher for the path-only modes; no "num" extra is written, so a mode 4 screen started this
     * way reads carNum as null.
     */
    public static void sendToReadily(Activity from, int pos, ArrayList<String> urls) {
        Intent in = new Intent(from, PublishActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("path", urls);
        from.startActivity(in);
    }


    public static void sendToReadily(Activity from, int pos, ArrayList<String> urls, String carNum) {
        Intent in = new Intent(from, PublishActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("path", urls);
        in.putExtra("num", carNum);
        from.startActivity(in);
    }


    /**
     * Launcher for mode 2; init reads the topic back with getSerializableExtra under the same
     * "topic" key.
     */
    public static void sendToReadily(Activity from, int pos, Topic topic) {
        Intent in = new Intent(from, PublishActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("topic", topic);
        from.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only the fields the mode uses are read; for example pos 2 loads topic and leaves
        // selectedUrls null, which switchContent does not use for that mode.
        if (savedInstanceState == null) {
            pos = getIntent().getIntExtra("pos", 0);
            if (pos == 2) {
                topic = (Topic) getIntent().getSerializableExtra("topic");
            } else if (pos == 0 || pos == 3) {
                selectedUrls = getIntent().getStringArrayListExtra("path");
            } else if (pos == 4) {
                selectedUrls = getIntent().getStringArrayListExtra("path");
                carNum = getIntent().getStringExtra("num");
            }
        } else {
            pos = savedInstanceState.getInt("pos");
            if (pos == 2) {
                topic = (Topic) savedInstanceState.getSerializable("topic");
            } else if (pos == 0 || pos == 3) {
                selectedUrls = savedInstanceState.getStringArrayList("path");
            } else if (pos == 4) {
                selectedUrls = savedInstanceState.getStringArrayList("path");
                carNum = savedInstanceState.getString("num");
            }
        }

        showBackButton(true);
        // Must run after the fields are loaded, since the fragment arguments and the mode 4 title
        // are built from them.
        switchContent(pos, selectedUrls);
    }

    private void switchContent(int position, ArrayList<String> urls) {
        // After recreation the fragment manager has already restored the fragment with its input,
        // so only the title is set.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.publish_content) != null;
        switch (position) {
            case 0:
                setTitle("随手拍违章");
                if (!restored) getSupportFragmentManager().beginTransaction()
                        .add(R.id.publish_content, ReadilyFragment.newInstance(position, urls))
                        .commit();
                break;
            case 2:
                setTitle("评论");
                if (!restored) getSupportFragmentManager().beginTransaction()
                        .add(R.id.publish_content, ReadilyFragment.newInstance(position, topic))
                        .commit();
                break;
            case 3:
                setTitle("随手拍生活");
                if (!restored) getSupportFragmentManager().beginTransaction()
                        .add(R.id.publish_content, ReadilyFragment.newInstance(position, urls))
                        .commit();
                break;
            case 4:
                setTitle("我要吐槽" + carNum);
                if (!restored) getSupportFragmentManager().beginTransaction()
                        .add(R.id.publish_content, ReadilyFragment.newInstance(position, urls, carNum))
                        .commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so share flows that return through this activity
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", pos);
        // All four keys are written whatever the mode; the ones the mode does not use hold null.
        outState.putStringArrayList("path", selectedUrls);
        outState.putSerializable("topic", topic);
        outState.putString("num", carNum);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads every key back, including those the current mode does not use, which come back as
        // the nulls saved above.
        pos = savedInstanceState.getInt("pos");
        topic = (Topic) savedInstanceState.getSerializable("topic");
        selectedUrls = savedInstanceState.getStringArrayList("path");
        carNum = savedInstanceState.getString("num");
    }

    @Override
    public void doSth() {
        super.doSth();  //toolbar返回键 发布成功关闭界面的事件
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击手机返回键 发布成功关闭界面的事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any back key press reports RESULT_OK, the same as doSth, and finishes before the
            // event is still passed on to super.
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
