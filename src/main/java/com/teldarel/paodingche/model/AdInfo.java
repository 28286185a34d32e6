/*
 * Serializable holder for the ad list, nested as adlist then lists. Each nested object and list
 * starts non-null, so getAdlist().getLists() on a fresh instance yields an empty list instead of
 * null.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告列表 {adlist:{lists:[AdBean]}}
 */
public class AdInfo implements Serializable {
    private AdlistBean adlist = new AdlistBean();

    public AdlistBean getAdlist() {
        return adlist;
    }

    public static class AdlistBean implements Serializable {
        /**
         * Every nested class is Serializable too, which is required for AdInfo or a single AdBean
         * to be put into an Intent extra.
         */
        private ArrayList<AdBean> lists = new ArrayList<>();

        public ArrayList<AdBean> getLists() {
            return lists;
        }

        /**
         * 一条广告，也用来把标题和网址带进 BrowserActivity
         */
        public static class AdBean implements Serializable {
            /**
             * setAdname and setClickurl are the only setters, so a bean can be built by hand with
             * just a title and an address.
             */
            private String adname;
            private String imageurl;
            private String clickurl;
            private String clicktype;

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getClickurl() {
                return clickurl;
            }

            public void setClickurl(String clickurl) {
                this.clickurl = clickurl;
            }

            public String getClicktype() {
                return clicktype;
            }
        }
    }
}
