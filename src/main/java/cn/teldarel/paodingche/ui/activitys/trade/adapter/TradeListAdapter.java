/*
 * Feeds TradeCarInfo.TradeCar items to an EasyRecyclerView list and builds every row as a
 * TradeListHolder, whatever its view type.
 */
package cn.teldarel.paodingche.ui.activitys.trade.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.bean.TradeCarInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TradeListAdapter extends RecyclerArrayAdapter<TradeCarInfo.TradeCar> {

    public TradeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TradeListHolder(parent);
    }
}
