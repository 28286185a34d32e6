package cn.teldarel.findcarowner.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.holder.MultUserHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.findcarowner.model.UserInfo;

public class PersonSerachAdapter extends RecyclerArrayAdapter<UserInfo> {
    public PersonSerachAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultUserHolder(parent);
    }


}
