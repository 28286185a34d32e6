/*
 * Wraps an AdlistBean whose list holds ListsBean entries of three Strings. An entry is reached as
 * getAdlist().getLists().get(i), and each step returns null until its setter has run. Both nested
 * classes are static, so they can be created without an enclosing instance.
 */
package cn.teldarel.carnum.bean;

import java.util.List;

public class NewAdInfo {

    private AdlistBean adlist;

    public AdlistBean getAdlist() {
        return adlist;
    }

    public void setAdlist(AdlistBean adlist) {
        this.adlist = adlist;
    }

    /**
     * AdlistBean holds the list of ads, each entry being of the nested ListsBean type.
     */
    public static class AdlistBean {

        /**
         * The setter keeps the given list reference, so later changes made by the caller show
         * through getLists.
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
