/*
 * Shows one car's header, which holds the wzcarnumber text, background and face images, and money
 * and point totals. Below it, one inflated row is added per detail entry fetched from the server.
 * newsInstance stores the CarInfo in the arguments and onCreate reads it back. layoutInit then
 * uses it to draw the header and sends the detail request with handle as the reply target. For
 * every reply the handler closes the wait dialog, and for message 1003 it rebuilds the row
 * container from the reply's wzdetails.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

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
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CarInfo;
import com.teldarel.findcarowner.model.ViolationDetailInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;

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

    /**
     * This stays null until onCreate reads it from the arguments. layoutInit dereferences it, so
     * the fragment has to be built through newsInstance.
     */
    private CarInfo carInfo;
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This runs before the switch, so the dialog closes for every reply, including ones
            // other than 1003.
            hideWaitDialog();
            switch (msg.what) {
                case 1003:
                    // The reply can arrive after the bindings are cleared, which nulls this field,
                    // or after the fragment is detached, leaving no activity to inflate with. In
                    // both cases the update is dropped.
                    if (ll_violation_detail_item == null || getActivity() == null) {
                        break;
                    }
                    final ViolationDetailInfo violationDetailInfo = (ViolationDetailInfo) msg.obj;
                    // The container is cleared first so a repeated reply replaces the rows instead
                    // of appending a second copy. An empty wzdetails leaves it empty.
                    ll_violation_detail_item.removeAllViews();
                    for (int i = 0; i < violationDetailInfo.wzdetails.size(); i++) {
                        // The row is inflated with a null parent, so its root layout params are
                        // not resolved against the container. addView below attaches it.
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.violation_detail_item, null);
                        TextView tv_violation_area = (TextView) v.findViewById(R.id.tv_violation_area);
                        TextView tv_violation_reason = (TextView) v.findViewById(R.id.tv_violation_reason);
                        TextView tv_violation_time = (TextView) v.findViewById(R.id.tv_violation_time);
                        TextView tv_violation_money = (TextView) v.findViewById(R.id.tv_violation_money);
                        TextView tv_violation_point = (TextView) v.findViewById(R.id.tv_violation_point);
                        tv_violation_area.setText(violationDetailInfo.wzdetails.get(i).wzarea);
                        tv_violation_money.setText(violationDetailInfo.wzdetails.get(i).wzmoney);
                        tv_violation_point.setText(violationDetailInfo.wzdetails.get(i).wzfen);
                        tv_violation_reason.setText(violationDetailInfo.wzdetails.get(i).wzact);
                        tv_violation_time.setText(violationDetailInfo.wzdetails.get(i).wzdate);
                        ll_violation_detail_item.addView(v);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static VioladtionDetailFragment newsInstance(CarInfo carInfo) {
        VioladtionDetailFragment violadtionDetailFragment = new VioladtionDetailFragment();
        Bundle bundle = new Bundle();
        // The key "carinfon" must match the one read in onCreate.
        bundle.putSerializable("carinfon", carInfo);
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
        carInfo = (CarInfo) getArguments().getSerializable("carinfon");
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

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
        // The totals are shown with a leading minus through string concatenation; for example, a
        // value of 200 displays as "-200".
        tv_rmb_violation.setText("-" + carInfo.wztotalmoney);
        tv_point_violation.setText("-" + carInfo.wzbntotalfen);

        // The handler closes this dialog when any reply to the request below arrives.
        showWaitDialog("加载中...");
        RequestParams requestParams = new RequestParams();
        // The request carries only the car's wzcarid.
        requestParams.put("wzcarid", carInfo.wzcarid);
        HttpUtil.getInstance().getViolationDetail(requestParams, handle);
    }
}
