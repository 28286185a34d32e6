/*
 * Lists WordInfo items with one row type. Every created row, whatever its viewType, is a
 * WordHolder built on the parent.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.bean.WordInfo;
import cn.teldarel.paodingche.holder.WordHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Single-type list of WordInfo items.
 */
public class WordAdapter extends RecyclerArrayAdapter<WordInfo> {

    public WordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordHolder(parent);
    }
}
