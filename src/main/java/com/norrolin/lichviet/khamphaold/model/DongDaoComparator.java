package com.norrolin.lichviet.khamphaold.model;

import com.norrolin.lichviet.khamphaold.util.Utils;

import java.util.Comparator;

/**
 * Type 0: by first letter without accents, then by title. Any other type: by search score,
 * highest first.
 */
public class DongDaoComparator implements Comparator<DongDaoContent> {

    private final int type;

    public DongDaoComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(DongDaoContent lhs, DongDaoContent rhs) {
        if (type == 0) {
            char char1 = Utils.convertCharUTF8(lhs.getTitle().charAt(0));
            char char2 = Utils.convertCharUTF8(rhs.getTitle().charAt(0));
            return char1 != char2 ? char1 - char2 : lhs.getTitle().compareTo(rhs.getTitle());
        }
        return rhs.doUuTien - lhs.doUuTien;
    }
}
