/*
 * Callback for a finished filter choice: the menu position plus the city, area or tag picked, any
 * of which may be null.
 */
package cn.teldarel.carnum.ui.activitys.trade;

import cn.teldarel.carnum.bean.CityInfo;
import cn.teldarel.carnum.bean.TradeTagInfo;

public interface OnFilterDoneListener {


    void onFilterDone(int position, CityInfo type, CityInfo.AreaInfo text, TradeTagInfo.TagInfo taginfo);
}
