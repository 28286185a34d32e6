/*
 * Shows one car's violation summary (plate, pictures, total fine and points) from the CarInfo
 * passed in its arguments, then asks the server for the individual violations. It builds one row
 * for each of them when the reply arrives. Creation must go through newsInstance, because onCreate
 * reads the car back from the arguments and layoutInit dereferences it. The wait dialog opened in
 * layoutInit is closed by the handler on any reply. The handler fills the list only for message
 * code 1003, and only while the container view and the activity still exist.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CarInfo;
import com.teldarel.paodingche.model.ViolationDetailInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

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
     * Stores the car under the key "carinfon", which onCreate reads back, so both places must use
     * the same key.
     */
    public static VioladtionDetailFragment newsInstance(CarInfo carInfo)
    {
        VioladtionDetailFragment violadtionDetailFragment=new VioladtionDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("carinfon",carInfo);
        violadtionDetailFragment.setArguments(bundle);
        return violadtionDetailFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_violadtion_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, getArguments() returns null and this line fails, so the fragment
        // needs the bundle that newsInstance sets.
        carInfo= (CarInfo) getArguments().getSerializable("carinfon");
    }

    @Override
    protected void layoutInit(@Nullable Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Uses carInfo loaded in onCreate, so that read must already have happened.
        tv_car_violation_name.setText(carInfo.wzcarnumber);
        Glide.with(getActivity())
                .load(carInfo.bg_pic)
                .placeholder(R.mipmap.bg_move_var)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_violation_car_bg);
        Glide.with(getActivity())
                .load(carInfo.face_url)
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_car_violation_head);
        // The minus sign shows the amounts as deductions: for example, a wztotalmoney of "200" is
        // shown as "-200".
        tv_rmb_violation.setText("-"+carInfo.wztotalmoney);
        tv_point_violation.setText("-"+carInfo.wzbntotalfen);
        //显示加载进度条
        showWaitDialog("加载中...");
        //请求违章详情
        RequestParams requestParams = new RequestParams();
        requestParams.put("wzcarid",carInfo.wzcarid);
        // The reply is delivered as a Message to handle, which dismisses the dialog shown above.
        HttpUtil.getInstance().getViolationDetail(requestParams,handle);

    }
    private Handler handle=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is hidden for every message code, so a reply this handler does not
            // recognise still ends the wait.
            hideWaitDialog();
                switch (msg.what) {

                    // Code 1003 carries a ViolationDetailInfo in msg.obj. Other codes only close
                    // the dialog.
                    case 1003:
                        // The page may be gone by the time the reply arrives.
                        if (ll_violation_detail_item == null || getActivity() == null) {
                            break;
                        }
                        ViolationDetailInfo violationDetailInfo =
                                (ViolationDetailInfo) msg.obj;
                        // Old rows are cleared so that a repeated reply replaces the list instead
                        // of adding to it.
                        ll_violation_detail_item.removeAllViews();
                        // One row per wzdetails entry: for three entries, three rows are added in
                        // list order. An empty list leaves the container empty.
                        for(int i=0;i<violationDetailInfo.wzdetails.size();i++)
                        {
                            // With a null parent, the row's root layout attributes are ignored,
                            // and addView gives it default LinearLayout parameters.
                            View v= LayoutInflater.from(getActivity()).inflate(R.layout.violation_detail_item,null );
                            TextView tv_violation_area=(TextView)
                                    v.findViewById(R.id.tv_violation_area);
                            TextView tv_violation_reason=(TextView)
                                    v.findViewById(R.id.tv_violation_reason);
                            TextView  tv_violation_time=(TextView)
                                    v.findViewById(R.id.tv_violation_time);
                            TextView tv_violation_money=(TextView)
                                    v.findViewById(R.id.tv_violation_money);
                            TextView tv_violation_point=(TextView)
                                    v.findViewById(R.id.tv_violation_point);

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
}
