/*
 * Holds one filter choice: a description and its list of child strings.
 */
package cn.teldarel.carnum.ui.activitys.trade;

import java.util.List;

public class FilterType {
  public String desc;
    public List<String> child;
}
