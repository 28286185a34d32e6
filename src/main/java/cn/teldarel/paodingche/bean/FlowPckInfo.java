/*
 * Plain holder for one entry's string fields, each read and written by a matching getter and
 * setter with no checks.
 */
package cn.teldarel.paodingche.bean;

public class FlowPckInfo {
	/**
	 * Every field is a String, including days, spprice and seq, so any arithmetic or ordering on
	 * them needs parsing first, and all of them start as null.
	 */
	private String desc;
	private String days;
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

	/**
	 * These fields are declared after their accessors; Java resolves fields anywhere in the class,
	 * so the order has no effect.
	 */
	private String splevel;
	private String spprice;
	private String isrec;
	private String seq;
	private String isvalid;
	/**
	 * imgurl, like the other fields, is stored exactly as given, and the setters accept null or
	 * empty text without complaint.
	 */
	private String imgurl;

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

	private String channels;
	private String types;
}
