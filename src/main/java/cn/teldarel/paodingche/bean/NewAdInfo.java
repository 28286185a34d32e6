/*
 * Wraps one AdlistBean whose lists field holds ListsBean entries, each with adname, imageurl and
 * clickurl strings. Reading an entry walks getAdlist().getLists().get(i), and each level may be
 * null if it was never set.
 */
package cn.teldarel.paodingche.bean;

import java.util.List;

public class NewAdInfo {
	private AdlistBean adlist;

	public AdlistBean getAdlist() {
		return adlist;
	}

	public void setAdlist(AdlistBean adlist) {
		this.adlist = adlist;
	}

	/**
	 * Static nested class, so it can be created without a NewAdInfo instance.
	 */
	public static class AdlistBean {
		private List<ListsBean> lists;

		public List<ListsBean> getLists() {
			return lists;
		}

		public void setLists(List<ListsBean> lists) {
			this.lists = lists;
		}

		public static class ListsBean {
			private String adname;

			public String getAdname() {
				return adname;
			}

			public void setAdname(String adname) {
				this.adname = adname;
			}

			private String imageurl;
			private String clickurl;

			public String getImageurl() {
				return imageurl;
			}

			public void setImageurl(String imageurl) {
				this.imageurl = imageurl;
			}

			public String getClickurl() {
				return clickurl;
			}

			public void setClickurl(String clickurl) {
				this.clickurl = clickurl;
			}
		}
	}
}
