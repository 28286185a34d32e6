/*
 * Shows the user's cars in a list and fetches them again from the server on every onResume. A
 * reply with code 10000 replaces carItems and switches between the list and an "add" placeholder
 * when the list is empty. Tapping a car opens CarDetailAct with that CarItem under "carInfo"
 * (request 110). The menu item and the placeholder both open CarActivity with pos 1 (request 120).
 * onActivityResult adds nothing, so the list is refreshed only by onResume running again on
 * return.
 */
package cn.teldarel.carnum.ui.fragments.account;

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

import cn.teldarel.carnum.support.permission.PermissionUtil;
import cn.teldarel.carnum.ui.fragments.base.BaseFragment;

import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.AuhCarListAdapter;
import com.teldarel.carnum.model.CarItem;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.activity.aboutCar.CarDetailAct;
import com.teldarel.carnum.ui.widgt.FancyButton;

import java.util.ArrayList;

public class UserCarListFragment extends BaseFragment{
    @BindView(R.id.list_mycar)
    ListView listMycar;
    @BindView(R.id.fb_add_car)
    FancyButton fbAddCar;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * Replaced, not filled, on each reply; the item click indexes it by position, so it must be
     * the same list the adapter was built from.
     */
    private ArrayList<CarItem> carItems = new ArrayList<>();
    private AuhCarListAdapter auhCarListAdapter;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_user_car_list;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        //创建menu
        setHasOptionsMenu(true);

        fbAddCar.setBorderColor(Color.parseColor("#03a9f4"));
        fbAddCar.setBackgroundColor(Color.TRANSPARENT);
        fbAddCar.setTextColor(Color.parseColor("#393939"));

        listMycar.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), CarDetailAct.class);
            // CarItem goes into the Intent as a Serializable extra, the same key
            // SubmitCarPortFragment reads.
            intent.putExtra("carInfo", carItems.get(position));
            startActivityForResult(intent,110);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume sends a new request, including on return from CarDetailAct or CarActivity.
        HttpUtil.getInstance().DoGetCarList(handler);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_car,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.add_car:
                Intent intent = new Intent(getActivity(), CarActivity.class);
                // Same extra and request code as onClick, so both entry points open CarActivity
                // the same way.
                intent.putExtra("pos",1);
                startActivityForResult(intent,120);
                break;
        }
        return true;
    }



    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The progress dialog is a static field in BaseFragment, so this closes whichever
                // one any BaseFragment left open.
                hideDialog();
                switch (msg.what) {
                    // Only code 10000 is acted on; any other code is ignored after the dialog is
                    // closed.
                    case 10000:
                        {
                            carItems.clear();
                            // A null or non-list obj is shown as an empty list.
                            carItems = msg.obj instanceof ArrayList ? (ArrayList<CarItem>) msg.obj : new ArrayList<>();
                            if (carItems.size()>0){
                                listMycar.setVisibility(View.VISIBLE);
                                llAdd.setVisibility(View.GONE);
                                // A new adapter is built over the new list on each reply rather
                                // than updating the old one.
                                auhCarListAdapter = new AuhCarListAdapter(getActivity(),carItems);
                                listMycar.setAdapter(auhCarListAdapter);
                            }else {
                                // With no cars the list is hidden and the ll_add placeholder,
                                // whose click also opens CarActivity, is shown.
                                listMycar.setVisibility(View.GONE);
                                llAdd.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                Log.e("UserCarListFragment", "Failed to show car list", e);
            }
        }
    };

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // BaseFragment calls this from onViewCreated before layoutInit, so bound views are not yet
        // available here.
        PermissionUtil.getInstance().getFunction("AuthCar",null,1,getActivity());
    }

    @OnClick(R.id.ll_add)
    public void onClick() {
        Intent intent = new Intent(getActivity(), CarActivity.class);
        intent.putExtra("pos",1);
        startActivityForResult(intent,120);
    }
}
