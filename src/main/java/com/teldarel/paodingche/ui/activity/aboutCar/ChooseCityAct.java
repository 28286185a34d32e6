/*
 * Loads the city list once, fills the left list with provinces and shows the cities of the chosen
 * province on the right. Picking a city returns it under choose_city with RESULT_OK. mChildCitys
 * is always the same list the right adapter holds, so a click position maps straight to the city
 * shown.
 */
package com.teldarel.paodingche.ui.activity.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.ChildCityAdapter;
import com.teldarel.paodingche.adapter.ParentCityAdapter;
import com.teldarel.paodingche.model.AllCityInfo;
import com.teldarel.paodingche.model.CityInfo;
import com.teldarel.paodingche.support.asynchttp.BaseJsonPaseHandler;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.asynchttp.ResponseObject;
import com.teldarel.paodingche.support.common.NetConfig;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 违章查询城市选择：左边省份，右边城市，点城市以 "choose_city"（CityInfo）返回 RESULT_OK
 */
public class ChooseCityAct extends BaseActivity {

    private ListView mLvParent;
    private ListView mLvChild;
    /**
     * Starts empty and is replaced by the server list; the left adapter is built over this same
     * list.
     */
    private ArrayList<AllCityInfo> mAllCitys = new ArrayList<>();
    private ArrayList<CityInfo> mChildCitys = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_title_choose_city));

        mLvParent = (ListView) findViewById(R.id.lv_parent_city);
        mLvChild = (ListView) findViewById(R.id.lv_child_city);

        // position indexes mAllCitys, the list behind the left adapter.
        mLvParent.setOnItemClickListener((parent, view, position, id) -> showChild(mAllCitys.get(position)));
        mLvChild.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("choose_city", mChildCitys.get(position));
            setResult(RESULT_OK, data);
            finish();
        });

        loadCitys();
    }

    private void loadCitys() {
        // Each of the three callbacks below hides this dialog, whatever the outcome.
        showWaitDialog(getString(R.string.str_choose_city_loading));
        HttpUtil.getInstance().httpNormalTokenGet(NetConfig.GET_CHECK_CITY_LIST, new RequestParams(),
                new BaseJsonPaseHandler<ArrayList<AllCityInfo>>(new TypeToken<ResponseObject<ArrayList<AllCityInfo>>>() {
                }) {
                    @Override
                    protected void onSuccess(ArrayList<AllCityInfo> result) {
                        hideDialog();
                        // A null result is treated as an empty list, so the left list shows
                        // nothing and no province is expanded.
                        mAllCitys = result == null ? new ArrayList<>() : result;
                        mLvParent.setAdapter(new ParentCityAdapter(ChooseCityAct.this, mAllCitys));
                        // 默认展开第一个省份
                        if (mAllCitys.size() > 0) {
                            showChild(mAllCitys.get(0));
                        }
                    }

                    @Override
                    protected void onResultError(int resultCode, String msg) {
                        // The server's message text is shown as given.
                        hideDialog();
                        Toast.makeText(ChooseCityAct.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // A network or HTTP failure shows a fixed message, and nothing is retried.
                        hideDialog();
                        Toast.makeText(ChooseCityAct.this, R.string.str_choose_city_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected Activity getActivity() {
                        return ChooseCityAct.this;
                    }
                });
    }

    private void showChild(AllCityInfo province) {
        // A province without cities gets an empty list, and the right adapter is rebuilt on every
        // choice.
        mChildCitys = province.citys == null ? new ArrayList<>() : province.citys;
        mLvChild.setAdapter(new ChildCityAdapter(this, mChildCitys));
    }
}
