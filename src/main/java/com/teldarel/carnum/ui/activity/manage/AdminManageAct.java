/*
 * Manages the medals and role of the user given by the uid, roleId and medal extras of the Intent.
 * Each click starts a list request that shows a progress dialog and reports back through the
 * shared Handler. The Handler hides the dialog, builds an adapter over the received list and shows
 * it in a MaterialDialog. Tapping a row updates the local selection at once and sends a give,
 * cancel or save request that is also passed the same Handler.
 */
package com.teldarel.carnum.ui.activity.manage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.ButtomItemAdapter;
import com.teldarel.carnum.adapter.ButtonItemAdapter;
import com.teldarel.carnum.model.MedalInfo;
import com.teldarel.carnum.model.RoleInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class AdminManageAct extends BaseActivity {
    private String uid;
    private String roleId;
    private MedalInfo medalInfo;
    private RoleInfo roleInfo;
    /**
     * Medals the managed user already holds, taken from the "medal" extra. It is null when the
     * extra is absent and is created on the first grant.
     */
    private ArrayList<MedalInfo.ListEntity> selfMedals;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        roleId = getIntent().getStringExtra("roleId");
        selfMedals = (ArrayList<MedalInfo.ListEntity>) getIntent().getSerializableExtra("medal");
        showBackButton(true);
        setTitle(getString(R.string.str_manage_title));
    }

    @OnClick({R.id.rl_give_medal, R.id.rl_role_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_give_medal:
                getMedal();
                break;
            case R.id.rl_role_manage:
                getRole();
                break;
        }
    }

    private void getMedal() {
        // The dialog stays up until handleMessage calls hideDialog, which it does before checking
        // the message code.
        showIndeterminateProgressDialog(false, "加载中....", this);
        RequestParams params = new RequestParams();
        params.put("typename", "medal");
        HttpUtil.getInstance().getMedalLsit(handler, params, this);
    }

    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<String> roleItems = new ArrayList<>();
    /**
     * All requests report here: msg.what picks the branch and msg.obj carries the parsed model. It
     * is created during construction on the main thread, so its messages run there and can touch
     * dialogs directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideDialog();
            switch (msg.what) {
                case 10007:
                    medalInfo = (MedalInfo) msg.obj;
                    for (int i = 0; i < medalInfo.getList().size(); i++) {
                        items.add(medalInfo.getList().get(i).getMedal_name());
                    }
                    // Flags each listed medal whose name equals one the user already holds, so the
                    // dialog opens with those rows selected. Matching is by name, not id; for
                    // example, holdings [A] against list [A, B] flag only A.
                    if (selfMedals != null) {
                        for (int j = 0; j < selfMedals.size(); j++) {
                            for (int k = 0; k < medalInfo.getList().size(); k++) {
                                if (selfMedals.get(j).getMedal_name().equals(medalInfo.getList().get(k).getMedal_name())) {
                                    medalInfo.getList().get(k).setSelf(true);
                                }
                            }
                        }
                    }

                    ButtonItemAdapter adapter = new ButtonItemAdapter(AdminManageAct.this, medalInfo.getList());

                    // A tap toggles the row. An unselected medal is flagged, appended to
                    // selfMedals and sent with direction 0. A selected one is unflagged, and every
                    // selfMedals entry with the same name is removed; the loop runs backwards so
                    // removals do not shift entries not yet visited. It is then sent with
                    // direction 1.
                    adapter.setCallback((index) -> {
                        if (!medalInfo.getList().get(index).isSelf()) {
                            medalInfo.getList().get(index).setSelf(true);
                            if (selfMedals == null) {
                                selfMedals = new ArrayList<>();
                            }
                            selfMedals.add(medalInfo.getList().get(index));
                            adapter.notifyDataSetChanged();
                            giveMedal(medalInfo.getList().get(index).getId(), 0);//赋予勋章
                        } else {
                            medalInfo.getList().get(index).setSelf(false);
                            if (selfMedals != null) {
                                for (int j = selfMedals.size() - 1; j >= 0; j--) {
                                    if (selfMedals.get(j).getMedal_name().equals(medalInfo.getList().get(index).getMedal_name())) {
                                        selfMedals.remove(j);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            giveMedal(medalInfo.getList().get(index).getId(), 1);//取消勋章
                        }
                    });
                    new MaterialDialog.Builder(AdminManageAct.this).title(R.string.str_dia_title)
                            .adapter(adapter, null).show();

                    break;
                case 1003:
                    roleInfo = (RoleInfo) msg.obj;
                    ArrayList<RoleInfo.Role> roleArrayList = roleInfo.list;
                    for (int i = 0; i < roleArrayList.size(); i++) {
                        roleItems.add(roleArrayList.get(i).name);
                        // Pre-selects the row whose id equals the roleId extra.
                        if (roleId.equals(roleArrayList.get(i).id)) {
                            roleArrayList.get(i).isChosen = true;
                        }
                    }
                    ButtomItemAdapter roleAdapter = new ButtomItemAdapter(AdminManageAct.this, roleArrayList);
                    // Single choice: clears every flag, sets the tapped row, stores its id in
                    // roleId and saves it immediately.
                    roleAdapter.setCallback(index -> {
                        for (int i = 0; i < roleArrayList.size(); i++) {
                            roleArrayList.get(i).isChosen = false;
                        }
                        roleArrayList.get(index).isChosen = true;
                        roleId = roleArrayList.get(index).id;
                        roleAdapter.notifyDataSetChanged();
                        saveRole(roleArrayList.get(index).id);
                    });
                    new MaterialDialog.Builder(AdminManageAct.this).title(R.string.str_role_title)
                            .adapter(roleAdapter, null).show();
                    break;
                case 10000:
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(AdminManageAct.this, "设置成功", 0).show();
                    break;
            }
        }
    };

    private void getRole() {
        showIndeterminateProgressDialog(false, "加载中....", this);
        RequestParams params = new RequestParams();
        params.put("typename", "role");
        HttpUtil.getInstance().getRoleList(handler, params, this);
    }

    //赋予勋章
    private void giveMedal(String medalId, int derection) {
        RequestParams params = new RequestParams();
        // Direction 0 sends op "give"; any other value sends "cannel".
        if (derection == 0) {
            params.put("op", "give");
        } else {
            params.put("op", "cannel");
        }
        params.put("medalid", medalId);
        params.put("uid", uid);
        HttpUtil.getInstance().giveMedal(params, handler, this);
    }

    //保存角色
    private void saveRole(String id) {
        RequestParams params = new RequestParams();
        params.put("roleid", id);
        params.put("uid", uid);
        HttpUtil.getInstance().saveRole(handler, params);
    }
}
