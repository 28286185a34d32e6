/*
 * Lets the user attach a photo for one car and send it for review. onCreate reads the car from the
 * "carInfo" argument, layoutInit picks a status image from its audit flag, tapping the image
 * starts a one-picture pick through BasePickFragment, and takeSuccess stores the compressed path
 * and previews it. The menu's submit item checks that a path is set, asks for confirmation, then
 * posts the car id, plate number and scaled picture through HttpUtil with handler as the reply
 * target. handler closes the progress dialog and shows either a confirmation that broadcasts an
 * action and finishes the activity, or a failure notice.
 */
package cn.teldarel.findcarowner.ui.fragments.account;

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

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.ui.fragments.base.BasePickFragment;

import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.CarItem;
import com.teldarel.findcarowner.model.PostBookResult;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.utils.SysTools;

import java.io.File;
import java.io.FileNotFoundException;

public class SubmitCarPortFragment extends BasePickFragment {

    /**
     * Set once in onCreate from the arguments; it is null if "carInfo" is absent, and layoutInit
     * then leaves the status image unset.
     */
    private CarItem carItem;

    /**
     * Compressed path of the picked photo; it stays null until takeSuccess runs, and submitPort
     * refuses to post while it is null.
     */
    private String protraitPath = null;
    @BindView(R.id.car_port_img)
    ImageView carPortImg;
    @BindView(R.id.iv_submit_status)
    ImageView ivSubmitStatus;
    /**
     * Receives the outcome of postAuthCar. The progress dialog is hidden first so it closes on
     * every path, including unknown codes and exceptions such as a null msg_info or an obj that is
     * not a PostBookResult, which all end in the failure notice.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideDialog();
                switch (msg.what) {
                    // 11111 is the only code whose obj is inspected, by casting it to
                    // PostBookResult.
                    case 11111:
                        // Only this exact server text, after trimming, shows the confirmation. Any
                        // other reply shows a failure notice.
                        if ("申请成功，等待审核".equals(((PostBookResult) msg.obj).msg_info.toString().trim())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("添加成功，等待审核");
                            // Not cancelable, so the button is the only way out, and it always
                            // runs the broadcast and finish.
                            builder.setCancelable(false);
                            builder.setTitle("提示");
                            builder.setPositiveButton("我知道了", (dialog, which) -> {
                                // Sent before finishing, so any receiver registered for this
                                // action hears of the submission before the activity closes.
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
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle.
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
            // is_audit 审核标记 0：未添加， 1: 审核中，2: 审核成功，其它为失败
            if ("0".equals(carItem.getIs_audit())) {
                ivSubmitStatus.setImageResource(R.mipmap.auth_unstart);
            } else if ("1".equals(carItem.getIs_audit())) {
                ivSubmitStatus.setImageResource(R.mipmap.auth_img);
            } else if ("2".equals(carItem.getIs_audit())) {
                ivSubmitStatus.setImageResource(R.mipmap.auth_passed);
            } else {
                // Any other value, including null, shows the not-passed image, since
                // "2".equals(null) is false.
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
        switch (item.getItemId()) {
            case R.id.submit_auth:
                submitPort();
                break;

            default:
                break;
        }
        // Marks every item as handled, including ones this fragment ignores.
        return true;
    }

    /**
     * The post happens only inside the positive-button lambda, so cancelling sends nothing and
     * keeps the picked photo.
     */
    private void submitPort() {
        // 判断是否上传照片
        if (protraitPath == null) {
            NoticeUtil.showWarning("请上传行驶证");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定上传？");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", (dialog, which) -> {
            // Shown before the request is built; the catch below and handler are the two places
            // that hide it again.
            showIndeterminateProgressDialog(false, "提交中...", getActivity());
            RequestParams pms = new RequestParams();
            // Requires carItem to have been set from the arguments in onCreate.
            pms.put("cheid", carItem.getCarid());
            pms.put("chepaihao", carItem.getCarnumber());
            try {
                // If the file cannot be read, nothing is posted and the user is asked for the photo again.
                pms.put("pic", SysTools.scal(protraitPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                hideDialog();
                NoticeUtil.showWarning("请上传行驶证");
                return;
            }
            // The reply arrives on handler, which hides the dialog shown above.
            HttpUtil.getInstance().postAuthCar(pms, handler);
        });
        builder.create().show();
    }

    @OnClick(R.id.car_port_img)
    public void onClick() {
        // Requests 1 picture through BasePickFragment; the result comes back to takeSuccess.
        tikePic(1, true);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uses only the first image's compressed path; a later pick replaces the earlier one and
        // its preview.
        String path = result.getImages().get(0).getCompressPath();
        protraitPath = path;
        Glide.with(this).load(new File(path)).into(carPortImg);
    }
}
