/*
 * Collects a vehicle plate and plate colour and starts an owner search, above a tab strip of pages
 * built from a price request's reply. init fills the plate fields from a stored string or from an
 * incoming "num" extra, starts the request whose reply reaches the handler, and links the
 * TabLayout to the ViewPager. onClick opens pickers for the region letter and plate colour,
 * launches SelectCarPlaceAct for the prefix, and starts FindMasterActivity with the assembled
 * plate. onActivityResult writes the prefix back or refreshes the selected tab's fragment.
 * findPriceInfo and findTagAdapter are shared by the handler and onActivityResult and stay null
 * until the reply is handled.
 */
package cn.teldarel.paodingche.ui.activitys.findmaster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.adapter.FindTagAdapter;
import cn.teldarel.paodingche.ui.fragments.findmaster.FindTagItemFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.FindPriceInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.ui.activity.base.PublicAct;
import com.teldarel.paodingche.ui.activity.findMaster.FindMasterActivity;
import com.teldarel.paodingche.ui.widgt.PDCTextView;

public class PreFindMasterAct extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TabLayout toolbarTab;
    @BindView(R.id.margin)
    ViewPager mainVpContainer;


    @BindView(R.id.tv_choose_car_place)
    TextView tvChooseCarCity;

    @BindView(R.id.tv_choose_carshape)
    TextView tvChooseCarPlace;

    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;

    @BindView(R.id.tv_choose_number_str)
    TextView tvChooseCarshape;
    /**
     * Options loaded from R.array.p_str in init; the grid dialog shows them through
     * PlaceShortAdapter and its click handler reads back by the same position, so both rely on
     * this one array.
     */
    private String[] cityItems;
    /**
     * Set only by the handler's 10000 case; onActivityResult checks it for null because a search
     * can return before the reply arrives.
     */
    private FindPriceInfo findPriceInfo;
    @BindView(R.id.top)
    PDCTextView toolbar_title;

    /**
     * Built from findPriceInfo.movetags, so tab position i matches movetags index i, which
     * onActivityResult relies on.
     */
    private FindTagAdapter findTagAdapter;

    /**
     * Given to the request in init. Case 10000 expects msg.obj to be a FindPriceInfo and makes one
     * pager page per movetags entry. Any exception, such as a wrong obj type or null movetags, is
     * logged and not rethrown, so the pager may stay without an adapter.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                switch (msg.what) {

                    case 10000:
                        findPriceInfo = (FindPriceInfo) msg.obj;

                        findTagAdapter = new FindTagAdapter(getSupportFragmentManager(), PreFindMasterAct.this, findPriceInfo.movetags);

                        mainVpContainer.setAdapter(findTagAdapter);
                        break;

                    default:
                        break;
                }

            } catch (Exception e) {
                Log.e("PreFindMasterAct", "Failed to build tag pages from price response", e);
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_find_master;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        showBackButton(true);
        toolbar_title.setText(R.string.action_find_car_master);

        // Loaded before any click can open the region dialog, which indexes this array.
        cityItems = getResources().getStringArray(R.array.p_str);

        //获取找车外活动交通费用
        HttpUtil.getInstance().DoGetFindPrice(handler);

        toolbarTab.setSelectedTabIndicatorColor(ThemeManager.getThemeColor());
        // Linked before the pager has an adapter; the tabs fill in once the handler sets one.
        toolbarTab.setupWithViewPager(mainVpContainer);
        toolbarTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        etCarLastNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Upper-cases what was typed, e.g. "ab12" becomes "AB12". The watcher removes
                // itself first because setText would otherwise call afterTextChanged again without
                // end. The cursor index is saved and restored because setText moves it, and
                // upper-casing leaves the length the same here. Blank or whitespace-only text is
                // left alone.
                if (editable.toString().trim().length() > 0) {
                    etCarLastNumber.removeTextChangedListener(this);
                    int index = etCarLastNumber.getSelectionStart();
                    etCarLastNumber.setText(editable.toString().toUpperCase());
                    etCarLastNumber.setSelection(index);
                    etCarLastNumber.addTextChangedListener(this);
                }
            }
        });


        // fromPos 1 splits the stored "moveCarNum" string: first character to tvChooseCarPlace,
        // second to tvChooseCarCity, the rest to the number field. For "AB12345" that gives "A",
        // "B", "12345". A stored value must have at least two characters, since substring(1, 2)
        // needs them.
        if (getIntent().getIntExtra("fromPos", 0) == 1) {
            String carNum = PdcSpHelper.getString("moveCarNum", null);
            if (!TextUtils.isEmpty(carNum)) {
                String place = carNum.substring(0, 1);
                String city = carNum.substring(1, 2);
                String num = carNum.substring(2, carNum.length());
                tvChooseCarPlace.setText(place);
                tvChooseCarCity.setText(city);
                etCarLastNumber.setText(num);
                etCarLastNumber.setSelection(etCarLastNumber.length());
            }
        } else if (getIntent().getIntExtra("fromPos", 0) == 2) {
            // fromPos 2 splits the "num" extra the same way and needs it non-null with at least
            // two characters. onClick sends this same layout of string to FindMasterActivity with
            // fromPos 2.
            String num = getIntent().getStringExtra("num");
            tvChooseCarPlace.setText(num.substring(0, 1));
            tvChooseCarCity.setText(num.substring(1, 2));
            etCarLastNumber.setText(num.substring(2, num.length()));
            etCarLastNumber.setSelection(etCarLastNumber.length());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_find_master, menu);

        return (true);
    }

    /**
     * A single handler for four views, told apart by id. PreFindMasterAct_ViewBinding wires every
     * click here through a debouncing listener.
     */
    @OnClick({R.id.tv_choose_carshape, R.id.tv_choose_car_place, R.id.tv_sum_count, R.id.ll_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_car_place:
                // The dialog object is captured by the grid's click lambda so a pick can close it.
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) dialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(this, cityItems);

                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                // Position i indexes cityItems directly, matching the adapter built from the same
                // array.
                gvCity.setOnItemClickListener((adapterView, view1, i, l) -> {
                    tvChooseCarCity.setText(cityItems[i]);
                    dialog.dismiss();
                });

                dialog.show();

                break;
            case R.id.tv_choose_carshape:

                // Request code 110 marks this return in onActivityResult, which reads the "short"
                // extra into tvChooseCarPlace.
                Intent intent = new Intent(PreFindMasterAct.this, SelectCarPlaceAct.class);
                startActivityForResult(intent, 110);

                break;
            case R.id.tv_sum_count:
                // Joins the fields in the order init splits them: place "A", city "B" and number
                // "12345" give "AB12345".
                String str_car_num = tvChooseCarPlace.getText().toString() + tvChooseCarCity.getText().toString() + etCarLastNumber.getText().toString();

                intent = new Intent(this, FindMasterActivity.class);

                intent.putExtra("fromPos", 2);
                intent.putExtra("num", str_car_num);
                intent.putExtra("cartype", tvChooseCarshape.getText().toString().trim());
                // Request code 120 makes onActivityResult refresh the selected tab on return.
                startActivityForResult(intent, 120);

                break;
            case R.id.ll_container:
                // Positions follow the add order below: 0 blue, 1 yellow, 2 black, 3 green. Any
                // other index, in practice 4, falls to the motorcycle branch. Every branch closes
                // the dialog after setting text and colour.
                MaterialSimpleListAdapter carTypeAdater = new MaterialSimpleListAdapter((dialog1, index, item) -> {
                    if (index == 0) {
                        tvChooseCarshape.setText("蓝牌车");
                        tvChooseCarshape.setTextColor(Color.BLUE);
                        dialog1.dismiss();
                    } else if (index == 1) {
                        tvChooseCarshape.setText("黄牌车");
                        tvChooseCarshape.setTextColor(Color.parseColor("#FFB14F"));
                        dialog1.dismiss();
                    } else if (index == 2) {
                        tvChooseCarshape.setText("黑牌车");
                        tvChooseCarshape.setTextColor(Color.parseColor("#000000"));
                        dialog1.dismiss();
                    } else if (index == 3) {
                        tvChooseCarshape.setText("绿牌车");
                        tvChooseCarshape.setTextColor(Color.parseColor("#01ED99"));
                        dialog1.dismiss();
                    } else {
                        tvChooseCarshape.setText("摩托车");
                        tvChooseCarshape.setTextColor(Color.parseColor("#FFB14F"));
                        dialog1.dismiss();
                    }
                });
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("蓝牌车")
                        .backgroundColor(Color.WHITE)
                        .build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("黄牌车")
                        .backgroundColor(Color.WHITE)
                        .build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("黑牌车")
                        .backgroundColor(Color.WHITE)
                        .build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("绿牌车")
                        .backgroundColor(Color.WHITE)
                        .build());
                carTypeAdater.add(new MaterialSimpleListItem.Builder(this)
                        .content("摩托车")
                        .backgroundColor(Color.WHITE)
                        .build());
                // The second adapter argument is null, so no layout manager is supplied here.
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_choose_card_color)
                        .adapter(carTypeAdater, null)
                        .show();
                break;
        }

    }

    /**
     * Only RESULT_OK returns are used; cancelled returns leave the fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                if (data != null) {
                    String place = data.getStringExtra("short");
                    tvChooseCarPlace.setText(place);
                }
            } else if (requestCode == 120 && findTagAdapter != null && toolbarTab != null) {
                // The adapter and tab strip are checked first because the price reply may not have
                // arrived.
                FindTagItemFragment findTagItemFragment = (FindTagItemFragment) findTagAdapter.
                        getItem(toolbarTab.getSelectedTabPosition());

                if (findPriceInfo != null) {
                    // Uses the same selected position to pick the tag id, relying on tabs and
                    // movetags having the same order.
                    String id = findPriceInfo.movetags.get(toolbarTab.getSelectedTabPosition()).id;
                    if (findTagItemFragment != null) {
                        findTagItemFragment.refreash(id);
                    }
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Opens the usage-principles page in BrowserActivity by wrapping its title and URL in
            // an ad bean.
            case R.id.find_protocl:
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("找车主用户使用原则");
                adInfo.setClickurl("http://www.carfinder.example/zczprivace.html");
                BrowserActivity.launch(this, adInfo);
                break;
            // Starts PublicAct with "pos" 8, which selects what PublicAct shows.
            case R.id.name:
                Intent intent = new Intent(this, PublicAct.class);

                intent.putExtra("pos", 8);
                startActivity(intent);
                break;
        }


        // Handled items fall through to the superclass as well.
        return (super.onOptionsItemSelected(item));
    }

    /**
     * Runs the base check first, then asks PermissionUtil about this screen; a nonzero result
     * shows the "zhaochezhu" ad info.
     */
    @Override
    public void checkPermisson() {
        super.checkPermisson();
        int result = PermissionUtil.getInstance().getFunction("PreFindMasterAct", null, 1, this);
        if (result != 0) {
            PermissionUtil.getInstance().showAdInfo("zhaochezhu", this);
        }
    }
}
