/*
 * Shows the system notice list by placing a SysTemNoticeFragment in the activity's container, with
 * a back button and title set in init.
 */
package cn.teldarel.paodingche.ui.activitys.main;

import android.os.Bundle;

import cn.teldarel.paodingche.ui.fragments.main.message.SysTemNoticeFragment;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

/**
 * 系统消息列表，由消息页的系统消息入口打开
 */
public class SystemMsgAct extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(R.string.str_system_msg);
        // 重建时 FragmentManager 会恢复已有页面，只在首次创建时添加
        if (savedInstanceState == null) {
            // commit is asynchronous; the fragment appears once the main thread runs the pending
            // transaction.
            getSupportFragmentManager().beginTransaction().add(R.id.system_msg_content, new SysTemNoticeFragment()).commit();
        }
    }
}
