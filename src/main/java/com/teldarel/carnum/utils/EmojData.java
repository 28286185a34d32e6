/*
 * Maps each default emoji string to the integer at the same index of the icons array, filled once
 * when the class loads.
 */
package com.teldarel.carnum.utils;

import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.util.HashMap;

public class EmojData {
	public static HashMap<String, Integer> emojMap = new HashMap<String, Integer>();
	static{
		for (int i = 0; i < EaseDefaultEmojiconDatas.emojis.length; i++) {
			// If an emoji string repeats, the value from its last index wins.
			emojMap.put(EaseDefaultEmojiconDatas.emojis[i], EaseDefaultEmojiconDatas.icons[i]);
		}
	}
}
