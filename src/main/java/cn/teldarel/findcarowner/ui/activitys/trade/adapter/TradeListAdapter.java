/*
 * Holds trade car entries and creates one TradeListHolder per row for every view type; each holder
 * inflates its own layout and binds its entry in setData.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.bean.TradeCarInfo;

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
