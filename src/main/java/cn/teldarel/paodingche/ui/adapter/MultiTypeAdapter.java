/*
 * Shows a mixed list of users, claimed cars and topics in one easyrecyclerview list, choosing a
 * holder for each row from the runtime class of its item.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.SingleCarHolder;
import cn.teldarel.paodingche.holder.SinglePersonHolder;
import cn.teldarel.paodingche.holder.TopicListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.ClaimCarInfo;
import com.teldarel.paodingche.model.UserInfo;

import java.security.InvalidParameterException;

public
class MultiTypeAdapter extends RecyclerArrayAdapter<Object> {

	public static final int TYPE_USER  = 0;
	public static final int TYPE_CAR   = 1;
	public static final int TYPE_TOPIC = 2;

	public
	MultiTypeAdapter (Context context) {

		super(context);
	}

	@Override
	public int getViewType (int position) {

		// Items that are neither UserInfo nor ClaimCarInfo fall into TYPE_TOPIC, so any other
		// object type is given a TopicListHolder.
		return (getItem(position) instanceof UserInfo) ? TYPE_USER
			: (getItem(position) instanceof ClaimCarInfo) ? TYPE_CAR
				: TYPE_TOPIC;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		BaseViewHolder holder = null;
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
		// getViewType only yields 0, 1 or 2, so this branch runs only if some other caller passes
		// an unknown viewType.
		default:
			throw new InvalidParameterException();
		}
		return holder;
	}
}
