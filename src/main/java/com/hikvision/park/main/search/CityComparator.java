/*
 * Orders cities by their first-letter string in ascending String order, casting both raw arguments
 * to CityInfo.
 */
package com.hikvision.park.main.search;

import com.cloud.api.bean.CityInfo;

import java.util.Comparator;

class CityComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByFirstLetter((CityInfo) o1, (CityInfo) o2);
    }

    public int compareByFirstLetter(CityInfo o1, CityInfo o2) {
        return o1.getFirstLetter().compareTo(o2.getFirstLetter());
    }
}
