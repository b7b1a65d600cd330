/*
 * Orders AreaBean items alphabetically by sort letter, then by the full pinyin of the area name.
 * Sort letters must be non-null, since equals is called on the first item's value.
 */
package com.normerio.cityinformations.tools;

import com.normerio.cityinformations.bean.AreaBean;

import java.util.Comparator;

/**
 * 按拼音排序：先比首字母("#" 排在最后)，首字母相同再比整个名称的拼音。
 */
public class PinyinComparator implements Comparator<AreaBean> {

    public int compare(AreaBean o1, AreaBean o2) {
        // Same letter: the full pinyin decides, so "linyi" sorts before "liaocheng" only if its
        // string compares lower.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            CharacterParser parser = CharacterParser.getInstance();
            return parser.getSelling(o1.getAreaName()).compareTo(parser.getSelling(o2.getAreaName()));
        } else if ("#".equals(o1.getSortLetters())) {
            // A "#" item compares greater, so it sorts after every letter.
            return 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
