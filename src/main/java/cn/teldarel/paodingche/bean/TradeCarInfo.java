/*
 * Holds a list of TradeCar records, each carrying string fields plus one nested CarinfoBean and an
 * untyped spreadbag list. Data goes in and out only through getters and setters, which store and
 * return values exactly as given, with no checks or conversion. Reading a car's details walks
 * getList().get(i).getCarinfo(), and any level of that path is null until set. The nested classes
 * are static, so each can be built on its own.
 */
package cn.teldarel.paodingche.bean;

import java.util.List;

public class TradeCarInfo {
	/**
	 * Null until setList is called; getList hands back this same list, so adding or removing
	 * through it changes this object.
	 */
	private List<TradeCar> list;

	public List<TradeCar> getList() {
		return list;
	}

	public void setList(List<TradeCar> list) {
		this.list = list;
	}

	/**
	 * Static nested class, so new TradeCarInfo.TradeCar() works without an enclosing TradeCarInfo.
	 */
	public static class TradeCar {

		/**
		 * All scalar fields here are Strings, including readcount and createtime, so they start as
		 * null, and any arithmetic or date handling needs parsing first.
		 */
		private String tid;
		private String carid;
		private String outprice;

		/**
		 * These accessors sit above the caroutid field; Java resolves fields anywhere in the
		 * class, so the order has no effect.
		 */
		public String getCaroutid() {
			return caroutid;
		}

		public void setCaroutid(String caroutid) {
			this.caroutid = caroutid;
		}

		/**
		 * caroutid is separate from carid, and nothing in this class keeps the two consistent.
		 */
		private String caroutid;
		private String desc;
		private String deposit;
		private String coupon;
		private String factmoney;
		private String totalmoney;
		private String orderno;
		private String paystatus;
		private String paytype;
		private String trade_no;
		private String trade_time;
		private String recstatus;
		private String readcount;
		private String digcount;
		private String createtime;
		private String updatetime;
		/**
		 * carinfo is the only nested object here; it stays null unless set, so callers must check
		 * it before reading its fields.
		 */
		private CarinfoBean carinfo;
		/**
		 * This uid is distinct from CarinfoBean's own uid; the two are stored and set
		 * independently.
		 */
		private String uid;
		private String isreal;
		/**
		 * List<?> leaves the element type open: setSpreadbag accepts any list, and elements read
		 * back are known only as Object, so callers must cast them.
		 */
		private List<?> spreadbag;

		/**
		 * Getters return the stored value directly, and setters overwrite it without validation,
		 * so null or empty strings pass straight through.
		 */
		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getCarid() {
			return carid;
		}

		public void setCarid(String carid) {
			this.carid = carid;
		}

		public String getTid() {
			return tid;
		}

		public void setTid(String tid) {
			this.tid = tid;
		}

		public String getOutprice() {
			return outprice;
		}

		public void setOutprice(String outprice) {
			this.outprice = outprice;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		/**
		 * deposit, coupon, factmoney and totalmoney are independent Strings; no code here derives
		 * one from the others, so keeping them consistent is up to whoever sets them.
		 */
		public String getDeposit() {
			return deposit;
		}

		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}

		public String getCoupon() {
			return coupon;
		}

		public void setCoupon(String coupon) {
			this.coupon = coupon;
		}

		public String getFactmoney() {
			return factmoney;
		}

		public void setFactmoney(String factmoney) {
			this.factmoney = factmoney;
		}

		public String getTotalmoney() {
			return totalmoney;
		}

		public void setTotalmoney(String totalmoney) {
			this.totalmoney = totalmoney;
		}

		/**
		 * orderno and trade_no are two separate fields with their own accessors, and neither is
		 * filled from the other.
		 */
		public String getOrderno() {
			return orderno;
		}

		public void setOrderno(String orderno) {
			this.orderno = orderno;
		}

		/**
		 * paystatus and paytype are free text, and no set of allowed values is enforced here.
		 */
		public String getPaystatus() {
			return paystatus;
		}

		public void setPaystatus(String paystatus) {
			this.paystatus = paystatus;
		}

		public String getPaytype() {
			return paytype;
		}

		public void setPaytype(String paytype) {
			this.paytype = paytype;
		}

		public String getTrade_no() {
			return trade_no;
		}

		public void setTrade_no(String trade_no) {
			this.trade_no = trade_no;
		}

		public String getTrade_time() {
			return trade_time;
		}

		public void setTrade_time(String trade_time) {
			this.trade_time = trade_time;
		}

		public String getRecstatus() {
			return recstatus;
		}

		public void setRecstatus(String recstatus) {
			this.recstatus = recstatus;
		}

		/**
		 * isreal is a String, not a boolean, so callers compare its text rather than testing it
		 * directly.
		 */
		public String getIsreal() {
			return isreal;
		}

		public void setIsreal(String isreal) {
			this.isreal = isreal;
		}

		/**
		 * readcount and digcount are Strings, so incrementing one means parsing it, adding, and
		 * writing the result back through the setter.
		 */
		public String getReadcount() {
			return readcount;
		}

		public void setReadcount(String readcount) {
			this.readcount = readcount;
		}

		public String getDigcount() {
			return digcount;
		}

		public void setDigcount(String digcount) {
			this.digcount = digcount;
		}

		/**
		 * createtime and updatetime are stored as given, with no format check and no ordering
		 * enforced between them.
		 */
		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public String getUpdatetime() {
			return updatetime;
		}

		public void setUpdatetime(String updatetime) {
			this.updatetime = updatetime;
		}

		/**
		 * Returns the same CarinfoBean reference, so changes made through it are seen by this
		 * TradeCar.
		 */
		public CarinfoBean getCarinfo() {
			return carinfo;
		}

		public void setCarinfo(CarinfoBean carinfo) {
			this.carinfo = carinfo;
		}

		/**
		 * Returns the stored list itself, which is null until setSpreadbag has been called.
		 */
		public List<?> getSpreadbag() {
			return spreadbag;
		}

		public void setSpreadbag(List<?> spreadbag) {
			this.spreadbag = spreadbag;
		}

		/**
		 * Static nested bean of 44 fields: 40 Strings that start as null and four ints that start
		 * as 0, so an unset int cannot be told apart from a real 0.
		 */
		public static class CarinfoBean {

			private String uid;
			private String isvalidate;
			private String carbrand;
			private String bg_pic;
			private String carcategory;
			private String carcolor;
			private String carowner;
			private String lastlat;
			private String lastlng;
			private String baidupoiid;
			private String digplus;
			private String digsub;
			private String creditscore;
			private String carversion;
			private String username;
			/**
			 * The three is_follow fields are ints, unlike most fields here, and their values are
			 * stored as given with no range check.
			 */
			private int is_follow;
			private int is_follow_me;
			private int is_follow_relation;
			private String face;
			private String nickname;
			private String carname;
			/**
			 * Each *_id String pairs with a same-named text field (carbrand, cartype, carversion),
			 * but nothing here keeps an id and its text in step.
			 */
			private String carbrand_id;
			private String cartype_id;
			private String cartype;
			private String carversion_id;
			private String carprovince;
			private String carcity;
			private String extcredits8;
			private String puid;
			private String companyid;
			private String company;
			/**
			 * The *_new fields, together with notice_at, notice_pm and newpm, are separate
			 * Strings. totalmsgcount is an int that no code here computes from them, so it changes
			 * only through its setter.
			 */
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
			private String newpm;
			private int totalmsgcount;

			public String getUid() {
				return uid;
			}

			public void setUid(String uid) {
				this.uid = uid;
			}

			public String getUsername() {
				return username;
			}

			public void setUsername(String username) {
				this.username = username;
			}

			public String getNickname() {
				return nickname;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}

			public String getFace() {
				return face;
			}

			public void setFace(String face) {
				this.face = face;
			}

			public String getNewpm() {
				return newpm;
			}

			public void setNewpm(String newpm) {
				this.newpm = newpm;
			}

			public String getAt_new() {
				return at_new;
			}

			public void setAt_new(String at_new) {
				this.at_new = at_new;
			}

			public String getComment_new() {
				return comment_new;
			}

			public void setComment_new(String comment_new) {
				this.comment_new = comment_new;
			}

			public String getEvent_new() {
				return event_new;
			}

			public void setEvent_new(String event_new) {
				this.event_new = event_new;
			}

			public String getFans_new() {
				return fans_new;
			}

			public void setFans_new(String fans_new) {
				this.fans_new = fans_new;
			}

			public String getVote_new() {
				return vote_new;
			}

			public void setVote_new(String vote_new) {
				this.vote_new = vote_new;
			}

			public String getQun_new() {
				return qun_new;
			}

			public void setQun_new(String qun_new) {
				this.qun_new = qun_new;
			}

			public String getTopic_new() {
				return topic_new;
			}

			public void setTopic_new(String topic_new) {
				this.topic_new = topic_new;
			}

			public String getFavoritemy_new() {
				return favoritemy_new;
			}

			public void setFavoritemy_new(String favoritemy_new) {
				this.favoritemy_new = favoritemy_new;
			}

			public String getNotice_at() {
				return notice_at;
			}

			public void setNotice_at(String notice_at) {
				this.notice_at = notice_at;
			}

			public String getNotice_pm() {
				return notice_pm;
			}

			public void setNotice_pm(String notice_pm) {
				this.notice_pm = notice_pm;
			}

			public String getSearch_new() {
				return search_new;
			}

			public void setSearch_new(String search_new) {
				this.search_new = search_new;
			}

			/**
			 * Returns 0 both when the count was set to 0 and when it was never set, since int
			 * fields default to 0.
			 */
			public int getTotalmsgcount() {
				return totalmsgcount;
			}

			public void setTotalmsgcount(int totalmsgcount) {
				this.totalmsgcount = totalmsgcount;
			}

			public String getIsvalidate() {
				return isvalidate;
			}

			public void setIsvalidate(String isvalidate) {
				this.isvalidate = isvalidate;
			}

			public String getCarbrand() {
				return carbrand;
			}

			public void setCarbrand(String carbrand) {
				this.carbrand = carbrand;
			}

			public String getBg_pic() {
				return bg_pic;
			}

			public void setBg_pic(String bg_pic) {
				this.bg_pic = bg_pic;
			}

			public String getCarcategory() {
				return carcategory;
			}

			public void setCarcategory(String carcategory) {
				this.carcategory = carcategory;
			}

			public String getCarcolor() {
				return carcolor;
			}

			public void setCarcolor(String carcolor) {
				this.carcolor = carcolor;
			}

			public String getCarowner() {
				return carowner;
			}

			public void setCarowner(String carowner) {
				this.carowner = carowner;
			}

			/**
			 * lastlat and lastlng are kept as Strings, so numeric use needs a null check and
			 * parsing first.
			 */
			public String getLastlat() {
				return lastlat;
			}

			public void setLastlat(String lastlat) {
				this.lastlat = lastlat;
			}

			public String getLastlng() {
				return lastlng;
			}

			public void setLastlng(String lastlng) {
				this.lastlng = lastlng;
			}

			public String getBaidupoiid() {
				return baidupoiid;
			}

			public void setBaidupoiid(String baidupoiid) {
				this.baidupoiid = baidupoiid;
			}

			public String getDigplus() {
				return digplus;
			}

			public void setDigplus(String digplus) {
				this.digplus = digplus;
			}

			public String getDigsub() {
				return digsub;
			}

			public void setDigsub(String digsub) {
				this.digsub = digsub;
			}

			public String getCreditscore() {
				return creditscore;
			}

			public void setCreditscore(String creditscore) {
				this.creditscore = creditscore;
			}

			public String getCarversion() {
				return carversion;
			}

			public void setCarversion(String carversion) {
				this.carversion = carversion;
			}

			/**
			 * Returns the raw int as stored; no code here gives any particular value a meaning.
			 */
			public int getIs_follow() {
				return is_follow;
			}

			public void setIs_follow(int is_follow) {
				this.is_follow = is_follow;
			}

			public int getIs_follow_me() {
				return is_follow_me;
			}

			public void setIs_follow_me(int is_follow_me) {
				this.is_follow_me = is_follow_me;
			}

			public int getIs_follow_relation() {
				return is_follow_relation;
			}

			public void setIs_follow_relation(int is_follow_relation) {
				this.is_follow_relation = is_follow_relation;
			}

			public String getCarname() {
				return carname;
			}

			public void setCarname(String carname) {
				this.carname = carname;
			}

			public String getCarbrand_id() {
				return carbrand_id;
			}

			public void setCarbrand_id(String carbrand_id) {
				this.carbrand_id = carbrand_id;
			}

			public String getCartype_id() {
				return cartype_id;
			}

			public void setCartype_id(String cartype_id) {
				this.cartype_id = cartype_id;
			}

			public String getCartype() {
				return cartype;
			}

			public void setCartype(String cartype) {
				this.cartype = cartype;
			}

			public String getCarversion_id() {
				return carversion_id;
			}

			public void setCarversion_id(String carversion_id) {
				this.carversion_id = carversion_id;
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

			public String getExtcredits8() {
				return extcredits8;
			}

			public void setExtcredits8(String extcredits8) {
				this.extcredits8 = extcredits8;
			}

			public String getPuid() {
				return puid;
			}

			public void setPuid(String puid) {
				this.puid = puid;
			}

			public String getCompanyid() {
				return companyid;
			}

			public void setCompanyid(String companyid) {
				this.companyid = companyid;
			}

			/**
			 * company and companyid are set independently, so changing one does not update the
			 * other.
			 */
			public String getCompany() {
				return company;
			}

			public void setCompany(String company) {
				this.company = company;
			}
		}
	}
}
