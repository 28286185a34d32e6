/*
 * Builds a static lookup from each emoji string in EaseDefaultEmojiconDatas to its icon resource
 * id. The map is filled once, when the class loads.
 */
package com.teldarel.findcarowner.utils;

import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.util.HashMap;

public class EmojData {
    public static HashMap<String,Integer> emojMap=new HashMap<>();

    static {
        for (int index = 0 ; index<EaseDefaultEmojiconDatas.emojis.length ;index++ ){
            emojMap.put(EaseDefaultEmojiconDatas.emojis[index],EaseDefaultEmojiconDatas.icons[index]);
        }

    }

}
