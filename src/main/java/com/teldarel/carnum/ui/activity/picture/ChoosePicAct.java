/*
 * Hosts one MediaFragment for picking pictures and passes it the caller's "from" and "size" ints
 * and the already-selected path list. The values come from the launching intent on first creation,
 * or from the bundle written in onSaveInstanceState after recreation.
 */
package com.teldarel.carnum.ui.activity.picture;

import android.os.Bundle;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.fragments.picture.MediaFragment;

import java.util.ArrayList;

public class ChoosePicAct extends BaseActivity {
    private int fromPos = 0;
    private int picSize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_pic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("选择图片");
        fromPos = savedInstanceState == null ? getIntent().getIntExtra("from", 0) : savedInstanceState.getInt("from");
        picSize = savedInstanceState == null ? getIntent().getIntExtra("size", 0) : savedInstanceState.getInt("size");
        // getStringArrayListExtra returns null when the extra is absent, so this can replace the
        // empty initial list with null.
        select = savedInstanceState == null ? getIntent().getStringArrayListExtra("selected")
                : savedInstanceState.getStringArrayList("selected");

        // Only on first creation; after recreation the fragment manager restores the existing
        // MediaFragment, and adding another would stack a duplicate in R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content,
                    MediaFragment.newInstance(fromPos, picSize, select)).commit();
        }
    }

    /**
     * Its initializer runs at construction, before init, so init always decides the final value.
     */
    private ArrayList<String> select = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from", fromPos);
        outState.putInt("size", picSize);
        outState.putStringArrayList("selected", select);
    }
}
