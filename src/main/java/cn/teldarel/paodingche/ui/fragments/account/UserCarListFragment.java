/*
 * Shows the user's cars, lets them open one, and lets them add a new one. Each onResume requests
 * the list through HttpUtil. The reply reaches handler, which replaces carItems and either shows
 * the ListView with a new adapter or shows the add panel when the list is empty. Tapping a row
 * sends that CarItem to CarDetailAct under "carInfo". Both the add menu item and the add button
 * open CarActivity with "pos" 1 and request code 120. checkPermisson runs from the base class
 * before layoutInit and asks PermissionUtil about "AuthCar".
 */
package cn.teldarel.paodingche.ui.fragments.account;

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

import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.AuhCarListAdapter;
import com.teldarel.paodingche.model.CarItem;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.aboutCar.CarDetailAct;
import com.teldarel.paodingche.ui.widgt.FancyButton;

import java.util.ArrayList;

public class UserCarListFragment extends BaseFragment {

    @BindView(R.id.list_user)
    ListView listMycar;
    @BindView(R.id.fb_add_car)
    FancyButton fbAddCar;
    @BindView(R.id.ll_add_drive_car)
    LinearLayout llAdd;
    /**
     * The click listener reads rows from this list. Each reply replaces the reference rather than
     * filling the existing list.
     */
    private ArrayList<CarItem> carItems = new ArrayList<>();
    private AuhCarListAdapter auhCarListAdapter;

    /**
     * Message 10000 carries the fetched car list. An obj that is not a list is shown as an empty
     * list, and exceptions are caught and logged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideDialog();
                switch (msg.what) {
                    case 10000:
                        carItems.clear();
                        carItems = msg.obj instanceof ArrayList ? (ArrayList<CarItem>) msg.obj : new ArrayList<>();
                        // A new adapter is built on each reply. An empty list hides the ListView
                        // and shows the add panel instead.
                        if (carItems.size() > 0) {
                            listMycar.setVisibility(View.VISIBLE);
                            llAdd.setVisibility(View.GONE);
                            auhCarListAdapter = new AuhCarListAdapter(getActivity(), carItems);
                            listMycar.setAdapter(auhCarListAdapter);
                        } else {
                            listMycar.setVisibility(View.GONE);
                            llAdd.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            } catch (Exception e) {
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
        // This is set here rather than in onCreate, so the menu is enabled once the view has been
        // bound.
        setHasOptionsMenu(true);
        fbAddCar.setBorderColor(Color.parseColor("#03a9f4"));
        fbAddCar.setBackgroundColor(0);
        fbAddCar.setTextColor(Color.parseColor("#393939"));
        // position indexes carItems, which holds the rows from the most recent reply.
        listMycar.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), CarDetailAct.class);
            intent.putExtra("carInfo", carItems.get(position));
            // onActivityResult only calls super. The list is refreshed by onResume when this
            // fragment comes back into view.
            startActivityForResult(intent, 110);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the detail and add screens, so the
        // list is fetched again each time.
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

            // This item starts the same screen as the add button below.
            case R.id.add_car:
                Intent intent = new Intent(getActivity(), CarActivity.class);
                intent.putExtra("pos", 1);
                startActivityForResult(intent, 120);
                break;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("AuthCar", null, 1, getActivity());
    }

    @OnClick(R.id.fb_add_car)
    public void onClick() {
        Intent intent = new Intent(getActivity(), CarActivity.class);
        intent.putExtra("pos", 1);
        startActivityForResult(intent, 120);
    }
}
