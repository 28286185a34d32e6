/*
 * Serializable bundle of ad lists, a function menu and app version details. ads and menu are
 * public fields, while appversion sits behind a getter and setter and is null until set.
 * FunctionInfo, AllAdInfo and AdInfo are inner classes, so each needs an enclosing UpdateInfo.
 * AppversionEntity is static and stands alone.
 */
package com.teldarel.findcarowner.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*APK升级信息实体类*/
public class UpdateInfo implements Serializable {
    public AllAdInfo ads;// 广告
    public ArrayList<FunctionInfo> menu;//功能菜单

    private AppversionEntity appversion;

    public void setAppversion(AppversionEntity appversion) {
        this.appversion = appversion;
    }

    public AppversionEntity getAppversion() {
        return appversion;
    }

    public class FunctionInfo implements Serializable {
        public String mrmid;
        public String menu;
        public String httpurl;
        public String imageurl;
    }

    public class AllAdInfo implements Serializable {

        /**
         * Each ad list here is null until assigned; none is created empty.
         */
        public List<AdInfo> indextop; //      首页顶部
        public List<AdInfo> home;
        public List<AdInfo> tradeorgindex;
        public List<AdInfo> zhaochezhu; //招车主
    }

    public class AdInfo implements Serializable {

        public String id;
        public String clicktype;// 点击广告图后的操作类别
        public String adname;
        public String imageurl;
        public String clickurl;// 链接地址
        public String param;
    }


    public static class AppversionEntity implements Serializable {
        /**
         * isnecessary : 是否强制升级
         * avid : ID
         * preVerCode : 最低版本
         * appUrl : 下载地址
         * appNameStr : 更新说明标题
         * newVerCode : 最新版本
         * apkInfo : 更新说明内容
         */

    private String isnecessary;
    /**
     * All version values, including the codes, are strings; comparing preVerCode with newVerCode
     * as numbers needs parsing by the caller.
     */
    private String avid;
    private String preVerCode;
    private String appUrl;
    private String appNameStr;
    private String newVerCode;
    private String apkInfo;



        /**
         * The accessor pair is spelled IsNecessary while the field is isnecessary, so matching by
         * bean property name sees isNecessary and matching by field name sees isnecessary.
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


}
