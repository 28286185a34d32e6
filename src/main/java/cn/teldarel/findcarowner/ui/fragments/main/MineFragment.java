/*
 * Shows the user's profile, counts and cars, and sends taps on its rows to other screens.
 * layoutInit first fills the views from stored preferences and the file cache, then asks HttpUtil
 * for the car list and the user info, passing the one shared handler, which handles message 10000
 * with a list of CarItem and 10007 with a UserInfo. The handler rebuilds the list adapter and
 * caches the list, or writes the profile to the views and preferences. Broadcast receivers,
 * activity results and refresh() send the same requests again; the receivers registered in
 * layoutInit are released in onDestroy.
 */
package cn.teldarel.findcarowner.ui.fragments.main;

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

import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.support.permission.PermissionUtil;
import cn.teldarel.findcarowner.ui.activitys.account.AccountActivity;
import cn.teldarel.findcarowner.ui.activitys.trade.ui.TradeSelfListAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.AuhCarListAdapter;
import com.teldarel.findcarowner.model.CarItem;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.support.lib.FileCacheKit;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarDetailAct;
import com.teldarel.findcarowner.ui.activity.base.PublicAct;
import com.teldarel.findcarowner.ui.activity.setting.SettingActivity;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.ui.widgt.MyListView;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;
import com.teldarel.findcarowner.utils.DisplayUtil;
import com.teldarel.findcarowner.utils.SysTools;

import java.util.ArrayList;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.sp_user_img)
    ShapedImageView spUserImg;
    @BindView(R.id.list_mycar)
    MyListView list_mycar;
    @BindView(R.id.ll_mine_head)
    RelativeLayout llMineHead;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fens_count)
    TextView tv_fens_count;
    @BindView(R.id.tv_my_account)
    TextView tv_my_account;
    /**
     * Rebuilt each time a car list is shown, so it wraps whatever carItems held at that moment.
     */
    private AuhCarListAdapter auhCarListAdapter;
    private ArrayList<CarItem> carItems = new ArrayList<>();

    /**
     * Requests only the car list again; the result is handled in the handler's 10000 case.
     */
    public void refresh() {
        HttpUtil.getInstance().DoGetCarList(handler);
    }

    /**
     * Receives the results of every HttpUtil request in this class; built without a Looper
     * argument, it runs on the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception here, such as a failed cast of msg.obj or a view that is no longer
            // bound, ends handling of that message at the point it was thrown.
            try {
                switch (msg.what) {
                    case 10000:
                        carItems.clear();
                        // msg.obj itself becomes the new list, and the adapter below is built on
                        // it, so item clicks and the cache use this same object.
                        carItems = (ArrayList<CarItem>) msg.obj;
                        auhCarListAdapter = new AuhCarListAdapter(getActivity(), carItems);
                        list_mycar.setAdapter(auhCarListAdapter);
                        // Stored under the string form of the hash of "userCars" in the "list"
                        // area, the same key and area layoutInit reads, so the next view shows
                        // this list before the network answers.
                        FileCacheKit.getInstance().putAsync("" + "userCars".hashCode(), DisplayUtil.getGson().toJson(carItems), "list", null);
                        break;
                    case 10007:
                        UserInfo userInfo = (UserInfo) msg.obj;
                        // The limit is the measured length of a fixed thirteen-character string,
                        // so names are compared in SysTools units rather than plain char counts.
                        int maxLength = SysTools.getStrLength("一二三四五六七八九十一二三");
                        if (SysTools.getStrLength(userInfo.nickname) > maxLength) {
                            StringBuffer sb = new StringBuffer();
                            // Characters are added one at a time while the measured length is
                            // still under the limit; e.g. if each character measured 1, maxLength
                            // is 13 and a 20-character name keeps its first 13 characters before
                            // "...". The check runs before each append, so the last character can
                            // pass the limit.
                            for (int i = 0; SysTools.getStrLength(sb.toString()) < maxLength && i < userInfo.nickname.length(); i++) {
                                sb.append(userInfo.nickname.charAt(i));
                            }
                            sb.append("...");
                            tvUserName.setText(sb.toString());
                        } else {
                            tvUserName.setText(userInfo.nickname);
                        }
                        if (!TextUtils.isEmpty(userInfo.signature)) {
                            tvUserIntro.setText(userInfo.signature);
                        } else {
                            tvUserIntro.setText(R.string.profile_des_none);
                        }
                        PdcSpHelper.putString("pdc_face", userInfo.face);
                        PdcSpHelper.putString("pdc_gender", userInfo.gender);
                        PdcSpHelper.putString("pdc_username", userInfo.nickname);
                        PdcSpHelper.putString("pdc_signture", userInfo.signature);
                        Glide.with(getActivity()).load(userInfo.face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(spUserImg);

                        // Appending "" turns each count into a String, so the text overload of
                        // setText is used rather than the resource-id one.
                        tv_attention_count.setText(userInfo.follow_count + "");
                        tv_fens_count.setText(userInfo.fans_count + "");
                        tv_my_account.setText(userInfo.extcredits8);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        // Recolours the header when the theme preference changes; the callback checks llMineHead
        // because it can run while that field is not bound.
        LiveViewManager.registerView(PdcPreference.THEME, this, (key) -> {
            if (llMineHead != null) {
                llMineHead.setBackgroundColor(ThemeManager.getThemeColor());
            }
        });

        // Preference values and the cached car list fill the screen first, before the two requests
        // at the end of this block are answered.
        setUserInfoDetail();
        ArrayList<CarItem> userCarList = FileCacheKit.getInstance().getAsObject("" + "userCars".hashCode(), "list",
                new TypeToken<ArrayList<CarItem>>() {
                });
        // Null means nothing was cached yet; no adapter is set until message 10000 arrives.
        if (userCarList != null) {
            carItems = userCarList;
            auhCarListAdapter = new AuhCarListAdapter(getActivity(), carItems);
            list_mycar.setAdapter(auhCarListAdapter);
        }
        HttpUtil.getInstance().DoGetCarList(handler);
        HttpUtil.getInstance().DoGetUserInfo(PdcSPUtils.getUserId(), handler, getActivity());

        // Clicks index carItems, which holds the cached list or the last network result. If it is
        // shorter than the list on screen, get throws and the click is ignored.
        list_mycar.setOnItemClickListener((parent, view, position, id) -> {
            try {
                Intent intent = new Intent(getActivity(), CarDetailAct.class);
                intent.putExtra("carInfo", carItems.get(position));
                startActivityForResult(intent, 110);
            } catch (Exception e) {
            }

        });
        // A receiver from an earlier layoutInit is unregistered before a new one replaces it, so
        // one broadcast does not start two requests.
        if (refreshRecevier != null)
            getActivity().unregisterReceiver(refreshRecevier);
        refreshRecevier = new RefreshRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldarel.SUPPLY_ACTION");
        getActivity().registerReceiver(refreshRecevier, filter);

        if (imgRefreshReceiver != null)
            getActivity().unregisterReceiver(imgRefreshReceiver);
        imgRefreshReceiver = new ImgRefreshReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.teldarel.ACTION_REFRESH_IMG");
        getActivity().registerReceiver(imgRefreshReceiver, filter1);

    }

    /**
     * Uses only locally stored values; the handler's 10007 case later overwrites the same three
     * views with the server's data.
     */
    private void setUserInfoDetail() {
        Glide.with(getActivity())
                .load(PdcSPUtils.getUserFace())
                .placeholder(R.mipmap.default_user_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(spUserImg);
        tvUserName.setText(PdcSPUtils.getUserName());
        tvUserIntro.setText(PdcSPUtils.getUserSign());
    }

    @OnClick({R.id.ll_mine_head, R.id.ll_to_fens, R.id.ll_to_follows, R.id.tab_self_trade,
            R.id.tab_take_pic_record, R.id.tab_move_car_record, R.id.iv_check_selected,
            R.id.tab_order_record, R.id.tab_my_cash_account, R.id.tv_to_setting,R.id.tab_get_order_record})
    public void onClick(View view) {
        // Most rows open PublicAct with a different "pos" extra; iv_check_selected opens
        // CarActivity for a result with code 120, which onActivityResult answers by reloading
        // cars.
        switch (view.getId()) {
            case R.id.tab_order_record: {
                Intent intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 8);
                startActivity(intent);
                break;
            }
            case R.id.tab_get_order_record: {
                Intent intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 9);
                startActivity(intent);
                break;
            }

            case R.id.ll_mine_head:
                AccountActivity.newInstance(getActivity(), 3);
                break;
            case R.id.ll_to_fens: {
                Intent intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
                break;
            }
            case R.id.ll_to_follows: {
                Intent intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 2);
                startActivity(intent);
                break;
            }
            case R.id.tab_self_trade: {
                Intent intent = new Intent(getActivity(), TradeSelfListAct.class);
                startActivity(intent);
                break;
            }
            case R.id.tab_take_pic_record: {
                Intent intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 7);
                startActivity(intent);
                break;
            }
            case R.id.tab_move_car_record: {
                Intent intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 6);
                startActivity(intent);
                break;
            }
            case R.id.tab_my_cash_account:
                // "0".equals works when the stored value is null, which goes to the
                // AccountActivity branch.
                if ("0".equals(PdcSPUtils.getUserIsVas())) {
                    CarActivity.newInstance(getActivity(), 1);
                } else {
                    AccountActivity.newInstance(getActivity(), 4);
                }
                break;
            case R.id.iv_check_selected: {
                Intent intent = new Intent(getActivity(), CarActivity.class);
                intent.putExtra("pos", 1);
                startActivityForResult(intent, 120);
                break;
            }
            case R.id.tv_to_setting: {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, so a cancelled screen leaves the list as it is. Code 120 from
        // the check button and 110 from a list item click both request the car list again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 120) {
                HttpUtil.getInstance().DoGetCarList(handler);
            } else if (requestCode == 110) {
                HttpUtil.getInstance().DoGetCarList(handler);
            }
        }
    }

    /**
     * Held so layoutInit and onDestroy can unregister the same instances they registered.
     */
    private RefreshRecevier refreshRecevier;
    private ImgRefreshReceiver imgRefreshReceiver;

    /**
     * Reacts to the image refresh broadcast by requesting user info again, so the new face and
     * name arrive through message 10007.
     */
    class ImgRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            HttpUtil.getInstance().DoGetUserInfo(PdcSPUtils.getUserId(), handler, getActivity());
        }

    }

    /**
     * Reacts to the supply broadcast by reloading the car list through message 10000.
     */
    class RefreshRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            HttpUtil.getInstance().DoGetCarList(handler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered on the activity, so they are unregistered there when the
        // fragment is destroyed.
        if (refreshRecevier != null) {
            getActivity().unregisterReceiver(refreshRecevier);
        }
        if (imgRefreshReceiver != null) {
            getActivity().unregisterReceiver(imgRefreshReceiver);
        }
    }

    @Override
    public void checkPermisson() {
        super.checkPermisson();
        // Looks up the two order rows through the activity's view tree and passes each to
        // PermissionUtil with its function name, "MyOrder" or "GetOrder".
        PermissionUtil.getInstance().getFunction("MyOrder", getActivity().findViewById(R.id.tab_order_record), 0, getActivity());
        PermissionUtil.getInstance().getFunction("GetOrder", getActivity().findViewById(R.id.tab_get_order_record), 0, getActivity());

    }
}
