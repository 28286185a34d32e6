/*
 * Binds a WordInfo to a list row by putting its content text into the tv_word TextView.
 */
package cn.teldarel.findcarowner.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldarel.findcarowner.bean.WordInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;

public class WordHolder extends BaseViewHolder<WordInfo> {
    private TextView tv_word;

    public WordHolder(ViewGroup parent) {
        super(parent, R.layout.item_word);
        tv_word = $(R.id.tv_word);
    }

    @Override
    public void setData(WordInfo data) {
        super.setData(data);
        tv_word.setText(data.content);
    }
}
