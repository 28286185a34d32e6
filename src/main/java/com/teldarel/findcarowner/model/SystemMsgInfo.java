/*
 * Nests a page of system messages in three levels: SystemMsgInfo holds one GzlistEntity, which
 * holds paging ints and a list of ListsEntity, and each ListsEntity is a message made entirely of
 * strings. Both nested types are static, so either can be built on its own without an outer
 * instance. Each reference starts null: gzlist until setGzlist, lists until setLists, and every
 * message field until its setter runs. A reader walking gzlist to lists to an entry must therefore
 * check each step for null. The getters return stored references as they are, so the list a caller
 * receives is the one held here.
 */
package com.teldarel.findcarowner.model;

import java.util.ArrayList;

public class SystemMsgInfo {


    private GzlistEntity gzlist;

    public void setGzlist(GzlistEntity gzlist) {
        this.gzlist = gzlist;
    }

    public GzlistEntity getGzlist() {
        return gzlist;
    }

    public static class GzlistEntity {
        /**
         * page and page_count read 0 until set, and the class never checks page against
         * page_count.
         */
        private int page;
        private int page_count;
        private ArrayList<ListsEntity> lists;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public void setLists(ArrayList<ListsEntity> lists) {
            this.lists = lists;
        }

        public ArrayList<ListsEntity> getLists() {
            return lists;
        }

        /**
         * Every field, isnew and isdel included, is a String, so callers compare them as text;
         * nothing here converts them.
         */
        public static class ListsEntity {
            private String title;
            private String pmid;
            private String dateline;       // 系统消息的生成时间
            private String msgto;
            private String types;          // 系统消息的类型
            private String contents;
            private String jurl;
            private String params;
            private String images;
            private String jg_msg_id;
            private String jg_error;
            private String isnew;
            private String isdel;
            /**
             * A separate string from dateline; neither value is derived from the other.
             */
            private String createtime;

            /**
             * The setters store each value as given, null included, without trimming or checking.
             */
            public void setPmid(String pmid) {
                this.pmid = pmid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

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

            /**
             * The getters return the stored string, which is null until its setter has run.
             */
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
