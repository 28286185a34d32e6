/*
 * Lets the user pick a photo of the vehicle licence for the car passed in the arguments, preview
 * it, and post it with that car's id and number. onCreate reads the car from "carInfo", and
 * layoutInit picks a status icon from its audit flag. Tapping the image starts the base class
 * picker, and takeSuccess stores the compressed path and shows it. The menu item calls submitPort,
 * which asks for confirmation, opens a progress dialog and posts through HttpUtil. The reply
 * reaches handler, which closes the dialog and shows either the closing prompt or a failure
 * notice.
 */
package cn.teldarel.paodingche.ui.fragments.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.ui.fragments.base.BasePickFragment;

import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TImage;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.CarItem;
import com.teldarel.paodingche.model.PostBookResult;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.utils.SysTools;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 上传行驶证
 */
public class SubmitCarPortFragment extends BasePickFragment {
    /**
     * Read once in onCreate and used for both the status icon and the post parameters, so the
     * fragment needs a "carInfo" argument.
     */
    private CarItem carItem;
    @BindView(R.id.car_port_img)
    ImageView carPortImg;
    @BindView(R.id.iv_switch_close)
    ImageView ivSubmitStatus;
    /**
     * Compressed path of the most recent pick. It stays null until takeSuccess runs, and a later
     * pick replaces it.
     */
    private String protraitPath = null;
    /**
     * Every message first closes the progress dialog. what == 11111 is handled as the reply; any
     * other code, and any exception thrown inside, shows a failure notice.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideDialog();
                switch (msg.what) {
                    case 11111:
                        // The prompt opens only when msg_info, after trimming, matches this exact
                        // text. Any other reply shows a failure notice.
                        if (("申请成功，等待审核").equals(((PostBookResult) msg.obj).msg_info
                                .toString().trim())) {
                            // The prompt cannot be cancelled, so the button below is the only way
                            // to dismiss it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("添加成功，等待审核");
                            builder.setCancelable(false);
                            builder.setTitle("提示");
                            builder.setPositiveButton("我知道了", (dialog, which) -> {
                                // Confirming broadcasts the supply action and then closes the host
                                // activity.
                                Intent intent = new Intent("com.teldarel.SUPPLY_ACTION");
                                getActivity().sendBroadcast(intent);
                                getActivity().finish();
                            });
                            builder.create().show();
                        } else {
                            NoticeUtil.showWarning("提交失败");
                        }
                        break;
                    default:
                        NoticeUtil.showWarning("提交失败");
                        break;
                }
            } catch (Exception e) {
                NoticeUtil.showWarning("提交失败");
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be non-null here, so a fragment created without arguments fails in
        // onCreate.
        carItem = (CarItem) getArguments().getSerializable("carInfo");
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_submit_carport;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        if (carItem != null) {
            // Only "0", "1" and "2" have their own icons. Any other value, including null, falls
            // to the last branch; for example "3" shows auth_unpass.
            if ("0".equals(carItem.getIs_audit())) {
                ivSubmitStatus.setImageResource(R.mipmap.auth_unstart);
            } else if ("1".equals(carItem.getIs_audit())) {
                ivSubmitStatus.setImageResource(R.mipmap.auth_img);
            } else if ("2".equals(carItem.getIs_audit())) {
                ivSubmitStatus.setImageResource(R.mipmap.auth_passed);
            } else {
                ivSubmitStatus.setImageResource(R.mipmap.auth_unpass);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_auth, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the item with id swipe_target submits. Every selection returns true, including
        // items that match no case.
        switch (item.getItemId()) {
            case R.id.swipe_target:
                submitPort();
                break;
        }
        return true;
    }
    /**
     * 提交行驶证
     */
    private void submitPort() {
        // Nothing is confirmed or sent until a photo has been picked.
        if (protraitPath == null) {
            NoticeUtil.showWarning("请上传行驶证");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定上传？");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", (dialog, which) -> {
            // This dialog is closed by handler when the reply arrives, or in the catch below if
            // the file cannot be read.
            showIndeterminateProgressDialog(false, "提交中...", getActivity());
            RequestParams pms = new RequestParams();
            pms.put("cheid", carItem.getCarid());
            pms.put("chepaihao", carItem.getCarnumber());
            try {
                // If the file cannot be opened, nothing is posted and the user is asked for the
                // photo again.
                pms.put("pic", SysTools.scal(protraitPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                hideDialog();
                NoticeUtil.showWarning("请上传行驶证");
                return;
            }
            // The reply is delivered to handler, so the success prompt and failure notices are all
            // shown there.
            HttpUtil.getInstance().postAuthCar(pms, handler);
        });
        builder.create().show();
    }


    @OnClick(R.id.car_port_img)
    public void onClick() {
        // The picked image comes back through takeSuccess.
        tikePic(1, true);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image of the result is used, and its compressed copy rather than the
        // original is both stored and previewed.
        String path = result.getImages().get(0).getCompressPath();
        protraitPath = path;
        Glide.with(this).load(new File(path)).into(carPortImg);
    }
}
