/*
 * Hosts the picture-picking screen: it reads an origin position, a size and the already selected
 * paths, hands them to MediaFragment, and keeps them across recreation.
 */
package com.teldarel.findcarowner.ui.activity.picture;

import android.os.Bundle;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.fragments.picture.MediaFragment;

import java.util.ArrayList;

public class ChoosePicAct extends BaseActivity {
    private int fromPos = 0;
    private int picSize = 0;
    private ArrayList<String> select = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_pic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("选择图片");

        // On first launch the three values come from the launching intent, otherwise from the
        // bundle written in onSaveInstanceState; an absent "selected" extra leaves select null
        // rather than the empty default list.
        fromPos = savedInstanceState == null ? getIntent().getIntExtra("from", 0)
                                             : savedInstanceState.getInt("from");
        picSize = savedInstanceState == null ? getIntent().getIntExtra("size", 0)
                                             : savedInstanceState.getInt("size");
        select = savedInstanceState == null ? getIntent().getStringArrayListExtra("selected")
                                            : savedInstanceState.getStringArrayList("selected");

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy in R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, MediaFragment.newInstance(fromPos, picSize, select))
                    .commit();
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
