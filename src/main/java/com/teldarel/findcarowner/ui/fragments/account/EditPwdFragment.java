/*
 * Lets a signed-in user change the password from an options-menu save item. postData checks the
 * three fields in order, then sends the old password trimmed and the new one as its MD5 through
 * HttpUtil.editUserInfo. The reply arrives at handler, which hides the wait dialog. On failure it
 * shows the server's text; on success it calls SysTools.exitApp with the login type stored under
 * pdc_auth, which is 0 if nothing is stored.
 */
package com.teldarel.findcarowner.ui.fragments.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import cn.teldarel.findcarowner.support.NoticeUtil;

import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.utils.MD5EncodeUtil;
import com.teldarel.findcarowner.utils.SysTools;

public class EditPwdFragment extends BaseFragment {
    @BindView(R.id.et_edit_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_edit_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_edit_new_pwd_again)
    EditText et_new_pwd_again;

    /**
     * Dispatches on the looper of the thread that constructs the fragment; an exception in either
     * branch is swallowed by the catch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                hideWaitDialog();
                switch (msg.what) {
                    // 修改成功，退出重新登录
                    case 10007:
                        NoticeUtil.showSuccess("修改成功");
                        int loginType =  PdcSpHelper.getInt("pdc_auth", 0);
                        SysTools.exitApp(getActivity(), loginType);
                        break;
                    // 修改失败
                    case 10008:
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                        break;
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_edit_pwd;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Without this call, onCreateOptionsMenu is never invoked and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // save_pic comes from menu_save. The item is also passed on to super, and super's result
        // is returned, so this method does not itself mark the item as handled.
        if (item.getItemId() == R.id.save_pic) {
            postData();
        }
        return super.onOptionsItemSelected(item);
    }

    private void postData() {
        // Checks stop at the first failure. Lengths count the raw text, so spaces count toward the
        // six-character minimum: "12345 " passes.
        if(et_old_pwd.length() == 0){
            NoticeUtil.showWarning("请输入原始密码");
            return;
        }
        if(et_new_pwd.length() == 0){
            NoticeUtil.showWarning("请输入新密码");
            return;
        }
        if(et_new_pwd.length() < 6){
            NoticeUtil.showWarning("密码不能少于6位");
            return;
        }
        // Compares untrimmed text, so a trailing space in only one of the two fields counts as a
        // mismatch.
        if(!et_new_pwd_again.getText().toString().equals(et_new_pwd.getText().toString())){
            NoticeUtil.showWarning("密码不一致");
            return;
        }
        showWaitDialog("修改中...");
        RequestParams params = new RequestParams();
        params.put("oldpassword", et_old_pwd.getText().toString().trim());
        params.put("newpassword", MD5EncodeUtil.MD5Encode(et_new_pwd.getText().toString().getBytes()));
        HttpUtil.getInstance().editUserInfo(params, handler);
    }
}
