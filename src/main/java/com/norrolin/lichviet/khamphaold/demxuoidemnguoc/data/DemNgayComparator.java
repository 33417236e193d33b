package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data;

import java.util.Comparator;

/**
 * When arg0.check is 0, countdowns (nguocxuoi 2) come before count-ups. Countdowns are ordered by
 * ascending numberDay; on a zero-day tie, the entry with totalSecond 0 goes last. Count-ups put
 * later dates first. When check is not 0, only direction is compared, except against an entry
 * with check 0, which is ordered as that entry orders this one.
 */
public class DemNgayComparator implements Comparator<DemNgayData> {
    @Override
    public int compare(DemNgayData arg0, DemNgayData arg1) {
        if (arg0.check == 0) {
            if(arg0.getNguocxuoi() == DemNgayData.DEM_XUOI && arg1.getNguocxuoi() == DemNgayData.DEM_NGUOC) return 1;
            if(arg0.getNguocxuoi() == DemNgayData.DEM_NGUOC && arg1.getNguocxuoi() == DemNgayData.DEM_XUOI) return -1;
            else
            if (arg0.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                if (arg1.check == 0) {
                    int compareValue = arg0.numberDay - arg1.numberDay;
                    if (compareValue == 0) {
                        if (arg0.numberDay == 0 && compareValue == 0) {
                            if (arg0.totalSecond == 0 && arg1.totalSecond != 0) return 1;
                            if (arg1.totalSecond == 0 && arg0.totalSecond != 0) return -1;
                        }
                        if (arg0.getDateTime().beforeDate(arg1.getDateTime())) {
                            return -1;
                        } else if (arg1.getDateTime().beforeDate(arg0.getDateTime())) {
                            return 1;
                        } else return 0;
                    }
                    return compareValue;
                } else return -1;
            } else {
                if (arg0.getDateTime().beforeDate(arg1.getDateTime()))
                    return 1;
                else if (arg1.getDateTime().beforeDate(arg0.getDateTime()))
                    return -1;
                else
                    return 0;
            }
        }

        else {
            if(arg0.getNguocxuoi() == DemNgayData.DEM_XUOI && arg1.getNguocxuoi() == DemNgayData.DEM_NGUOC) return 1;
            if(arg0.getNguocxuoi() == DemNgayData.DEM_NGUOC && arg1.getNguocxuoi() == DemNgayData.DEM_XUOI) return -1;
            else if (arg1.check == 0) return -compare(arg1, arg0);
            else return 0;
        }
    }
}
