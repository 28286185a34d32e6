/*
 * Read-only holder for the plate ranking, nested as gzlist then lists. All fields are private with
 * getters only, and the default objects keep getGzlist().getLists() from returning null on a fresh
 * instance.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 首页好牌榜 {gzlist:{lists:[ListsEntity]}}
 */
public class BestCarInfo {
    private GzlistEntity gzlist = new GzlistEntity();

    public GzlistEntity getGzlist() {
        return gzlist;
    }

    public static class GzlistEntity {
        private ArrayList<ListsEntity> lists = new ArrayList<>();

        public ArrayList<ListsEntity> getLists() {
            return lists;
        }

        public static class ListsEntity {
            private String chepaiuid;
            private String nickname;
            private String carprovince;
            private String carcity;
            /**
             * jiazhi and stars are kept as strings; any caller that needs numbers must convert
             * them.
             */
            private String jiazhi;
            private String stars;

            public String getChepaiuid() {
                return chepaiuid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCarprovince() {
                return carprovince;
            }

            public String getCarcity() {
                return carcity;
            }

            public String getJiazhi() {
                return jiazhi;
            }

            public String getStars() {
                return stars;
            }
        }
    }
}
