/*
 * Plain holder for a filter type: a description and its child option strings.
 */
package cn.teldarel.findcarowner.ui.activitys.trade;

import java.util.List;

public class FilterType {
    public String desc;
    public List<String> child;
}
