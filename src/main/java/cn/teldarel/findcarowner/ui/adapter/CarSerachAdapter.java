/*
 * Shows a RecyclerView list of ClaimCarInfo items through the EasyRecyclerView array adapter,
 * which stores the items and binds them; this class only chooses the row holder.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.MultCarHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.ClaimCarInfo;

public class CarSerachAdapter extends RecyclerArrayAdapter<ClaimCarInfo> {
    public CarSerachAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a MultCarHolder, so all rows share one layout.
        return new MultCarHolder(parent);
    }
}
