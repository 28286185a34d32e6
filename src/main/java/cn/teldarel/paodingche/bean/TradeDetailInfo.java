/*
 * Carries the detail of one transfer listing: the listing fields in DatasBean, plus nested car
 * info and poster info. Every nested bean implements Serializable too, because Java serialization
 * of the outer object walks the whole tree and throws NotSerializableException on any member whose
 * type does not. datas, carinfo and userinfo all start as empty instances. A freshly built object
 * therefore yields empty beans with null strings, not a null reference.
 */
package cn.teldarel.paodingche.bean;

import java.io.Serializable;

/**
 * 流转详情。金额都是“分”的整数字符串；paystatus "1" 待付款, "2" 已付款, "3" 下架中, "4" 已下架/退款中, "5" 已退款
 */
public class TradeDetailInfo implements Serializable {
    private DatasBean datas = new DatasBean();

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        /**
         * Counts, dates and amounts in this bean are all kept as strings, so callers must parse
         * them and handle null or non-numeric text.
         */
        private String caroutid;
        private String outprice;
        private String desc;
        private String pubdate;
        private String recdate;
        private String readcount;
        private String digcount;
        private String factmoney;
        private String coupon;
        private String deposit;
        private String paystatus;
        /**
         * Primitive boolean, so a value that is never set reads as false rather than null.
         */
        private boolean favinfo;
        /**
         * Starts as an empty bean so getCarinfo does not return null on a new object; whatever
         * fills this object may still replace it.
         */
        private CarinfoBean carinfo = new CarinfoBean();
        private UserinfoBean userinfo = new UserinfoBean();

        public String getCaroutid() {
            return caroutid;
        }

        public String getOutprice() {
            return outprice;
        }

        public String getDesc() {
            return desc;
        }

        public String getPubdate() {
            return pubdate;
        }

        public String getRecdate() {
            return recdate;
        }

        public String getReadcount() {
            return readcount;
        }

        public String getDigcount() {
            return digcount;
        }

        public String getFactmoney() {
            return factmoney;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public boolean isFavinfo() {
            return favinfo;
        }

        public CarinfoBean getCarinfo() {
            return carinfo;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }
    }

    public static class CarinfoBean implements Serializable {
        private String nickname;
        private String carname;
        private String carprovince;
        private String carcity;
        /**
         * Kept as a string, not a boolean, so compare its text.
         */
        private String isvalidate;

        public String getNickname() {
            return nickname;
        }

        public String getCarname() {
            return carname;
        }

        public String getCarprovince() {
            return carprovince;
        }

        public String getCarcity() {
            return carcity;
        }

        public String getIsvalidate() {
            return isvalidate;
        }
    }

    public static class UserinfoBean implements Serializable {
        private String uid;
        private String nickname;
        private String face;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }
    }
}
