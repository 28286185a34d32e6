/*
 * Receives a finished filter choice: which menu fired, plus its city, area or tag, with the rest
 * null.
 */
package cn.teldarel.findcarowner.ui.activitys.trade;

import cn.teldarel.findcarowner.bean.CityInfo;
import cn.teldarel.findcarowner.bean.TradeTagInfo;

public interface OnFilterDoneListener {

    void onFilterDone(int position, CityInfo cityInfo, CityInfo.AreaInfo areaInfo, TradeTagInfo.TagInfo tagInfo);
}
