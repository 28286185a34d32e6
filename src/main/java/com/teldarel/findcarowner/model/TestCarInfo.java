/*
 * Serializable record holding scores, counts, an owner name, a location and a list of titled
 * descriptions. Every scalar field is a String, so scores and counts arrive unparsed and stay null
 * until set. desc_array holds DescArrayBean items, a static nested Serializable type. The whole
 * object can therefore go through Java serialization, provided the List implementation passed to
 * setDesc_array is itself serializable.
 */
package com.teldarel.findcarowner.model;

import java.io.Serializable;
import java.util.List;

public class TestCarInfo implements Serializable {


    /**
     * cnjid          试驾ID
     * chepaiuid      试驾用户的会员号
     * score          评分
     * jiorxiong      吉凶
     * desc           简单描述
     * searchcount    搜索次数
     * sharecount     分享次数
     * createtime     创建时间
     * nickname       用户昵称
     * carprovince    省
     * carcity        市
     * desc_array     车辆描述
     */

    private String cnjid;
    private String chepaiuid;
    /**
     * score and the two count fields are text; callers must parse them and deal with null or
     * non-numeric values themselves.
     */
    private String score;
    private String jiorxiong;
    private String desc;
    private String searchcount;
    private String sharecount;
    private String createtime;
    private String nickname;
    private String carprovince;
    private String carcity;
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

    /**
     * Returns the stored list itself, or null if setDesc_array was never called; changes made
     * through the returned list affect this object.
     */
    public List<DescArrayBean> getDesc_array() {
        return desc_array;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getDesc_array.
     */
    public void setDesc_array(List<DescArrayBean> desc_array) {
        this.desc_array = desc_array;
    }

    /**
     * Static, so it can be created without a TestCarInfo instance; it must stay Serializable for
     * desc_array to serialize.
     */
    public static class DescArrayBean implements Serializable {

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
