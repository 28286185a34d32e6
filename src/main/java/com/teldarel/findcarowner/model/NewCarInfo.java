/*
 * Mutable serializable record of a user profile, with car, location, notification and follow-state
 * fields reached only through plain getters and setters. Each setter stores its argument unchanged
 * and each getter returns the stored value. There is no validation, parsing or copying, so null
 * and empty strings pass straight through. totalmsgcount and the three is_follow fields are int
 * and read 0 until set; every other field is a String and reads null until set. The class relies
 * on the serial version that the runtime computes from its shape, so adding, removing or retyping
 * any field changes that value.
 */
package com.teldarel.findcarowner.model;

import java.io.Serializable;

public class NewCarInfo implements Serializable {

    /**
     * Kept as a String; nothing here checks that it is numeric or non-empty.
     */
    private String uid;
    private String username;
    private String nickname;
    private String face;
    /**
     * This and the following *_new fields up to search_new are independent strings; the class
     * never sums them into totalmsgcount or keeps any of them in step.
     */
    private String newpm;
    private String at_new;
    private String comment_new;
    private String event_new;
    private String fans_new;
    private String vote_new;
    private String qun_new;
    private String topic_new;
    private String favoritemy_new;
    private String notice_at;
    private String notice_pm;
    private String search_new;
    /**
     * Primitive, so an absent value cannot be told apart from a real zero.
     */
    private int totalmsgcount;
    /**
     * Coordinates kept as text; callers must parse them, and a null or malformed value is not
     * rejected here.
     */
    private String lastlng;
    private String lastlat;
    private String baidupoiid;
    private String puid;
    private String extcredits8;
    private String companyid;
    private String company;
    private String carname;
    private String bg_pic;
    /**
     * Each id field sits beside a name field (carbrand_id with carbrand, cartype_id with cartype,
     * carversion_id with carversion); each setter updates one side only, so changing one never
     * refreshes the other.
     */
    private String carbrand_id;
    private String carbrand;
    private String cartype_id;
    private String cartype;
    private String carversion_id;
    private String carcategory;
    private String carcolor;
    private String carprovince;
    private String carcity;
    private String carowner;
    private String digplus;
    private String digsub;
    private String creditscore;
    private String isvalidate;
    private String carversion;
    private String guzhi;

    /**
     * These three follow values are separate ints; setting one never changes the others, so a
     * caller that updates is_follow has to update is_follow_me or is_follow_relation itself if
     * they must agree.
     */
    private int is_follow;
    private int is_follow_me;
    private int is_follow_relation;
    private String jixiong;  //吉凶
    private String ischeck;//是否认证
    /**
     * Kept apart from ischeck; nothing in this class derives one from the other.
     */
    private String checkstatus;

    /**
     * Placed ahead of the other accessors but behaves the same way: it returns the raw string,
     * null until setIscheck runs, with no conversion to boolean.
     */
    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    /**
     * The setters from here on store the argument as given, null included, and return void, so
     * calls cannot be chained.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setNewpm(String newpm) {
        this.newpm = newpm;
    }

    public void setAt_new(String at_new) {
        this.at_new = at_new;
    }

    public void setComment_new(String comment_new) {
        this.comment_new = comment_new;
    }

    public void setEvent_new(String event_new) {
        this.event_new = event_new;
    }

    public void setFans_new(String fans_new) {
        this.fans_new = fans_new;
    }

    public void setVote_new(String vote_new) {
        this.vote_new = vote_new;
    }

    public void setQun_new(String qun_new) {
        this.qun_new = qun_new;
    }

    public void setTopic_new(String topic_new) {
        this.topic_new = topic_new;
    }

    public void setFavoritemy_new(String favoritemy_new) {
        this.favoritemy_new = favoritemy_new;
    }

    public void setNotice_at(String notice_at) {
        this.notice_at = notice_at;
    }

    public void setNotice_pm(String notice_pm) {
        this.notice_pm = notice_pm;
    }

    public void setSearch_new(String search_new) {
        this.search_new = search_new;
    }

    /**
     * Takes any int, negatives included; no bound is enforced.
     */
    public void setTotalmsgcount(int totalmsgcount) {
        this.totalmsgcount = totalmsgcount;
    }

    public void setLastlng(String lastlng) {
        this.lastlng = lastlng;
    }

    public void setLastlat(String lastlat) {
        this.lastlat = lastlat;
    }

    public void setBaidupoiid(String baidupoiid) {
        this.baidupoiid = baidupoiid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setExtcredits8(String extcredits8) {
        this.extcredits8 = extcredits8;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public void setCarbrand_id(String carbrand_id) {
        this.carbrand_id = carbrand_id;
    }

    public void setCarbrand(String carbrand) {
        this.carbrand = carbrand;
    }

    public void setCartype_id(String cartype_id) {
        this.cartype_id = cartype_id;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public void setCarversion_id(String carversion_id) {
        this.carversion_id = carversion_id;
    }

    public void setCarcategory(String carcategory) {
        this.carcategory = carcategory;
    }

    public void setCarcolor(String carcolor) {
        this.carcolor = carcolor;
    }

    public void setCarprovince(String carprovince) {
        this.carprovince = carprovince;
    }

    public void setCarcity(String carcity) {
        this.carcity = carcity;
    }

    public void setCarowner(String carowner) {
        this.carowner = carowner;
    }

    public void setDigplus(String digplus) {
        this.digplus = digplus;
    }

    public void setDigsub(String digsub) {
        this.digsub = digsub;
    }

    public void setCreditscore(String creditscore) {
        this.creditscore = creditscore;
    }

    public void setIsvalidate(String isvalidate) {
        this.isvalidate = isvalidate;
    }

    public void setCarversion(String carversion) {
        this.carversion = carversion;
    }

    /**
     * Any int is accepted; the class attaches no meaning to particular values.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_follow_me(int is_follow_me) {
        this.is_follow_me = is_follow_me;
    }

    public void setIs_follow_relation(int is_follow_relation) {
        this.is_follow_relation = is_follow_relation;
    }

    /**
     * Stores the string unchanged; no parsing or checking happens here.
     */
    public void setJixiong(String jixiong) {
        this.jixiong = jixiong;
    }

    public void setGuzhi(String guzhi) {
        this.guzhi = guzhi;
    }

    /**
     * The getters from here on hand back the field directly; String is immutable, so callers
     * cannot alter the stored value through the result.
     */
    public String getUid() {

        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public String getNewpm() {
        return newpm;
    }

    public String getAt_new() {
        return at_new;
    }

    public String getComment_new() {
        return comment_new;
    }

    public String getEvent_new() {
        return event_new;
    }

    public String getFans_new() {
        return fans_new;
    }

    public String getVote_new() {
        return vote_new;
    }

    public String getQun_new() {
        return qun_new;
    }

    public String getTopic_new() {
        return topic_new;
    }

    public String getFavoritemy_new() {
        return favoritemy_new;
    }

    public String getNotice_at() {
        return notice_at;
    }

    public String getNotice_pm() {
        return notice_pm;
    }

    public String getSearch_new() {
        return search_new;
    }

    /**
     * Returns 0 when setTotalmsgcount was never called.
     */
    public int getTotalmsgcount() {
        return totalmsgcount;
    }

    public String getLastlng() {
        return lastlng;
    }

    public String getLastlat() {
        return lastlat;
    }

    public String getBaidupoiid() {
        return baidupoiid;
    }

    public String getPuid() {
        return puid;
    }

    public String getExtcredits8() {
        return extcredits8;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCompany() {
        return company;
    }

    public String getCarname() {
        return carname;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public String getCarbrand_id() {
        return carbrand_id;
    }

    public String getCarbrand() {
        return carbrand;
    }

    public String getCartype_id() {
        return cartype_id;
    }

    public String getCartype() {
        return cartype;
    }

    public String getCarversion_id() {
        return carversion_id;
    }

    public String getCarcategory() {
        return carcategory;
    }

    public String getCarcolor() {
        return carcolor;
    }

    public String getCarprovince() {
        return carprovince;
    }

    public String getCarcity() {
        return carcity;
    }

    public String getCarowner() {
        return carowner;
    }

    public String getDigplus() {
        return digplus;
    }

    public String getDigsub() {
        return digsub;
    }

    public String getCreditscore() {
        return creditscore;
    }

    public String getIsvalidate() {
        return isvalidate;
    }

    public String getCarversion() {
        return carversion;
    }

    /**
     * Each of these three int getters returns 0 until its setter has run.
     */
    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_follow_me() {
        return is_follow_me;
    }

    public int getIs_follow_relation() {
        return is_follow_relation;
    }

    public String getJixiong() {
        return jixiong;
    }

    public String getGuzhi() {
        return guzhi;
    }
}
