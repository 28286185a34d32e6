/*
 * Mirrors the nested adlist-to-lists structure in the sample above: NewAdInfo wraps one
 * AdlistBean, which wraps a list of ListsBean entries, each holding adname, imageurl and clickurl
 * as strings.
 */
package cn.teldarel.findcarowner.bean;

import java.util.List;

/**
 * {
 "adlist": {
 "lists": [
 {
 "adname": "广告1",
 "imageurl": "...",
 "clickurl": "..."
 }
 ]
 }
 }

 lists里面有adname，imgurl，clickurl。

 */
public class NewAdInfo {
    private AdlistBean adlist;

    public AdlistBean getAdlist() {
        return adlist;
    }

    public void setAdlist(AdlistBean adlist) {
        this.adlist = adlist;
    }

    /**
     * The nested types are static, so each can be created on its own without an outer instance.
     */
    public static class AdlistBean {
        /**
         * Reaching an ad entry takes two getter steps, getAdlist().getLists(), and either step may
         * return null if its field was never set.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }
        public static class ListsBean {
            private String adname;
            private String imageurl;
            private String clickurl;

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getClickurl() {
                return clickurl;
            }

            public void setClickurl(String clickurl) {
                this.clickurl = clickurl;
            }
        }
    }
}
