/*
 * Shows Topic items in CommentHolder rows and forwards each row click to a BidOrder callback set
 * by the host, which carries out the delete or the bid.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.CommentHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.Topic;

public
class CommentAdapter extends RecyclerArrayAdapter<Topic> {

	private BidOrder bidOrder;

	public
	CommentAdapter (Context context) {

		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		CommentHolder commentHolder = new CommentHolder(parent);
		// The second value from the holder picks the action: 0 calls delete and any other value
		// calls bid. bidOrder must be set through setBidOrder before the first click arrives.
		commentHolder.setDoSingleClick((t, pos) -> {
			if (pos == 0)
				bidOrder.delete(t);
			else
				bidOrder.bid(t);
		});

		return commentHolder;
	}

	public
	void setBidOrder (BidOrder bidOrder) {
		this.bidOrder = bidOrder;
	}

	public
	interface BidOrder {

		void delete (Topic topic);

		void bid (Topic topic);

	}
}
