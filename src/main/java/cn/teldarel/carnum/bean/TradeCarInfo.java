/*
 * Holds a list of TradeCar records; each TradeCar keeps twenty-one String fields, a nested
 * CarinfoBean and an untyped spreadbag list, and CarinfoBean keeps forty-four more values, four of
 * them int and the rest String. Every member is private, read by a getter that returns the stored
 * value and written by a setter that overwrites it with no check, copy or conversion. Data is
 * reached by reference in one direction, getList() to a TradeCar to getCarinfo(), and any level
 * never set returns null, so each step needs a null check before the next call.
 */
package cn.teldarel.carnum.bean;

import java.util.List;

public class TradeCarInfo {
    /**
     * Null until setList runs; the setter keeps the caller's list itself, so adding or removing
     * through either reference changes what the other sees.
     */
    private List<TradeCar> list;

    public List<TradeCar> getList() {
        return list;
    }

    public void setList(List<TradeCar> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it is created directly as new TradeCarInfo.TradeCar() with no
     * enclosing TradeCarInfo, and it can be filled before or after being added to the list.
     */
    public static class TradeCar {

        /**
         * The id fields are Strings, so matching two records must use equals; == compares
         * references and can be false for equal text built separately.
         */
        private String caroutid;
        private String uid;
        private String carid;
        private String tid;
        /**
         * Amounts are text here; to compute with one a caller must parse it, for example
         * Double.parseDouble("12.50") gives 12.5, while a null field throws NullPointerException
         * and non-numeric text throws NumberFormatException.
         */
        private String outprice;
        private String desc;
        /**
         * Each of deposit, coupon, factmoney and totalmoney is set on its own; nothing in this
         * class keeps them consistent with one another or with outprice, so any sum or cross-check
         * belongs to the caller.
         */
        private String deposit;
        private String coupon;
        private String factmoney;
        private String totalmoney;
        private String orderno;
        /**
         * paystatus and paytype hold text codes; call equals on the known constant rather than on
         * the field, so an unset null field yields false instead of a NullPointerException.
         */
        private String paystatus;
        private String paytype;
        /**
         * The underscored names carry into the accessors, getTrade_no and getTrade_time, so
         * callers must use those exact spellings.
         */
        private String trade_no;
        /**
         * Times are stored as text, so compareTo orders them character by character rather than by
         * time; for example "9:00" compares greater than "10:00" because '9' > '1'.
         */
        private String trade_time;
        private String recstatus;
        private String isreal;
        /**
         * Counters are Strings, so incrementing takes three steps: parse, add, store; "41" becomes
         * 41, then 42, then setReadcount(String.valueOf(42)) stores "42". Integer.parseInt throws
         * NumberFormatException on null or non-digit text.
         */
        private String readcount;
        private String digcount;
        /**
         * No constructor or other setter assigns createtime; a new TradeCar has it null until
         * setCreatetime runs.
         */
        private String createtime;
        private String updatetime;
        /**
         * Null until setCarinfo runs, so getCarinfo().getNickname() on an unset record throws
         * NullPointerException.
         */
        private CarinfoBean carinfo;
        /**
         * The wildcard element type means readers get each element only as Object, and no element
         * other than null can be added through this reference.
         */
        private List<?> spreadbag;

        public String getCaroutid() {
            return caroutid;
        }

        public void setCaroutid(String caroutid) {
            this.caroutid = caroutid;
        }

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

        /**
         * Returns the raw text; callers parse it at each use, since no numeric copy is kept.
         */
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

        /**
         * Overwrites only factmoney; totalmoney and the other amounts keep their old text.
         */
        public void setFactmoney(String factmoney) {
            this.factmoney = factmoney;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getPaystatus() {
            return paystatus;
        }

        /**
         * Replaces the code with whatever text is given; no set of allowed values is checked here.
         */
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

        public String getIsreal() {
            return isreal;
        }

        public void setIsreal(String isreal) {
            this.isreal = isreal;
        }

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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        /**
         * Nothing updates updatetime when other setters run; callers must set it themselves.
         */
        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * Returns the stored object itself, so setters called on the result change this TradeCar's
         * car info directly.
         */
        public CarinfoBean getCarinfo() {
            return carinfo;
        }

        public void setCarinfo(CarinfoBean carinfo) {
            this.carinfo = carinfo;
        }

        /**
         * Returns the stored list, or null if setSpreadbag never ran; elements need a cast before
         * use.
         */
        public List<?> getSpreadbag() {
            return spreadbag;
        }

        /**
         * Accepts a list of any element type and stores that reference unchanged.
         */
        public void setSpreadbag(List<?> spreadbag) {
            this.spreadbag = spreadbag;
        }

        /**
         * Static nested class, built on its own and attached with setCarinfo; it has no link back
         * to the TradeCar that holds it.
         */
        public static class CarinfoBean {

            /**
             * This uid is a separate field from TradeCar's uid; setting one never updates the
             * other, so the two can differ.
             */
            private String uid;
            private String username;
            private String nickname;
            private String face;
            private String newpm;
            private String at_new;
            private String comment_new;
            private String event_new;
            private String fans_new;
            private String favoritemy_new;
            private String vote_new;
            private String topic_new;
            private String qun_new;
            private String search_new;
            /**
             * totalmsgcount is an int kept apart from the *_new Strings above; setting any of them
             * leaves it unchanged, so it is not recomputed from them here.
             */
            private int totalmsgcount;
            private String notice_at;
            private String notice_pm;
            /**
             * These three ints start at 0, so a value never set cannot be told apart from one set
             * to 0; their setters accept any int with no range check.
             */
            private int is_follow;
            private int is_follow_me;
            private int is_follow_relation;
            /**
             * Coordinates are kept as text; arithmetic needs Double.parseDouble first, which
             * throws NullPointerException when the field is null.
             */
            private String lastlat;
            private String lastlng;
            private String baidupoiid;
            private String puid;
            private String extcredits8;
            private String companyid;
            private String company;
            private String carname;
            private String bg_pic;
            /**
             * Held as text, not boolean, so a validity test must compare the string, and an unset
             * field is null.
             */
            private String isvalidate;
            /**
             * Each id and its paired name, as carbrand_id with carbrand and cartype_id with
             * cartype, are set separately, so nothing keeps them matching.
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
            /**
             * digplus, digsub and creditscore are text like the counters in TradeCar and follow
             * the same parse, change and store pattern for any arithmetic.
             */
            private String digplus;
            private String digsub;
            private String creditscore;
            private String carversion;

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

            public String getFavoritemy_new() {
                return favoritemy_new;
            }

            public void setFavoritemy_new(String favoritemy_new) {
                this.favoritemy_new = favoritemy_new;
            }

            public String getVote_new() {
                return vote_new;
            }

            public void setVote_new(String vote_new) {
                this.vote_new = vote_new;
            }

            public String getTopic_new() {
                return topic_new;
            }

            public void setTopic_new(String topic_new) {
                this.topic_new = topic_new;
            }

            public String getQun_new() {
                return qun_new;
            }

            public void setQun_new(String qun_new) {
                this.qun_new = qun_new;
            }

            public String getSearch_new() {
                return search_new;
            }

            public void setSearch_new(String search_new) {
                this.search_new = search_new;
            }

            /**
             * Returns 0 when setTotalmsgcount has never run, since int fields default to zero.
             */
            public int getTotalmsgcount() {
                return totalmsgcount;
            }

            /**
             * Stores any int, including negatives, without checks.
             */
            public void setTotalmsgcount(int totalmsgcount) {
                this.totalmsgcount = totalmsgcount;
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

            public String getPuid() {
                return puid;
            }

            public void setPuid(String puid) {
                this.puid = puid;
            }

            public String getExtcredits8() {
                return extcredits8;
            }

            public void setExtcredits8(String extcredits8) {
                this.extcredits8 = extcredits8;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getCarname() {
                return carname;
            }

            public void setCarname(String carname) {
                this.carname = carname;
            }

            public String getBg_pic() {
                return bg_pic;
            }

            public void setBg_pic(String bg_pic) {
                this.bg_pic = bg_pic;
            }

            public String getIsvalidate() {
                return isvalidate;
            }

            public void setIsvalidate(String isvalidate) {
                this.isvalidate = isvalidate;
            }

            public String getCarbrand_id() {
                return carbrand_id;
            }

            public void setCarbrand_id(String carbrand_id) {
                this.carbrand_id = carbrand_id;
            }

            public String getCarbrand() {
                return carbrand;
            }

            public void setCarbrand(String carbrand) {
                this.carbrand = carbrand;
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

            public String getCarowner() {
                return carowner;
            }

            public void setCarowner(String carowner) {
                this.carowner = carowner;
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

            /**
             * Stores the text without parsing, so a non-numeric value is accepted here and only
             * fails later when a caller parses it.
             */
            public void setCreditscore(String creditscore) {
                this.creditscore = creditscore;
            }

            public String getCarversion() {
                return carversion;
            }

            public void setCarversion(String carversion) {
                this.carversion = carversion;
            }
        }
    }
}
