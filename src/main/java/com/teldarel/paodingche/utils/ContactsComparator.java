/*
 * Orders CarParentInfo entries by their sortLetters, treating null as "#" and placing every "#"
 * entry after all the others.
 */
package com.teldarel.paodingche.utils;

import com.teldarel.paodingche.model.CarParentInfo;

import java.util.Comparator;

/**
 * 按 sortLetters 排序，"#" 排在最后
 */
public class ContactsComparator implements Comparator<CarParentInfo> {

    @Override
    public int compare(CarParentInfo o1, CarParentInfo o2) {
        String l1 = o1.sortLetters == null ? "#" : o1.sortLetters;
        String l2 = o2.sortLetters == null ? "#" : o2.sortLetters;
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 && other2) {
            return 0;
        } else if (other1) {
            return 1;
        } else if (other2) {
            return -1;
        }
        // Other keys compare with String.compareTo, so uppercase sorts before lowercase; for
        // example, "B" comes before "a".
        return l1.compareTo(l2);
    }
}
