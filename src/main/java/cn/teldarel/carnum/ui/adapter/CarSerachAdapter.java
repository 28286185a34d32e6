/*
 * Lists ClaimCarInfo search results in a RecyclerArrayAdapter. The base adapter keeps the items,
 * and each row, whatever its view type, is built as a MultCarHolder on the given parent, which
 * then binds the item.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.MultCarHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.ClaimCarInfo;

public class CarSerachAdapter extends RecyclerArrayAdapter<ClaimCarInfo> {

    public CarSerachAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        MultCarHolder carHolder = new MultCarHolder(parent);
        return carHolder;
    }

}
