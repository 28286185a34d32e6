/*
 * Serializable bean for a car's auspicious or ominous reading. It carries identifiers, a score and
 * verdict, a description, search and share counts, a creation time, the owner's nickname, province
 * and city, and a list of titled detail items. All scalar fields are private strings behind plain
 * accessors, stored without parsing. The nested DescArrayBean holds one title and content pair for
 * each detail item.
 */
package com.teldarel.carnum.model;

import java.io.Serializable;
import java.util.List;

public class TestCarInfo implements Serializable {

    /**
     * 	cnjid	[string]次数id
     *
     * 	chepaiuid	[string]车辆的uid
     *
     * 	score	[string]吉凶分数
     *
     * 	jiorxiong	[string]吉凶 吉、凶 可组合
     *
     * 	desc	[string]认证描述
     *
     * 	createtime	[string]该车辆被认证的时间
     *
     * 	searchcount	[string]该车辆吉凶被查询过的次数
     *
     * 	sharecount	[string]该车辆吉凶，被用户分享的次数
     *
     * 	nickname	[string]认证的用户，该车车主的昵称
     *
     * 	carprovince	[string]车省
     *
     * 	carcity	[string]车市
     *
     * 	desc_array	[array]车辆认证信息
     */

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
     * Typed as List, so any implementation can be set. For the whole object to serialize, the list
     * and its elements must also be serializable; DescArrayBean is.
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

    /**
     * Returns text. For arithmetic, Integer.parseInt("85") gives 85, but null or non-numeric text
     * throws, so the caller must guard.
     */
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

    /**
     * Stored as a string; nothing in this class increments it.
     */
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
     * Returns the stored list itself, so additions made through the result change this object; it
     * is null if never set.
     */
    public List<DescArrayBean> getDesc_array() {
        return desc_array;
    }

    public void setDesc_array(List<DescArrayBean> desc_array) {
        this.desc_array = desc_array;
    }

    /**
     * Static nested and Serializable, so items travel with the outer object and need no enclosing
     * instance to be created.
     */
    public static class DescArrayBean implements Serializable {
        /**
         * title : [string]标题
         * content : [string]内容
         */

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
