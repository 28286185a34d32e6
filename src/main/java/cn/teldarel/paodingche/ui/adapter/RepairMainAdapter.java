/*
 * Builds the mixed home list of topics, ads and repair-model entries, choosing a holder from each
 * item's runtime class. Topic rows can remove themselves from the adapter. Model rows receive the
 * hosting activity and the car number passed in at construction.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.AdHolder;
import cn.teldarel.paodingche.holder.CheckListHolder;
import cn.teldarel.paodingche.holder.RepairModelHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.Topic;

/**
 * content: 首页maainAdapter
 */
public
class RepairMainAdapter extends RecyclerArrayAdapter<Object> {

	public static final int TYPE_TOPIC = 0;
	public static final int TYPE_AD    = 1;
	public static final int TYPE_MODEL = 2;

	private AppCompatActivity appCompatActivity;
	private String            carNum;
	public RepairMainAdapter (AppCompatActivity context, String carNum) {

		super(context);
		this.appCompatActivity = context;
		this.carNum = carNum;
	}


	@Override
	public int getViewType (int position) {

		// Anything that is neither a Topic nor an AdInfo is treated as TYPE_MODEL.
		return (getItem(position) instanceof Topic) ? TYPE_TOPIC
			: (getItem(position) instanceof AdInfo) ? TYPE_AD
				: TYPE_MODEL;

	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		BaseViewHolder holder = null;
		switch (viewType) {
		case TYPE_TOPIC:
			CheckListHolder checkListHolder = new CheckListHolder(parent);
			// When a topic row reports a deletion, that topic is removed from this adapter's own
			// item list.
			checkListHolder.setDeleteTopicLisnter((topic) -> {
				remove(topic);
			});
			holder = checkListHolder;
			break;

		case TYPE_AD:
			holder = new AdHolder(parent);
			break;
		case TYPE_MODEL:
			holder = new RepairModelHolder(parent, appCompatActivity, carNum);
			break;
		default:
			// Unknown view types fall back to an ad row rather than throwing.
			holder = new AdHolder(parent);

		}

		return holder;
	}
}
