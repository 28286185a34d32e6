/*
 * Shows Topic items in a recycler list of TopicListHolder rows. Each row is wired so that a delete
 * it reports removes that topic from this adapter's data.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.TopicListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.Topic;

public class TopicListAdapter extends RecyclerArrayAdapter<Topic> {

    public TopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        TopicListHolder listHolder = new TopicListHolder(parent);
        // The topic object itself is passed to remove, not a row index.
        listHolder.setDeleteTopicLisnter(topic -> remove(topic));
        return listHolder;
    }

}
