package com.norrolin.lichviet.khamphaold.tinhngay.util;

import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;

public class LunarConvertString {

    /**
     * Can chi name of a lunar year, e.g. "Giáp Thìn" for 2024.
     */
    public static String getAmLich(int year) {
        DictionaryDataXongDat names = DictionaryDataXongDat.sharedInstance();
        int[] canChi = names.getLunarYear(year, 1, 1);
        return names.getNameThienCan(canChi[0]) + " " + names.getNameDiachi(canChi[1]);
    }
}
