/*
 * Models a paged list of system messages. The outer object holds one GzlistEntity, which holds the
 * current page, the page count and a list of ListsEntity records. All three classes expose private
 * fields through plain getters and setters with no checks, so every reference starts null and
 * every int starts 0 until set. Both nested classes are static, so each can be created on its own,
 * unlike the inner classes used in other model types here.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

public class SystemMsgInfo {

    /**
     * gzlist stays null until setGzlist is called, so callers must check it before reading any
     * page data.
     */
    private GzlistEntity gzlist;

    public void setGzlist(GzlistEntity gzlist) {
        this.gzlist = gzlist;
    }

    public GzlistEntity getGzlist() {
        return gzlist;
    }

    public static class GzlistEntity {

	/**
	 * page and page_count are independent ints. Nothing keeps page within page_count, so a caller
	 * deciding whether another page exists must compare them itself.
	 */
	public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        private int page;

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        private int page_count;
        /**
         * The list is stored and returned by reference without a copy, and it stays null rather
         * than empty until set.
         */
        private ArrayList<ListsEntity> lists;

        public void setLists(ArrayList<ListsEntity> lists) {
            this.lists = lists;
        }

        public ArrayList<ListsEntity> getLists() {
            return lists;
        }

        /**
         * Every field, including the isnew and isdel flags and both time fields, is a String, so
         * callers must parse them; no accessor converts or checks the text.
         */
        public static class ListsEntity {
            private String pmid;
            //标题
            private String title;
            //时间
            private String dateline;
            //收件人
            private String msgto;
            //类型
            private String types;
            //内容
            private String contents;
            private String jurl;
            private String params;
            private String images;
            private String jg_msg_id;
            private String jg_error;
            //是否是新消息
            private String isnew;
            private String isdel;
            //创建时间
            private String createtime;

 /**
  * Each setter stores its argument as given, null included, and each getter returns it unchanged.
  */
 public void setPmid(String pmid) {
                this.pmid = pmid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * dateline and createtime are separate strings, and nothing here relates them to each
             * other or fixes their format.
             */
            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setMsgto(String msgto) {
                this.msgto = msgto;
            }

            public void setTypes(String types) {
                this.types = types;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public void setJurl(String jurl) {
                this.jurl = jurl;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setJg_msg_id(String jg_msg_id) {
                this.jg_msg_id = jg_msg_id;
            }

            public void setJg_error(String jg_error) {
                this.jg_error = jg_error;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }

            public void setIsdel(String isdel) {
                this.isdel = isdel;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getPmid() {
                return pmid;
            }

            public String getTitle() {
                return title;
            }

            public String getDateline() {
                return dateline;
            }

            public String getMsgto() {
                return msgto;
            }

            public String getTypes() {
                return types;
            }

            public String getContents() {
                return contents;
            }

            public String getJurl() {
                return jurl;
            }

            public String getParams() {
                return params;
            }

            public String getImages() {
                return images;
            }

            public String getJg_msg_id() {
                return jg_msg_id;
            }

            public String getJg_error() {
                return jg_error;
            }

            public String getIsnew() {
                return isnew;
            }

            public String getIsdel() {
                return isdel;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
