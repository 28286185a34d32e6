/*
 * Shows a list of ChooseResultInfo.CardInfo entries through the EasyRecyclerView array adapter,
 * which stores the items and binds them; this class only chooses the row holder.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.bean.ChooseResultInfo;
import cn.teldarel.findcarowner.holder.CardHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ChooseCardAdapter extends RecyclerArrayAdapter<ChooseResultInfo.CardInfo> {
    public ChooseCardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so each card row is a CardHolder.
        return new CardHolder(parent);
    }
}
