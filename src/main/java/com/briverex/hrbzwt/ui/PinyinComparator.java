/*
 * Orders department entries by sortLetters, treating null as "#".
 */
package com.briverex.hrbzwt.ui;

import java.util.Comparator;

/**
 * 按首字母排序，没有首字母（非 A-Z）的排在最后
 */
public class PinyinComparator implements Comparator<ContactSortModel> {

    @Override
    public int compare(ContactSortModel o1, ContactSortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        // These branches are needed because "#" sorts below "A" in character order, so compareTo
        // alone would put it first. Two "#" entries compare equal.
        if (l1.equals("#") && !l2.equals("#")) {
            return 1;
        } else if (!l1.equals("#") && l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
