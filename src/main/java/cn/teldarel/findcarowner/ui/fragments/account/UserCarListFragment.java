/*
 * Shows the user's cars and leads to the add and detail screens. Every onResume asks HttpUtil for
 * the list with handler as the reply target, so coming back from the add or detail activity
 * reloads it. handler swaps in the received list and either binds a new adapter or, when it is
 * empty, hides the list and shows the add panel. The menu item and the add button both open
 * CarActivity with "pos" 1, and tapping a row opens CarDetailAct with that CarItem.
 */
package cn.teldarel.findcarowner.ui.fragments.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.AuhCarListAdapter;
import com.teldarel.findcarowner.model.CarItem;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarDetailAct;
import com.teldarel.findcarowner.ui.widgt.FancyButton;

import java.util.ArrayList;

public class UserCarListFragment extends BaseFragment {

    @BindView(R.id.list_mycar)
    ListView listMycar;
    @BindView(R.id.fb_add_car)
    FancyButton fbAddCar;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * Replaced on each reply; the row click listener reads from it, so positions line up with the
     * adapter built from the same list.
     */
    private ArrayList<CarItem> carItems = new ArrayList<>();
    private AuhCarListAdapter auhCarListAdapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The progress dialog in BaseFragment is static, so this dismisses whichever one
                // any BaseFragment showed last.
                hideDialog();
                switch (msg.what) {
                    case 10000:
                        carItems.clear();
                        // An obj that is not an ArrayList, including null, becomes an empty list.
                        // Example: a reply with 3 cars shows the list with 3 rows, and a reply
                        // with none shows the add panel.
                        carItems = msg.obj instanceof ArrayList ? (ArrayList<CarItem>) msg.obj : new ArrayList<>();
                        if (carItems.size() > 0) {
                            listMycar.setVisibility(View.VISIBLE);
                            llAdd.setVisibility(View.GONE);
                            auhCarListAdapter = new AuhCarListAdapter(getActivity(), carItems);
                            listMycar.setAdapter(auhCarListAdapter);
                        } else {
                            // 还没添加车辆
                            listMycar.setVisibility(View.GONE);
                            llAdd.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                // A failure while binding is only logged, and the views keep their previous state.
                Log.e("UserCarListFragment", "Failed to show car list", e);
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_user_car_list;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Enables onCreateOptionsMenu so the add item appears.
        setHasOptionsMenu(true);
        fbAddCar.setBorderColor(Color.parseColor("#03a9f4"));
        fbAddCar.setBackgroundColor(Color.TRANSPARENT);
        fbAddCar.setTextColor(Color.parseColor("#393939"));

        listMycar.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), CarDetailAct.class);
            // Passed under "carInfo", the same key that SubmitCarPortFragment reads in onCreate.
            intent.putExtra("carInfo", carItems.get(position));
            startActivityForResult(intent, 110);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so no separate initial load is made.
        HttpUtil.getInstance().DoGetCarList(handler);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_car, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_car:
                Intent intent = new Intent(getActivity(), CarActivity.class);
                intent.putExtra("pos", 1);
                startActivityForResult(intent, 120);
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass; the list is reloaded by onResume after returning from
        // request codes 110 and 120.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Called by BaseFragment.onViewCreated before layoutInit, so this check runs before the
        // views are set up.
        PermissionUtil.getInstance().getFunction("AuthCar", null, 1, getActivity());
    }

    @OnClick(R.id.fb_add_car)
    public void onClick() {
        // Same intent and request code as the add_car menu item.
        Intent intent = new Intent(getActivity(), CarActivity.class);
        intent.putExtra("pos", 1);
        startActivityForResult(intent, 120);
    }
}
