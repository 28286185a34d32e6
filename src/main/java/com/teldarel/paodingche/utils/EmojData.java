/*
 * Maps each default emoji string to its icon, filled once when the class loads.
 */
package com.teldarel.paodingche.utils;

import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.util.HashMap;

public class EmojData {
    public static HashMap<String, Integer> emojMap = new HashMap<>();

    static {
        // Needs icons to be at least as long as emojis.
        for (int i = 0; i < EaseDefaultEmojiconDatas.emojis.length; i++) {
            emojMap.put(EaseDefaultEmojiconDatas.emojis[i], EaseDefaultEmojiconDatas.icons[i]);
        }
    }
}
