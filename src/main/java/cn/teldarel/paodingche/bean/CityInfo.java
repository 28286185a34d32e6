/*
 * City record with id, name and upid, holding its areas in a nested list.
 */
package cn.teldarel.paodingche.bean;

import java.util.List;

public class CityInfo {
	public String id;
	public String name;
	public String upid;

	public List<AreaInfo> citys;

	public class AreaInfo {
		public String id;
		public String name;
		public String upid;
	}
}
