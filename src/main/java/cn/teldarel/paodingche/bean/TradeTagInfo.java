/*
 * Holds a list of tags, each with an id and a name.
 */
package cn.teldarel.paodingche.bean;

import java.util.List;

public class TradeTagInfo {
	public class TagInfo {
		public String id;
		public String name;
	}

	public List<TagInfo> tags;
}
