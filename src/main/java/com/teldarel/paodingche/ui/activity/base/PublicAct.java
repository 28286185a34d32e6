/*
 * Hosts one of ten list screens chosen by an integer pos. Position 0 shows an AtListFragment, 1 to
 * 5 show UserListFragment with type pos - 1, and 6 to 9 show TopicListFragment with type pos - 6,
 * each under its own title. On first creation pos comes from the intent's "pos" extra. After
 * recreation it comes from the saved state, which onSaveInstanceState writes under the same key.
 */
package com.teldarel.paodingche.ui.activity.base;

import android.os.Bundle;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.fragments.account.UserListFragment;
import com.teldarel.paodingche.ui.fragments.publish.AtListFragment;
import com.teldarel.paodingche.ui.fragments.topic.TopicListFragment;

/**
 * Describe:粉丝、关注
 */

public class PublicAct extends BaseActivity {
    /**
     * Screen selector; a value outside 0 to 9 matches no branch, so no title is set here and the
     * content container stays empty.
     */
    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null){
            // A missing extra defaults to 0, which is the AtListFragment screen.
            pos = getIntent().getIntExtra("pos", 0);
        }else {
            // Read from the bundle written by onSaveInstanceState, so the same branch runs without
            // relying on the intent.
            pos = savedInstanceState.getInt("pos");
        }
        showBackButton(true);
        // After recreation the fragment manager has already restored the content fragment, so
        // only the title is set.
        if (pos == 0){
            setTitle("提醒谁看");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, new AtListFragment()).commit();
        }else if (pos == 1){
            setTitle("我的粉丝");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(0)).commit();
        }else if (pos == 2){
            setTitle("我关注的");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(1)).commit();
        }else if (pos == 3){
            setTitle("同车型车友");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(2)).commit();
        }else if (pos == 4){
            setTitle("感兴趣的人");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(3)).commit();
        }else if (pos == 5){
            setTitle("附近的人");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(4)).commit();
        }else if (pos == 6){
            setTitle("我的挪车记录");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(0)).commit();
        }else if (pos == 7){
            setTitle("我的随手拍记录");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(1)).commit();
        }else if (pos == 8){
            setTitle("我的订单");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(2)).commit();
        }else if (pos == 9){
            setTitle("我的抢单");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(3)).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the resolved pos so init picks the same branch and title after recreation.
        outState.putInt("pos",pos);
    }
}
