/*
 * Admin screen for one user, identified by the intent's uid, where medals and the role can be
 * changed. Tapping either row requests a list through HttpUtil behind a progress dialog. The
 * replies arrive at one Handler keyed by msg.what, which hides the dialog and opens a
 * MaterialDialog list. Tapping a medal toggles it and at once sends a request with op "give" or
 * "cannel"; tapping a role marks only that role and saves it. selfMedals and roleId from the
 * intent decide which entries start marked, and each tap updates them.
 */
package com.teldarel.paodingche.ui.activity.manage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.ButtomItemAdapter;
import com.teldarel.paodingche.adapter.ButtonItemAdapter;
import com.teldarel.paodingche.model.MedalInfo;
import com.teldarel.paodingche.model.RoleInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class AdminManageAct extends BaseActivity {

    /**
     * uid is sent with every save. roleId marks the current role and is compared with equals, so
     * it must be non-null when the role list arrives.
     */
    private String uid,roleId;
    /**
     * Medals the user already holds, matched to the server list by medal name; null when the
     * intent carried no "medal" extra.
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

    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<String> roleItems = new ArrayList<>();
    /**
     * Most recently loaded lists; the dialog callbacks index into these.
     */
    private MedalInfo medalInfo;
    private RoleInfo roleInfo;
    @OnClick({R.id.rl_give_medal,R.id.rl_role_manage})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_give_medal:
                getMedal();
                break;
            case R.id.rl_role_manage:
                getRole();
                break;
        }
    }

    private void getMedal(){
        // The dialog stays up until the handler receives a reply, where hideDialog runs first.
        showIndeterminateProgressDialog(false,"加载中....",this);
        RequestParams params = new RequestParams();
        params.put("typename","medal");
        HttpUtil.getInstance().getMedalLsit(handler,params,this);
    }
    private void getRole(){
        showIndeterminateProgressDialog(false,"加载中....",this);
        RequestParams params = new RequestParams();
        params.put("typename","role");
        HttpUtil.getInstance().getRoleList(handler,params,this);
    }

    private void giveMedal(String medalId, int derection) {

        RequestParams params = new RequestParams();
        // derection 0 grants the medal; any other value sends the "cannel" op.
        if (derection == 0)params.put("op","give");
        else params.put("op","cannel");
        params.put("medalid",medalId);
        params.put("uid",uid);
        HttpUtil.getInstance().giveMedal(params,handler,this);
    }
    private void saveRole(String id) {
        RequestParams params = new RequestParams();
        params.put("roleid",id);
        params.put("uid",uid);
        HttpUtil.getInstance().saveRole(handler,params);
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, including a what that no case handles, so the progress
            // dialog always closes on a reply.
            hideDialog();
            switch (msg.what){
                // medal list loaded
                case 10007:
                    medalInfo = (MedalInfo) msg.obj;
                    for (int i = 0; i < medalInfo.getList().size(); i++) {
                        items.add(medalInfo.getList().get(i).getMedal_name());
                    }
                    // Medal names are the join key, so every server medal whose name equals a held
                    // one is marked, including duplicates of that name.
                    if (selfMedals != null){
                        for (int i = 0; i < selfMedals.size(); i++) {
                            for (int j = 0; j < medalInfo.getList().size();j++){
                                if (selfMedals.get(i).getMedal_name().equals(medalInfo.getList().get(j).getMedal_name())){
                                    medalInfo.getList().get(j).setSelf(true);
                                }
                            }
                        }
                    }
                    final ButtonItemAdapter adapter = new ButtonItemAdapter(AdminManageAct.this,medalInfo.getList());
                    // index is the tapped row. The toggle flips isSelf, updates selfMedals,
                    // redraws and sends the request without waiting for its result.
                    adapter.setCallback(index -> {
                        if (!medalInfo.getList().get(index).isSelf()){
                            medalInfo.getList().get(index).setSelf(true);
                            // selfMedals follows the change, so the next dialog starts right.
                            if (selfMedals == null)
                                selfMedals = new ArrayList<>();
                            selfMedals.add(medalInfo.getList().get(index));
                            adapter.notifyDataSetChanged();
                            giveMedal(medalInfo.getList().get(index).getId(),0);
                        }else{
                            medalInfo.getList().get(index).setSelf(false);
                            if (selfMedals != null) {
                                // Walks backwards so that removing an entry does not shift the
                                // entries still to be checked; every held medal with that name is
                                // removed.
                                for (int j = selfMedals.size() - 1; j >= 0; j--) {
                                    if (selfMedals.get(j).getMedal_name().equals(medalInfo.getList().get(index).getMedal_name()))
                                        selfMedals.remove(j);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            giveMedal(medalInfo.getList().get(index).getId(),1);
                        }
                    });
                    new MaterialDialog.Builder(AdminManageAct.this)
                            .title(R.string.str_dia_title)
                            .adapter(adapter,null)
                            .show();
                    break;
                // setting saved
                case 10000:
                    Toast.makeText(AdminManageAct.this,"设置成功",Toast.LENGTH_SHORT).show();
                    break;
                // role list loaded
                case 1003:
                    roleInfo = (RoleInfo) msg.obj;
                    ArrayList<RoleInfo.Role> roleArrayList = roleInfo.list;
                    // Example: with roleId "3" and roles whose ids are 1, 3 and 5, only the middle
                    // role starts chosen.
                    for (int i = 0; i < roleArrayList.size(); i++) {
                        roleItems.add(roleArrayList.get(i).name);
                        if (roleId.equals(roleArrayList.get(i).id)){
                            roleArrayList.get(i).isChosen = true;
                        }
                    }
                    final ButtomItemAdapter roleAdapter = new ButtomItemAdapter(AdminManageAct.this,roleArrayList);
                    roleAdapter.setCallback(index -> {
                        // Marks only the tapped role and immediately saves its id for uid.
                        for (int i = 0; i < roleArrayList.size(); i++) {
                            roleArrayList.get(i).isChosen = false;
                        }
                        roleArrayList.get(index).isChosen = true;
                        // Keeps roleId in step with the saved choice, so a later load of the list
                        // marks this role.
                        roleId = roleArrayList.get(index).id;
                        roleAdapter.notifyDataSetChanged();
                        saveRole(roleArrayList.get(index).id);
                    });
                    new MaterialDialog.Builder(AdminManageAct.this)
                            .title(R.string.str_role_title)
                            .adapter(roleAdapter,null)
                            .show();
                    break;
            }
        }
    };
}
