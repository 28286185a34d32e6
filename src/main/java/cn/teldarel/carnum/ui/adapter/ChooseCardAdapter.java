/*
 * Backs a list of ChooseResultInfo.CardInfo entries. The base adapter stores the cards, and this
 * class only picks the row view: it makes a CardHolder for each row and ignores the view type
 * argument.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.bean.ChooseResultInfo;
import cn.teldarel.carnum.holder.CardHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ChooseCardAdapter extends RecyclerArrayAdapter<ChooseResultInfo.CardInfo> {

    public ChooseCardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        CardHolder cardHolder = new CardHolder(viewGroup);
        return cardHolder;
    }

}
