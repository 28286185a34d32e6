/*
 * Medal list whose medal data is read-only; only self has a setter, so code can mark which medals
 * the user holds. ListEntity is Serializable but MedalInfo is not, so single medals can go into an
 * Intent and the whole list cannot.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 勋章列表
 */
public class MedalInfo {
    private ArrayList<ListEntity> list = new ArrayList<>();

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * 一枚勋章；self 是客户端记的“这个用户已有”
     */
    public static class ListEntity implements Serializable {
        private String id;
        private String medal_name;
        private String medal_img;
        /**
         * A boolean defaults to false, so every medal counts as not held until setSelf(true) is
         * called.
         */
        private boolean self;

        public String getId() {
            return id;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public String getMedal_img() {
            return medal_img;
        }

        public boolean isSelf() {
            return self;
        }

        public void setSelf(boolean self) {
            this.self = self;
        }
    }
}
