/*
 * Lets the user pick one image for the car passed in the arguments under "carInfo", shows that
 * car's audit status as an icon, and uploads the image with the car's id and number. Tapping the
 * image view calls tikePic, and takeSuccess stores the compressed path of the returned image and
 * previews it. The menu's submit item calls submitPort, which requires a stored path, asks for
 * confirmation, shows the shared progress dialog and posts the request. The reply comes back
 * through handler, which closes the dialog and either confirms and finishes the activity or warns.
 */
package cn.teldarel.carnum.ui.fragments.account;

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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.ui.fragments.base.BasePickFragment;

import com.bumptech.glide.Glide;
import com.sydelix.common.pic.model.TResult;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CarItem;
import com.teldarel.carnum.model.PostBookResult;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.utils.SysTools;

import java.io.File;
import java.io.FileNotFoundException;

public class SubmitCarPortFragment extends BasePickFragment {

    @BindView(R.id.car_port_img)
    ImageView carPortImg;
    @BindView(R.id.iv_submit_status)
    ImageView ivSubmitStatus;

    /**
     * Null until takeSuccess stores a path; submitPort refuses to upload while it is null.
     */
    private String protraitPath = null;

    private CarItem carItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Needs arguments with a CarItem under "carInfo"; if the key is absent, carItem stays null
        // and layoutInit sets no status icon.
        carItem= (CarItem) getArguments().getSerializable("carInfo");
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_submit_carport;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        //填充数据
        if (carItem!=null){
            // Each known code "0", "1" or "2" picks its own icon; any other value, including null,
            // falls through to the auth_unpass icon.
            if ("0".equals(carItem.getIs_audit())){
                ivSubmitStatus.setImageResource(R.mipmap.auth_unstart);
            }else if ("1".equals(carItem.getIs_audit())){
                ivSubmitStatus.setImageResource(R.mipmap.auth_img);
            }else if ("2".equals(carItem.getIs_audit())){
                ivSubmitStatus.setImageResource(R.mipmap.auth_passed);
            }else {
                ivSubmitStatus.setImageResource(R.mipmap.auth_unpass);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_auth,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.submit_auth:
                submitPort();
                break;
        }
        // Returns true for every item, so the framework treats each selection as handled here.
        return true;
    }

    private void submitPort() {
        if (protraitPath==null){
            NoticeUtil.showWarning("请上传行驶证");
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("确定上传？");
            builder.setTitle("提示");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", (dialog, which) -> {
                showIndeterminateProgressDialog(false,"提交中...",getActivity());
                RequestParams pms = new RequestParams();
                pms.put("cheid",carItem.getCarid());
                pms.put("chepaihao",carItem.getCarnumber());
                try {
                    // Puts the result of SysTools.scal on the image path; if it throws
                    // FileNotFoundException, the dialog is closed, the warning is shown and the
                    // return skips the post.
                    pms.put("pic", SysTools.scal(protraitPath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    hideDialog();
                    NoticeUtil.showWarning("请上传行驶证");
                    return;
                }
                // The response is delivered as a Message to handler below.
                HttpUtil.getInstance().postAuthCar(pms, handler);
            });
            builder.create().show();
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Every response closes the progress dialog first. Only message 11111 with this
                // exact success text goes on to show the confirmation; any other reply, and any
                // exception, shows a failure notice.
                hideDialog();
                switch (msg.what){
                    case 11111:
                        // The cast and the field access sit inside the try, and trim() lets
                        // surrounding whitespace in the server text still match.
                        if ("申请成功，等待审核".equals(((PostBookResult) msg.obj).msg_info.toString().trim())){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("添加成功，等待审核");
                            // Not cancelable, so the dialog can only be left through the button
                            // that broadcasts and finishes.
                            builder.setCancelable(false);
                            builder.setTitle("提示");
                            builder.setPositiveButton("我知道了",(dialog, which) -> {
                                Intent i = new Intent("com.teldarel.SUPPLY_ACTION");
                                // The broadcast is sent before finish() so receivers of
                                // com.teldarel.SUPPLY_ACTION are notified while the activity still
                                // exists.
                                getActivity().sendBroadcast(i);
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
            }catch (Exception e){
                NoticeUtil.showWarning("提交失败");
            }
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is used; its compressed path is what both the preview and the
        // upload read.
        String path = result.getImages().get(0).getCompressPath();
        protraitPath = path;
        Glide.with(this)
                .load(new File(path))
                .into(carPortImg);
    }

    @OnClick(R.id.car_port_img)
    public void onClick() {
        // Starts the image pick; the chosen image is handled in takeSuccess.
        tikePic(1, true);
    }



}
