/*
 * Publishing screen that hosts a ReadilyFragment configured by an integer "pos" code. The three
 * static launchers write "pos" plus either "path" and optionally "num", or "topic". init reads
 * back only the extras that belong to that code, from the intent or from the saved bundle.
 * switchContent then sets the title and adds the fragment. Leaving through doSth or the back key
 * sets result -1, which is Activity.RESULT_OK, before finishing.
 */
package com.teldarel.carnum.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.fragments.publish.ReadilyFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class PublishActivity extends BaseActivity {
    private int pos;
    private Topic topic;
    private ArrayList<String> selectedUrls;
    private String carNum;

    /**
     * 跳转到 随手拍 发布
     */
    public static void sendToReadily(Activity from, int img_code, ArrayList<String> selectedUrls) {
        // init reads "path" for pos 0, 3 and 4, so img_code should be one of those for the list to
        // reach the fragment.
        Intent in = new Intent(from, PublishActivity.class);
        in.putExtra("pos", img_code);
        in.putExtra("path", selectedUrls);
        from.startActivity(in);
    }

    /**
     * 跳转到 随手拍 发布
     */
    public static void sendToReadily(Activity from, int img_code, ArrayList<String> selectedUrls, String num) {
        // "num" is read only when img_code is 4; for any other code it is ignored.
        Intent in = new Intent(from, PublishActivity.class);
        in.putExtra("pos", img_code);
        in.putExtra("path", selectedUrls);
        in.putExtra("num", num);
        from.startActivity(in);
    }

    /**
     * 跳转到 评论
     */
    public static void sendToReadily(Activity from, int img_code, Topic topic) {
        // "topic" is read only when img_code is 2.
        Intent in = new Intent(from, PublishActivity.class);
        in.putExtra("pos", img_code);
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
        if (savedInstanceState == null) {
            pos = getIntent().getIntExtra("pos", 0);
            // Codes: 2 means a topic comment; 0 and 3 carry a path list; 4 carries a path list and
            // a car number. Any other value leaves all three fields null, and switchContent then
            // sets no title and adds no fragment.
            if (pos == 2) {
                topic = (Topic) getIntent().getSerializableExtra("topic");
            } else if (pos == 0 || pos == 3) {
                selectedUrls = getIntent().getStringArrayListExtra("path");
            } else if (pos == 4) {
                selectedUrls = getIntent().getStringArrayListExtra("path");
                carNum = getIntent().getStringExtra("num");
            }
        } else {
            // Same key-per-code rule as the intent branch, applied to the values saved in
            // onSaveInstanceState.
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
        switchContent(pos, selectedUrls);
    }

    private void switchContent(int pos, ArrayList<String> selectedUrls) {
        // After recreation the fragment manager has already restored the fragment with its input,
        // so only the title is set.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.publish_content) != null;
        switch (pos) {
            case 0:
                setTitle("随手拍违章");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.publish_content,
                        ReadilyFragment.newInstance(pos, selectedUrls)).commit();
                break;
            case 2:
                setTitle("评论");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.publish_content,
                        ReadilyFragment.newInstance(pos, topic)).commit();
                break;
            case 3:
                setTitle("随手拍生活");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.publish_content,
                        ReadilyFragment.newInstance(pos, selectedUrls)).commit();
                break;
            case 4:
                // The car number is appended straight to the title text.
                setTitle("我要吐槽" + carNum);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.publish_content,
                        ReadilyFragment.newInstance(pos, selectedUrls, carNum)).commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share API so share flows started from this
        // screen get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", pos);
        // "path" is written with putSerializable but read with getStringArrayList. The stored
        // object is the ArrayList itself, so the read still returns it.
        outState.putSerializable("path", selectedUrls);
        outState.putSerializable("topic", topic);
        outState.putString("num", carNum);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Unlike init, this reads all four keys whatever pos is, so fields that pos does not use
        // take the saved values, normally null.
        pos = savedInstanceState.getInt("pos");
        topic = (Topic) savedInstanceState.getSerializable("topic");
        selectedUrls = savedInstanceState.getStringArrayList("path");
        carNum = savedInstanceState.getString("num");
    }

    @Override
    public void doSth() {
        super.doSth();
        // -1 is Activity.RESULT_OK, the same result the back key sets.
        setResult(-1);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets RESULT_OK and finishes, then still hands the event to super, whose return value is
        // passed back.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            setResult(-1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
