/*
 * Shows Topic items in TopicListHolder rows through the EasyRecyclerView array adapter. It also
 * connects each row's delete action to removing that topic from the adapter.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.TopicListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.Topic;

public class TopicListAdapter extends RecyclerArrayAdapter<Topic> {
    public TopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        TopicListHolder topicListHolder = new TopicListHolder(parent);
        // When a row reports a deleted topic, remove drops that object from the adapter's list,
        // and the row disappears.
        topicListHolder.setDeleteTopicLisnter(topic -> remove(topic));
        return topicListHolder;
    }
}
