/*
 * Shows the password-change screen: back button and title, with EditPwdFragment added to
 * editpwd_content only on a fresh start because after recreation the fragment manager restores it.
 */
package com.teldarel.carnum.ui.activity.account;

import android.os.Bundle;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.fragments.account.EditPwdFragment;

public class EditPwdAct extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("修改密码");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.editpwd_content, new EditPwdFragment()).commit();
        }
    }

}
