/*
 * Single screen that hosts the account flows, choosing its fragment from an integer "pos" value.
 * newInstance starts it with that value. init reads pos from the saved state if there is one,
 * otherwise from the intent, then sets the back button and calls switchContent. switchContent sets
 * the title and replaces whatever is in account_container. onSaveInstanceState writes pos back so
 * a recreated activity picks the same screen.
 */
package cn.teldarel.paodingche.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydelix.common.theme.StatusBarUtil;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.fragments.account.BindPhoneFragment;
import com.teldarel.paodingche.ui.fragments.account.EditUserCenterFragment;
import com.teldarel.paodingche.ui.fragments.account.ForgetPwdFragment;
import com.teldarel.paodingche.ui.fragments.account.LoginFragment;
import com.teldarel.paodingche.ui.fragments.account.MyCashAccoutFragment;
import com.teldarel.paodingche.ui.fragments.account.RegistFragment;
import com.teldarel.paodingche.ui.fragments.account.SupplyFragment;
import com.teldarel.paodingche.utils.KeyboardUtils;

public class AccountActivity extends BaseActivity {

    /**
     * Beyond the listed values, switchContent also handles 4 (my account), 5 (SupplyFragment) and
     * 6 (bind phone); any other value leaves the container empty.
     */
    private int fromPos = 0;//0 为login 1 为register  2  为 忘记密码 3  为编辑用户信息

    /**
     * pos is carried as the "pos" extra; for example, newInstance(act, 2) opens the reset-password
     * screen.
     */
    public static void newInstance(Activity from, int pos) {
        Intent in = new Intent(from, AccountActivity.class);
        in.putExtra("pos", pos);
        from.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_actvity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Hides the soft keyboard left over from the current focus; getCurrentFocus may be null at
        // this point.
        KeyboardUtils.hide(this, getCurrentFocus());
        int color = getResources().getColor(R.color.colorPrimary);
        StatusBarUtil.setColor(this, color);

        // Saved state wins over the intent, so a recreated activity keeps the screen it showed;
        // getInt returns 0 (login) if the key is missing.
        if (savedInstanceState == null) {
            fromPos = getIntent().getIntExtra("pos", 0);
        }else {
            fromPos = savedInstanceState.getInt("pos");
        }
        showBackButton(true);
        // On recreation this replaces the fragment the system restored with a fresh instance, so
        // that fragment's own state is not kept.
        switchContent(fromPos);

    }

    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos",fromPos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.putInt("pos",fromPos);
    }

    /**
     * Each case sets the title before replacing the container content; a value outside 0 to 6
     * changes neither.
     */
    private void switchContent(int pos) {
        switch (pos) {
            case 0:
                setTitle(R.string.str_login);
                //login page
                getSupportFragmentManager().beginTransaction().replace(R.id.account_container,new LoginFragment()).commit();
                break;
            case 1:
                setTitle(R.string.str_speed_register);
                //register page
                getSupportFragmentManager().beginTransaction().replace(R.id.account_container,RegistFragment.newInstance()).commit();
                break;
            case 2:
                setTitle(R.string.str_reset_pwd);
                //forget pwd page
                getSupportFragmentManager().beginTransaction().replace(R.id.account_container,ForgetPwdFragment.newInstance()).commit();
                break;
            case 3:
                setTitle(R.string.str_edit_privateinfo);
                //编辑用户中心信息页面
                getSupportFragmentManager().beginTransaction().replace(R.id.account_container,new EditUserCenterFragment()).commit();
                break;
            case 4:
                // Screens 4 and 5 use an empty title.
                setTitle("");
                //我的账户
                getSupportFragmentManager().beginTransaction().replace(R.id.account_container,new MyCashAccoutFragment()).commit();
                break;
            case 5:
                setTitle("");
                getSupportFragmentManager().beginTransaction().replace(R.id.account_container,new SupplyFragment()).commit();
                break;
            case 6:
                setTitle(R.string.str_bind_phone);
                //绑定手机号
                getSupportFragmentManager().beginTransaction().replace(R.id.account_container,new BindPhoneFragment()).commit();
                break;
        }
    }

}
