/*
 * Serializable response that combines ad lists for four slots, a menu of FunctionInfo entries and
 * an app version record. ads and menu are public and null until assigned, while appversion is
 * private behind a getter and a setter.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateInfo implements Serializable {

    public AllAdInfo ads;

    public ArrayList<FunctionInfo> menu;


    /**
     * AdInfo, AllAdInfo and FunctionInfo are inner classes. Each holds a hidden reference to an
     * UpdateInfo, must be created through one, and writes it when serialized.
     */
    public class AdInfo implements Serializable {
        public String id;
        public String imageurl;
        public String clicktype;
        public String clickurl;
        public String adname;
        public String param;
    }


    public class AllAdInfo implements Serializable {
        /**
         * Each slot is a separate list and is null if never set, so callers check each slot on its
         * own.
         */
        public List<AdInfo> home;
        public List<AdInfo> zhaochezhu;
        public List<AdInfo> tradeorgindex;
        public List<AdInfo> indextop;
    }


    public class FunctionInfo implements Serializable {
        public String mrmid;
        public String httpurl;
        public String menu;
        public String imageurl;
    }

    /**
     * AppversionEntity is static, so it can be created without an UpdateInfo. Version codes are
     * strings, so comparing them needs parsing: compared as text, "10" sorts before "9".
     */
    public static class AppversionEntity implements Serializable {
        private String isnecessary;

        private String avid;
        private String preVerCode;
        private String newVerCode;
        private String appNameStr;
        private String apkInfo;
        private String appUrl;

        /**
         * The accessor pair is spelled isNecessary while the field is isnecessary, so bean
         * introspection sees a property named isNecessary.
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

    private AppversionEntity appversion;

    public void setAppversion(AppversionEntity appversion) {
        this.appversion = appversion;
    }

    public AppversionEntity getAppversion() {
        return appversion;
    }
}
