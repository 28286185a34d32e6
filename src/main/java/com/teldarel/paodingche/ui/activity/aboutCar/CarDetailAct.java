/*
 * Shows one car passed in under the carInfo extra and offers two actions. Auth opens CarActivity
 * for a result. Delete asks for confirmation, shows a wait dialog and posts the car id through
 * HttpUtil.deleteCar, whose reply comes back to mHandler. That handler closes the wait dialog,
 * then either broadcasts the refresh action, sets RESULT_OK and finishes, or shows a toast.
 */
package com.teldarel.paodingche.ui.activity.aboutCar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CarItem;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

/**
 * 我的车详情：车牌、头像、认证状态；可去认证或删除（删除后广播刷新并返回 RESULT_OK）
 */
public class CarDetailAct extends BaseActivity {

    /**
     * Set once in init from the intent and used there without a null check, so whoever starts this
     * screen must supply a CarItem under carInfo.
     */
    private CarItem mCarItem;

    /**
     * HttpUtil.deleteCar：10000 删除成功（剩下的车），10001 失败
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the wait dialog from deleteCar for every reply, including message codes not
            // handled below.
            hideDialog();
            switch (msg.what) {
                case 10000:
                    // MineFragment 收到广播后重新加载车辆列表
                    sendBroadcast(new Intent("com.teldarel.SUPPLY_ACTION"));
                    // Set before finish so the caller's onActivityResult receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 10001:
                    // msg.obj is expected to hold the error text; when it is null, the default
                    // failure string is shown.
                    String err = (String) msg.obj;
                    Toast.makeText(CarDetailAct.this, err == null ? getString(R.string.str_car_detail_delete_fail) : err,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(getString(R.string.str_title_car_detail));
        mCarItem = (CarItem) getIntent().getSerializableExtra("carInfo");

        ImageView ivCarPic = (ImageView) findViewById(R.id.iv_car_detail_pic);
        TextView tvCarNum = (TextView) findViewById(R.id.tv_car_detail_num);
        TextView tvCarStatus = (TextView) findViewById(R.id.tv_car_detail_status);

        // DiskCacheStrategy.ALL caches both the source image and the resized result.
        Glide.with(this)
                .load(mCarItem.getFace_pic())
                .placeholder(R.mipmap.default_list_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCarPic);
        tvCarNum.setText(mCarItem.getCarnumber());
        tvCarStatus.setText(auditText(mCarItem.getIs_audit()));

        // 去认证：与 AuhCarListAdapter 的状态按钮相同，打开座驾认证
        findViewById(R.id.btn_car_detail_auth).setOnClickListener(v -> {
            Intent in = new Intent(this, CarActivity.class);
            in.putExtra("pos", 8);
            in.putExtra("carInfo", mCarItem);
            // The result comes back to this activity under request code 110.
            startActivityForResult(in, 110);
        });

        // Only the positive button triggers deleteCar, and the message includes the car number.
        findViewById(R.id.btn_car_detail_delete).setOnClickListener(v ->
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.str_car_detail_delete_confirm, mCarItem.getCarnumber()))
                        .positiveText(R.string.str_car_detail_ok)
                        .negativeText(R.string.str_car_detail_cancel)
                        .onPositive((dialog, which) -> deleteCar())
                        .show());
    }

    private void deleteCar() {
        showWaitDialog(getString(R.string.str_car_detail_deleting));
        RequestParams params = new RequestParams();
        params.put("carid", mCarItem.getCarid());
        // mHandler was created on the main thread with the activity, so its replies run there and
        // may touch views.
        HttpUtil.getInstance().deleteCar(params, mHandler, this);
    }

    /**
     * is_audit 为 Constants.REVIEW_STATUS 的下标，无法识别时原样显示
     */
    private String auditText(String isAudit) {
        try {
            // For "2" this returns REVIEW_STATUS[2]; "7" falls outside the array and "abc" fails
            // parsing, so both come back unchanged, and null becomes an empty string.
            return Constants.REVIEW_STATUS[Integer.parseInt(isAudit)];
        } catch (Exception e) {
            return isAudit == null ? "" : isAudit;
        }
    }
}
