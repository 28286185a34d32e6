/*
 * Serializable bean holding text fields for score, search and share counts, creation time,
 * nickname, province and city, plus a desc_array list of title-and-content entries. Every scalar
 * is a String, so counts and the score stay text that callers must parse. Each accessor simply
 * stores or returns its value without checks.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the field set changes the derived one, and
 * instances serialized earlier stop deserializing.
 */
public class TestCarInfo implements Serializable {

    private String cnjid;
    private String chepaiuid;
    private String score;
    private String jiorxiong;
    private String desc;
    private String searchcount;
    private String sharecount;
    private String createtime;
    private String nickname;
    private String carprovince;
    private String carcity;
    /**
     * desc_array is null until set and is returned by reference. For serialization to work, the
     * List implementation passed in must itself be Serializable, since only the DescArrayBean
     * element type is declared so.
     */
    private List<DescArrayBean> desc_array;

    public String getCnjid() {
        return cnjid;
    }

    public void setCnjid(String cnjid) {
        this.cnjid = cnjid;
    }

    public String getChepaiuid() {
        return chepaiuid;
    }

    public void setChepaiuid(String chepaiuid) {
        this.chepaiuid = chepaiuid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getJiorxiong() {
        return jiorxiong;
    }

    public void setJiorxiong(String jiorxiong) {
        this.jiorxiong = jiorxiong;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSearchcount() {
        return searchcount;
    }

    public void setSearchcount(String searchcount) {
        this.searchcount = searchcount;
    }

    public String getSharecount() {
        return sharecount;
    }

    public void setSharecount(String sharecount) {
        this.sharecount = sharecount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCarprovince() {
        return carprovince;
    }

    public void setCarprovince(String carprovince) {
        this.carprovince = carprovince;
    }

    public String getCarcity() {
        return carcity;
    }

    public void setCarcity(String carcity) {
        this.carcity = carcity;
    }

    public List<DescArrayBean> getDesc_array() {
        return desc_array;
    }

    public void setDesc_array(List<DescArrayBean> desc_array) {
        this.desc_array = desc_array;
    }

    /**
     * DescArrayBean is static and Serializable, so entries can be built and written without a
     * TestCarInfo instance.
     */
    public static class DescArrayBean implements Serializable{

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
