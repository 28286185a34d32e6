/*
 * Holds the eleven string fields shown in the sample above, each behind a plain getter and setter
 * with no validation, so every value stays text, including the ones that look numeric.
 */
package cn.teldarel.findcarowner.bean;

public class FlowPckInfo {


    /**
     * splevelid : 1
     * desc : 保底流量3M/天，峰值5M/天
     * days : 30
     * splevel : 3M
     * spprice : 1
     * isrec : 0
     * seq : 10
     * isvalid : 1
     * imgurl :
     * channels : 1,2
     * types : 1,2,3
     */
    private String splevelid;
    private String desc;
    /**
     * days, spprice and seq look numeric in the sample (30, 1, 10) but are strings; compare or add
     * them only after parsing, because string order puts "10" before "9".
     */
    private String days;
    private String splevel;
    private String spprice;
    /**
     * isrec and isvalid appear as 0 and 1 in the sample, but as strings they must be checked with
     * equals on the exact text, and null means the field was never set.
     */
    private String isrec;
    private String seq;
    private String isvalid;
    /**
     * imgurl is empty in the sample, so code that loads an image from it should handle an empty
     * value as well as null.
     */
    private String imgurl;
    /**
     * channels and types each hold a comma-separated list such as "1,2" in one string; splitting
     * it on the comma is left to the caller.
     */
    private String channels;
    private String types;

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
