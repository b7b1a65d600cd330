/*
 * Converts Chinese text to toneless lowercase pinyin for sorting and matching. A single shared
 * instance holds the output format, which the private constructor fills in once, and getSelling
 * then converts the input one character at a time. Characters that have no pinyin are copied
 * through unchanged, and a null input gives an empty string.
 */
package com.normerio.cityinformations.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：每个汉字换成它的小写无声调拼音(取第一个读音)，其他字符原样保留。
 * 例如 "临沂市" 转为 "linyishi"。
 */
public class CharacterParser {

    /**
     * Eagerly created singleton; every caller shares this instance and its format.
     */
    private static CharacterParser characterParser = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 吕 comes out as "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 把一个词组转为拼音
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyins = null;
            try {
                // Returns every reading of a polyphonic character; only the first is used below.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                // Non-Chinese characters such as digits or Latin letters get a null array and are
                // kept as is, so "A市" becomes "Ashi".
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
