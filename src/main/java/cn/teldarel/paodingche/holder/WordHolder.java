/*
 * Binds a WordInfo into a row whose only view is a TextView showing the word's content string, set
 * on each bind.
 */
package cn.teldarel.paodingche.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldarel.paodingche.bean.WordInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;

public class WordHolder extends BaseViewHolder<WordInfo> {

    private TextView tv_word;

    public WordHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_word);
        tv_word = $(R.id.unread_msg_number);
    }

    @Override
    public void setData(WordInfo data) {
        super.setData(data);
        tv_word.setText(data.content);
    }
}
