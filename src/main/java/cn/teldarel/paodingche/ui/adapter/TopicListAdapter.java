/*
 * Shows Topic items in TopicListHolder rows and lets each row remove its topic from the list when
 * the holder reports a delete.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.TopicListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.Topic;

public
class TopicListAdapter extends RecyclerArrayAdapter<Topic> {

	public
	TopicListAdapter (Context context) {

		super(context);

	}

	@Override
	public
	BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		TopicListHolder topicListHolder = new TopicListHolder(parent);
			// The listener removes the reported topic from this adapter's own data, so the host
			// needs no separate callback.
			topicListHolder.setDeleteTopicLisnter((Topic topic) -> {
				remove(topic);
			});

		return topicListHolder;
	}
}
