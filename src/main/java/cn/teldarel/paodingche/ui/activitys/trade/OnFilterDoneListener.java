package cn.teldarel.paodingche.ui.activitys.trade;

import cn.teldarel.paodingche.bean.CityInfo;
import cn.teldarel.paodingche.bean.TradeTagInfo;

/**
 * Receives the choice made in a drop-down filter panel. Which arguments are set depends on type.
 */
public interface OnFilterDoneListener {

	/**
	 * 筛选面板的监听，filterType里面的值根据type变化
	 * @param type 0：代表是左右结构的类型，1:右侧只有一列的类型
	 * @param filterType 1.type为0的时候，它是左列表选中的项,2.type为1的时候，为空
	 * @param filterTypeChild 1.当type为0的时候，它是右列表选中的项，2.当type为1的时候，为空
	 * @param tagInfo 当type为1的时候，它为选中的项
	 */
	void onFilterDone(int type, CityInfo filterType, CityInfo.AreaInfo filterTypeChild, TradeTagInfo.TagInfo tagInfo);
}
