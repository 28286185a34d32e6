/*
 * Hosts one of ten list screens chosen by an integer pos. On first creation pos comes from the
 * intent extra "pos", and after that from the saved state. init maps pos to a title and a fragment
 * placed in public_content, and onSaveInstanceState writes pos back so a recreated activity takes
 * the same branch.
 */
package com.teldarel.findcarowner.ui.activity.base;

import android.os.Bundle;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.fragments.account.UserListFragment;
import com.teldarel.findcarowner.ui.fragments.publish.AtListFragment;
import com.teldarel.findcarowner.ui.fragments.topic.TopicListFragment;

public class PublicAct extends BaseActivity {

    /**
     * Selects the screen; values 0 to 9 are handled, and any other value leaves the title unset
     * and adds no fragment.
     */
    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra gives 0, which opens the AtListFragment screen.
        if (savedInstanceState == null){
            pos =  getIntent().getIntExtra("pos", 0);
        }else {
            pos = savedInstanceState.getInt("pos");
        }
        showBackButton(true);
        // Indices 1 to 5 map to UserListFragment.newInstance(pos - 1) and 6 to 9 map to
        // TopicListFragment.newInstance(pos - 6); for example pos 7 gives
        // TopicListFragment.newInstance(1). Each branch adds its fragment only when
        // savedInstanceState is null, because otherwise the fragment manager restores the one
        // added before.
        if (pos == 0) {
            setTitle("提醒谁看");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, new AtListFragment()).commit();
        } else if (pos == 1) {
            setTitle("我的粉丝");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(0)).commit();

        } else if (pos == 2) {
            setTitle("我关注的");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(1)).commit();

        } else if (pos == 3) {
            setTitle("同车型车友");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(2)).commit();

        } else if (pos == 4) {
            setTitle("感兴趣的人");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(3)).commit();

        } else if (pos == 5) {
            setTitle("附近的人");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(4)).commit();

        } else if (pos == 6) {
            setTitle("我的挪车记录");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(0)).commit();

        } else if (pos == 7) {
            setTitle("我的随手拍记录");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(1)).commit();

        } else if (pos == 8) {
            setTitle("我的订单");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(2)).commit();

        } else if (pos == 9) {
            setTitle("我的抢单");
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(3)).commit();

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "pos" key that init reads, so the chosen branch survives rotation
        // or process recreation.
        outState.putInt("pos",pos);
    }
}
