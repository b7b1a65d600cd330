/*
 * Holds the emoji table as three parallel arrays in which index i links a name, a Unicode code
 * point and a drawable. parseEmoji turns emoji typed from the keyboard into "[名称]" text.
 * indexOfName lets the message parser map that text back to an image.
 */
package com.normerio.cityinformations.tools.emoji;

import android.content.Context;

import com.normerio.cityinformations.R;

/**
 * 表情表，并把输入法输入的Unicode表情转为"[名称]"形式的表情文字
 */
public class EmojiParser {

    /** 表情名称，文字形式为"[名称]" */
    static final String[] NAMES = {"微笑", "大笑", "流泪", "发怒", "爱心", "强", "OK", "玫瑰"};
    /** 各表情对应的Unicode字符 */
    static final int[] CODES = {0x1F60A, 0x1F604, 0x1F622, 0x1F620, 0x2764, 0x1F44D, 0x1F44C, 0x1F339};
    /** 各表情的图片 */
    static final int[] IMAGES = {R.drawable.face_smile, R.drawable.face_laugh, R.drawable.face_cry,
            R.drawable.face_angry, R.drawable.face_heart, R.drawable.face_good, R.drawable.face_ok,
            R.drawable.face_rose};

    private static EmojiParser instance;

    /**
     * The context is not used; one shared instance is created lazily under synchronization.
     */
    public static synchronized EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser();
        }
        return instance;
    }

    /**
     * 把表情表中的Unicode表情换成"[名称]"，其余文字不变
     */
    public String parseEmoji(String input) {
        if (input == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            // Reads full code points, so emoji outside the BMP, stored as surrogate pairs, are
            // matched as one value.
            int codePoint = input.codePointAt(i);
            i += Character.charCount(codePoint);
            int index = indexOfCode(codePoint);
            if (index < 0) {
                result.appendCodePoint(codePoint);
            } else {
                result.append('[').append(NAMES[index]).append(']');
                // 跳过表情后的变体选择符
                if (i < input.length() && input.charAt(i) == '\uFE0F') {
                    i++;
                }
            }
        }
        return result.toString();
    }

    /**
     * Linear search over CODES; -1 means the character is not in the table.
     */
    private static int indexOfCode(int codePoint) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == codePoint) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Exact match on the name; -1 for unknown names.
     */
    static int indexOfName(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
