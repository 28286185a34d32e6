/*
 * Shows the user's profile header, the user's car list and a grid of entry points to other
 * screens. layoutInit first fills the views from stored values and the file cache. It then asks
 * HttpUtil for the car list and user info, which come back to the handler as message codes 10000
 * and 10007. The handler updates the views and writes the results back to the caches. Two
 * broadcast receivers, registered in layoutInit and unregistered in onDestroy, and the results of
 * the car screens trigger the same requests again, so every refresh goes through the handler.
 */
package cn.teldarel.carnum.ui.fragments.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.support.permission.PermissionUtil;
import cn.teldarel.carnum.ui.activitys.account.AccountActivity;
import cn.teldarel.carnum.ui.activitys.trade.ui.TradeSelfListAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.AuhCarListAdapter;
import com.teldarel.carnum.model.CarItem;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.support.lib.FileCacheKit;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.activity.aboutCar.CarDetailAct;
import com.teldarel.carnum.ui.activity.base.PublicAct;
import com.teldarel.carnum.ui.activity.setting.SettingActivity;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.ui.widgt.MyListView;
import com.teldarel.carnum.ui.widgt.ShapedImageView;
import com.teldarel.carnum.utils.DisplayUtil;
import com.teldarel.carnum.utils.SysTools;

import java.util.ArrayList;

public class MineFragment extends BaseFragment {


    @BindView(R.id.list_mycar)
    MyListView list_mycar;
    private AuhCarListAdapter auhCarListAdapter;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    private ArrayList<CarItem> carItems = new ArrayList<>();
    @BindView(R.id.tv_fens_count)
    TextView tv_fens_count;
    @BindView(R.id.sp_user_img)
    ShapedImageView spUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;
    /**
     * Created without a looper argument, so it delivers on the thread that builds the fragment.
     * The try/catch drops any failure, such as a null view or an unexpected obj type, without
     * updating anything.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {

                    case 10000://获取用户车辆信息
                        // Empties the old list before swapping in the new one; the new adapter and
                        // carItems then refer to the same list, which the item click handler
                        // relies on.
                        carItems.clear();
                        carItems = (ArrayList<CarItem>) msg.obj;
                        auhCarListAdapter = new AuhCarListAdapter(getActivity(), carItems);
                        list_mycar.setAdapter(auhCarListAdapter);

                        //缓存车辆信息到本地
                        FileCacheKit.getInstance().putAsync("userCars".hashCode() + "", DisplayUtil.getGson().toJson(carItems), "list",null);
                        break;
                    case 10007://获取用户信息
                        UserInfo userInfo = (UserInfo) msg.obj;

                        // Nicknames measuring longer than this reference string are cut. The loop
                        // copies characters until the copy reaches maxLength or the name runs out,
                        // so the kept text can pass maxLength by one character before "..." is
                        // added.
                        int maxLength = SysTools.getStrLength("一二三四五六七八九十一二三");
                        if (SysTools.getStrLength(userInfo.nickname) > maxLength) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; (SysTools.getStrLength(sb.toString()) < maxLength) && i < userInfo.nickname.length(); i++) {
                                sb.append(userInfo.nickname.charAt(i));
                            }
                            sb.append("...");
                            tvUserName.setText(sb.toString());
                        }else {
                            tvUserName.setText(userInfo.nickname);
                        }
                        if (!TextUtils.isEmpty(userInfo.signature)){
                            tvUserIntro.setText(userInfo.signature);
                        }else {
                            tvUserIntro.setText(R.string.profile_des_none);
                        }

                        // Persists the freshly loaded profile fields so they survive beyond this
                        // response.
                        PdcSpHelper.putString("pdc_face", userInfo.face);
                        PdcSpHelper.putString("pdc_gender", userInfo.gender);
                        PdcSpHelper.putString("pdc_username", userInfo.nickname);
                        PdcSpHelper.putString("pdc_signture", userInfo.signature);

                        Glide.with(getActivity())
                                .load(userInfo.face)
                                .placeholder(R.mipmap.default_user_face)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(spUserImg);

                        // The empty-string concatenation forces the String overload of setText
                        // whatever numeric type the count has.
                        tv_attention_count.setText("" + userInfo.follow_count);
                        tv_fens_count.setText("" + userInfo.fans_count);
                        tv_my_account.setText(userInfo.extcredits8);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };



    /**
     * Re-requests only the car list; the result replaces the list through the handler's 10000
     * case.
     */
    public void refresh() {
        HttpUtil.getInstance().DoGetCarList(handler);
    }

    @BindView(R.id.tv_my_account)
    TextView tv_my_account;
    @BindView(R.id.ll_mine_head)
    RelativeLayout llMineHead;
    @Override
    protected int inflateContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);



        // The header colour follows the theme setting. The null check covers callbacks that arrive
        // while the view is not bound.
        LiveViewManager.registerView(PdcPreference.THEME,this, key -> {
            if (llMineHead!=null){
                llMineHead.setBackgroundColor(ThemeManager.getThemeColor());
            }
        });

        // Fills the header from stored values at once, before the network reply arrives.
        setUserInfoDetail();
        // Key and "list" group must match the handler's putAsync call, or the cached cars are
        // never found. A null result leaves the list without an adapter until the request returns.
        ArrayList<CarItem> userCarList = FileCacheKit.getInstance().getAsObject("userCars".hashCode() + "", "list", new TypeToken<ArrayList<CarItem>>() {
        });
        if (userCarList != null) {
            carItems = userCarList;
            auhCarListAdapter = new AuhCarListAdapter(getActivity(), carItems);
            list_mycar.setAdapter(auhCarListAdapter);
        }

        // The two replies can arrive in either order because they are handled by separate message
        // codes.
        HttpUtil.getInstance().DoGetCarList(handler);
        HttpUtil.getInstance().DoGetUserInfo(PdcSPUtils.getUserId(), handler, getActivity());

        // The position indexes carItems, the list given to the current adapter. An out-of-range
        // position is swallowed by the catch. Request code 110 makes onActivityResult reload the
        // list.
        list_mycar.setOnItemClickListener((adapterView, view, i, l) -> {
            try {
                Intent it = new Intent(getActivity(), CarDetailAct.class);
                it.putExtra("carInfo", carItems.get(i));
                startActivityForResult(it, 110);
            } catch (Exception e) {
            }
        });

        // Unregisters the receiver from an earlier layoutInit so a rebuilt view does not leave two
        // receivers refreshing twice.
        if (refreshRecevier != null)
            getActivity().unregisterReceiver(refreshRecevier);
        refreshRecevier = new RefreshRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldarel.SUPPLY_ACTION");
        getActivity().registerReceiver(refreshRecevier, filter);


        // Same replace-before-register step for the avatar refresh receiver.
        if (imgRefreshReceiver != null)
            getActivity().unregisterReceiver(imgRefreshReceiver);
        imgRefreshReceiver = new ImgRefreshReceiver();
        IntentFilter imgfilter = new IntentFilter();
        imgfilter.addAction("com.teldarel.ACTION_REFRESH_IMG");
        getActivity().registerReceiver(imgRefreshReceiver, imgfilter);

    }

    private void setUserInfoDetail() {

        Glide.with(getActivity())
                .load(PdcSPUtils.getUserFace())
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(spUserImg);

        tvUserName.setText(PdcSPUtils.getUserName());
        tvUserIntro.setText(PdcSPUtils.getUserSign());

    }


    /**
     * PublicAct screens are told which page to open through the "pos" extra: 1 fans, 2 follows, 6
     * move-car records, 7 photo records, 8 order records, 9 grabbed orders.
     */
    @OnClick({R.id.tv_to_setting,
            R.id.ll_to_fens,
            R.id.ll_to_follows,
            R.id.tab_order_record,
            R.id.tab_get_order_record,
            R.id.tab_my_cash_account,
            R.id.tab_self_trade, R.id.tab_move_car_record, R.id.tab_take_pic_record,R.id.iv_check_selected,R.id.ll_mine_head})
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.ll_to_fens://click fens tab
                it = new Intent(getActivity(), PublicAct.class);
                it.putExtra("pos", 1);
                startActivity(it);
                break;
            case R.id.ll_to_follows://click follows tab
                it = new Intent(getActivity(), PublicAct.class);
                it.putExtra("pos", 2);
                startActivity(it);
                break;


            case R.id.tab_order_record:
                it = new Intent(getActivity(), PublicAct.class);
                it.putExtra("pos", 8);
                startActivity(it);
                break;
            case R.id.tab_my_cash_account://我的现金账户
                // Only the exact string "0" routes to CarActivity with 1; any other value,
                // including null, opens AccountActivity with 4.
                if ("0".equals(PdcSPUtils.getUserIsVas())) {
                    //车辆验证
                    CarActivity.newInstance(getActivity(),1);
                } else {
                    AccountActivity.newInstance(getActivity(),4);
                }
                break;

            case R.id.tv_to_setting://点击设置
                it = new Intent(getActivity(), SettingActivity.class);
                startActivity(it);
                break;
            case R.id.tab_move_car_record://挪车记录
                it = new Intent(getActivity(), PublicAct.class);
                it.putExtra("pos", 6);
                startActivity(it);
                break;
            case R.id.tab_take_pic_record://拍照记录
                it = new Intent(getActivity(), PublicAct.class);
                it.putExtra("pos", 7);
                startActivity(it);
                break;
            case R.id.tab_get_order_record://已抢订单
                it = new Intent(getActivity(), PublicAct.class);
                it.putExtra("pos", 9);
                startActivity(it);
                break;
            case R.id.tab_self_trade: {
                it = new Intent(getActivity(), TradeSelfListAct.class);
                startActivity(it);
                break;
            }
            case R.id.iv_check_selected://点击车辆添加

                it = new Intent(getActivity(), CarActivity.class);
                it.putExtra("pos",1);
                // Request code 120 makes onActivityResult reload the car list after the add-car
                // screen closes.
                startActivityForResult(it, 120);
                break;

            case R.id.ll_mine_head:
                //跳转到用户资料中心

                AccountActivity.newInstance(getActivity(),3);

                break;
        }
    }


    RefreshRecevier refreshRecevier;
    /**
     * Only RESULT_OK from request 110 (car detail) or 120 (add car) reloads the car list;
     * cancelled or other requests are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 120) {
                HttpUtil.getInstance().DoGetCarList(handler);
            }else if (requestCode==110){
                HttpUtil.getInstance().DoGetCarList(handler);
            }
        }
    }

    ImgRefreshReceiver imgRefreshReceiver;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshRecevier!=null)
            getActivity().unregisterReceiver(refreshRecevier);
        if (imgRefreshReceiver!=null)
            getActivity().unregisterReceiver(imgRefreshReceiver);
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("MyOrder",getActivity().findViewById(R.id.tab_order_record), 0,getActivity());
        PermissionUtil.getInstance().getFunction("GetOrder",getActivity().findViewById(R.id.tab_get_order_record), 0,getActivity());
    }

    /**
     * Any broadcast with the supply action reloads the car list through the handler's 10000 case.
     */
    class RefreshRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            HttpUtil.getInstance().DoGetCarList(handler);
        }
    }


    /**
     * The image refresh broadcast reloads the whole user info, so the 10007 case redraws avatar,
     * name, signature and counts together.
     */
    class ImgRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            HttpUtil.getInstance().DoGetUserInfo(PdcSPUtils.getUserId(), handler,getActivity());
        }
    }
}
