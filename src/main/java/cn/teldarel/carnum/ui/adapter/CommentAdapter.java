/*
 * Lists Topic items as comment rows built from CommentHolder. Each row's single-click is routed to
 * a BidOrder callback that the owning screen supplies through setBidOrder.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.CommentHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.Topic;

public class CommentAdapter extends RecyclerArrayAdapter<Topic> {

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * Set through setBidOrder and used without a null check. It must be set before any row is
     * clicked.
     */
    private BidOrder bidOrder;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        CommentHolder carHolder = new CommentHolder(parent);
        carHolder.setDoSingleClick((topic, position) -> {
            // The holder reports a position value along with the clicked topic. A value of 0 sends
            // the topic to delete, and any other value, such as 1, sends it to bid.
            if (position == 0) {
                //刪除
                bidOrder.delete(topic);
            } else {
                //採納
                bidOrder.bid(topic);
            }
        });
        return carHolder;
    }

    public interface BidOrder {

        void delete(Topic t);

        void bid(Topic topic);
    }

    public void setBidOrder(BidOrder b) {
        bidOrder = b;
    }
}
