/*
 * Single host activity for several account screens. The caller passes a page index, init resolves
 * it from the intent or from saved state, and switchContent sets the title and places the matching
 * fragment in account_container. The index is kept in fromPos and written out on save, so a
 * recreated activity shows the same page.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydelix.common.theme.StatusBarUtil;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.fragments.account.BindPhoneFragment;
import com.teldarel.findcarowner.ui.fragments.account.EditUserCenterFragment;
import com.teldarel.findcarowner.ui.fragments.account.ForgetPwdFragment;
import com.teldarel.findcarowner.ui.fragments.account.LoginFragment;
import com.teldarel.findcarowner.ui.fragments.account.MyCashAccoutFragment;
import com.teldarel.findcarowner.ui.fragments.account.RegistFragment;
import com.teldarel.findcarowner.ui.fragments.account.SupplyFragment;
import com.teldarel.findcarowner.utils.KeyboardUtils;

/**
 * 描述:登入注册忘记，输入新密码的管理页面
 */

public class AccountActivity extends BaseActivity {

    /**
     * Starts this activity on page pos; switchContent maps it, with 0 for login and 6 for phone
     * binding.
     */
    public static void newInstance(Activity from, int pos) {
        Intent in = new Intent(from, AccountActivity.class);
        in.putExtra("pos", pos);
        from.startActivity(in);
    }

    /**
     * Page index chosen by the caller; the default 0 opens login.
     */
    private int fromPos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_actvity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        KeyboardUtils.hide(this, getCurrentFocus());
        int color = getResources().getColor(R.color.colorPrimary);
        StatusBarUtil.setColor(this, color);
        // On first creation the index comes from the intent extra; after recreation it comes from
        // the bundle that onSaveInstanceState filled.
        if (savedInstanceState == null) {
            fromPos = getIntent().getIntExtra("pos", 0);
        } else {
            fromPos = savedInstanceState.getInt("pos");
        }
        showBackButton(true);
        switchContent(fromPos);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", fromPos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Writes fromPos into the incoming bundle rather than reading from it; the page in use was
        // already taken from the bundle in init.
        savedInstanceState.putInt("pos", fromPos);
    }


    /**
     * Sets the title and adds the matching fragment to account_container, unless a fragment is
     * already there. Cases 4 and 5 clear the title.
     */
    private void switchContent(int p) {
        // After recreation the fragment manager has already restored the earlier fragment, and
        // adding again would stack a second one, so in that case only the title is set.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.account_container) != null;
        // For example, p = 2 sets the reset-password title and adds ForgetPwdFragment; values
        // outside 0 to 6 change neither the title nor the container.
        switch (p) {
            case 0:
                setTitle(R.string.str_login);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.account_container, new LoginFragment()).commit();
                break;
            case 1:
                setTitle(R.string.str_speed_register);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.account_container, RegistFragment.newInstance()).commit();
                break;
            case 2:
                setTitle(R.string.str_reset_pwd);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.account_container, ForgetPwdFragment.newInstance()).commit();
                break;
            case 3:
                setTitle(R.string.str_edit_privateinfo);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.account_container, new EditUserCenterFragment()).commit();
                break;
            case 4:
                setTitle("");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.account_container, new MyCashAccoutFragment()).commit();
                break;
            case 5:
                setTitle("");
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.account_container, new SupplyFragment()).commit();
                break;
            case 6:
                setTitle(R.string.str_bind_phone);
                if (!restored) getSupportFragmentManager().beginTransaction().add(R.id.account_container, new BindPhoneFragment()).commit();
                break;
        }
    }
}
