/*
 * Hosts EditPwdFragment in editpwd_content, with a back button and a fixed title.
 */
package com.teldarel.findcarowner.ui.activity.account;

import android.os.Bundle;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.fragments.account.EditPwdFragment;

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
		
		// Only on first creation; after recreation the fragment manager restores the fragment, so
		// adding it again would duplicate it.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.editpwd_content, new EditPwdFragment()).commit();
		}
		
	}
}
