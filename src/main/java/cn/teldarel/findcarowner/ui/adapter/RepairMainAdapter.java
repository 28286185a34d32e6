/*
 * Shows the repair screen's mixed list: Topic items become CheckListHolder rows, AdInfo items
 * become AdHolder rows, and all other items become RepairModelHolder rows. The activity and car
 * number given to the constructor are passed on to each model row.
 */
package cn.teldarel.findcarowner.ui.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.AdHolder;
import cn.teldarel.findcarowner.holder.CheckListHolder;
import cn.teldarel.findcarowner.holder.RepairModelHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.Topic;

public class RepairMainAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_TOPIC = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_MODEL = 2;
    /**
     * Kept as the activity type because RepairModelHolder is built with the activity itself,
     * together with carNum.
     */
    private AppCompatActivity appCompatActivity;
    private String carNum;

    public RepairMainAdapter(AppCompatActivity context, String num) {
        super(context);
        this.appCompatActivity = context;
        carNum = num;
    }


    @Override
    public int getViewType(int position) {
        // Topic is checked first, then AdInfo. Any other item, including null, falls through to
        // TYPE_MODEL.
        return getItem(position) instanceof Topic ?
                TYPE_TOPIC : getItem(position) instanceof AdInfo ? TYPE_AD : TYPE_MODEL;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_TOPIC:
                CheckListHolder holder1 = new CheckListHolder(parent);
                // Deleting a topic inside a row removes that same object from this adapter's list.
                holder1.setDeleteTopicLisnter(topic -> remove(topic));
                holder = holder1;
                break;
            case TYPE_AD:
                holder = new AdHolder(parent);
                break;
            case TYPE_MODEL:
                holder = new RepairModelHolder(parent, appCompatActivity, carNum);
                break;
            // An unexpected view type gets an ad row instead of an exception.
            default:
                holder = new AdHolder(parent);
                break;
        }
        return holder;
    }
}
