/*
 * Lists system message entries of type SystemMsgInfo.GzlistEntity.ListsEntity in an
 * easyrecyclerview list, and a SysMsgHolder binds each one.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.SysMsgHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.paodingche.model.SystemMsgInfo;

public
class SysMsgAdapter extends RecyclerArrayAdapter<SystemMsgInfo.GzlistEntity.ListsEntity> {

	public SysMsgAdapter (Context context) {

		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {

		// Every row uses this one holder type, whatever viewType is requested.
		SysMsgHolder sysMsgHolder = new SysMsgHolder(parent);

		return sysMsgHolder;
	}

}
