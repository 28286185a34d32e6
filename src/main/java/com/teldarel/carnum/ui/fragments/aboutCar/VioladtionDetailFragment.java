/*
 * Shows one car's traffic violations: a header built from the CarInfo passed in the fragment's
 * arguments, and a list of violation rows fetched from the server. newsInstance stores the car
 * under the "carinfon" key, onCreate reads it back, and layoutInit uses it, so layoutInit relies
 * on onCreate having run first. layoutInit fills the header, shows a wait dialog and requests the
 * details by wzcarid. The reply arrives through the handler field, which inflates one row per
 * entry of wzdetails into ll_violation_detail_item.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CarInfo;
import com.teldarel.carnum.model.ViolationDetailInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;

public class VioladtionDetailFragment extends BaseFragment {
    @BindView(R.id.iv_violation_car_bg)
    ImageView iv_violation_car_bg;
    @BindView(R.id.tv_car_violation_name)
    TextView tv_car_violation_name;
    @BindView(R.id.iv_car_violation_head)
    ImageView iv_car_violation_head;
    @BindView(R.id.tv_rmb_violation)
    TextView tv_rmb_violation;
    @BindView(R.id.tv_point_violation)
    TextView tv_point_violation;
    @BindView(R.id.ll_violation_detail_item)
    LinearLayout ll_violation_detail_item;


    private CarInfo carInfo;
    /**
     * Receives the reply posted by getViolationDetail. The wait dialog is hidden for every
     * message, before the what code is checked, so a reply with any other code still dismisses it.
     */
    private Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideWaitDialog();
            switch(msg.what){
                case 1003:
                    ViolationDetailInfo violationDetailInfo = (ViolationDetailInfo) msg.obj;
                    // The reply can arrive after the views were unbound or the fragment was
                    // detached. Skipping here avoids touching a cleared view or inflating without
                    // an activity.
                    if (ll_violation_detail_item == null || getActivity() == null) {
                        break;
                    }
                    // Clearing the container first means a repeated reply replaces the rows
                    // instead of appending duplicates.
                    ll_violation_detail_item.removeAllViews();
                    for(int i=0;i<violationDetailInfo.wzdetails.size();i++)
                    {
                        // The row is inflated with no parent, so layout_ attributes on its root
                        // are ignored. addView then gives it the container's default layout
                        // params.
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.violation_detail_item,null);
                        TextView tv_violation_area = v.findViewById(R.id.tv_violation_area);
                        TextView tv_violation_reason = v.findViewById(R.id.tv_violation_reason);
                        TextView tv_violation_time = v.findViewById(R.id.tv_violation_time);
                        TextView tv_violation_money = v.findViewById(R.id.tv_violation_money);
                        TextView tv_violation_point = v.findViewById(R.id.tv_violation_point);

                        tv_violation_area.setText(violationDetailInfo.wzdetails.get(i).wzarea);
                        tv_violation_money.setText(violationDetailInfo.wzdetails.get(i).wzmoney);
                        tv_violation_point.setText(violationDetailInfo.wzdetails.get(i).wzfen);
                        tv_violation_reason.setText(violationDetailInfo.wzdetails.get(i).wzact);
                        tv_violation_time.setText(violationDetailInfo.wzdetails.get(i).wzdate);

                        ll_violation_detail_item.addView(v);
                    }
                    break;
            }
        }
    };
    /**
     * The key "carinfon" must match the one read in onCreate. CarInfo has to be Serializable to go
     * into the Bundle.
     */
    public static VioladtionDetailFragment newsInstance(CarInfo carInfo){
        VioladtionDetailFragment violadtionDetailFragment = new VioladtionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carinfon",carInfo);
        violadtionDetailFragment.setArguments(bundle);
        return violadtionDetailFragment;
    }
    @Override
    protected int inflateContentView() {
        return R.layout.fragment_violadtion_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built without newsInstance, and this line
        // then throws a NullPointerException.
        carInfo = (CarInfo) getArguments().getSerializable("carinfon");
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        tv_car_violation_name.setText(carInfo.wzcarnumber);

        Glide.with(getActivity()).load(carInfo.bg_pic).placeholder(R.mipmap.bg_move_var).
                        diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_violation_car_bg);
        Glide.with(getActivity()).load(carInfo.face_url).placeholder(R.mipmap.default_list_item).
                        diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_car_violation_head);

        // The totals are shown with a leading minus sign, so a wztotalmoney of "200" displays as
        // "-200".
        tv_rmb_violation.setText("-"+carInfo.wztotalmoney);
        tv_point_violation.setText("-"+carInfo.wzbntotalfen);

        // The dialog opened here is the one the handler hides when the reply arrives.
        showWaitDialog("加载中...");
        RequestParams requestParams = new RequestParams();
        requestParams.put("wzcarid",carInfo.wzcarid);
        HttpUtil.getInstance().getViolationDetail(requestParams,handle);

    }
}
