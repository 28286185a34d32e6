/*
 * Hosts one of ten list screens in the public_content container, chosen by an integer pos. On
 * first creation pos comes from the Intent extra "pos" (default 0); on recreation it comes from
 * the saved state. onSaveInstanceState writes it back under the same key, so the choice survives
 * recreation. Each pos sets a title and adds an AtListFragment, a UserListFragment or a
 * TopicListFragment with a type argument.
 */
package com.teldarel.carnum.ui.activity.base;

import android.os.Bundle;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.fragments.account.UserListFragment;
import com.teldarel.carnum.ui.fragments.publish.AtListFragment;
import com.teldarel.carnum.ui.fragments.topic.TopicListFragment;

public class PublicAct extends BaseActivity {

    /**
     * Screen selector in the range 0 to 9: 1 to 5 map to UserListFragment types 0 to 4, and 6 to 9
     * map to TopicListFragment types 0 to 3.
     */
    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            pos = getIntent().getIntExtra("pos", 0);
        } else {
            pos = savedInstanceState.getInt("pos");
        }
        showBackButton(true);
        // On recreation the fragment manager has already restored the old content fragment, so drop it before adding.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.public_content) != null) {
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.public_content)).commit();
        }
        // A pos outside 0 to 9 adds no fragment and leaves the title unchanged. Example: pos 7
        // gives TopicListFragment.newInstance(1), that is pos minus 6.
        if(pos==0){
            setTitle("提醒谁看");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, new AtListFragment()).commit();
        }else if(pos == 1){
            setTitle("我的粉丝");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(0)).commit();
        }else if(pos ==2){
            setTitle("我关注的");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(1)).commit();
        }else if(pos==3){
            setTitle("同车型车友");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(2)).commit();
        }else if(pos==4){
            setTitle("感兴趣的人");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(3)).commit();
        }else if(pos==5){
            setTitle("附近的人");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, UserListFragment.newInstance(4)).commit();
        }else if(pos==6){
            setTitle("我的挪车记录");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(0)).commit();
        }else if(pos ==7){
            setTitle("我的随手拍记录");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(1)).commit();
        }else if(pos==8){
            setTitle("我的订单");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(2)).commit();
        }else if(pos==9){
            setTitle("我的抢单");
            getSupportFragmentManager().beginTransaction().add(R.id.public_content, TopicListFragment.newInstance(3)).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the Intent extra, so init can read pos back from
        // savedInstanceState.
        outState.putInt("pos", pos);
    }
}
