/*
 * Serializable reply that bundles groups of ad lists, an app version entry and a list of menu
 * items. The version entry is a static nested bean with private string fields and plain accessors.
 * The menu, ad and ad-group types are inner public-field classes, so each holds a hidden reference
 * to an enclosing UpdateInfo. Nothing is initialized, so ads, appversion and menu are null until
 * set.
 */
package com.teldarel.carnum.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateInfo implements Serializable {
    public AllAdInfo ads;
    private AppversionEntity appversion;

    public void setAppversion(AppversionEntity appversion) {
        this.appversion = appversion;
    }

    public AppversionEntity getAppversion() {
        return appversion;
    }

    /**
     * Version codes are strings, so comparing them needs numeric parsing first: compared as text,
     * "10" sorts before "9".
     */
    public static class AppversionEntity implements Serializable {
        private String avid;//版本id
        private String preVerCode;
        private String newVerCode;
        private String appNameStr;
        private String apkInfo;
        private String appUrl;
        private String isnecessary;

        /**
         * The accessors are named IsNecessary while the field is all lower case, so any code that
         * maps by field name must use isnecessary.
         */
        public String getIsNecessary() {
            return isnecessary;
        }

        public void setIsNecessary(String isNecessary) {
            this.isnecessary = isNecessary;
        }


        public void setAvid(String avid) {
            this.avid = avid;
        }

        public void setPreVerCode(String preVerCode) {
            this.preVerCode = preVerCode;
        }

        public void setNewVerCode(String newVerCode) {
            this.newVerCode = newVerCode;
        }

        public void setAppNameStr(String appNameStr) {
            this.appNameStr = appNameStr;
        }

        public void setApkInfo(String apkInfo) {
            this.apkInfo = apkInfo;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getAvid() {
            return avid;
        }

        public String getPreVerCode() {
            return preVerCode;
        }

        public String getNewVerCode() {
            return newVerCode;
        }

        public String getAppNameStr() {
            return appNameStr;
        }

        public String getApkInfo() {
            return apkInfo;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }

    /**
     * Null until assigned; each entry is an inner FunctionInfo instance.
     */
    public ArrayList<FunctionInfo> menu;

    /**
     * 菜单
     */
    public class FunctionInfo implements Serializable {
        public String menu; //【menu】
        public String mrmid; //【mrmid】
        public String httpurl; // http://【link_url】
        public String imageurl; // http://【ico】
    }

    public class AdInfo implements Serializable {
        public String adname; //广告名称
        public String clickurl; //点击链接/h5链接
        public String imageurl; //图片链接
        public String id; //id
        public String clicktype; //	1:表示展示网络H5页面；2:表示有参客户端界面；3:表示无参客户端界面；4:表示聊天
        public String param; //[param]点击广告对应的服务器数据
    }

    /**
     * Each of the four lists can be null on its own; typed as List, so any implementation may be
     * set.
     */
    public class AllAdInfo implements Serializable {
        public List<AdInfo> home;
        public List<AdInfo> tradeorgindex;
        public List<AdInfo> indextop;
        public List<AdInfo> zhaochezhu;
    }
}
