/*
 * Shows a RecyclerView list of CashInfo items through the EasyRecyclerView array adapter, which
 * stores the items and binds them; this class only chooses the row holder.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.CashHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.CashInfo;

public class CashAadater extends RecyclerArrayAdapter<CashInfo> {
    public CashAadater(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row is a CashHolder.
        return new CashHolder(parent);
    }
}
