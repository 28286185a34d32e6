/*
 * Holds a list of CardInfo records under chepailist; each record is a set of plain string fields
 * read and written through paired getters and setters, with no checks or conversion.
 */
package cn.teldarel.findcarowner.bean;

import java.util.List;

public class ChooseResultInfo {

    /**
     * The getter returns this same list reference and the setter stores the caller's list as it
     * is, so changes made on either side are shared; the field stays null until set.
     */
    private List<CardInfo> chepailist;

    public List<CardInfo> getChepailist() {
        return chepailist;
    }

    public void setChepailist(List<CardInfo> chepailist) {
        this.chepailist = chepailist;
    }

    /**
     * As a non-static inner class, each CardInfo holds a hidden reference to an enclosing
     * ChooseResultInfo, so code outside must create it as outer.new CardInfo().
     */
    public class CardInfo{

        private String caruid;//车辆ID
        private String carnumber;//车牌号
        /**
         * The score and valuation are kept as strings, so callers must parse them and handle null
         * or non-numeric text themselves.
         */
        private String jixiongscore;//吉凶评分
        private String jixiongci;//吉凶词
        private String guzhijiazhi;//估值
        private String guzhixing;//是否泡水车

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
