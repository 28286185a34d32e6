/*
 * Shows a mixed search list in which each item's class picks its row. getViewType maps UserInfo to
 * TYPE_USER, ClaimCarInfo to TYPE_CAR and everything else to TYPE_TOPIC. OnCreateViewHolder turns
 * that code into SinglePersonHolder, SingleCarHolder or TopicListHolder.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.SingleCarHolder;
import cn.teldarel.findcarowner.holder.SinglePersonHolder;
import cn.teldarel.findcarowner.holder.TopicListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.ClaimCarInfo;
import com.teldarel.findcarowner.model.UserInfo;

import java.security.InvalidParameterException;

public class MultiTypeAdapter extends RecyclerArrayAdapter<Object> {
    public static final int TYPE_USER = 0;
    public static final int TYPE_CAR = 1;
    public static final int TYPE_TOPIC = 2;

    public MultiTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Any item that is neither a UserInfo nor a ClaimCarInfo, including null, is treated as a
        // topic and rendered by TopicListHolder.
        return getItem(position) instanceof UserInfo ?
                TYPE_USER : getItem(position) instanceof ClaimCarInfo ?
                TYPE_CAR : TYPE_TOPIC;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The case values must match the constants that getViewType returns. An unknown type
        // throws, so no row is created without a holder.
        switch (viewType) {
            case TYPE_USER:
                holder = new SinglePersonHolder(parent);
                break;
            case TYPE_CAR:
                holder = new SingleCarHolder(parent);
                break;
            case TYPE_TOPIC:
                holder = new TopicListHolder(parent);
                break;
            default:
                throw new InvalidParameterException();
        }
        return holder;
    }
}
