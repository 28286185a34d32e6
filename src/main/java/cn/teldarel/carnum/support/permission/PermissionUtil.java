/*
 * Reads a cached UpdateInfo stored under "PERMISSION_BOOK" through PdcSpHelper and uses it to
 * decide how a feature entry or an ad dialog is shown. getFunction looks a key up in the menu map
 * from getList, picks a case from which of imageurl and httpurl are set, passes it to fuction and
 * returns the case number. showAdInfo takes an ad list by slot name from getAd, shows it once in
 * an AdManager dialog, and stores a flag under the first ad's id so later calls skip it. Each call
 * re-reads the stored object; the singleton holds no data of its own.
 */
package cn.teldarel.carnum.support.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.teldarel.carnum.support.addialog.AdManager;

import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.model.UpdateInfo;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.support.klog.KLog;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {


    /**
     * volatile makes a fully constructed instance visible to other threads once the reference is
     * published.
     */
    private static volatile PermissionUtil instance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static PermissionUtil getInstance() {
        if (instance == null) {
            synchronized (PermissionUtil.class) {
                if (instance == null) {
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Maps each menu name to its FunctionInfo; a repeated name keeps the later entry, and nothing
     * stored gives an empty map.
     */
    private Map<String, UpdateInfo.FunctionInfo> getList() {
        Map<String, UpdateInfo.FunctionInfo> permissions = new HashMap<>();
        UpdateInfo updateInfo = PdcSpHelper.getObjectInfo("PERMISSION_BOOK");
        if (updateInfo != null) {
            for (UpdateInfo.FunctionInfo f : updateInfo.menu) {
                permissions.put(f.menu, f);
            }
        }
        return permissions;
    }


    //获取所有广告
    private Map<String, List<UpdateInfo.AdInfo>> getAd() {

        // Only these four slot keys exist; a slot whose list is null is still put, so containsKey
        // can be true with a null value.
        Map<String, List<UpdateInfo.AdInfo>> ads = new HashMap<>();
        UpdateInfo updateInfo = PdcSpHelper.getObjectInfo("PERMISSION_BOOK");
        if (updateInfo != null && updateInfo.ads != null) {
            ads.put("indextop", updateInfo.ads.indextop);
            ads.put("tradeorgindex", updateInfo.ads.tradeorgindex);
            ads.put("zhaochezhu", updateInfo.ads.zhaochezhu);
            ads.put("home", updateInfo.ads.home);
        }
        return ads;
    }


    /**
     * Returns 0 when imageurl is set, 1 when only httpurl is set, 2 when neither is set (the view
     * is hidden), and 3 when the key is absent. Example: imageurl "" and httpurl "x" gives case 1.
     */
    public int getFunction(String key, View view, int weight, Activity activity) {

        Map<String, UpdateInfo.FunctionInfo> permissions = getList();
        if (permissions.containsKey(key)) {
            UpdateInfo.FunctionInfo o = permissions.get(key);
            if (!TextUtils.isEmpty(o.imageurl)) {
                fuction(0, o.imageurl, view, weight, activity);
                return 0;
            } else if (TextUtils.isEmpty(o.imageurl) && !TextUtils.isEmpty(o.httpurl)) {
                fuction(1, o.httpurl, view, weight, activity);
                return 1;
            } else if (TextUtils.isEmpty(o.imageurl) && TextUtils.isEmpty(o.httpurl)) {
                fuction(2, "", view, weight, activity);
                return 2;
            }
        }
        return 3;

    }

    public void showAdInfo(String key, Activity activity) {
        // Any exception here ends the call silently, including an empty list, where get(0) throws
        // before the dialog is built.
        try {
            Map<String, List<UpdateInfo.AdInfo>> ads = getAd();
            if (ads.containsKey(key)) {
                List<UpdateInfo.AdInfo> list = ads.get(key);
                // A stored int of 0 under the first ad's id, which is also the default, means this
                // slot has not been shown yet.
                if (list != null && PdcSpHelper.getInt(list.get(0).id,0) == 0) {
                    AdManager adManager = new AdManager(activity, list, 2);
                    adManager.setOverScreen(true);
                    adManager.setOnImageClickListener((view, advInfo) -> {
                        if ("2".equals(advInfo.clicktype)) {
                            //自定义点击
                            if (!TextUtils.isEmpty(advInfo.clickurl)) {
                                String clickUrl = advInfo.clickurl;
                                Intent intent = new Intent();
                                KLog.e(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                                intent.setAction(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                                try {
                                    // If no activity handles the derived action, the failure is
                                    // logged instead of crashing the click.
                                    activity.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    KLog.e(e.getMessage());
                                }
                            }
                        } else if ("1".equals(advInfo.clicktype)) {
                            //外链
                            if (!TextUtils.isEmpty(advInfo.clickurl)) {
                                // Click type "1" copies the ad's name and url into an AdBean so
                                // BrowserActivity can open the link.
                                AdInfo.AdlistBean.AdBean adBean = new AdInfo.AdlistBean.AdBean();
                                adBean.setAdname(advInfo.adname);
                                adBean.setClickurl(advInfo.clickurl);
                                BrowserActivity.launch(activity, adBean);
                            }
                        }
                    });
                    adManager.showAdDialog(-11);
                    // Flagging the first ad's id after the dialog is shown makes this slot appear
                    // only once.
                    PdcSpHelper.putInt(list.get(0).id,1);
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Cases 0 and 1 pass the same case number and url to DisplayUtil.showFuction. Case 2 hides the
     * view if one was given. Any other pos does nothing, and view is only used in case 2.
     */
    private void fuction(int pos, String url, View view, int weight, Activity act) {
        if (pos == 0) {
            DisplayUtil.showFuction(0, url, act, weight);
        } else if (pos == 1) {
            DisplayUtil.showFuction(1, url, act, weight);
        } else if (pos == 2) {
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }


}
