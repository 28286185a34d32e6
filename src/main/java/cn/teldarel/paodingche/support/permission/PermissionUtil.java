/*
 * Reads a cached UpdateInfo object stored under the key "PERMISSION_BOOK" through PdcSpHelper, and
 * uses it to decide how a named feature is shown and whether an ad dialog appears. getFunction
 * turns a menu code into a status from 0 to 3 and passes it, with a URL, to fuction, which either
 * calls DisplayUtil.showFuction or hides the given view. showAdInfo looks up an ad list by slot
 * key and shows it through AdManager only while the stored int under the first ad's id is still 0,
 * then sets it to 1. Both private getters rebuild their maps from the stored object on every call,
 * so the singleton keeps no other state.
 */
package cn.teldarel.paodingche.support.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.teldarel.paodingche.support.addialog.AdManager;

import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.UpdateInfo;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {


    /**
     * volatile is needed for the double-checked locking below, so a thread that sees a non-null
     * instance also sees it fully constructed.
     */
    private volatile static PermissionUtil instance;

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
     * Keys each FunctionInfo by its menu code; if two entries share a code, the later one wins.
     * Returns an empty map when nothing is stored, which makes every code fall to status 3.
     */
    private Map<String, UpdateInfo.FunctionInfo> getList() {
        Map<String, UpdateInfo.FunctionInfo> permissions = new HashMap<>();
        UpdateInfo updateInfo = PdcSpHelper.getObjectInfo("PERMISSION_BOOK");
        if (updateInfo != null) {
            for (UpdateInfo.FunctionInfo function : updateInfo.menu) {
                permissions.put(function.menu, function);
            }
        }
        return permissions;
    }

    /**
     * Maps the four fixed slot names to the stored ad lists. A slot key is present even when its
     * list is null, so callers must still null-check the value. The map is empty when nothing is
     * stored or the stored object has no ads.
     */
    private Map<String, List<UpdateInfo.AdInfo>> getAd() {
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
     * @param code   type标记
     * @param view   当前需要控制的view
     * @param weight 当view不空的时候需要给定imageView的宽度
     * @param act    传上下文
     * @return 0  为可用 1为需要alert提示  2为隐藏功能  3为未配置
     */
    public int getFunction(String code, View view, int weight, Activity act) {
        int result = 0;
        Map<String, UpdateInfo.FunctionInfo> permissions = getList();
        // Worked cases: imageurl "a.png" gives 0; an empty imageurl with httpurl "h" gives 1; both
        // empty gives 2 and hides the view; a code missing from the map gives 3 and leaves the
        // view untouched. imageurl takes priority, so httpurl is ignored whenever an image is set.
        if (permissions.containsKey(code)) {
            UpdateInfo.FunctionInfo o = permissions.get(code);
            if (!TextUtils.isEmpty(o.imageurl)) {
                result = 0;
                fuction(result, o.imageurl, view, weight, act);
            } else if (TextUtils.isEmpty(o.imageurl) && !TextUtils.isEmpty(o.httpurl)) {
                result = 1;
                fuction(result, o.httpurl, view, weight, act);
            } else if (TextUtils.isEmpty(o.imageurl) && TextUtils.isEmpty(o.httpurl)) {
                result = 2;
                fuction(result, "", view, weight, act);
            }
        } else {
            result = 3;
        }
        return result;
    }


    /**
     * @param key value of adinfo,such as indextop
     * @param act the context
     */
    public void showAdInfo(String key, Activity act) {
        // Any exception in the lookup or the dialog setup is swallowed, so a bad ad entry only
        // means no dialog is shown.
        try {
            Map<String, List<UpdateInfo.AdInfo>> ads = getAd();
            if (ads.containsKey(key)) {
                List<UpdateInfo.AdInfo> list = ads.get(key);
                // list.get(0) below needs a non-empty list; an empty one throws here and ends in
                // the silent catch.
                if (list != null) {
                    // The first ad's id is the once-only flag for the whole slot: 0, which is also
                    // the default, means not yet shown.
                    if (PdcSpHelper.getInt(list.get(0).id, 0) == 0) {
                        AdManager adManager = new AdManager(act, list, 2);
                        adManager.setOverScreen(true);

                        adManager.setOnImageClickListener((v, advInfo) -> {
                            if ("2".equals(advInfo.clicktype)) {
                                if (!TextUtils.isEmpty(advInfo.clickurl)) {
                                    String clickUrl = advInfo.clickurl;
                                    Intent intent = new Intent();
                                    KLog.e(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                                    intent.setAction(clickUrl.replace(":", ".").replace("//", "").replace("/", "."));
                                    try {
                                        act.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        KLog.e(e);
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
                        // The flag is written after showAdDialog returns, so if that call throws,
                        // the ad is not marked and is tried again on the next call.
                        PdcSpHelper.putInt(list.get(0).id, 1);
                    }

                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * pos 0 and 1 forward url, act and weight to DisplayUtil.showFuction with the same code; view
     * is used only for pos 2, and a null view is then skipped.
     */
    private void fuction(int pos, String url, View view, int weight, Activity act) {
        if (pos == 0) {//imageurl
            DisplayUtil.showFuction(0, url, act, weight);
        } else if (pos == 1) {//httpurl
            DisplayUtil.showFuction(1, url, act, weight);
        } else if (pos == 2) {//no things  当view为需要移除的时候，否则不处理
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

}
