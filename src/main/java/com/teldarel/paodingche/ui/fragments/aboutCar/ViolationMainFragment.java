/*
 * Lists the user's cars registered for violation checks and lets the user add, open, edit or
 * delete them. The list comes from the server in handlerViolation. Code 10000 fills the
 * RecyclerView, or shows the empty text if there are no cars, and code 1003 requests the list
 * again. Adding and the list actions open ViolationActivity with request code 110, and a RESULT_OK
 * from it reloads the list. Deletion removes the car on screen first and then sends the delete
 * request, whose reply also reaches handlerViolation.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.ViolationAdapter;
import com.teldarel.paodingche.model.CarInfo;
import com.teldarel.paodingche.model.ViolationCarInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.aboutCar.ViolationActivity;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.Random;

public class ViolationMainFragment extends BaseFragment {


  @BindView(R.id.iv_header_view_pic)
  ImageView ivHeaderViewPic;
  @BindView(R.id.btn_add_violation)
  FloatingActionButton btnAddViolation;
  @BindView(R.id.tv_no_violation)
  TextView tvNoViolation;
  @BindView(R.id.rv_violation_list)
  RecyclerView rvViolationList;

  private ViolationAdapter adapter;

  /**
   * Replaced as a whole by each list reply. The adapter and the delete action work on this same
   * list.
   */
  public ArrayList<CarInfo> allCars = new ArrayList<>();

  @Override
  protected int inflateContentView() {
    return R.layout.fragment_violation;
  }

  @Override
  protected void layoutInit(@Nullable Bundle savedInstanceSate) {
    super.layoutInit(savedInstanceSate);

    // The callback for PdcPreference.THEME tints the add button's icon with the current theme
    // colour. The null check skips it while the button is not bound.
    LiveViewManager.registerView(PdcPreference.THEME, this, key -> {

      if (null != btnAddViolation) {
        btnAddViolation.getDrawable()
            .setColorFilter(ThemeManager.getTextOnColorPrimary(), PorterDuff.Mode.SRC_ATOP);
      }
    });
    ivHeaderViewPic.setImageResource(R.mipmap.bg_charge_header);

    // Orientation 1 is vertical, with no reversed layout.
    rvViolationList.setLayoutManager(new LinearLayoutManager(getActivity(),1,false));

    // The reply arrives in handlerViolation as code 10000.
    HttpUtil.getInstance().getViolationList(handlerViolation);
  }

  /**
   * The add button and the empty-list text both start the add flow, which is sent with pos 3. The
   * list actions send 1 and 2.
   */
  @OnClick({R.id.btn_add_violation, R.id.tv_no_violation})
  public void onClick() {
    Intent in = new Intent(getActivity(), ViolationActivity.class);
    in.putExtra("pos", 3);
    startActivityForResult(in, 110);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result from request 110 reloads the list, so a cancelled ViolationActivity leaves
    // it unchanged.
    if (resultCode == Activity.RESULT_OK && requestCode == 110) {
      HttpUtil.getInstance().getViolationList(handlerViolation);
    }
  }

  private Handler handlerViolation = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Everything is inside a try, so an unexpected reply or a missing view is logged instead of
      // escaping from the handler.
      try {
        hideWaitDialog();
        // Each reply hides the wait dialog, whatever its code.
        switch (msg.what) {
          case 10000:
            //返回车辆列表
            com.teldarel.paodingche.model.ViolationCarInfo res =
                (com.teldarel.paodingche.model.ViolationCarInfo) msg.obj;
            allCars = res.cars;
            // The add button shows only when there are cars. With none, the clickable empty text
            // takes its place.
            if (allCars.size() > 0) {
              btnAddViolation.setVisibility(View.VISIBLE);
              tvNoViolation.setVisibility(View.GONE);
              adapter = new ViolationAdapter(getActivity(), allCars);
              rvViolationList.setAdapter(adapter);
              // The second callback argument picks the action: 0 and 1 open ViolationActivity with
              // pos 1 and 2 for the car, and 2 asks before deleting.
              adapter.setClicklistener((carInfo, position) -> {
                if (position == 0) {
                  Intent in = new Intent(getActivity(), ViolationActivity.class);
                  in.putExtra("pos", 1);
                  in.putExtra("carInfo", carInfo);
                  startActivityForResult(in, 110);
                } else if (position == 1) {
                  Intent in = new Intent(getActivity(), ViolationActivity.class);
                  in.putExtra("pos", 2);
                  in.putExtra("carInfo", carInfo);
                  startActivityForResult(in, 110);
                } else if (position == 2) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                  builder.setMessage(R.string.delete_violation);
                  builder.setTitle(R.string.remind);
                  builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // The car leaves the screen before the server call, and the reply then goes to
                    // handlerViolation.
                    allCars.remove(carInfo);
                    adapter.notifyDataSetChanged();
                    deleteViolation(carInfo.wzcarid);
                  }).setNegativeButton(R.string.cancel, null);
                  builder.create().show();
                }
              });

              // The header picture comes from a random car: with 3 cars, nextInt(3) picks index 0,
              // 1 or 2. The size is at least 1 in this branch, so nextInt gets a valid bound.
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
          case 1003:
            // A 1003 reply fetches the list again, so what is shown follows the server.
            HttpUtil.getInstance().getViolationList(handlerViolation);
            break;
        }
      } catch (Exception e) {
        Log.e("ViolationMainFragment", "Failed to handle violation list reply", e);
      }
    }
  };

  /**
   * 删除违章
   */
  private void deleteViolation(String wzcarid) {
    // Sends only wzcarid, and the reply is handled by handlerViolation like the list requests.
    RequestParams params1 = new RequestParams();
    params1.put("wzcarid", wzcarid);
    HttpUtil.getInstance().deleteRecord(params1,handlerViolation);
  }
}
