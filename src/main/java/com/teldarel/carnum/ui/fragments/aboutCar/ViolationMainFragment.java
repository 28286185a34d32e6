/*
 * Lists the user's cars registered for violation queries and sends each action to
 * ViolationActivity. layoutInit requests the list through getViolationList. A what 10000 reply
 * carrying a ViolationCarInfo either fills the RecyclerView or shows the empty-state text. Adapter
 * clicks open ViolationActivity or confirm a delete. A delete removes the car locally and then
 * calls deleteRecord with the same handler, whose 1003 replies refetch the list. Every
 * ViolationActivity launch uses request code 110, and a RESULT_OK return refetches the list too.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.ViolationAdapter;
import com.teldarel.carnum.model.CarInfo;
import com.teldarel.carnum.model.ViolationCarInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.aboutCar.ViolationActivity;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.Random;

public class ViolationMainFragment extends BaseFragment {
    @BindView(R.id.iv_header_view_pic)
    ImageView ivHeaderViewPic;
    @BindView(R.id.rv_violation_list)
    RecyclerView rvViolationList;
    @BindView(R.id.tv_no_violation)
    TextView tvNoViolation;
    @BindView(R.id.btn_add_violation)
    FloatingActionButton btnAddViolation;

    /**
     * Each list reply replaces this list. The adapter is built on the same instance, so removing a
     * car here changes what the adapter shows.
     */
    public ArrayList<CarInfo> allCars = new ArrayList<>();
    private ViolationAdapter adapter;
    /**
     * One handler serves both the list and the delete requests. Any exception while handling a
     * reply is logged instead of crashing the fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideWaitDialog();
                switch (msg.what) {
                    case 1003:
                        // deleteViolation passes this same handler to deleteRecord, so a 1003
                        // reply from it also brings a fresh list.
                        HttpUtil.getInstance().getViolationList(handler);
                        break;
                    case 10000: //得到所有车辆列表
                        ViolationCarInfo res = (ViolationCarInfo) msg.obj;
                        allCars = res.cars;
                        if(allCars.size()>0){
                            btnAddViolation.setVisibility(View.VISIBLE);
                            tvNoViolation.setVisibility(View.GONE);
                            adapter = new ViolationAdapter(getActivity(),allCars);
                            rvViolationList.setAdapter(adapter);
                            // The first argument is the CarInfo of the row, since it is removed
                            // from allCars and its wzcarid is read. The second is an action index,
                            // not a list position. Action 0 opens ViolationActivity with pos 1,
                            // action 1 opens it with pos 2, and both pass the car as "carInfo".
                            adapter.setClicklistener((id,position) -> {
                                if(position == 0){
                                    Intent in = new Intent(getActivity(), ViolationActivity.class);
                                    in.putExtra("pos",1);
                                    in.putExtra("carInfo",id);
                                    startActivityForResult(in,110);
                                }else if(position == 1){
                                    Intent in = new Intent(getActivity(), ViolationActivity.class);
                                    in.putExtra("pos",2);
                                    in.putExtra("carInfo",id);
                                    startActivityForResult(in,110);
                                }else if(position == 2){
                                    //删除
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage(R.string.delete_violation);
                                    builder.setTitle(R.string.remind);
                                    builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                                        // The car is removed and the list redrawn before the
                                        // server call returns, so the row disappears at once
                                        // whatever the delete reply turns out to be.
                                        allCars.remove(id);
                                        adapter.notifyDataSetChanged();
                                        deleteViolation(id.wzcarid);
                                    })
                                        .setNegativeButton(R.string.cancel, null);
                                    builder.create().show();
                                }
                            });
                            //随机一个背景
                            Glide.with(getActivity()).load(allCars.get(new Random().nextInt(allCars.size())).bg_pic)
                                .placeholder(R.mipmap.bg_charge_header).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeaderViewPic);
                        }else{
                            // With no cars the floating button is hidden. The empty-state text
                            // takes over as the way to add a car, since it is bound to the same
                            // onClick.
                            btnAddViolation.setVisibility(View.GONE);
                            tvNoViolation.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }catch (Exception e){
                Log.e("ViolationMainFragment", "Failed to handle violation list reply", e);
            }
        }
    };
    /**
     * Asks the server to delete the record by its wzcarid. The reply goes to the shared handler.
     */
    private void deleteViolation(String id){
        RequestParams params1 = new RequestParams();
        params1.put("wzcarid",id);
        HttpUtil.getInstance().deleteRecord(params1,handler);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_violation;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Retints the floating button's icon when the theme preference changes. The null check
        // covers a callback that fires after the views were unbound.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if(btnAddViolation != null){
                btnAddViolation.getDrawable().setColorFilter(ThemeManager.getTextOnColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            }
        });

        // The default header stays in place until a list reply picks a car's background.
        ivHeaderViewPic.setImageResource(R.mipmap.bg_charge_header);
        rvViolationList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        HttpUtil.getInstance().getViolationList(handler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a request-110 launch refreshes the list. A cancelled
        // activity leaves the list as it is.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 110){
                //刷新列表
                HttpUtil.getInstance().getViolationList(handler);
            }
        }
    }

    /**
     * Both the empty-state text and the floating button open ViolationActivity with pos 3 and no
     * car extra.
     */
    @OnClick({R.id.tv_no_violation, R.id.btn_add_violation})
    public void onClick() {
        Intent in = new Intent(getActivity(),ViolationActivity.class);
        in.putExtra("pos",3);
        startActivityForResult(in,110);
    }
}
