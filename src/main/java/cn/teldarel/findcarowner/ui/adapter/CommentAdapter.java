/*
 * Lists Topic items in CommentHolder rows and passes each row's actions to a BidOrder callback
 * that the screen supplies. setBidOrder must run before the first click, because every click reads
 * the bidOrder field.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.CommentHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.Topic;

public class CommentAdapter extends RecyclerArrayAdapter<Topic> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        CommentHolder commentHolder = new CommentHolder(parent);
        // The holder reports a topic and an action code: code 0 means delete, and any other code
        // means bid.
        commentHolder.setDoSingleClick((t,pos)->{
           if(pos==0){
           bidOrder.delete(t);
           }else{
               bidOrder.bid(t);
           }
        });
        return commentHolder;
    }

    /**
     * Stays null until setBidOrder is called; a click before then would throw a
     * NullPointerException.
     */
    private BidOrder bidOrder;

    public void setBidOrder(BidOrder t){
        this.bidOrder=t;
    }

    public interface BidOrder{
        void delete(Topic topic);
        void bid(Topic topic);
    }
}
