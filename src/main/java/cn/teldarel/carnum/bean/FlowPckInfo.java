/*
 * Flat record of eleven String fields, each with a getter and a setter. No setter checks or
 * converts its argument, so flags such as isrec and isvalid and values such as spprice keep
 * whatever text was stored. Every field is null until its setter runs.
 */
package cn.teldarel.carnum.bean;

public class FlowPckInfo {

    private String days;
    private String desc;
    private String splevel;
    private String spprice;
    /**
     * Held as text rather than boolean, so a test must compare strings; an unset field is null,
     * and calling equals on it throws NullPointerException.
     */
    private String isrec;
    /**
     * seq is a String, so sorting on it directly is character by character: "10" orders before "9"
     * because '1' < '9'; parse it first for numeric order.
     */
    private String seq;
    private String isvalid;
    private String imgurl;
    private String channels;
    private String types;

    private String splevelid;

    public String getSplevelid() {
        return splevelid;
    }

    public void setSplevelid(String splevelid) {
        this.splevelid = splevelid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getSplevel() {
        return splevel;
    }

    public void setSplevel(String splevel) {
        this.splevel = splevel;
    }

    public String getSpprice() {
        return spprice;
    }

    public void setSpprice(String spprice) {
        this.spprice = spprice;
    }

    public String getIsrec() {
        return isrec;
    }

    public void setIsrec(String isrec) {
        this.isrec = isrec;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
