/*
 * Mutable bean for a user and their certified car: unread-notice counters, last known position,
 * car identity and brand details, ratings, credit score and follow flags. Every field is private
 * and reached only through a plain getter and setter pair, with no validation or derived values,
 * so whatever a caller or mapper sets comes back unchanged. Most values are held as strings, even
 * counts and coordinates. Only the message total and the three follow flags are ints, and these
 * read as 0 when never set. The class is Serializable and declares no serialVersionUID, so the
 * default one changes whenever fields are added or removed.
 */
package com.teldarel.carnum.model;

import java.io.Serializable;

/**
 * 认证车辆信息
 */
public class NewCarInfo implements Serializable{
	/**
	 * Kept as text, not a number; it is null until a setter or mapper fills it.
	 */
	private String uid;
	private String username;
	private String nickname;
	private String face;
	/**
	 * A count held as a string, like the _new counters below; any caller that needs arithmetic
	 * must parse it and handle null.
	 */
	private String newpm;
	private String at_new; //[string]新的@提醒次数
	private String comment_new; //[string]新的评论提醒次数
	private String event_new; //[string]新的活动提醒次数
	private String fans_new; //[string]新的粉丝提醒次数
	private String vote_new; //[string]新的陪乘橙消息次数
	private String qun_new; //[string]新的群消息提醒次数
	private String topic_new; //[string]新的话题提醒次数
	private String favoritemy_new; //[string]新的赞提醒次数
	private String notice_at; //[string]新的系统提醒@次数
	private String notice_pm; //[string]新的系统提醒消息次数
	private String search_new; //[string]新搜车提醒次数
	/**
	 * The only counter typed int, so an unset value reads as 0 rather than null. It is stored as
	 * given, not summed from the string counters above.
	 */
	private int totalmsgcount; //[int]消息总数

	//车辆信息
	private String lastlng;//	[string]车主最后的经度
	private String lastlat;//	[string]车主最后的纬度
	private String baidupoiid;//	[string]车主所在位置的城市百度id
	private String puid;//	[string]车主的公共id（查看其他人的车辆时使用
	private String extcredits8;//	[string]橙金豆数量，英文名称为”extcredits8”
	private String companyid;	//[string]车辆所属公司id
	private String company;	//[string]车辆所属公司
	private String carname;	//[string]车子车牌号
	private String bg_pic;	//[string]车子属主个人中心背景图
	private String carbrand_id;	//[string]车品牌id
	private String carbrand;	//[string]车品牌名称
	private String cartype_id;	//[string]车系id
	private String cartype;	//[string]车系名称
	private String carversion_id;	//[string]车型id
	private String carcategory;	//[string]车型分类
	private String carcolor;	//[string]认证的车身颜色
	private String carprovince;	//[string]车省
	private String carcity;	//[string]车市
	private String carowner;	//[string]车辆所有者
	private String digplus;	//[string]好评个数
	private String digsub;	//[string]差评个数
	private String creditscore;	//[string]信用分
	private String isvalidate;	//[string]0为未认证，1为已认证
	private String carversion;	//[string]车辆认证的型号
	/**
	 * The three follow flags are plain ints defaulting to 0; the class accepts any int value for
	 * them.
	 */
	private int is_follow;	//是否关注
	private int is_follow_me;	//是否是对方的粉丝
	private int is_follow_relation;
	private String jixiong; //吉凶
	private String guzhi;	//估值
	/**
	 * Both check fields are strings with accessors declared apart from the rest; the class does
	 * not interpret their values.
	 */
	private String ischeck;
	private String checkstatus;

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
	 * Setters store the argument exactly as given, with no trimming, null check or range check, so
	 * passing null clears the field.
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
	 * Independent of the individual counters: setting one does not change the other, so the total
	 * and the per-type counts can disagree.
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

	/**
	 * Accepts any string; nothing here limits it to the two certification values named in the
	 * field comment.
	 */
	public void setIsvalidate(String isvalidate) {
		this.isvalidate = isvalidate;
	}

	public void setCarversion(String carversion) {
		this.carversion = carversion;
	}

	public void setIs_follow(int is_follow) {
		this.is_follow = is_follow;
	}

	public void setIs_follow_me(int is_follow_me) {
		this.is_follow_me = is_follow_me;
	}

	public void setIs_follow_relation(int is_follow_relation) {
		this.is_follow_relation = is_follow_relation;
	}

	public void setJixiong(String jixiong) {
		this.jixiong = jixiong;
	}

	public void setGuzhi(String guzhi) {
		this.guzhi = guzhi;
	}

	/**
	 * Getters return the stored value directly. Every field is a String or int, so a caller cannot
	 * change this object through a returned value.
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
	 * Returns 0 for an instance whose total was never set, which cannot be told apart from a real
	 * count of zero.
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

	/**
	 * Returns the raw string. A test written as "1".equals(getIsvalidate()) gives false, not a
	 * NullPointerException, when the value was never set.
	 */
	public String getIsvalidate() {
		return isvalidate;
	}

	public String getCarversion() {
		return carversion;
	}

	/**
	 * Returns 0 unless set; no fixed set of values is enforced.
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
