/*
 * Drives a mixed repair list that holds Topic, AdInfo and other items. getViewType picks a holder
 * type from each item's class, and OnCreateViewHolder builds the matching holder. Model rows also
 * receive the activity and car number passed at construction.
 */
package cn.teldarel.carnum.ui.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import cn.teldarel.carnum.holder.AdHolder;
import cn.teldarel.carnum.holder.CheckListHolder;
import cn.teldarel.carnum.holder.RepairModelHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.model.Topic;

public class RepairMainAdapter extends RecyclerArrayAdapter<Object> {

    public RepairMainAdapter(AppCompatActivity context,String carNub) {
        super(context);
        this.appCompatActivity=context;
        this.carNum=carNub;
    }
    private AppCompatActivity appCompatActivity;
    private String carNum;

    public static final int TYPE_TOPIC = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_MODEL = 2;

    @Override
    public int getViewType(int position) {
        // Topic gives TYPE_TOPIC and AdInfo gives TYPE_AD. Any other object, whatever its class,
        // gives TYPE_MODEL.
        return getItem(position) instanceof Topic ? TYPE_TOPIC : getItem(position) instanceof AdInfo ? TYPE_AD : TYPE_MODEL;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_TOPIC:
                holder = new CheckListHolder(parent);
                ((CheckListHolder) holder).setDeleteTopicLisnter(topic -> remove(topic));
                break;
            case TYPE_AD:
                holder = new AdHolder(parent);
                break;
            case TYPE_MODEL:
                holder = new RepairModelHolder(parent,appCompatActivity,carNum);
                break;
            default:
                // Unknown view types fall back to an ad row instead of throwing, unlike
                // MultiTypeAdapter.
                holder = new AdHolder(parent);
                break;
        }
        return holder;
    }
}
