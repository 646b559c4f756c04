/*
 * Orders Country objects by the first character of their pinyin string, so sorting groups
 * countries by initial and countries sharing an initial compare as equal.
 */
package com.example.scoolmate.ui.account;

import com.example.scoolmate.bean.Country;

import java.util.Comparator;

/**
 * 国家拼音比较器
 */
class CountryPinyinComparator implements Comparator {

    final CountryChooseActivity owner;

    CountryPinyinComparator(CountryChooseActivity owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePinyin((Country) o1, (Country) o2);
    }

    /**
     * Each pinyin must be non-empty, since substring(0, 1) throws on an empty string; "Faguo"
     * against "Deguo" compares "F" with "D" and gives a positive result.
     */
    public int comparePinyin(Country o1, Country o2) {
        String pinyin1 =  o1.getPingyin().substring(0, 1);
        String pinyin2 =  o2.getPingyin().substring(0, 1);
        int i = pinyin1.compareTo(pinyin2);
        if (i == 0) {
            i = pinyin1.compareTo(pinyin2);
        }
        return i;
    }

}
