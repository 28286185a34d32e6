/*
 * Mixes users, cars and topics in one recycler list. getViewType sorts each item by its class into
 * one of three type constants, and OnCreateViewHolder makes the holder that matches that type.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.SingleCarHolder;
import cn.teldarel.carnum.holder.SinglePersonHolder;
import cn.teldarel.carnum.holder.TopicListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.ClaimCarInfo;
import com.teldarel.carnum.model.UserInfo;

import java.security.InvalidParameterException;

public class MultiTypeAdapter extends RecyclerArrayAdapter<Object> {

    public MultiTypeAdapter(Context context) {
        super(context);
    }

    public static final int TYPE_USER = 0;
    public static final int TYPE_CAR = 1;
    public static final int TYPE_TOPIC = 2;

    @Override
    public int getViewType(int position) {
        // UserInfo maps to TYPE_USER and ClaimCarInfo maps to TYPE_CAR. Any other object, not only
        // a Topic, falls to TYPE_TOPIC and gets a TopicListHolder.
        return getItem(position) instanceof UserInfo ? TYPE_USER : getItem(position) instanceof ClaimCarInfo ? TYPE_CAR : TYPE_TOPIC;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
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
                // getViewType yields only 0, 1 or 2, so this branch throws only when the base
                // adapter passes in some other view type.
                throw new InvalidParameterException();
        }
        return holder;
    }

}
