/*
 * Holds a description for a filter and its list of child strings.
 */
package cn.teldarel.paodingche.ui.activitys.trade;

import java.util.List;

public class FilterType {

	public String desc;
	public List<String> child;
}
