/*
 * Hosts the image picker screen, whose content is a MediaFragment. It takes the requesting
 * position, the number of pictures allowed and the paths already chosen, either from the launch
 * intent or from saved state, under the keys "from", "size" and "selected". The fragment is added
 * only on first creation, and onSaveInstanceState writes the same three keys back so init can read
 * them after the activity is recreated.
 */
package com.teldarel.paodingche.ui.activity.picture;

import android.os.Bundle;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.picture.MediaFragment;

import java.util.ArrayList;

/** 图片选择页面,具体内容由MediaFragment展示
 * */

public class ChoosePicAct extends BaseActivity {
    private int fromPos = 0;//从哪里发起了选择照片的请求
    private int picSize = 0;//可选择的图片张数
    private ArrayList<String> select = new ArrayList<>();//已选中的图片

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_pic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("选择图片");

        // When the extras are missing, fromPos and picSize fall back to 0.
        fromPos = savedInstanceState == null ? getIntent().getIntExtra("from", 0) : savedInstanceState.getInt("from");
        picSize = savedInstanceState == null ? getIntent().getIntExtra("size", 0) : savedInstanceState.getInt("size");
        // getStringArrayListExtra returns null when no "selected" extra was sent, and that null is
        // passed on to MediaFragment.newInstance as is.
        select = savedInstanceState == null ? getIntent().getStringArrayListExtra("selected") : savedInstanceState.getStringArrayList("selected");

        // After recreation the fragment manager has already restored the picker fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, MediaFragment.newInstance(fromPos, picSize, select)).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from", fromPos);
        outState.putInt("size", picSize);
        outState.putStringArrayList("selected", select);
    }
}
