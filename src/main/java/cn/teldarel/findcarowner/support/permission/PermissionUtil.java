/*
 * Reads a stored config object under one key and uses it to drive feature entries and ads.
 * getFunction looks up a menu entry by name and, through fuction, either hands its image or web
 * URL to DisplayUtil or hides a view. showAdInfo takes the ad list for a slot and shows it in a
 * dialog once per first ad id, recording that in PdcSpHelper. Each call rereads the stored object,
 * so the singleton holds no config.
 */
package cn.teldarel.findcarowner.support.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.teldarel.findcarowner.support.addialog.AdManager;

import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.UpdateInfo;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.support.klog.KLog;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile PermissionUtil instance;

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
     * Rebuilt on every call; the map is empty when nothing is stored, and for a repeated menu name
     * the later entry wins.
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

    /**
     * Returns what was done: 0 means the image URL was shown, 1 the web URL, 2 both were empty so
     * view is hidden, and 3 the key is absent so nothing changes. An entry with both URLs set
     * gives 0.
     */
    public int getFunction(String key, View view, int weight, Activity act) {
        Map<String, UpdateInfo.FunctionInfo> permissions = getList();
        if (permissions.containsKey(key)) {
            UpdateInfo.FunctionInfo o = permissions.get(key);
            if (!TextUtils.isEmpty(o.imageurl)) {
                fuction(0, o.imageurl, view, weight, act);
                return 0;
            } else if (TextUtils.isEmpty(o.imageurl) && !TextUtils.isEmpty(o.httpurl)) {
                fuction(1, o.httpurl, view, weight, act);
                return 1;
            } else if (TextUtils.isEmpty(o.imageurl) && TextUtils.isEmpty(o.httpurl)) {
                fuction(2, "", view, weight, act);
                return 2;
            }
        }
        return 3;
    }

    /**
     * Maps four fixed slot names to their stored lists, any of which may be null; the map is empty
     * when nothing is stored or ads is null.
     */
    private Map<String, List<UpdateInfo.AdInfo>> getAd() {
        Map<String, List<UpdateInfo.AdInfo>> ads = new HashMap<>();
        UpdateInfo updateInfo = PdcSpHelper.getObjectInfo("PERMISSION_BOOK");
        if (updateInfo != null) {
            if (updateInfo.ads != null) {
                ads.put("indextop", updateInfo.ads.indextop);
                ads.put("tradeorgindex", updateInfo.ads.tradeorgindex);
                ads.put("zhaochezhu", updateInfo.ads.zhaochezhu);
                ads.put("home", updateInfo.ads.home);
            }
        }
        return ads;
    }

    /**
     * 广告展示
     */
    public void showAdInfo(String key, Activity act) {
        // Every exception below is caught and ignored, so ad problems never reach the caller.
        try {
            Map<String, List<UpdateInfo.AdInfo>> ads = getAd();
            if (ads.containsKey(key)) {
                List<UpdateInfo.AdInfo> list = ads.get(key);
                // An empty list throws on get(0) and ends in that catch, so nothing is shown.
                if (list != null && PdcSpHelper.getInt(list.get(0).id, 0) == 0) {
                    AdManager adManager = new AdManager(act, list, 2);
                    adManager.setOverScreen(true);
                    adManager.setOnImageClickListener((view, advInfo) -> {
                        if ("2".equals(advInfo.clicktype)) {
                            if (!TextUtils.isEmpty(advInfo.clickurl)) {
                                String clickUrl = advInfo.clickurl;
                                Intent intent = new Intent();
                                KLog.e(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                                intent.setAction(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                                try {
                                    act.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    KLog.e(e.getMessage());
                                }
                            }
                        } else if ("1".equals(advInfo.clicktype)) {
                            if (!TextUtils.isEmpty(advInfo.clickurl)) {
                                AdInfo.AdlistBean.AdBean adBean = new AdInfo.AdlistBean.AdBean();
                                adBean.setAdname(advInfo.adname);
                                adBean.setClickurl(advInfo.clickurl);
                                BrowserActivity.launch(act, adBean);
                            }
                        }
                    });
                    adManager.showAdDialog(-11);
                    // The flag is set right after the dialog is requested, whatever the user does,
                    // so this slot is skipped next time. If showAdDialog throws, the flag stays 0.
                    PdcSpHelper.putInt(list.get(0).id, 1);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Codes 0 and 1 forward the same index and URL to DisplayUtil.showFuction, code 2 hides view
     * if one is given, and other values do nothing.
     */
    private void fuction(int pos, String url, View view, int weight, Activity act) {
        if (pos == 0) {
            DisplayUtil.showFuction(0, url, act, weight);
        } else if (pos == 1) {
            DisplayUtil.showFuction(1, url, act, weight);
        } else if (pos == 2) {

            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
