/*
 * Shows the signed-in user's profile header and car list, and routes taps on the page's tabs to
 * other screens. layoutInit first fills the header from stored preferences and the car list from a
 * file cache. It then asks HttpUtil for the car list and the user info; both replies reach the one
 * handler. Message 10000 replaces and re-caches the car list, and 10007 fills the header and saves
 * the profile fields. The car list is later reloaded by refresh, by two activity results and by
 * one broadcast receiver, while a second receiver reloads the user info; both receivers are
 * registered on the host activity in layoutInit and unregistered in onDestroy.
 */
package cn.teldarel.paodingche.ui.fragments.main;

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

import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.support.permission.PermissionUtil;
import cn.teldarel.paodingche.ui.activitys.account.AccountActivity;
import cn.teldarel.paodingche.ui.activitys.trade.ui.TradeSelfListAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.AuhCarListAdapter;
import com.teldarel.paodingche.model.CarItem;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.support.lib.FileCacheKit;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.activity.aboutCar.CarDetailAct;
import com.teldarel.paodingche.ui.activity.base.PublicAct;
import com.teldarel.paodingche.ui.activity.setting.SettingActivity;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.ui.widgt.MyListView;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;
import com.teldarel.paodingche.utils.DisplayUtil;
import com.teldarel.paodingche.utils.SysTools;

import java.util.ArrayList;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment {


    /**
     * Despite its name and id, this view shows the nickname, shortened in the 10007 branch when it
     * is long.
     */
    @BindView(R.id.tv_user_place)
    TextView tvUserName;

    /**
     * Shows the signature, or a placeholder string when it is empty.
     */
    @BindView(R.id.tv_user_location)
    TextView tvUserIntro;
    @BindView(R.id.list_user)
    MyListView list_mycar;

    @BindView(R.id.ll_num)
    RelativeLayout llMineHead;
    @BindView(R.id.tv_attention_status)
    TextView tv_attention_count;
    @BindView(R.id.tv_my_cash_account)
    TextView tv_my_account;
    @BindView(R.id.tv_file_name)
    TextView tv_fens_count;
    /**
     * Bound through an id from the cn.beecloud R class; it shows the avatar loaded in
     * setUserInfoDetail and again in the 10007 branch.
     */
    @BindView(cn.beecloud.R.id.spacer)
    ShapedImageView spUserImg;

    /**
     * Rebuilt, not updated, whenever a new car list is shown.
     */
    private AuhCarListAdapter auhCarListAdapter;

    /**
     * Starts empty and is replaced by the cached list or a 10000 reply; the click listener indexes
     * into it, so it must match the rows the adapter shows.
     */
    private ArrayList<CarItem> carItems = new ArrayList<CarItem>();

    /**
     * Receives the replies of DoGetCarList and DoGetUserInfo; msg.what picks the branch, other
     * codes are ignored, and any exception, such as a failed cast, silently ends the branch at the
     * point it was thrown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000:
                        // The old list is emptied before carItems points at the new one. Until a
                        // 10000 response arrives, carItems holds the cached rows, if any.
                        carItems.clear();
                        carItems = (ArrayList<CarItem>) msg.obj;
                        auhCarListAdapter = new AuhCarListAdapter(getActivity(), carItems);
                        list_mycar.setAdapter(auhCarListAdapter);
                        // The key expression and the "list" argument must match the read in
                        // layoutInit, or the next start finds no cached cars.
                        FileCacheKit.getInstance().putAsync(
                                "" + "userCars".hashCode(),
                                DisplayUtil.getGson().toJson(carItems),
                                "list", null);
                        break;
                    case 10007:
                        UserInfo userInfo = (UserInfo) msg.obj;
                        // The limit is what SysTools.getStrLength gives for a fixed 13-character
                        // string, and the nickname is compared using the same measure.
                        int maxLength = SysTools.getStrLength("一二三四五六七八九十一二三");
                        if (SysTools.getStrLength(userInfo.nickname) > maxLength) {
                            StringBuffer sb = new StringBuffer();
                            // Characters are appended while the text measures below the limit, so
                            // the last one may push it past. If each character measured 1, a
                            // 20-character nickname would keep its first 13 and then get "..."
                            // added.
                            for (int i = 0; SysTools.getStrLength(sb.toString()) < maxLength && i < userInfo.nickname.length(); i++) {
                                sb.append(userInfo.nickname.charAt(i));
                            }
                            sb.append("...");
                            tvUserName.setText(sb.toString());
                        } else {
                            tvUserName.setText(userInfo.nickname);
                        }

                        if (!TextUtils.isEmpty(userInfo.signature))
                            tvUserIntro.setText(userInfo.signature);
                        else
                            tvUserIntro.setText(R.string.profile_des_none);
                        // Saves the profile under these keys through PdcSpHelper; anything reading
                        // them must use the same spellings, including pdc_signture.
                        PdcSpHelper.putString("pdc_face", userInfo.face);
                        PdcSpHelper.putString("pdc_gender", userInfo.gender);
                        PdcSpHelper.putString("pdc_username", userInfo.nickname);
                        PdcSpHelper.putString("pdc_signture", userInfo.signature);
                        Glide.with(getActivity()).load(userInfo.face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(spUserImg);
                        // Concatenating with "" turns the counts into text; if they are ints,
                        // passing them straight to setText would treat them as resource ids.
                        tv_attention_count.setText(userInfo.follow_count + "");
                        tv_fens_count.setText(userInfo.fans_count + "");
                        tv_my_account.setText(userInfo.extcredits8);
                        break;
                }
            } catch (Exception e) {

            }
        }
    };


    /**
     * Reloads only the car list; the reply lands in the 10000 branch.
     */
    public void refresh() {
        HttpUtil.getInstance().DoGetCarList(handler);

    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        // The callback repaints the header with the current theme colour; the null check skips it
        // when the bound view has been cleared.
        LiveViewManager.registerView(PdcPreference.THEME, this, (key) -> {
            if (llMineHead != null) {
                llMineHead.setBackgroundColor(ThemeManager.getThemeColor());
            }
        });

        // Stored values fill the header at once, before the 10007 reply overwrites them.
        setUserInfoDetail();
        // The cache yields null when nothing was stored, leaving carItems empty and the list
        // without an adapter until the 10000 reply.
        ArrayList<CarItem> userCars = FileCacheKit.getInstance().getAsObject(
                "" + "userCars".hashCode(), "list", new TypeToken<ArrayList<CarItem>>() {
                });

        if (userCars != null) {
            carItems = userCars;
            auhCarListAdapter = new AuhCarListAdapter(getActivity(), carItems);
            list_mycar.setAdapter(auhCarListAdapter);
        }
        // Both requests share the handler, so their replies may arrive in either order; this is
        // harmless because each branch updates different views.
        HttpUtil.getInstance().DoGetCarList(handler);

        HttpUtil.getInstance().DoGetUserInfo(PdcSPUtils.getUserId(), handler, getActivity());

        list_mycar.setOnItemClickListener((parent, view, position, id) -> {
            try {
                Intent intent = new Intent(getActivity(), CarDetailAct.class);
                // carItems holds the cached rows or the list from the last 10000 response. Any
                // exception here is ignored by the catch.
                intent.putExtra("carInfo", carItems.get(position));
                // Request code 0x6e is matched in onActivityResult to reload the car list.
                startActivityForResult(intent, 0x6e);
            } catch (Exception e) {
            }
        });

        // Unregistering the receiver left by an earlier layoutInit keeps one registration per
        // action, so one broadcast triggers one reload.
        if (refreshRecevier != null) {
            this.getActivity().unregisterReceiver(refreshRecevier);
        }
        refreshRecevier = new RefreshRecevier();
        IntentFilter supplyFilter = new IntentFilter();
        // The broadcast sender must use exactly this action string.
        supplyFilter.addAction("com.teldarel.SUPPLY_ACTION");
        this.getActivity().registerReceiver(refreshRecevier, supplyFilter);

        if (imgRefreshReceiver != null) {
            this.getActivity().unregisterReceiver(imgRefreshReceiver);
        }
        imgRefreshReceiver = new ImgRefreshReceiver();
        IntentFilter imgFilter = new IntentFilter();
        imgFilter.addAction("com.teldarel.ACTION_REFRESH_IMG");
        this.getActivity().registerReceiver(imgRefreshReceiver, imgFilter);
    }

    private RefreshRecevier refreshRecevier;

    private ImgRefreshReceiver imgRefreshReceiver;

    /**
     * Reads the avatar, name and signature stored through PdcSPUtils; Glide shows the default face
     * until the image loads.
     */
    private void setUserInfoDetail() {
        Glide.with(getActivity()).
                load(PdcSPUtils.getUserFace()).
                placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).
                into(spUserImg);
        tvUserName.setText(PdcSPUtils.getUserName());
        tvUserIntro.setText(PdcSPUtils.getUserSign());
    }

    /**
     * One handler covers all the listed ids; most cases start PublicAct and differ only in the
     * "pos" extra.
     */
    @OnClick({R.id.tab_order_record, R.id.tab_self_trade, R.id.tab_take_pic_record, R.id.tab_move_car_record,
            R.id.tab_my_cash_account,R.id.ll_to_publish_trade, R.id.tv_to_value_car,R.id.ll_num,
            R.id.iv_check_selected,R.id.ll_to_follows,R.id.tertiary})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_num:
                AccountActivity.newInstance(getActivity(), 3);
                break;
            case R.id.iv_check_selected:
                Intent checkIntent = new Intent(getActivity(), CarActivity.class);
                checkIntent.putExtra("pos", 1);
                // Request code 0x78 makes onActivityResult reload the car list.
                startActivityForResult(checkIntent, 0x78);
                break;
            case R.id.ll_to_follows:
                Intent attentionIntent = new Intent(getActivity(), PublicAct.class);
                attentionIntent.putExtra("pos", 1);
                startActivity(attentionIntent);
                break;
            case R.id.ll_to_publish_trade:
                Intent myPublishInten = new Intent(getActivity(), PublicAct.class);
                myPublishInten.putExtra("pos", 2);
                startActivity(myPublishInten);
                break;
            case R.id.tab_order_record:
                // Any value other than "0", including null, goes to AccountActivity, since the
                // literal is the receiver of equals.
                if ("0".equals(PdcSPUtils.getUserIsVas())) {
                    CarActivity.newInstance(getActivity(), 1);
                } else {
                    AccountActivity.newInstance(getActivity(), 4);
                }
                break;
            case R.id.tab_take_pic_record:
                Intent tabTakePicIntent = new Intent(getActivity(), TradeSelfListAct.class);
                startActivity(tabTakePicIntent);
                break;
            case R.id.tertiary:
                Intent tabCollectIntent = new Intent(getActivity(), PublicAct.class);
                tabCollectIntent.putExtra("pos", 7);
                startActivity(tabCollectIntent);
                break;
            case R.id.tab_self_trade:
                Intent selfTradeIntent = new Intent(getActivity(), PublicAct.class);
                selfTradeIntent.putExtra("pos", 8);
                startActivity(selfTradeIntent);
                break;
            case R.id.tab_move_car_record:
                Intent tabMoveIntent = new Intent(getActivity(), PublicAct.class);
                tabMoveIntent.putExtra("pos", 9);
                startActivity(tabMoveIntent);
                break;
            case R.id.tab_my_cash_account:
                Intent walletIntent = new Intent(getActivity(), PublicAct.class);
                walletIntent.putExtra("pos", 6);
                startActivity(walletIntent);
                break;
            case R.id.tv_to_value_car:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled result reloads nothing; other request codes are
        // ignored.
        if (resultCode == -1) {
            if (requestCode == 0x78) {
                HttpUtil.getInstance().DoGetCarList(handler);
            } else if (requestCode == 0x6e) {
                HttpUtil.getInstance().DoGetCarList(handler);
            }
        }
    }

    /**
     * Unregisters the receivers from the host activity, matching the registrations made in
     * layoutInit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshRecevier != null) {
            this.getActivity().unregisterReceiver(refreshRecevier);
        }
        if (imgRefreshReceiver != null) {
            this.getActivity().unregisterReceiver(imgRefreshReceiver);
        }
    }

    /**
     * Looks up the two tab views in the host activity's layout and passes each to PermissionUtil
     * with a feature name and 0.
     */
    @Override

    public void checkPermisson() {
        super.checkPermisson();
        PermissionUtil.getInstance().getFunction("MyOrder", getActivity().findViewById(R.id.tab_self_trade), 0, getActivity());
        PermissionUtil.getInstance().getFunction("GetOrder", getActivity().findViewById(R.id.tab_move_car_record), 0, getActivity());

    }

    /**
     * Reloads the user profile when a "com.teldarel.ACTION_REFRESH_IMG" broadcast arrives.
     */
    class ImgRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            HttpUtil.getInstance().DoGetUserInfo(PdcSPUtils.getUserId(), handler, getActivity());
        }
    }

    /**
     * Reloads the car list when a "com.teldarel.SUPPLY_ACTION" broadcast arrives.
     */
    class RefreshRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            HttpUtil.getInstance().DoGetCarList(handler);
        }
    }
}
