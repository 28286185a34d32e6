/*
 * Adapter for the trade list; for each row it only creates a TradeListHolder, and the holder
 * inflates and binds the row itself.
 */
package cn.teldarel.carnum.ui.activitys.trade.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.bean.TradeCarInfo;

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
