// Stand-in for EaseUI's com.hyphenate.easeui.domain.EaseEmojicon (the app's modified EaseUI module):
// one emoji, its text form such as "[):]" and its icon.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {

    public enum Type {
        /**
         * 普通表情，可插入文字
         */
        NORMAL,
        /**
         * 大表情
         */
        BIG_EXPRESSION
    }

    private int icon;
    private String emojiText;
    private Type type;

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
