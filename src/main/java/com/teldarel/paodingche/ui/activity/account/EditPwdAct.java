/*
 * Shows the password-change screen with a back button. Its form fragment is added only on a fresh
 * start, so a recreated activity keeps the fragment restored by the fragment manager.
 */
package com.teldarel.paodingche.ui.activity.account;

import android.os.Bundle;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.account.EditPwdFragment;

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
            getSupportFragmentManager().beginTransaction().add(R.id.editpwd_content,new EditPwdFragment()).commit();
        }
    }
}
