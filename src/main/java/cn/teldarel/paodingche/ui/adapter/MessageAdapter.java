/*
 * Lists chat conversations. Each row is a MessageHolder built with the current user id.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.holder.MessageHolder;
import cn.teldarel.paodingche.support.http.PdcSPUtils;

import com.hyphenate.chat.EMConversation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 会话列表。每行是一个 MessageHolder，用当前用户 id 区分最后一条消息是收到的还是发出的。
 */
public class MessageAdapter extends RecyclerArrayAdapter<EMConversation> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The id is read once per created holder, so a reused holder keeps the id it was built
        // with.
        return new MessageHolder(parent, PdcSPUtils.getUserId());
    }
}
