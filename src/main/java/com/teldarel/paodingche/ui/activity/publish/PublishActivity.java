/*
 * Hosts a ReadilyFragment publish screen in one of several modes, chosen by an int pos. Modes 0
 * and 3 carry image paths, mode 4 carries paths plus a car number, and mode 2 carries a Topic to
 * comment on. The static sendToReadily overloads put these under the keys "pos", "path", "num" and
 * "topic". init reads them back from the intent or from saved state, then switchContent sets the
 * title and adds the fragment. Leaving through doSth or the back key reports RESULT_OK.
 */
package com.teldarel.paodingche.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.publish.ReadilyFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class PublishActivity extends BaseActivity {
    private int pos;
    private ArrayList<String> selectedUrls;
    private Topic topic;
    private String carNum;

    //随手拍,带图片路径
    public static void sendToReadily(Activity from, int pos, ArrayList<String> selectedUrls) {
        Intent in = new Intent(from, PublishActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("path", selectedUrls);
        from.startActivity(in);
    }

    //我要吐槽 carNum
    public static void sendToReadily(Activity from, int pos, ArrayList<String> selectedUrls, String carNum) {
        Intent in = new Intent(from, PublishActivity.class);
        in.putExtra("pos", pos);
        in.putExtra("path", selectedUrls);
        in.putExtra("num", carNum);
        from.startActivity(in);
    }

    //评论pos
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

        // A missing "pos" extra gives 0, the photo-report mode. Any pos outside the listed cases
        // leaves the paths, topic and car number all null.
        if (savedInstanceState == null) {
            pos = getIntent().getIntExtra("pos", 0);

            switch (pos) {
                case 0://随手拍违章
                case 3://随手拍生活
                    selectedUrls = getIntent().getStringArrayListExtra("path");
                    break;
                case 2://评论
                    topic = (Topic) getIntent().getSerializableExtra("topic");
                    break;
                case 4:
                    selectedUrls = getIntent().getStringArrayListExtra("path");
                    carNum = getIntent().getStringExtra("num");
                    break;
            }
        } else {
            // Restored state uses the same keys and the same pos cases as the intent branch, so
            // the title matches after recreation.
            pos = savedInstanceState.getInt("pos");

            switch (pos) {
                case 0://随手拍违章
                case 3://随手拍生活
                    selectedUrls = savedInstanceState.getStringArrayList("path");
                    break;
                case 2://评论
                    topic = (Topic) savedInstanceState.getSerializable("topic");
                    break;
                case 4:
                    selectedUrls = savedInstanceState.getStringArrayList("path");
                    carNum = savedInstanceState.getString("num");
                    break;
            }
        }

        // The back button is shown before switchContent, so it is there whichever pos was chosen.
        showBackButton(true);
        switchContent(pos, selectedUrls);
    }

    private void switchContent(int pos, ArrayList<String> selectedUrls) {
        // Each pos gets its own title and ReadilyFragment arguments. A pos outside 0, 2, 3 and 4
        // adds no fragment and keeps the default title. After recreation the fragment manager has
        // already restored the fragment with its input, so only the title is set.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.publish_content) != null;
        switch (pos) {
            case 0://随手拍违章
                setTitle("随手拍违章");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.publish_content, ReadilyFragment.newInstance(pos, selectedUrls)).commit();
                break;
            case 3:
                setTitle("随手拍生活");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.publish_content, ReadilyFragment.newInstance(pos, selectedUrls)).commit();
                break;
            case 4:
                // The car number is added straight onto the title. For example, a carNum of "A123"
                // gives "我要吐槽A123".
                setTitle("我要吐槽" + carNum);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.publish_content, ReadilyFragment.newInstance(pos, selectedUrls, carNum)).commit();
                break;
            case 2://评论
                setTitle("评论");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.publish_content, ReadilyFragment.newInstance(pos, topic)).commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so that share flows started from this screen
        // receive their callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same four keys that init and onRestoreInstanceState read. Fields that are
        // null for the current pos are stored as null.
        outState.putInt("pos", pos);
        outState.putSerializable("path", selectedUrls);
        outState.putSerializable("topic", topic);
        outState.putString("num", carNum);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after init, so it sets the same fields init already loaded. Here all four are
        // read whatever pos is.
        super.onRestoreInstanceState(savedInstanceState);
        pos = savedInstanceState.getInt("pos");
        topic = (Topic) savedInstanceState.getSerializable("topic");
        selectedUrls = savedInstanceState.getStringArrayList("path");
        carNum = savedInstanceState.getString("num");
    }

    @Override
    public void doSth() {
        super.doSth();
        // Setting the result before finish lets the starting activity's onActivityResult see
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press reports RESULT_OK just as doSth does, and the key event still goes on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
