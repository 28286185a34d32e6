/*
 * Hosts one of seven account screens in a single container, chosen by an int "pos" passed through
 * the launching intent. init reads the position, from the saved state on recreation or from the
 * intent otherwise, sets the title and swaps in the matching fragment. onSaveInstanceState writes
 * the position back under the same key so a recreated activity shows the same screen.
 */
package cn.teldarel.carnum.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydelix.common.theme.StatusBarUtil;
import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.fragments.account.BindPhoneFragment;
import com.teldarel.carnum.ui.fragments.account.EditUserCenterFragment;
import com.teldarel.carnum.ui.fragments.account.ForgetPwdFragment;
import com.teldarel.carnum.ui.fragments.account.LoginFragment;
import com.teldarel.carnum.ui.fragments.account.MyCashAccoutFragment;
import com.teldarel.carnum.ui.fragments.account.RegistFragment;
import com.teldarel.carnum.ui.fragments.account.SupplyFragment;
import com.teldarel.carnum.utils.KeyboardUtils;

@SuppressWarnings("all")
public class AccountActivity extends BaseActivity {

    /**
     * Defaults to 0, the login screen, when no "pos" extra is given.
     */
    private int fromPos = 0;

    /**
     * Static launcher; pos selects the screen as listed in switchContent.
     */
    public static void newInstance(Activity from,int pos){
        Intent in = new Intent(from, AccountActivity.class);
        in.putExtra("pos",pos);
        from.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_actvity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //隐藏软键盘
        KeyboardUtils.hide(this,getCurrentFocus());
        int color = getResources().getColor(R.color.colorPrimary);
        StatusBarUtil.setColor(this, color);
        // On recreation the saved value wins over the intent, and the fragment is replaced again
        // with a new instance.
        if(savedInstanceState == null){
            fromPos = getIntent().getIntExtra("pos",0);
        } else {
            fromPos = savedInstanceState.getInt("pos");
        }
        showBackButton(true);
        switchContent(fromPos);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos",fromPos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.putInt("pos",fromPos);
    }

    @SuppressWarnings("All")
    private void switchContent(int pos){
        // 0 login, 1 register, 2 reset password, 3 edit personal info, 4 cash account, 5
        // supplementary info, 6 bind phone. Any other value leaves the container empty and the
        // title unchanged. Each case replaces whatever is in account_container, so only one
        // fragment is shown at a time.
        switch (pos){
            case 0:
                setTitle(R.string.str_login);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.account_container,new LoginFragment()).commit();
                break;
            case 1:
                setTitle(R.string.str_speed_register);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.account_container,RegistFragment.newInstance()).commit();
                break;
            case 2:
                setTitle(R.string.str_reset_pwd);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.account_container,ForgetPwdFragment.newInstance()).commit();
                break;
            case 3://编辑个人信息
                setTitle(R.string.str_edit_privateinfo);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.account_container,new EditUserCenterFragment()).commit();
                break;
            case 4://我的提现账户
                setTitle("");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.account_container, new MyCashAccoutFragment()).commit();
                break;
            case 5://补充资料
                setTitle("");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.account_container,new SupplyFragment()).commit();
                break;
            case 6://绑定手机号
                setTitle(R.string.str_bind_phone);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.account_container,new BindPhoneFragment()).commit();
                break;

        }
    }


}
