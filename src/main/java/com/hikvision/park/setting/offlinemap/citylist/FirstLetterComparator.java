/*
 * Orders OfflineMapInfo entries by the compareTo result of their first-letter values; since
 * Collections.sort is stable, cities with the same first letter keep the loader's order.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.Comparator;

class FirstLetterComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        OfflineMapInfo offlineMapInfo1 = (OfflineMapInfo) o1;
        OfflineMapInfo offlineMapInfo2 = (OfflineMapInfo) o2;
        return compareFirstLetter(offlineMapInfo1, offlineMapInfo2);
    }

    public int compareFirstLetter(OfflineMapInfo info1, OfflineMapInfo info2) {
        return info1.getFirstLetter().compareTo(info2.getFirstLetter());
    }
}
