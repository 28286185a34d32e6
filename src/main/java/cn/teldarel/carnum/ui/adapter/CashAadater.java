/*
 * Shows CashInfo records in a recycler list. The base adapter keeps the items, and each row of any
 * view type is created as a CashHolder on the parent view group.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.CashHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.CashInfo;

public class CashAadater extends RecyclerArrayAdapter<CashInfo> {

    public CashAadater(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        CashHolder carHolder = new CashHolder(parent);
        return carHolder;
    }

}
