/*
 * Lists the user's cars with a random header image. For a tapped car it can open ViolationActivity
 * in one of two modes or delete the car, and it can start ViolationActivity with pos 3 from the
 * empty state or the floating button. The list is fetched with getViolationList, with handler as
 * the reply target. A fetch happens in layoutInit, after any result for request 110 with
 * RESULT_OK, and whenever handler receives message 1003. Message 10000 carries the car list and
 * rebuilds the adapter and its click handling. A delete removes the car locally and then sends
 * deleteRecord, whose reply goes to the same handler.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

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
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.ViolationAdapter;
import com.teldarel.findcarowner.model.CarInfo;
import com.teldarel.findcarowner.model.ViolationCarInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.aboutCar.ViolationActivity;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;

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
     * Each 10000 reply replaces this list outright, so the adapter and the delete callback work on
     * the list from the latest reply.
     */
    public ArrayList<CarInfo> allCars = new ArrayList<>();
    private ViolationAdapter adapter;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception while handling a reply, such as a null view after the bindings are
            // cleared, is logged and the reply is dropped.
            try {
                hideWaitDialog();
                switch (msg.what) {
                    case 1003:
                        // A 1003 reply, including one produced by deleteViolation's request, leads
                        // to a new list fetch, which resyncs the screen with the server.
                        HttpUtil.getInstance().getViolationList(handler);
                        break;
                    case 10000:
                        final ViolationCarInfo res = (ViolationCarInfo) msg.obj;
                        allCars = res.cars;
                        if (allCars.size() > 0) {
                            btnAddViolation.setVisibility(View.VISIBLE);
                            tvNoViolation.setVisibility(View.GONE);
                            // A new adapter is made on every list reply instead of updating the
                            // old one, so its click listener is registered again each time below.
                            adapter = new ViolationAdapter(getActivity(), allCars);
                            rvViolationList.setAdapter(adapter);
                            // p selects the action for the tapped car id. A p of 0 opens
                            // ViolationActivity with pos 1, 1 opens it with pos 2, and 2 asks for
                            // confirmation before deleting; any other value does nothing.
                            adapter.setClicklistener((id, p) -> {
                                if (p == 0) {
                                    Intent in = new Intent(getActivity(), ViolationActivity.class);
                                    in.putExtra("pos", 1);
                                    in.putExtra("carInfo", id);
                                    startActivityForResult(in, 110);
                                } else if (p == 1) {
                                    Intent in = new Intent(getActivity(), ViolationActivity.class);
                                    in.putExtra("pos", 2);
                                    in.putExtra("carInfo", id);
                                    startActivityForResult(in, 110);
                                } else if (p == 2) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage(R.string.delete_violation);
                                    builder.setTitle(R.string.remind);
                                    builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                                        // The car is removed from the local list and redrawn
                                        // before the server call, so its row disappears at once
                                        // whatever the request's outcome.
                                        allCars.remove(id);
                                        adapter.notifyDataSetChanged();
                                        deleteViolation(id.wzcarid);
                                    }).setNegativeButton(R.string.cancel, null);
                                    builder.create().show();
                                }
                            });
                            // nextInt(size) gives an index from 0 to size-1, for example 0 to 2
                            // for three cars. It throws on zero, and this call is reached only
                            // when size is above zero.
                            Glide.with(getActivity())
                                    .load(allCars.get(new Random().nextInt(allCars.size())).bg_pic)
                                    .placeholder(R.mipmap.bg_charge_header)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(ivHeaderViewPic);
                        } else {
                            btnAddViolation.setVisibility(View.GONE);
                            tvNoViolation.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("ViolationMainFragment", "Failed to handle violation list reply", e);
            }
        }
    };

    /**
     * Only the wzcarid is sent. The reply comes back to handler, which acts only on 1003 and
     * 10000.
     */
    private void deleteViolation(String id) {
        RequestParams params = new RequestParams();
        params.put("wzcarid", id);
        HttpUtil.getInstance().deleteRecord(params, handler);
    }


    @Override
    protected int inflateContentView() {
        return R.layout.fragment_violation;
    }

    @Override
    protected void layoutInit(final Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Re-tints the add button's drawable whenever the THEME preference changes. The null check
        // covers a callback that arrives after the bindings are cleared.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (btnAddViolation!=null){
                btnAddViolation.getDrawable().setColorFilter(ThemeManager.getTextOnColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            }
        });
        ivHeaderViewPic.setImageResource(R.mipmap.bg_charge_header);
        rvViolationList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // This is the first fetch; its result arrives on handler as message 10000 or another code.
        HttpUtil.getInstance().getViolationList(handler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 with RESULT_OK triggers a reload; a cancelled ViolationActivity
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            HttpUtil.getInstance().getViolationList(handler);
        }
    }

    /**
     * Both the empty-state text and the add button start ViolationActivity with pos 3 and no
     * carInfo extra.
     */
    @OnClick({R.id.tv_no_violation, R.id.btn_add_violation})
    public void onClick() {
        Intent in = new Intent(getActivity(), ViolationActivity.class);
        in.putExtra("pos", 3);
        startActivityForResult(in, 110);
    }
}
