/*
 * Turns a string into a lowercase key of initials for sorting. getSelling walks each char,
 * lowercasing ASCII and passing the rest to firstLetter, which encodes the char in GB2312 and
 * looks up its position code in the bounds table. Chars without a letter are kept as they are.
 */
package com.teldarel.paodingche.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于车品牌按字母排序。
 * 按 GB2312 一级汉字（按拼音排列）的区位码区间查首字母；二级汉字和其他字符原样保留。
 */
public class CharacterParser {

    // 每个首字母在 GB2312 一级汉字中开始的区位码，最后一个是一级汉字的结束
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Letter i covers the range from SEC_POS_VALUE[i] up to, but not including,
     * SEC_POS_VALUE[i+1], which is why the bounds table has one more entry than this one.
     */
    private static final char[] FIRST_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 返回每个字的拼音首字母（小写）连成的串，例如 "宝马" -> "bm"，"BMW" -> "bmw"
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (c < 128) {
                sb.append(Character.toLowerCase(c));
            } else {
                char letter = firstLetter(c);
                sb.append(letter != 0 ? letter : c);
            }
        }
        return sb.toString();
    }

    /**
     * 一个汉字的拼音首字母，不是一级汉字时返回 0
     */
    private char firstLetter(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        // Each byte minus 160 gives a row and a cell; bytes 0xB0 0xA1 give 16*100 + 1 = 1601,
        // which is the first bound, so the result is 'a'.
        int secPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTER.length; i++) {
            if (secPos >= SEC_POS_VALUE[i] && secPos < SEC_POS_VALUE[i + 1]) {
                return FIRST_LETTER[i];
            }
        }
        return 0;
    }
}
