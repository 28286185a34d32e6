/*
 * Bean tree for a paged list of system messages. The outer object holds one page wrapper, which
 * holds the page number, the page count and a list of message entries. Each level exposes private
 * fields only through plain getters and setters, so it is filled top down and read by walking
 * gzlist, then lists, then each entry. Nothing is created by default: an unfilled gzlist or lists
 * is null, and readers must check before iterating. Every message field, including times and
 * flags, is kept as a raw string.
 */
package com.teldarel.carnum.model;

import java.util.ArrayList;

public class SystemMsgInfo {


	private GzlistEntity gzlist;

	public void setGzlist(GzlistEntity gzlist) {
		this.gzlist = gzlist;
	}

	public GzlistEntity getGzlist() {
		return gzlist;
	}


	/**
	 * Static nested, so it can be created on its own without an enclosing SystemMsgInfo instance.
	 */
	public static class GzlistEntity {
		/**
		 * Both paging ints default to 0; nothing checks that page stays within page_count.
		 */
		private int page;
		private int page_count;
		private ArrayList<ListsEntity> lists;

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getPage_count() {
			return page_count;
		}

		public void setPage_count(int page_count) {
			this.page_count = page_count;
		}

		public void setLists(ArrayList<ListsEntity> lists) {
			this.lists = lists;
		}

		public ArrayList<ListsEntity> getLists() {
			return lists;
		}


		/**
		 * Also static. One instance is one message; each field is a string that stays null until
		 * set.
		 */
		public static class ListsEntity {
			private String pmid;
			private String title;
			private String dateline;
			private String msgto;
			private String types;
			private String contents;
			private String jurl;
			private String params;
			private String images;
			private String jg_msg_id;
			private String jg_error;
			private String isnew;
			private String isdel;
			private String createtime;

			/**
			 * Setters store values unchanged. Flag-like fields such as isnew and isdel are not
			 * parsed or limited to known values.
			 */
			public void setPmid(String pmid) {
				this.pmid = pmid;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setDateline(String dateline) {
				this.dateline = dateline;
			}

			public void setMsgto(String msgto) {
				this.msgto = msgto;
			}

			public void setTypes(String types) {
				this.types = types;
			}

			public void setContents(String contents) {
				this.contents = contents;
			}

			public void setJurl(String jurl) {
				this.jurl = jurl;
			}

			public void setParams(String params) {
				this.params = params;
			}

			public void setImages(String images) {
				this.images = images;
			}

			public void setJg_msg_id(String jg_msg_id) {
				this.jg_msg_id = jg_msg_id;
			}

			public void setJg_error(String jg_error) {
				this.jg_error = jg_error;
			}

			public void setIsnew(String isnew) {
				this.isnew = isnew;
			}

			public void setIsdel(String isdel) {
				this.isdel = isdel;
			}

			public void setCreatetime(String createtime) {
				this.createtime = createtime;
			}

			public String getPmid() {
				return pmid;
			}

			public String getTitle() {
				return title;
			}

			public String getDateline() {
				return dateline;
			}

			public String getMsgto() {
				return msgto;
			}

			public String getTypes() {
				return types;
			}

			public String getContents() {
				return contents;
			}

			public String getJurl() {
				return jurl;
			}

			public String getParams() {
				return params;
			}

			public String getImages() {
				return images;
			}

			public String getJg_msg_id() {
				return jg_msg_id;
			}

			public String getJg_error() {
				return jg_error;
			}

			public String getIsnew() {
				return isnew;
			}

			public String getIsdel() {
				return isdel;
			}

			public String getCreatetime() {
				return createtime;
			}

		}

	}
}
