/*
 * Holds a list of CardInfo records, each a set of string fields with plain getters and setters and
 * no logic.
 */
package cn.teldarel.paodingche.bean;

import java.util.List;

public class ChooseResultInfo {
	/**
	 * Stays null until set, and the getter returns this same list reference, so changes made
	 * through it show here.
	 */
	private List<CardInfo> chepailist;

	public List<CardInfo> getChepailist() {
		return chepailist;
	}

	public void setChepailist(List<CardInfo> chepailist) {
		this.chepailist = chepailist;
	}


	/**
	 * CardInfo is a non-static inner class, so creating one in code needs an enclosing
	 * ChooseResultInfo instance, as in outer.new CardInfo().
	 */
	public class CardInfo {
		private String caruid;

		public String getCaruid() {
			return caruid;
		}

		public void setCaruid(String caruid) {
			this.caruid = caruid;
		}

		private String carnumber;
		private String jixiongscore;
		private String jixiongci;
		private String guzhijiazhi;
		private String guzhixing;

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
