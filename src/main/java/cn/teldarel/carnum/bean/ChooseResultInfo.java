/*
 * Holds a list of CardInfo entries, each a record of six String fields read and written through
 * plain getters and setters. No value is checked or defaulted, so the list and every field stay
 * null until a setter assigns them. CardInfo is an inner (non-static) class, so each instance
 * needs an enclosing ChooseResultInfo to be created.
 */
package cn.teldarel.carnum.bean;

import java.util.List;

public class ChooseResultInfo {

    /**
     * Null until setChepailist runs; the setter keeps the caller's list reference as is, so later
     * changes through either reference show in both.
     */
    private List<CardInfo> chepailist;

    public List<CardInfo> getChepailist() {
        return chepailist;
    }

    public void setChepailist(List<CardInfo> chepailist) {
        this.chepailist = chepailist;
    }

    public class CardInfo{

        /**
         * All six values are Strings, so a caller that needs a number from one must parse it
         * itself.
         */
        private String caruid;
        private String carnumber;
        private String jixiongscore;
        private String jixiongci;
        private String guzhijiazhi;
        private String guzhixing;

        public String getCaruid() {
            return caruid;
        }

        public void setCaruid(String caruid) {
            this.caruid = caruid;
        }

        public String getCarnumber() {
            return carnumber;
        }

        public void setCarnumber(String carnumber) {
            this.carnumber = carnumber;
        }

        public String getJixiongscore() {
            return jixiongscore;
        }

        public void setJixiongscore(String jixiongscore) {
            this.jixiongscore = jixiongscore;
        }

        public String getJixiongci() {
            return jixiongci;
        }

        public void setJixiongci(String jixiongci) {
            this.jixiongci = jixiongci;
        }

        public String getGuzhijiazhi() {
            return guzhijiazhi;
        }

        public void setGuzhijiazhi(String guzhijiazhi) {
            this.guzhijiazhi = guzhijiazhi;
        }

        public String getGuzhixing() {
            return guzhixing;
        }

        public void setGuzhixing(String guzhixing) {
            this.guzhixing = guzhixing;
        }
    }

}
