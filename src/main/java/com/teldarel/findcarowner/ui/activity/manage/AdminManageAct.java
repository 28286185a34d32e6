/*
 * Admin screen for one user, whose uid, current roleId and held medals arrive as intent extras.
 * Tapping a row fetches either the medal list or the role list through HttpUtil. The replies come
 * back to one Handler, which hides the progress dialog and opens a MaterialDialog list. Picking an
 * entry updates the local selection at once and sends a give, cancel or save request, and a
 * success reply shows a toast through the same Handler.
 */
package com.teldarel.findcarowner.ui.activity.manage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.ButtomItemAdapter;
import com.teldarel.findcarowner.adapter.ButtonItemAdapter;
import com.teldarel.findcarowner.model.MedalInfo;
import com.teldarel.findcarowner.model.RoleInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class AdminManageAct extends BaseActivity {


    /**
     * Medals the user already holds, matched against the fetched list by medal name. It may be
     * null when the intent carries none, and it is created on the first grant.
     */
    private ArrayList<MedalInfo.ListEntity> selfMedals;
    private MedalInfo medalInfo;
    private RoleInfo roleInfo;
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<String> roleItems = new ArrayList<>();
    /**
     * Target user for every medal and role request.
     */
    private String uid;
    /**
     * Compared with each role id to preselect the current role, and replaced when another role is
     * chosen.
     */
    private String roleId;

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

    private void getMedal() {
        // The dialog is closed in handleMessage, which hides it for every message code.
        showIndeterminateProgressDialog(false, "加载中....", this);
        RequestParams params = new RequestParams();
        params.put("typename", "medal");
        HttpUtil.getInstance().getMedalLsit(handler, params, this);
    }

    private void getRole() {
        showIndeterminateProgressDialog(false, "加载中....", this);
        RequestParams params = new RequestParams();
        params.put("typename", "role");
        HttpUtil.getInstance().getRoleList(handler, params, this);
    }

    /**
     * derection 0 sends op "give"; any other value sends op "cannel".
     */
    private void giveMedal(String medalId, int derection) {
        RequestParams params = new RequestParams();
        if (derection == 0)
            params.put("op", "give");
        else
            params.put("op", "cannel");
        params.put("medalid", medalId);
        params.put("uid", uid);
        HttpUtil.getInstance().giveMedal(params, handler, this);
    }

    private void saveRole(String id) {
        RequestParams params = new RequestParams();
        params.put("roleid", id);
        params.put("uid", uid);
        HttpUtil.getInstance().saveRole(handler, params);
    }


    /**
     * Created on the thread that builds the activity, so the dialogs and toasts below run on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideDialog();
            switch (msg.what) {
                // Code 10000 only shows a toast; the flags and lists were already updated before
                // the request was sent.
                case 10000://设置成功
                    Toast.makeText(AdminManageAct.this, "设置成功", Toast.LENGTH_SHORT).show();
                    break;
                // Code 10007 carries the medal list. Each entry whose name matches a held medal
                // gets setSelf(true) before the adapter is built over that same list, so the tap
                // handler below sees held medals as selected.
                case 10007:
                    medalInfo = (MedalInfo) msg.obj;
                    for (int i = 0; i < medalInfo.getList().size(); i++) {
                        items.add(medalInfo.getList().get(i).getMedal_name());
                    }
                    if (selfMedals != null) {
                        for (int j = 0; j < selfMedals.size(); j++) {//选中的勋章
                            for (int k = 0; k < medalInfo.getList().size(); k++) {
                                if (selfMedals.get(j).getMedal_name().equals(medalInfo.getList().get(k).getMedal_name())) {
                                    medalInfo.getList().get(k).setSelf(true);
                                }
                            }
                        }
                    }
                    final ButtonItemAdapter adapter = new ButtonItemAdapter(AdminManageAct.this, medalInfo.getList());
                    // index is a position in medalInfo.getList(), and a tap toggles that entry.
                    // The flag and selfMedals change before the request is sent, so the list
                    // refreshes without waiting for the reply.
                    adapter.setCallback((index) -> {
                        if (!medalInfo.getList().get(index).isSelf()) {//选上,处理添加.
                            medalInfo.getList().get(index).setSelf(true);
                            if (selfMedals == null)
                                selfMedals = new ArrayList<>();
                            selfMedals.add(medalInfo.getList().get(index));
                            adapter.notifyDataSetChanged();
                            giveMedal(medalInfo.getList().get(index).getId(), 0);
                        } else { //取消,处理取消
                            medalInfo.getList().get(index).setSelf(false);
                            if (selfMedals != null) {
                                // Walks backwards so that removing index j leaves the lower
                                // indices not yet visited unchanged. With held names [A, B, A] and
                                // A tapped, index 2 and then index 0 are removed, leaving [B].
                                for (int j = selfMedals.size() - 1; j >= 0; j--) {
                                    if (selfMedals.get(j).getMedal_name().equals(medalInfo.getList().get(index).getMedal_name()))
                                        selfMedals.remove(j);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            giveMedal(medalInfo.getList().get(index).getId(), 1);
                        }
                    });

                    new MaterialDialog.Builder(AdminManageAct.this)
                            .title(R.string.str_dia_title)
                            .adapter(adapter, null)
                            .show();
                    break;
                // Code 1003 carries the role list; the entry whose id equals roleId is marked
                // chosen before the dialog opens.
                case 1003:
                    roleInfo = (RoleInfo) msg.obj;
                    ArrayList<RoleInfo.Role> roleArrayList = roleInfo.list;
                    for (int i = 0; i < roleArrayList.size(); i++) {
                        roleItems.add(roleArrayList.get(i).name);
                        if (roleId.equals(roleArrayList.get(i).id))
                            roleArrayList.get(i).isChosen = true;
                    }
                    ButtomItemAdapter roleAdapter = new ButtomItemAdapter(AdminManageAct.this, roleArrayList);
                    // Choosing a role marks that entry, refreshes the list, and saves it. The
                    // isChosen flags of the other entries are cleared.
                    roleAdapter.setCallback((index) -> {
                        for (int i = 0; i < roleArrayList.size(); i++)
                            roleArrayList.get(i).isChosen = false;
                        roleArrayList.get(index).isChosen = true;
                        // Keeping roleId current means a later fetch of the role list preselects
                        // the new choice.
                        roleId = roleArrayList.get(index).id;
                        roleAdapter.notifyDataSetChanged();
                        saveRole(roleArrayList.get(index).id);
                    });

                    new MaterialDialog.Builder(AdminManageAct.this)
                            .title(R.string.str_role_title)
                            .adapter(roleAdapter, null)
                            .show();
                    break;
            }
        }
    };

    /**
     * Butter Knife wires both rows to this method. Each tap sends a fresh request and opens a new
     * dialog when the reply arrives.
     */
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
}
