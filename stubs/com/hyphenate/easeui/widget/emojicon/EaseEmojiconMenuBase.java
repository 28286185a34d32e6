// Stand-in for EaseUI's com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase (the app's modified
// EaseUI module): the base of an emoji keyboard, reporting taps to its listener.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

public class EaseEmojiconMenuBase extends LinearLayout {

    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        /**
         * 点了一个表情
         */
        void onExpressionClicked(EaseEmojicon emojicon);

        /**
         * 点了删除键
         */
        void onDeleteImageClicked();
    }
}
